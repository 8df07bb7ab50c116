/*
 * Shows a fee confirmation screen in one of two modes chosen by the "from" intent extra, then
 * starts the matching plan through HttpRequestManager. initView reads the response object, card id
 * and source from the intent, switches which layouts and title appear, and fills the amount texts.
 * onViewClicked toggles the balance payment choice or sends the start request. The PlanView
 * callbacks then show the result, close earlier screens of the flow by class and post refresh
 * events. A from value of "PlanListActivity" selects repayment mode; any other value, or none,
 * selects the deposit payment mode.
 */
package com.zendefen.yygj.ui.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.base.ThisAppApplication;
import com.zendefen.yygj.bean.response.AddConsumptionResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.PlanPresenter;

import org.greenrobot.eventbus.EventBus;

public class PayPromiseMoneyActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, PlanPresenter.PlanView {

    @BindView(R.id.promise_top)
    TopBarViewWithLayout promiseTop;
    @BindView(R.id.transaction_money_tv)
    TextView transactionMoneyTv;//交易手续费
    @BindView(R.id.splite_money_tv)
    TextView spliteMoneyTv;//分拆劳务费
    @BindView(R.id.promise_money_tv)
    TextView promiseMoneyTv;//保证金
    @BindView(R.id.pay_money)
    TextView payMoney;//应付金额
    @BindView(R.id.balance_tv)
    TextView balanceTv;//账户余额
    @BindView(R.id.select_balance_img)
    ImageView selectBalanceImg;//选择支付渠道
    @BindView(R.id.balance_layout)
    RelativeLayout balanceLayout;
    @BindView(R.id.commit_pay_btn)
    TextView commitPayBtn;
    @BindView(R.id.splite_money_layout)
    RelativeLayout spliteMoneyLayout;
    @BindView(R.id.ok_min_money_layout)
    RelativeLayout okMinMoneyLayout;

    @BindView(R.id.ok_min_money_tv)
    TextView okMinMoneyTv;

    @BindView(R.id.exchange_promise_money_layout)
    RelativeLayout exchangePromiseMoneyLayout;
    @BindView(R.id.pay_promise)
    LinearLayout payPromise;
    @BindView(R.id.commit_plan_commit_btn)
    TextView commitPlanCommitBtn;

    @BindView(R.id.plan_money_commit_layout)
    LinearLayout planMoneyCommitLayout;


