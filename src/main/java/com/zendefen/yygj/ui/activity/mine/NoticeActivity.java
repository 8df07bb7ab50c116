/*
 * Shows a paged list of notices, loaded from the server through SystemPresenter. The first refresh
 * and every pull-to-refresh ask for page 1 with tag 0, and that response replaces the list.
 * Load-more advances the page and asks with tag 1, and that response is added to the end. The page
 * counter is shared by these paths: success sets it from the server's value, and a failed
 * load-more takes it back one. Tapping a notice opens NoticeInfoActivity with that item.
 */
package com.zendefen.yygj.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zendefen.yygj.R;
import com.zendefen.yygj.adapter.NoticeAdapter;
import com.zendefen.yygj.bean.response.MessageListResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.SystemPresenter;
import com.zendefen.yygj.weight.animator.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener, XRecyclerView.LoadingListener, NoticeAdapter.NoticeItemListener, SystemPresenter.SystemView {
    @BindView(R.id.notice_info_layout)
    TopBarViewWithLayout noticeInfoLayout;
    @BindView(R.id.notice_recycler)
    XRecyclerView noticeRecycler;
    private NoticeAdapter noticeAdapter;
    /**
     * Starts empty and is given to the adapter; a refresh replaces it with the list from the
     * response.
     */
    private List<MessageListResponse.ListBean> messageList = new ArrayList<>();
    /**
     * A 1-based page number, changed by onRefresh, onLoadMore and every result.
     */
    private int page = 1;
    /**
     * Page size sent with each request.
     */
    private int size = 20;
    private SystemPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_info);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initView();
    }

    private void initView() {
        presenter = new SystemPresenter(this, this);
        noticeInfoLayout.setTvTitle(getString(R.string.notice_txt));
        noticeInfoLayout.setOnTopBarClickListener(this);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        noticeRecycler.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        noticeRecycler.setRefreshProgressStyle(22);
        noticeRecycler.setLoadingMoreProgressStyle(7);
        noticeRecycler.setArrowImageView(R.drawable.iconfont_downgrey);
        noticeAdapter = new NoticeAdapter(this, messageList);
        noticeAdapter.setNoticeItemListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        noticeRecycler.setLayoutManager(llm);
        noticeRecycler.setAdapter(noticeAdapter);
        // Set before refresh() so that the first refresh reaches onRefresh.
        noticeRecycler.setLoadingListener(this);
        noticeRecycler.refresh();
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1, so there is no page to roll back when it
        // fails.
        page = 1;
        HttpRequestManager.getMessageList(page, size, presenter, 0);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, and the server's page value replaces it
        // on success; a failure takes it back.
        page = page + 1;
        HttpRequestManager.getMessageList(page, size, presenter, 1);

    }

    /**
     * refreshComplete is called for every result, including load-more. Tag 0 replaces the list and
     * tag 1 appends to it; the page also comes from the response.
     */
    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        noticeRecycler.refreshComplete();
        if (data != null && data instanceof MessageListResponse) {
            MessageListResponse messageListResponse = (MessageListResponse) data;
            page = messageListResponse.getPage();
            if (requestTag == 0) {
                messageList = messageListResponse.getList();
            } else if (requestTag == 1) {
                messageList.addAll(messageListResponse.getList());
            }
            // The adapter is given the list again on each success, because a refresh replaces the
            // list object.
            noticeAdapter.setDate(messageList);
        }
    }

    /**
     * Only a load-more failure rolls the page back. For example, page 3 becomes page 2, so the
     * next load-more asks for 3 again.
     */
    @Override
    public void loadDataError(Throwable e, int requestTag) {
        noticeRecycler.refreshComplete();
        if (requestTag == 1) {
            page--;
        }
    }

    /**
     * Rolls back the same way as loadDataError, then shows the server message.
     */
    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        noticeRecycler.refreshComplete();
        if (requestTag == 1) {
            page--;
        }
        ToastUtils.showToast(this, message);
    }


    @Override
    public void itemClick(MessageListResponse.ListBean listBean, int position) {
        Bundle bundle = new Bundle();
        // The item goes in as a Serializable under "intent_object", the key that
        // NoticeInfoActivity reads.
        bundle.putSerializable("intent_object", listBean);
        startActivity(NoticeInfoActivity.class, bundle);
    }
}
