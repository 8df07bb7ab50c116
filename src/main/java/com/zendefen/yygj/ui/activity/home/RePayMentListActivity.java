/*
 * Shows a running repayment plan for one card. A header lists the plan number, start time and
 * three amounts, and three tabs (all, already paid, not paid) each map to an AllRePayMentFragment
 * page in a ViewPager. Tab clicks and page swipes both go through selectBtn to recolour the
 * labels, and each page change also slides an indicator line under the chosen tab. The top bar's
 * right button asks for confirmation and then sends a stop request through PlanPresenter. A
 * SampleResponse answer broadcasts refresh events and closes the screen.
 */
package com.zendefen.yygj.ui.activity.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.obnovik.andytools.view.dialog.DialogUtils;
import com.zendefen.yygj.R;
import com.zendefen.yygj.adapter.VpMsgAdapter;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.common.AppConstants;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.PlanPresenter;
import com.zendefen.yygj.ui.fragment.home.AllRePayMentFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Explain 还款列表
 */
public class RePayMentListActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, ViewPager.OnPageChangeListener, PlanPresenter.PlanView {
    @BindView(R.id.repayment_top)
    TopBarViewWithLayout repaymentTop;
    @BindView(R.id.vp_msg)
    ViewPager vpMsg;
    @BindView(R.id.deal_no_tv)
    TextView dealNoTv;
    @BindView(R.id.upload_time)
    TextView uploadTime;
    @BindView(R.id.yh_money)
    TextView yhMoney;
    @BindView(R.id.wh_money)
    TextView whMoney;
    @BindView(R.id.dj_money)
    TextView djMoney;
    @BindView(R.id.txt_all)
    TextView txtAll;
    @BindView(R.id.txt_already_do)
    TextView txtAlreadyDo;
    @BindView(R.id.txt_no_do)
    TextView txtNoDo;
    @BindView(R.id.indicator_line)
    View indicatorLine;
    @BindView(R.id.parent_line)
    LinearLayout parentLine;
    @BindView(R.id.yuliu_money_layout)
    LinearLayout yuliu_money_layout;

    /**
     * Card whose plan is shown, read from the "intent_object" extra. The header is only filled
     * when this is non-null.
     */
    private CardListResponse.ListBean listBean;
    /**
     * Re-read on every page change, so it reflects the measured layout width at that moment.
     */
    int parentWidth;//指示条父布局的宽度
    private PlanPresenter planPresenter;