    /**
     * Null when the launching intent carried no "intent_object" extra; initView then leaves every
     * amount text unset.
     */
    private AddConsumptionResponse addConsumptionResponse;
    private PlanPresenter presenter;
    /**
     * Starts true, so submitting works without the user first touching the balance row; each tap
     * on that row flips it.
     */
    private boolean isSelectBalance = true;
    /**
     * Stays -1 when the intent has no "card_id", and that value is still sent unchanged in the
     * start request.
     */
    private int cardId = -1;
    private String from;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_promise);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        // Binding has to follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
        initListener();
    }

    private void initListener() {

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        presenter = new PlanPresenter(this, this);
        if (getIntent() != null) {
            addConsumptionResponse = (AddConsumptionResponse) getIntent().getSerializableExtra("intent_object");
            cardId = getIntent().getIntExtra("card_id", -1);
            from = getIntent().getStringExtra("from");
        }
        // Repayment mode shows the split fee row, the minimum amount row and the plan commit area,
        // and hides the deposit row and payment area. The else branch is the exact inverse, so
        // each of these five layouts is visible in exactly one mode.
        if (from != null && "PlanListActivity".equals(from)) {
            spliteMoneyLayout.setVisibility(View.VISIBLE);
            okMinMoneyLayout.setVisibility(View.VISIBLE);
            exchangePromiseMoneyLayout.setVisibility(View.GONE);
            promiseTop.setTvTitle("计划所需费用确认");
            payPromise.setVisibility(View.GONE);
            planMoneyCommitLayout.setVisibility(View.VISIBLE);
        } else {
            spliteMoneyLayout.setVisibility(View.GONE);
            okMinMoneyLayout.setVisibility(View.GONE);
            exchangePromiseMoneyLayout.setVisibility(View.VISIBLE);
            promiseTop.setTvTitle("支付保证金");
            payPromise.setVisibility(View.VISIBLE);
            planMoneyCommitLayout.setVisibility(View.GONE);
        }
        promiseTop.setOnTopBarClickListener(this);
        if (addConsumptionResponse != null) {
            if (from != null && "PlanListActivity".equals(from)) {
                // In repayment mode only these three amounts are filled; payMoney, promiseMoneyTv
                // and balanceTv keep whatever text the layout gives them.
                transactionMoneyTv.setText(StringUtils.cutTwoStr(addConsumptionResponse.getConsumptionFeeAmount()));
                spliteMoneyTv.setText(StringUtils.cutTwoStr(addConsumptionResponse.getRepaymentFeePerCount()));
                okMinMoneyTv.setText(StringUtils.cutTwoStr(addConsumptionResponse.getCardNeedsAmount()));
            } else {
                transactionMoneyTv.setText(StringUtils.cutTwoStr(addConsumptionResponse.getFee()));
                spliteMoneyTv.setText(StringUtils.cutTwoStr(addConsumptionResponse.getLabor()));
                promiseMoneyTv.setText(StringUtils.cutTwoStr(addConsumptionResponse.getAmount()));
                // The payable total is the plain int sum of fee, deposit amount and labor, passed
                // through the same cutTwoStr as its parts. For example, fee 100 + amount 5000 +
                // labor 200 gives 5300.
                int totalMoney = addConsumptionResponse.getFee() + addConsumptionResponse.getAmount() + addConsumptionResponse.getLabor();
                payMoney.setText(StringUtils.cutTwoStr(totalMoney));
                balanceTv.setText("账户余额（" + StringUtils.cutTwoStr(addConsumptionResponse.getWalletsCashAsset()) + "）");
            }
        }
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @OnClick({R.id.balance_layout, R.id.commit_pay_btn, R.id.commit_plan_commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.balance_layout:
                // Flips the flag and swaps the icon in the same step, so the image always matches
                // isSelectBalance.
                if (!isSelectBalance) {
                    isSelectBalance = true;
                    selectBalanceImg.setBackgroundResource(R.drawable.icon_select_on);
                } else {
                    isSelectBalance = false;
                    selectBalanceImg.setBackgroundResource(R.drawable.icon_select_off);
                }
                break;
            // Both submit buttons share one path; the mode taken from the intent, not which button
            // was tapped, decides between the repayment and consumption start requests.
            case R.id.commit_plan_commit_btn:
            case R.id.commit_pay_btn:
                if (isSelectBalance) {
                    if (from != null && "PlanListActivity".equals(from)) {
                        // The presenter, built with this activity as its view, is passed with
                        // request tag 0.
                        HttpRequestManager.repaymentStart(cardId, presenter, 0);
                    } else {
                        HttpRequestManager.consumptionStart(cardId, presenter, 0);
                    }
                } else {
                    // With the balance channel turned off, nothing is sent; only a prompt to
                    // choose a payment channel appears.
                    ToastUtils.showToast(this, "请选择支付渠道");
                }
                break;
        }
    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        // Only a SampleResponse counts as success; null or other data is ignored and the screen
        // stays open.
        if (data != null && data instanceof SampleResponse) {
            if (from != null && "PlanListActivity".equals(from)) {
                ToastUtils.showToast(PayPromiseMoneyActivity.this, "还款计划已启动");
                // Closes the earlier screens of this flow by class before this screen finishes
                // itself.
                ThisAppApplication.finishSingleActivityByClass(SetRepaymentPlanActivity.class);
                ThisAppApplication.finishSingleActivityByClass(PlanListActivity.class);
            } else {
                ToastUtils.showToast(PayPromiseMoneyActivity.this, "支付成功，消费计划已启动");
                ThisAppApplication.finishSingleActivityByClass(AddConsumePlanActivity.class);
            }
            // Posted as plain strings on the default EventBus, so subscribers must match these
            // exact values.
            EventBus.getDefault().post("event_refresh_tag");
            EventBus.getDefault().post("event_refresh_card_info_tag");
            finish();
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        // A failure only shows the returned message as a toast, and the screen stays open so the
        // user can submit again.
        ToastUtils.showToast(this, message);
    }
}
