/*
 * Lists the repayment orders of one card, taken from the host RePayMentListActivity, in a paging
 * XRecyclerView. The itemTag argument picks a status filter once in initView, and refresh() at the
 * end of setup starts the first request through onRefresh. onRefresh and onLoadMore pass the card
 * id, status, page, size, planPresenter and a request tag to HttpRequestManager. The tag comes
 * back in loadDataSuccess, loadDataError or loadDataFailure: tag 0 replaces the list, tag 1
 * appends to it, and a failed tag 1 request moves page back.
 */
package com.zendefen.yygj.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovik.andytools.base.BaseFragment;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zendefen.yygj.R;
import com.zendefen.yygj.adapter.RePayMentAdapter;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.RePayMentInfoResponse;
import com.zendefen.yygj.common.AppConstants;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.PlanPresenter;
import com.zendefen.yygj.ui.activity.home.RePayMentListActivity;
import com.zendefen.yygj.view.MyItemLineDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 还款列表
 */

public class AllRePayMentFragment extends BaseFragment implements XRecyclerView.LoadingListener,
    PlanPresenter.PlanView {
  private int itemTag;
  @BindView(R.id.recycler_view)
  XRecyclerView recyclerView;

  @BindView(R.id.empty_textview)
  TextView emptyTextView;
  /**
   * Holds the rows the adapter shows; a tag 0 result swaps in the response's own list, and later
   * pages are added to that list.
   */
  private List<RePayMentInfoResponse.RepaymentOrdersListBean> listBeanXList =
      new ArrayList<>();

  private PlanPresenter planPresenter;
  /**
   * A 1-based page index: refresh resets it to 1 and each load more adds one.
   */
  private int page = 1;
      /**
       * Rows requested per page.
       */
      private int size = 20;
  private RePayMentAdapter mRePayMentAdapter;
  private CardListResponse.ListBean listBean;

  // 状态(可选值：待还款10，已还款5，不传查询全部)
  private Integer status ;

  /**
   * The itemTag stored here chooses the status filter in initView(): ALL all, ALREADY_PAY status 5
   * (repaid), NO_PAY status 10 (pending).
   */
  public static AllRePayMentFragment newInstance(int itemTag) {
    // The tag travels in the fragment arguments, so it is still there when initView reads it after
    // the view is created.
    AllRePayMentFragment fragment = new AllRePayMentFragment();
    Bundle args = new Bundle();
    args.putInt("itemTag", itemTag);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_all_repayment,container,false);
    StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(getActivity(),R.color.color_1d8ae7));
    ButterKnife.bind(this, view);
    StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(getContext(),R.color.color_1d8ae7));

    initView();
    return view;
  }
  private void initView() {
    planPresenter = new PlanPresenter(this, getActivity());
    // The host must be RePayMentListActivity or the cast throws; if it returns no card, status
    // keeps its null default.
    listBean = ((RePayMentListActivity) getActivity()).getListBean();
    if (listBean != null) {
      // Unboxing requires an "itemTag" argument, which newInstance always sets. Tags other than
      // ALREADY_PAY and NO_PAY leave status null, which queries all orders.
      if (AppConstants.ALL
          == (int) getArguments().get("itemTag")) {
        status = null;
      } else if (AppConstants.ALREADY_PAY
          == (int) getArguments().get("itemTag")) {
        status = 5;
      } else if (AppConstants.NO_PAY
          == (int) getArguments().get("itemTag")) {
        status = 10;
      }
    }
    getResources().getDimensionPixelSize(R.dimen.space);

    // 设置更新风格
    recyclerView.setRefreshProgressStyle(22);
    recyclerView.setLoadingMoreProgressStyle(7);
    recyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
    // The adapter starts on the empty list and is handed each new list through setDate.
    mRePayMentAdapter = new RePayMentAdapter(getContext(),  listBeanXList);
    LinearLayoutManager llm = new LinearLayoutManager(getContext());
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.addItemDecoration(new MyItemLineDecoration());
    recyclerView.setLayoutManager(llm);
    recyclerView.setAdapter(mRePayMentAdapter);
    recyclerView.setLoadingListener(this);
    // This calls onRefresh through the loading listener, so the first page loads as soon as the
    // view is built.
    recyclerView.refresh();
  }



  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onRefresh() {
    // Tag 0 marks a fresh first page whose result replaces the list.
    page = 1;
    HttpRequestManager.orderRepaymentList(listBean.getCardId(), status,
            page, size, planPresenter, 0);
  }

  @Override
  public void onLoadMore() {
    // The page is advanced before the request and taken back if it fails; tag 1 makes the result
    // append to the current list.
    page++;
    HttpRequestManager.orderRepaymentList(listBean.getCardId(), status,
            page, size, planPresenter, 1);
  }

  @Override
  public void loadDataSuccess(Object data, int requestTag) {
    // The pull header is ended first in every outcome, including a response of another type, which
    // changes nothing else.
    recyclerView.refreshComplete();
    if (null != data && data instanceof RePayMentInfoResponse) {
      RePayMentInfoResponse infoResponse = (RePayMentInfoResponse) data;
      // Example with size 20: refresh fetches page 1 and shows 20 rows; load more asks for page 2,
      // and 7 more rows make 27. A null list on load more adds nothing.
      if (requestTag == 0) {
        listBeanXList = infoResponse.getRepaymentOrdersList();
      } else if (requestTag == 1) {
        if (infoResponse.getRepaymentOrdersList() != null) {
          listBeanXList.addAll(infoResponse.getRepaymentOrdersList());
        }
      }
      mRePayMentAdapter.setDate(listBeanXList);
      // A null or empty list after a replace shows the empty text instead of the list.
      if (listBeanXList != null && listBeanXList.size() > 0) {
        emptyTextView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
      } else {
        recyclerView.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void loadDataError(Throwable e, int requestTag) {
    recyclerView.refreshComplete();
    // Only load more advanced the page, so only tag 1 is rolled back; refresh already sits on page
    // 1.
    if (requestTag == 1) {
      page--;
    }
  }


  @Override
  public void loadDataFailure(int code, String message, int requestTag) {
    recyclerView.refreshComplete();
    if (requestTag == 1) {
      page--;
    }
    // Unlike loadDataError, a failure carrying a code and message also shows that message as a
    // toast.
    ToastUtils.showToast(getActivity(), message);
  }

}
