/*
 * Builds a repayment plan for one card: the user enters a total amount, sets a repayment count,
 * picks days from a grid and submits. On start it asks for the available days through the
 * presenter, and loadDataSuccess fills the grid from a DayListResponse. Any other non-null success
 * is taken as the plan being saved and opens PlanListActivity. The card object arrives in the
 * "intent_object" extra and is passed on unchanged to PlanListActivity, both from the top bar's
 * right button and after saving. Failures show the server's message, and code 100 also calls
 * loginFirst.
 */
package com.zendefen.yygj.ui.activity.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.google.common.base.Joiner;
import com.zendefen.yygj.R;
import com.zendefen.yygj.adapter.MyGridAdapter;
import com.zendefen.yygj.base.WenBaseActivity;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.DayListResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.PlanPresenter;
import com.zendefen.yygj.view.MyItemDecoration;
import com.zendefen.yygj.weight.AmountView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetRepaymentPlanActivity extends WenBaseActivity implements TopBarViewWithLayout.onTopBarClickListener, PlanPresenter.PlanView {

    @BindView(R.id.set_repayment_plan_top)
    TopBarViewWithLayout setRepaymentPlanTop;
    @BindView(R.id.repayment_all_money)
    EditText repaymentAllMoney;
    @BindView(R.id.hk_money)
    TextView hkMoney;
    @BindView(R.id.splite_money)
    TextView spliteMoney;
    @BindView(R.id.amountView)
    AmountView amountView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.title_msg)
    TextView titleMsg;
    private MyGridAdapter myGridAdapter;
    private List<String> list = new ArrayList<>();
    private PlanPresenter planPresenter;
    /**
     * Starts at 1 and changes only when the AmountView reports a new amount.
     */
    private int repaymentCount = 1;
    /**
     * Set only when the plan is submitted.
     */
    private String repaymentDays;
    /**
     * Read from the intent. Its card id goes with the submitted plan.
     */
    private CardListResponse.ListBean listBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_repayment_plan);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initDate();
        initView();

    }

    private void initDate() {
        // The presenter reports back to this activity as its PlanView, so it is created before the
        // day-list request.
        planPresenter = new PlanPresenter(this, this);
        if (getIntent() != null) {
            listBean = (CardListResponse.ListBean) getIntent().getSerializableExtra("intent_object");
        }
        // Tag 0 is used here and for the submission, so responses are told apart by their type,
        // not by their tag.
        HttpRequestManager.dayList(planPresenter, 0);
    }

    private void initView() {
        setRepaymentPlanTop.setRightText("查看计划");
        setRepaymentPlanTop.setRightLayoutShow(true);
        setRepaymentPlanTop.setTvTitle("设置还款计划");
        setRepaymentPlanTop.setOnTopBarClickListener(this);
        // The grid starts empty and is filled when the day list arrives.
        myGridAdapter = new MyGridAdapter(this, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        recyclerView.addItemDecoration(new MyItemDecoration());
        recyclerView.setAdapter(myGridAdapter);

        amountView.setGoods_storage(99);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                repaymentCount = amount;
            }
        });


        repaymentAllMoney.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
                // The selection is read before the text is checked, because the character removed
                // is the one just before it.
                selectionStart = repaymentAllMoney.getSelectionStart();
                selectionEnd = repaymentAllMoney.getSelectionEnd();
                // Rejected text loses the character just before the cursor, which is the one
                // typed. setText re-enters this watcher, and the recursion stops once the text
                // passes the check. The cursor is then moved to the end. With the cursor at the
                // start no character precedes it, and the text is left as it is.
                if (!StringUtils.isOnlyPointNumber(repaymentAllMoney.getText().toString())) {
                    if (edt.length() > 0 && selectionStart > 0) {
                        edt.delete(selectionStart - 1, selectionEnd);
                        repaymentAllMoney.setText(edt);
                        repaymentAllMoney.setSelection(edt.length());
                    }
                }
            }
        });

    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_object", listBean);
        startActivity(PlanListActivity.class, bundle);
    }


    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // The amount is checked before the days, so only one toast shows per tap.
        if (StringUtils.isEmpty(repaymentAllMoney.getText().toString())) {
            ToastUtils.showToast(this, "请填写还款总额");
        } else {
            // With nothing selected the join gives "", which the check below catches.
            repaymentDays = Joiner.on(",").join(myGridAdapter.getSelectList());
            if (StringUtils.isEmpty(repaymentDays)) {
                ToastUtils.showToast(this, "请选择还款日期");
            } else {
                double amout = Double.parseDouble(repaymentAllMoney.getText().toString().trim());
                // Multiplies by 1000 and rounds, so 12.5 is sent as "12500".
                String realMoney = Math.round(amout * 1000) + "";
                // Sends the card id, the scaled amount, the count and the joined days in one
                // request.
                HttpRequestManager.repayment(listBean.getCardId(), realMoney, repaymentCount, repaymentDays, planPresenter, 0);
            }
        }
    }

    @Override
    public void loadDataSuccess(Object o, int tag) {
        if (o != null) {
            if (o instanceof DayListResponse) {
                DayListResponse dayListResponse = (DayListResponse) o;
                String days = dayListResponse.getDays();
                // A null day string leaves the grid as it was.
                if (days != null) {
                    // The field is replaced by a fixed-size list, so the adapter receives it
                    // through setShowList. It does not see the change through the list it was
                    // built with.
                    list = Arrays.asList(days.split(","));
                    myGridAdapter.setShowList(list);
                }
            } else {
                // Any non-null response that is not a day list is treated as the plan being added.
                ToastUtils.showToast(this, "添加成功");
                Bundle bundle = new Bundle();
                bundle.putSerializable("intent_object", listBean);
                startActivity(PlanListActivity.class, bundle);
            }

        }
    }

    @Override
    public void loadDataError(Throwable e, int tag) {

    }

    @Override
    public void loadDataFailure(int code, String error, int tag) {
        ToastUtils.showToast(this, error);
        // Code 100 leads to loginFirst after the message is shown.
        if (code == 100) {
            loginFirst();
        }
    }
}
