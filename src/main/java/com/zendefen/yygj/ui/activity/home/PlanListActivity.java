/*
 * Shows one list screen in three modes chosen by the "from" extra: a card's consumption plan
 * ("consumption"), the withdrawal application records ("withdraw"), or the card's
 * not-yet-submitted repayment plan for any other value. Each mode sends its own HttpRequestManager
 * request for the first load, pull-to-refresh and load-more, passing the PlanPresenter as the
 * callback along with a request tag. The presenter answers through loadDataSuccess, loadDataError
 * or loadDataFailure with that same tag. Tag 0 replaces the list and tag 1 appends to it, while
 * answers to cleanTag and uploadTag broadcast refresh events and close the screen. The page field
 * is shared between the paging calls and the error handlers.
 */
package com.zendefen.yygj.ui.activity.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.obnovik.andytools.view.dialog.DialogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zendefen.yygj.R;
import com.zendefen.yygj.adapter.PlanListAdapter;
import com.zendefen.yygj.base.ThisAppApplication;
import com.zendefen.yygj.bean.response.AddConsumptionResponse;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.GetCashResponse;
import com.zendefen.yygj.bean.response.PlanListResponse;
import com.zendefen.yygj.bean.response.SampleResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.PlanPresenter;
import com.zendefen.yygj.weight.animator.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Explain 还款/消费计划列表、提现申请记录
 */