    public CardListResponse.ListBean getListBean() {
        return listBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        if (getIntent() != null) {
            listBean = (CardListResponse.ListBean) getIntent().getSerializableExtra("intent_object");
        }
        planPresenter = new PlanPresenter(this, this);
        repaymentTop.setTvTitle("还款列表");
        repaymentTop.setRightText("结束计划");
        repaymentTop.setRightLayoutShow(true);
        repaymentTop.setOnTopBarClickListener(this);
        //默认选中全部
        selectBtn(0);
        // The order of the fragments fixes the page indexes that selectBtn and onViewClicked use:
        // 0 for all, 1 for paid, 2 for unpaid.
        List<Fragment> fragments = new ArrayList<>();
        FragmentManager fm = getSupportFragmentManager();
        fragments.add(AllRePayMentFragment.newInstance(AppConstants.ALL));
        fragments.add(AllRePayMentFragment.newInstance(AppConstants.ALREADY_PAY));
        fragments.add(AllRePayMentFragment.newInstance(AppConstants.NO_PAY));
        VpMsgAdapter vpMsgAdapter = new VpMsgAdapter(fm, fragments);
        vpMsg.setAdapter(vpMsgAdapter);
        vpMsg.addOnPageChangeListener(this);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so all three
        // fragments stay created while swiping.
        vpMsg.setOffscreenPageLimit(3);
        if (listBean != null) {
            dealNoTv.setText("交易编号:" + listBean.getRepaymentPlanNo());
            uploadTime.setText("提交时间:" + listBean.getRepaymentPlanStartTime());
            yhMoney.setText("￥ " + StringUtils.cutTwoStr(listBean.getRepaymentAmount()));
            whMoney.setText("￥ " + StringUtils.cutTwoStr(listBean.getNoRepaymentAmount()));
            djMoney.setText("￥ " + StringUtils.cutTwoStr(listBean.getCardNeedsAmount()));
        }

    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {
        //结束当前还款计划
        DialogUtils.showDialogCustomListener(this, "提示", "确定结束还款计划吗？",
                "取消", "确定", new DialogManager.OnRightButtonClickListener() {
                    @Override
                    public void onButonClick(AlertDialogS dialogS) {
                        // This is the only request this screen sends, which is why loadDataSuccess
                        // does not check the tag.
                        HttpRequestManager.repaymentStop(listBean.getCardId(), planPresenter, 0);
                        dialogS.dismiss();
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Measured widths are read here, after layout, because they are zero before the views are
        // measured.
        parentWidth = parentLine.getMeasuredWidth();
        // Works out as position times (parentWidth minus indicatorWidth) divided by 2. With a
        // parent of 900 and an indicator of 100, pages 0, 1 and 2 give 0, 400 and 800, moving the
        // line from the left edge through the centre to the right edge.
        float translation = parentWidth * position * 0.5f - indicatorLine.getMeasuredWidth() * (position * 0.5f);
        selectBtn(position);
        ani(translation);
    }

    /**
     * 初始化，所有文字改为黑色
     */
    private void initBtn() {
        // Resets all three labels to grey, so that selectBtn leaves exactly one label blue.
        txtAll.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        txtAlreadyDo.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        txtNoDo.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
    }

    /**
     * 选中相应的文字，改为蓝色
     */
    private void selectBtn(int index) {
        initBtn();
        // An index outside 0 to 2 leaves all three labels grey.
        switch (index) {
            case 0:
                txtAll.setTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
                break;
            case 1:
                txtAlreadyDo.setTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
                break;
            case 2:
                txtNoDo.setTextColor(ContextCompat.getColor(this, R.color.color_1d8ae7));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({2131624289, 2131624290, 2131624293, 2131624294, 2131624295, 2131624291})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yuliu_money_layout:
                // The dialog quotes the card's required minimum reserve amount, taken from the
                // same field as the header's third amount.
                DialogUtils.showNormalDialog(this, "预留金额", "您卡片内事先预留的可消费额度，用途是还款计划时事先消费后还款的操作使用。为保证您的还款计划顺利执行，系统要求您卡上最低额度为￥"
                        + StringUtils.cutTwoStr(listBean.getCardNeedsAmount()) + "元。");
                break;
            case R.id.txt_all:
                selectBtn(0);
                vpMsg.setCurrentItem(0);
                break;

            case R.id.txt_already_do:
                selectBtn(1);
                vpMsg.setCurrentItem(1);
                break;
            case R.id.txt_no_do:
                selectBtn(2);
                vpMsg.setCurrentItem(2);
                break;
        }
    }

    private void ani(float f) {

        // A single target value makes the animation start from the line's current translationX.
        // This way a quick run of page changes continues from wherever the line is at that moment.
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorLine, "translationX", f);
        animator.setDuration(500);
        animator.start();

    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        // Only the stop request is sent from this screen, so any SampleResponse means the plan
        // ended.
        if (data != null && data instanceof SampleResponse) {
            ToastUtils.showToast(this, "结束计划成功");
            //通知订单界面
            EventBus.getDefault().post("event_refresh_card_info_tag");
            //通知首页刷新
            EventBus.getDefault().post("event_refresh_tag");
            finish();
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {

    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        // The server's message is shown and the screen stays open, so the user can try the stop
        // again.
        ToastUtils.showToast(this, message);
    }
}
