/*
 * Shows one credit card's details and lets the user open its repayment or consumption plan
 * screens. The card arrives as a serializable intent extra under "intent_object", and the same key
 * passes it to every screen opened from here. updateView fills all labels from the card, both at
 * start and whenever AccountView delivers a fresh copy. A refresh begins with a String event on
 * the default EventBus; the activity registers for these in onCreate and unregisters in onDestroy.
 */
package com.zendefen.yygj.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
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
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.AccountPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardInfoActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, AccountPresenter.AccountView {

    @BindView(R.id.card_info_layout)
    TopBarViewWithLayout cardInfoLayout;
    @BindView(R.id.card_bank_name_tv)
    TextView cardBankNameTv;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.card_user)
    TextView cardUser;
    @BindView(R.id.bill_day)
    TextView billDay;
    @BindView(R.id.repayment_day)
    TextView repaymentDay;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.already_pay)
    TextView alreadyPay;
    @BindView(R.id.no_repayment)
    TextView noRepayment;
    @BindView(R.id.btn_see_repayment)
    TextView btnSeeRepayment;
    @BindView(R.id.btn_add_consume)
    TextView btnAddConsume;
    /**
     * Card currently displayed; loadDataSuccess replaces it with the copy returned by a refresh
     * request.
     */
    private CardListResponse.ListBean cardListBean;
    /**
     * Passed to HttpRequestManager so that request results come back through this activity's
     * AccountView methods.
     */
    private AccountPresenter presenter;

    @SuppressLint("SetTextI18n")
    private void initView() {
        if (getIntent() != null) {
            // The card is read from the "intent_object" extra that the caller put on the intent.
            cardListBean = (CardListResponse.ListBean) getIntent().getSerializableExtra("intent_object");
        }
        cardInfoLayout.setTvTitle("信用卡详情");
        cardInfoLayout.setRightText("管理");
        cardInfoLayout.setRightLayoutShow(true);
        cardInfoLayout.setOnTopBarClickListener(this);

        updateView();
    }

    /**
     * Both button labels depend on the card: btnSeeRepayment offers to view the plan when
     * isHaveRepayment is true and to add one otherwise, and btnAddConsume follows the same rule
     * with isHaveConsumption.
     */
    private void updateView() {
        if (cardListBean != null && cardListBean.isHaveRepayment()) {
            btnSeeRepayment.setText("查看还款计划");
        } else {
            btnSeeRepayment.setText("添加还款计划");
        }
        if (cardListBean != null && cardListBean.isHaveConsumption()) {
            btnAddConsume.setText("查看消费计划");
        } else {
            btnAddConsume.setText("添加消费计划");
        }
        cardBankNameTv.setText(cardListBean.getBankName());
        cardNumber.setText(StringUtils.formatBankCard2(cardListBean.getBankCardNo()));
        cardUser.setText(cardListBean.getRealName());
        // Bill and repayment days are shown as the raw numbers followed by the day suffix, e.g. 5
        // becomes "5日".
        billDay.setText(cardListBean.getBillDay() + "日");
        repaymentDay.setText(cardListBean.getRepayDay() + "日");
        alreadyPay.setText("" + StringUtils.cutTwoStr(cardListBean.getRepaymentAmount()));
        noRepayment.setText("" + StringUtils.cutTwoStr(cardListBean.getNoRepaymentAmount()));
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {
        // Management gets the same card under the same "intent_object" key.
        Intent intent = new Intent(this, CardManagerActivity.class);
        intent.putExtra("intent_object", cardListBean);
        startActivity(intent);
    }

    @OnClick({R.id.btn_see_repayment, R.id.btn_add_consume})
    public void onViewClicked(View view) {
        // The card is packed once and reused for whichever screen the clicked button opens.
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_object", cardListBean);
        switch (view.getId()) {
            case R.id.btn_see_repayment:
                // Follows the label rule in updateView: with no repayment plan this opens the
                // set-up screen, otherwise the existing plan list.
                if (!cardListBean.isHaveRepayment()) {
                    startActivity(SetRepaymentPlanActivity.class, bundle);
                } else {
                    startActivity(RePayMentListActivity.class, bundle);
                }
                break;
            case R.id.btn_add_consume:
                if (!cardListBean.isHaveConsumption()) {
                    startActivity(AddConsumePlanActivity.class, bundle);
                } else {
                    // PlanListActivity receives "from" set to "consumption" alongside the card.
                    bundle.putString("from", "consumption");
                    startActivity(PlanListActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Runs on the main thread for any String posted to the default EventBus. Only
     * "event_refresh_card_info_tag" triggers a reload, which asks for this card by its id with
     * request tag 0; the result reaches loadDataSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void refreshDate(String tag) {
        Log.e("hcc", "refreshData--->>>" + tag);
        if ("event_refresh_card_info_tag".equals(tag)) {
            if (cardListBean != null) {
                HttpRequestManager.getCard(cardListBean.getCardId(), presenter,
                        0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy, so the bus stops delivering
        // refresh events to a destroyed activity.
        EventBus.getDefault().register(this);//注册事件
        setContentView(R.layout.activity_card_info);
        StatusBarUtils.setColor(this, ContextCompat.getColor(CardInfoActivity.this, R.color.color_1d8ae7));
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(CardInfoActivity.this, R.color.color_1d8ae7));

        // The presenter has to exist before any refresh event, because refreshDate hands it to the
        // request.
        presenter = new AccountPresenter(this, this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//注销事件
    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        // Only a ListBean result replaces the card; the instanceof test also rejects null, so any
        // other result leaves the screen unchanged.
        if (data != null && data instanceof CardListResponse.ListBean) {
            cardListBean = (CardListResponse.ListBean) data;
            updateView();
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        ToastUtils.showToast(this, message);
    }
}