public class PlanListActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, XRecyclerView.LoadingListener, PlanListAdapter.PlanItemListener, PlanPresenter.PlanView {
    @BindView(R.id.plan_list_top)
    TopBarViewWithLayout planListTop;
    @BindView(R.id.plan_list_recycler)
    XRecyclerView planListRecycler;
    @BindView(R.id.btn_upload_plan)
    TextView btnUploadPlan;
    /**
     * Backing list handed to the adapter. A tag-0 answer reassigns it and a tag-1 answer appends
     * to it, and its size gates the upload button.
     */
    private List<PlanListResponse.ListBean> listBeans = new ArrayList<>();
    /**
     * Placeholder row appended to the end of a repayment list once the server returns a short
     * page. The contains check keeps it from appearing twice in the same list.
     */
    private PlanListResponse.ListBean lastBean = new PlanListResponse.ListBean();
    private PlanListAdapter planListAdapter;
    /**
     * One-based page number sent with every consumption or repayment request, with size as the
     * page length.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Mode code: 0 for consumption, 1 for repayment, 2 for withdrawal. It is set in initView
     * before the adapter is built, so the adapter receives the chosen mode.
     */
    private int type;
    private PlanPresenter planPresenter;
    private CardListResponse.ListBean cardListBean;
    /**
     * Tags kept apart from the paging tags 0 and 1, so loadDataSuccess can tell a submit or clear
     * answer from a list page.
     */
    private int uploadTag = 1001;//提交计划
    private int cleanTag = 1002;//清空计划
    /**
     * Any value other than "consumption" or "withdraw" falls through to the repayment mode
     * everywhere it is tested.
     */
    private String from;//从哪里进入的列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_upload_list);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            // The starting Intent is expected to carry extras holding the card under
            // "intent_object". The consumption, repayment, clear and submit requests send this
            // card's id.
            cardListBean = (CardListResponse.ListBean) getIntent().getExtras().getSerializable("intent_object");
            from = getIntent().getExtras().getString("from", "");//哪里进入的列表清单(消费/提现/还款)
        }
        // The -1 id marks the placeholder row that loadDataSuccess appends.
        lastBean.setId(-1);
        planListTop.setRightLayoutShow(true);
        planListTop.setOnTopBarClickListener(this);
        planPresenter = new PlanPresenter(this, this);
        // The first request is sent here with tag 0, so its answer replaces listBeans rather than
        // appending to it.
        if (from != null && from.equals("consumption")) {//从消费计划进入
            btnUploadPlan.setVisibility(View.GONE);
            planListTop.setTvTitle("消费列表");
            planListTop.setRightText("删除消费");
            type = 0;
            //消费计划列表
            HttpRequestManager.consumptionList(cardListBean.getCardId(), page, size, planPresenter, 0);
        } else if (from != null && from.equals("withdraw")) {//从提现申请记录进入
            btnUploadPlan.setVisibility(View.GONE);
            planListTop.setTvTitle("提现申请记录");
            // Withdrawal records have no right-side action, so the top-bar layout shown a few
            // lines above is hidden again.
            planListTop.setRightLayoutShow(false);
            type = 2;
            //设置列表请求提现列表(换装界面,因为加载的数据不一样)
            HttpRequestManager.withDrawList(planPresenter, 0);
        } else {
            planListTop.setTvTitle(getString(R.string.no_upload_plan_list));
            planListTop.setRightText("清空");
            type = 1;
            //还款计划列表
            HttpRequestManager.repaymentList(cardListBean.getCardId(), page, size, planPresenter, 0);

        }
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        // 设置item的间隔
        planListRecycler.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        planListRecycler.setRefreshProgressStyle(22);
        planListRecycler.setLoadingMoreProgressStyle(7);
        planListRecycler.setArrowImageView(R.drawable.iconfont_downgrey);
        // Built only after the mode branch, so it receives the type chosen above.
        planListAdapter = new PlanListAdapter(this, listBeans, type);
        planListAdapter.setPlanItemListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        planListRecycler.setLayoutManager(llm);
        planListRecycler.setAdapter(planListAdapter);
        // Registered last, so refresh and load-more gestures reach onRefresh and onLoadMore only
        // once the adapter and layout manager are in place.
        planListRecycler.setLoadingListener(this);
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    /**
     * 清空计划/删除消费计划
     */
    @Override
    public void onClickRightButton() {
        // Consumption mode stops the card's consumption plan, and the other modes clear the
        // repayment list. Both requests carry cleanTag, so success takes the SampleResponse
        // branch, which closes this screen.
        if (from != null && from.equals("consumption")) {
            DialogUtils.showDialogCustomListener(this, "提示", "确定删除当前消费计划吗？",
                    "取消", "确定", new DialogManager.OnRightButtonClickListener() {
                        @Override
                        public void onButonClick(AlertDialogS dialogS) {
                            //删除当前消费计划
                            HttpRequestManager.consumptionStop(cardListBean.getCardId(), planPresenter, cleanTag);
                            dialogS.dismiss();
                        }
                    });
        } else {
            DialogUtils.showDialogCustomListener(this, "提示", "确定清空计划列表吗？",
                    "取消", "确定", new DialogManager.OnRightButtonClickListener() {
                        @Override
                        public void onButonClick(AlertDialogS dialogS) {
                            //清空当前计划列表
                            HttpRequestManager.repaymentRemove(cardListBean.getCardId(), planPresenter, cleanTag);
                            dialogS.dismiss();
                        }
                    });
        }

    }

    @Override
    public void onRefresh() {
        // Resets paging to the first page and sends tag 0, so the answer replaces the whole list
        // instead of being appended to it.
        page = 1;
        if (from != null && from.equals("consumption")) {//从消费计划进入
            //消费计划列表
            HttpRequestManager.consumptionList(cardListBean.getCardId(), page, size, planPresenter, 0);
        } else if (from != null && from.equals("withdraw")) {//从提现申请记录进入

            //设置列表请求提现列表(换装界面,因为加载的数据不一样)
            HttpRequestManager.withDrawList(planPresenter, 0);
        } else {
            //还款计划列表
            HttpRequestManager.repaymentList(cardListBean.getCardId(), page, size, planPresenter, 0);

        }
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, and taken back if it fails. Tag 1 makes
        // the response append to the list.
        page++;
        if (from != null && from.equals("consumption")) {//从消费计划进入
            //消费计划列表
            HttpRequestManager.consumptionList(cardListBean.getCardId(), page, size, planPresenter, 1);
        } else if (from != null && from.equals("withdraw")) {//从提现申请记录进入
            //设置列表请求提现列表(换装界面,因为加载的数据不一样)
            HttpRequestManager.withDrawList(planPresenter, 0);
        } else {
            //还款计划列表
            HttpRequestManager.repaymentList(cardListBean.getCardId(), page, size, planPresenter, 1);

        }
    }

    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        // Stops whichever refresh or load-more indicator is running, for every response type,
        // before the data is examined.
        planListRecycler.refreshComplete();
        if (data != null) {
            if (data instanceof PlanListResponse) {
                PlanListResponse planListResponse = (PlanListResponse) data;
                if (requestTag == 0) {
                    // Swaps in the server's list object itself, so later appends go into that
                    // list.
                    listBeans = planListResponse.getList();
                } else if (requestTag == 1) {
                    listBeans.addAll(planListResponse.getList());
                }
                // A page shorter than the size the server reports marks the end of the data. For
                // example, with size 20 a page of 7 rows means no further pages.
                if (planListResponse.getList().size() < planListResponse.getSize()) {
                    //消费列表/提现列表不需要固定添加今天
                    if (from != null && !from.equals("withdraw") && !from.equals("consumption")) {
                        if (!listBeans.contains(lastBean)) {
                            // Inserting at index size() appends, so the placeholder always ends up
                            // as the last row.
                            listBeans.add(listBeans.size(), lastBean);
                        }
                    }
                }
                planListAdapter.setDate(listBeans);
            } else if (data instanceof SampleResponse) {
                // Both tags show a toast, post a card refresh event and close a related activity.
                // Whatever the tag, the home refresh event follows and this screen finishes.
                if (requestTag == cleanTag) {//清空计划
                    ToastUtils.showToast(this, "删除计划成功");
                    //通知消费页面
                    EventBus.getDefault().post("event_refresh_card_info_tag");
                    //关闭消费计划页面
                    ThisAppApplication.finishSingleActivityByClass(AddConsumePlanActivity.class);
                } else if (requestTag == uploadTag) {
                    ToastUtils.showToast(this, "提交计划成功");
                    //通知订单详情页面
                    EventBus.getDefault().post("event_refresh_card_info_tag");
                    //关闭设置还款计划页面
                    ThisAppApplication.finishSingleActivityByClass(SetRepaymentPlanActivity.class);
                }
                //通知首页刷新
                EventBus.getDefault().post("event_refresh_tag");
                finish();
            } else if (data instanceof GetCashResponse) {
                GetCashResponse getCashResponse = (GetCashResponse) data;
                // Takes the page number the server reports, overriding the local counter that
                // onLoadMore advanced.
                page = getCashResponse.getPage();
                // Withdrawal rows are mapped into plan rows so the same adapter can show them.
                // Only the amount, creation time and status text (stored as the description) are
                // copied.
                List<PlanListResponse.ListBean> newlistBeans = new ArrayList<>();//设置适配转换类
                for (GetCashResponse.ListBean listBean : getCashResponse.getList()) {
                    PlanListResponse.ListBean planListBean = new PlanListResponse.ListBean();
                    planListBean.setAmount(listBean.getAmount());
                    planListBean.setCreateTime(listBean.getCreateTime());
                    planListBean.setDescription(listBean.getStatusStr());
                    newlistBeans.add(planListBean);
                }
                if (requestTag == 0) {
                    listBeans = newlistBeans;
                } else if (requestTag == 1) {
                    listBeans.addAll(newlistBeans);
                }
                planListAdapter.setDate(listBeans);
            } else if (data instanceof AddConsumptionResponse) {
                // Opens the payment screen with this response, an origin marker and the card id,
                // and leaves the list open.
                AddConsumptionResponse addConsumptionResponse = (AddConsumptionResponse) data;
                Bundle bundle = new Bundle();
                bundle.putSerializable("intent_object", addConsumptionResponse);
                bundle.putString("from", "PlanListActivity");
                bundle.putInt("card_id", cardListBean.getCardId());
                startActivity(PayPromiseMoneyActivity.class, bundle);
            }

        }

    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {
        // Errors only stop the spinner and take back a failed load-more's page. No message is shown.
        planListRecycler.refreshComplete();
        if (requestTag == 1) {
            page--;
        }

    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        planListRecycler.refreshComplete();
        // Uses the same rollback as loadDataError: a failed tag-1 request takes back the page that
        // onLoadMore advanced, so page 3 returns to 2 and the next scroll asks for page 3 again.
        // Here the server's message is also shown.
        if (requestTag == 1) {
            page--;
        }
        ToastUtils.showToast(this, message);
    }

    @OnClick(R.id.btn_upload_plan)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_upload_plan:
                // The placeholder row lives in listBeans, so it counts toward this minimum of one
                // row.
                if (listBeans.size() >= 1) {//至少有一条数据
                    //上传还款计划列表
                    HttpRequestManager.repaymentMargin(cardListBean.getCardId(), planPresenter, uploadTag);
                } else {
                    ToastUtils.showToast(this, "请先设置还款计划");
                }
                break;
        }
    }

    @Override
    public void itemClick(PlanListResponse.ListBean bean, int position) {

        // Every row opens SetRepaymentPlanActivity for the same card, whatever bean or position
        // was tapped.
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_object", cardListBean);
        startActivity(SetRepaymentPlanActivity.class, bundle);
        ThisAppApplication.finishSingleActivityByClass(SetRepaymentPlanActivity.class);
    }
}
