/*
 * Shows a paged list of transactions with a filter popup, and opens a detail screen for a tapped
 * item. Four things call HttpRequestManager.bookList with the current filter code, a page, the
 * page size and a tag: pull-to-refresh, load-more, the swipe layout around the empty view, and a
 * pick in the filter popup. The presenter answers through loadDataSuccess, loadDataError or
 * loadDataFailure, passing the same tag. Tag 0 replaces the list and tag 1 appends to it. The page
 * and type fields are state shared by these requests and callbacks.
 */
package com.zendefen.yygj.ui.activity.book;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zendefen.yygj.R;
import com.zendefen.yygj.adapter.BookMessageAdapter;
import com.zendefen.yygj.bean.entity.BookFilter;
import com.zendefen.yygj.bean.response.BookListResponse;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.AccountPresenter;
import com.zendefen.yygj.view.EmptyLayout;
import com.zendefen.yygj.weight.MySwipeRefreshLayout;
import com.zendefen.yygj.weight.animator.SpaceItemDecoration;
import com.zendefen.yygj.weight.optionPopWindow.OptionPopu;

import java.util.ArrayList;
import java.util.List;

public class BookActivity extends BaseActivity implements XRecyclerView.LoadingListener, BookMessageAdapter.BookItemListener, TopBarViewWithLayout.onTopBarClickListener, AccountPresenter.AccountView {
    @BindView(R.id.book_top)
    TopBarViewWithLayout book_top;
    @BindView(R.id.recycler_book)
    XRecyclerView recycler_book;

    @BindView(R.id.emptyView)
    EmptyLayout emptyView;
    @BindView(R.id.swipeRefresh)
    MySwipeRefreshLayout swipeRefresh;



    private BookMessageAdapter msgAdapter;
    /**
     * Backing list for the adapter. A tag-0 success swaps in the response's own list object, and a
     * tag-1 success appends into whatever list is held.
     */
    private List<BookListResponse.ListBean> mBookListBeans = new ArrayList<>();
    /**
     * Filter entries shown by the popup, filled once in initDate. A popup position is an index
     * into this list.
     */
    private List<BookFilter> mBookFilters = new ArrayList<>();
    private OptionPopu popuwindow;
    /**
     * Next page to request. It is reset to 1 on refresh and on a filter change, advanced on
     * load-more, and overwritten by the server's page on success.
     */
    private int page = 1;
    private int size = 20;
    /**
     * Filter code sent with every request. It starts at 0, the same code as the first filter
     * entry.
     */
    private int type;
    private AccountPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_book);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses them.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.color_1d8ae7));
        initDate();
        initView();

    }

    /**
     * Builds six entries in a fixed order with codes 0, 40, 31, 30, 10, 20. A popup position maps
     * to the entry at that index; for example, position 2 sets type to 31.
     */
    private void initDate() {
        for (int i = 0; i < 6; i++) {
            BookFilter bookFilter = new BookFilter();
            switch (i) {
                case 0:
                    bookFilter.setFilterCode(0);
                    bookFilter.setFilterName("全部");
                    break;

                case 1:
                    bookFilter.setFilterCode(40);
                    bookFilter.setFilterName("纯消费");
                    break;
                case 2:
                    bookFilter.setFilterCode(31);
                    bookFilter.setFilterName("还款消费");
                    break;
                case 3:
                    bookFilter.setFilterCode(30);
                    bookFilter.setFilterName("快速还款");
                    break;
                case 4:
                    bookFilter.setFilterCode(10);
                    bookFilter.setFilterName("充值");
                    break;
                case 5:
                    bookFilter.setFilterCode(20);
                    bookFilter.setFilterName("提现");
                    break;
            }
            mBookFilters.add(bookFilter);
        }
    }

    private void initView() {
        // The presenter gets this activity as its view, so request results come back to the
        // loadData callbacks below.
        presenter = new AccountPresenter(this, this);
        book_top.setTvTitle("账本");
        book_top.setLeftLayoutShow(true);
        book_top.setRightLayoutShow(true);
        book_top.setRightText("筛选");
        book_top.setOnTopBarClickListener(this);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recycler_book.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recycler_book.setRefreshProgressStyle(22);
        recycler_book.setLoadingMoreProgressStyle(7);
        recycler_book.setArrowImageView(R.drawable.iconfont_downgrey);


        msgAdapter = new BookMessageAdapter(this, mBookListBeans);
        msgAdapter.setBookItemListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_book.setLayoutManager(llm);
        recycler_book.setAdapter(msgAdapter);
        recycler_book.setLoadingListener(this);
        // Called after setLoadingListener so the refresh it starts can reach onRefresh, which asks
        // for page 1 with tag 0.
        recycler_book.refresh();
        emptyView.setNoDataContent("暂无订单信息");
        emptyView.setErrorType(EmptyLayout.NODATA);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setRefreshing(false);
        // This swipe refresh asks for page 1 with tag 0 but leaves the page field unchanged; a
        // successful response then sets page from the server.
        swipeRefresh.setOnRefreshListener(() -> HttpRequestManager.bookList(type, 1, size, presenter, 0));


    }

    @Override
    public void onRefresh() {
        //刷新
        page = 1;
        HttpRequestManager.bookList(type, page, size, presenter, 0);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. A successful response sets it from the server's
        // value; a failed one takes it back.
        page++;
        HttpRequestManager.bookList(type, page, size, presenter, 1);
    }


    /**
     * Passes the tapped item under the key intent_object, which BookInfoActivity reads back with
     * getSerializableExtra.
     */
    @Override
    public void itemClick(BookListResponse.ListBean bookMesBean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_object", bookMesBean);
        startActivity(BookInfoActivity.class, bundle);
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {
        // The popup is built once, with the filter code current at that moment, and is reused on
        // later taps.
        if (popuwindow == null) {
            popuwindow = new OptionPopu(this, mBookFilters,type + "");
            popuwindow.setPopuWindClick(new OptionPopu.OnPupuWindowClick() {
                @Override
                public void onpopuclick(int value) {
                    // value is a position in mBookFilters. A pick sets the filter code, restarts
                    // at page 1 and asks with tag 0, so the list is replaced.
                    if (mBookFilters.size() > 0) {
                        type = mBookFilters.get(value).getFilterCode();
                        page = 1;
                        HttpRequestManager.bookList(type, page, size, presenter, 0);
                        popuwindow.dismiss();
                    }

                }
            });

        }
        popuwindow.showAsDropDown(book_top);

    }


    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        // Both refresh indicators are stopped first, whatever the tag or payload.
        recycler_book.refreshComplete();
        swipeRefresh.setRefreshing(false);
        // A payload of any other type is ignored once the indicators have stopped.
        if (data != null && data instanceof BookListResponse) {

            BookListResponse bookListResponse = (BookListResponse) data;
            page = bookListResponse.getPage();
            if (requestTag == 0) {
                // Tag 0 takes the response's list object itself as the backing list, so a later
                // tag 1 appends into that object.
                mBookListBeans = bookListResponse.getList();
            } else if (requestTag == 1) {
                mBookListBeans.addAll(bookListResponse.getList());
            }
            // With items, the swipe layout and empty view are hidden. With none, the swipe layout
            // that holds the empty view is shown again and the list hidden.
            if (mBookListBeans.size() > 0) {
                swipeRefresh.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                recycler_book.setVisibility(View.VISIBLE);
            } else {
                swipeRefresh.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.VISIBLE);
                recycler_book.setVisibility(View.GONE);
            }
            // The adapter is handed the current list each time because a tag-0 result may be a new
            // list object.
            msgAdapter.setDate(mBookListBeans);
        }
    }

    @Override
    public void loadDataError(Throwable e, int requestTag) {
        // Errors leave the list unchanged and show no message; a failed load-more takes its page
        // back.
        recycler_book.refreshComplete();
        swipeRefresh.setRefreshing(false);
        if (requestTag == 1) {
            page--;
        }
    }

    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        recycler_book.refreshComplete();
        swipeRefresh.setRefreshing(false);
        if (requestTag == 1) {
            page--;
        }
        // Unlike loadDataError, this shows the server's message as a toast after taking back the
        // load-more page.
        ToastUtils.showToast(this, message);
    }
}
