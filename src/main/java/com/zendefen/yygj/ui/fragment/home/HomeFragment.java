/*
 * Drives the home screen. When the view is built it requests the card list and banners, and when
 * the fragment is created it requests the message list and a popup ad. Every reply arrives at
 * loadDataSuccess, which branches on the response type. Cards become MainCardView items in an
 * ExpandableSelector, banner URLs feed an auto-playing Banner, and message titles feed a scrolling
 * VerticalTextview. An ad shows in an AdManager dialog unless its id-and-image key matches the one
 * saved in shared preferences. The count flag lets the card selector rebuild only on the first
 * card reply after a refresh path resets it to 0, and every callback turns the swipe spinner off.
 */
package com.zendefen.yygj.ui.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnovik.andytools.base.BaseFragment;
import com.obnovik.andytools.utils.SharePreferenceUtils;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.utils.ToastUtils;
import com.obnovik.andytools.view.dialog.AlertDialogS;
import com.obnovik.andytools.view.dialog.DialogManager;
import com.obnovik.andytools.view.dialog.DialogUtils;
import com.bumptech.glide.Glide;
import com.karumi.expandableselector.ExpandableItem;
import com.karumi.expandableselector.ExpandableSelector;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.uuch.adlibrary.transformer.DepthPageTransformer;
import com.zendefen.yygj.R;
import com.zendefen.yygj.adapter.TopBarGridAdapter;
import com.zendefen.yygj.bean.entity.TopBarVo;
import com.zendefen.yygj.bean.response.AdResponse;
import com.zendefen.yygj.bean.response.BannerListResponse;
import com.zendefen.yygj.bean.response.CardListResponse;
import com.zendefen.yygj.bean.response.MessageListResponse;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.manager.HttpRequestManager;
import com.zendefen.yygj.mvp.presenter.CreditCardPresenter;
import com.zendefen.yygj.mvp.presenter.SystemPresenter;
import com.zendefen.yygj.ui.activity.home.AddCardActivity;
import com.zendefen.yygj.ui.activity.home.CardInfoActivity;
import com.zendefen.yygj.ui.activity.mine.NoticeInfoActivity;
import com.zendefen.yygj.ui.activity.mine.RealNameActivity;
import com.zendefen.yygj.ui.activity.webview.WebViewActivity;
import com.zendefen.yygj.view.MyItemDecoration;
import com.zendefen.yygj.weight.MainCardView;
import com.zendefen.yygj.weight.MySwipeRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements CreditCardPresenter.CreditCardView, SystemPresenter.SystemView {
    @BindView(R.id.swipeRefresh)
    MySwipeRefreshLayout swipeRefresh;
    @BindView(R.id.scrollChangeView)
    ScrollView scrollView;
    @BindView(R.id.ll_card_layout)
    ExpandableSelector ll_card_layout;
    @BindView(R.id.vp_ads)
    Banner vp_ads;
    @BindView(R.id.add_card_tv)
    TextView addCardTv;
    @BindView(R.id.message_text)
    VerticalTextview messageText;
    @BindView(R.id.add_card_icon)
    ImageView addCardIcon;
    @BindView(R.id.top_bar)
    RecyclerView topBar;
    @BindView(R.id.open_close)
    ImageView openClose;

    private TopBarGridAdapter topBarGridAdapter;
    private CreditCardPresenter creditCardPresenter;
    private SystemPresenter systemPresenter;
    /**
     * Rebuilt on each banner reply and given to the Banner as its whole image list.
     */
    List<String> bannerUrls = new ArrayList<>();
    /**
     * Titles of received messages; onResume and onPause start or stop scrolling only once this
     * holds at least one entry.
     */
    ArrayList<String> messageList = new ArrayList<>();
    /**
     * Sent as the second argument of every getCardList call, so all card requests use the same
     * value.
     */
    private int size = 9999;
    /**
     * Request code for AddCardActivity; onActivityResult reloads cards only for this code together
     * with RESULT_OK.
     */
    private static final int RESULT_CARD_INFO = 1001;
    private List<TopBarVo> topBarVos = new ArrayList<>();
    /**
     * Holds the single ad built from the latest AdResponse whose key differs from the saved one.
     */
    private List<AdInfo> advList = new ArrayList<>();

    /**
     * The first card reply that rebuilds the selector sets this to 1, and later replies leave the
     * shown cards alone until a refresh path puts it back to 0.
     */
    private int count = 0; //卡片列表是否已展示的标记

    /**
     * The fields must be bound before initView runs, because initView uses swipeRefresh, vp_ads
     * and topBar straight away.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.color_1d8ae7));
        ButterKnife.bind(this, view);
        StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(getContext(), R.color.color_1d8ae7));
        initView();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Creates the card presenter and fires the first card and banner requests with tag 0. It then
     * wires the refresh listener, the banner image loader and the quick-action grid. onResume and
     * the refresh paths reuse the presenter created here.
     */
    private void initView() {
        creditCardPresenter = new CreditCardPresenter(this, getActivity());
        HttpRequestManager.getCardList(1, size, creditCardPresenter, 0);
        HttpRequestManager.getBannerList(creditCardPresenter, 0);
        //下拉刷新
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setRefreshing(false);
        // Resets count so the next card reply replaces the shown cards, then reloads both cards
        // and banners.
        swipeRefresh.setOnRefreshListener(() -> {
            count = 0;
            HttpRequestManager.getCardList(1, size, creditCardPresenter, 0);
            HttpRequestManager.getBannerList(creditCardPresenter, 0);
        });
        vp_ads.setBannerStyle(4);
        // The Banner hands each URL to Glide, which loads it into the page view with center-crop
        // scaling.
        vp_ads.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).centerCrop().into(imageView);
            }
        });
        //快捷栏
        topBarVos = initData();
        topBarGridAdapter = new TopBarGridAdapter(getContext(), topBarVos);
        // Three columns, so the six entries from initData form two rows.
        topBar.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        topBar.addItemDecoration(new MyItemDecoration());
        topBar.setAdapter(topBarGridAdapter);
    }

    /**
     * Builds six fixed entries chosen by index. Entries 0 and 2 carry the plain keys "takeCash"
     * and "book" as their url. The other four carry a full address made from
     * WenConstants.getHttpUrl() plus a path.
     */
    private List<TopBarVo> initData() {
        List<TopBarVo> topBarVos = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            TopBarVo topBarVo = new TopBarVo();
            switch (i) {
                case 0:
                    topBarVo.setIcon(R.drawable.ic_home_banka);
                    topBarVo.setUrl("takeCash");
                    topBarVo.setName("我要取现");
                    break;
                case 1:
                    topBarVo.setIcon(R.drawable.ic_home_daikuan);
                    topBarVo.setUrl(WenConstants.getHttpUrl()+"/app/wanner_loan");
                    topBarVo.setName("我的红包");
                    break;
                case 2:
                    topBarVo.setIcon(R.drawable.ic_home_zhangdan);
                    topBarVo.setName("我的账单");
                    topBarVo.setUrl("book");
                    break;
                case 3:
                    topBarVo.setIcon(R.drawable.ic_home_tuiguang);
                    topBarVo.setUrl(WenConstants.getHttpUrl()+"/app/my_spread");
                    topBarVo.setName("我的推广");
                    break;
                case 4:
                    topBarVo.setIcon(R.drawable.ic_home_youhui);
                    topBarVo.setUrl(WenConstants.getHttpUrl()+"/app/my_discount");
                    topBarVo.setName("我的优惠");
                    break;
                case 5:
                    topBarVo.setIcon(R.drawable.ic_home_xinshou);
                    topBarVo.setUrl(WenConstants.getHttpUrl()+"/app/new_user");
                    topBarVo.setName("新手专区");
                    break;
            }
            topBarVos.add(topBarVo);
        }
        return topBarVos;
    }

    /**
     * The toggle acts only when the selector holds more than one child. It flips between expand
     * and collapse and sets the arrow icon to match the new state. Both add-card views open
     * AddCardActivity for a result only when the saved "IS_PASSCERT" flag is true. Otherwise a
     * dialog appears, and its right button dismisses it and opens RealNameActivity.
     */
    @OnClick({R.id.open_close, R.id.add_card_icon, R.id.add_card_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_close:
                if (ll_card_layout.getChildCount() > 1) {
                    if (ll_card_layout.isCollapsed()) {
                        openClose.setBackgroundResource(R.drawable.ic_up);
                        ll_card_layout.expand();
                    } else {
                        openClose.setBackgroundResource(R.drawable.ic_down);
                        ll_card_layout.collapse();
                    }
                }
                break;
            case R.id.add_card_icon:
            case R.id.add_card_tv:
                if (SharePreferenceUtils.readBoolean(getActivity(), "app_info", "IS_PASSCERT")) {
                    startActivityForResult(AddCardActivity.class, RESULT_CARD_INFO);
                } else {
                    DialogUtils.showDialogCustomListener(getContext(), "提示", "请先完成实名认证", "取消",
                            "确定", new DialogManager.OnRightButtonClickListener() {
                                @Override
                                public void onButonClick(AlertDialogS dialogS) {
                                    dialogS.dismiss();
                                    startActivity(RealNameActivity.class);
                                }
                            });
                }
                break;
        }
    }

    /**
     * Serves both presenters. The branch is picked by the runtime type of data, not by requestTag,
     * and null data only stops the spinner.
     */
    @Override
    public void loadDataSuccess(Object data, int requestTag) {
        swipeRefresh.setRefreshing(false);
        if (data != null) {
            if (data instanceof CardListResponse) {
                final CardListResponse cardListResponse = (CardListResponse) data;
                final List<CardListResponse.ListBean> listBeans = cardListResponse.getList();

                // The raw card list is saved under "card_infos" before any views are built from
                // it.
                SharePreferenceUtils.saveDeviceData(getActivity(), "app_info", "card_infos", listBeans);
                List<ExpandableItem> expandableItems = new ArrayList<>();
                // Each card gets its own MainCardView, and a click opens CardInfoActivity with
                // that card's bean as the "intent_object" extra.
                for (final CardListResponse.ListBean listBean : listBeans) {
                    MainCardView mainCardView = new MainCardView(getActivity());
                    mainCardView.initView(listBean);

                    mainCardView.setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), CardInfoActivity.class);
                        intent.putExtra("intent_object",listBean);
                        startActivity(intent);
                    });
                    ExpandableItem item = new ExpandableItem();
                    item.setView(mainCardView);
                    expandableItems.add(item);
                }
                // On first launch, initView and onResume both request cards. The first reply sets
                // count to 1 and fills the selector, and the second reply builds items that are
                // never shown.
                if (count == 0) {
                    count = 1;
                    ll_card_layout.removeAllViews();
                    ll_card_layout.showExpandableItems(expandableItems);
                }
                // Posts message 1 to mHandler, so the expand check runs on a later pass of the
                // looper. The message is sent even when the selector was not rebuilt.
                mHandler.sendEmptyMessage(1);
            } else if (data instanceof BannerListResponse) {
                // Cleared first so a repeated banner reply replaces the images rather than
                // appending to them.
                bannerUrls.clear();
                final BannerListResponse bannerList = (BannerListResponse) data;
                for (BannerListResponse.BannerListBean bean : bannerList.getBannerList()) {
                    bannerUrls.add(bean.getBannerUrl());
                }
                vp_ads.setImages(bannerUrls);
                vp_ads.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position is taken as 1-based, so position 1 maps to the first
                        // bean. Only "goto-web" banners open WebViewActivity, and any other
                        // protocal does nothing.
                        BannerListResponse.BannerListBean bean = bannerList.getBannerList().get(position - 1);
                        Bundle bundle = new Bundle();
                        bundle.putString("webview_data", bean.getPageUrl());
                        if (bean.getProtocal().equals("goto-web")) {
                            bundle.putBoolean("is_url", true);
                            startActivity(WebViewActivity.class, bundle);
                        }
                    }
                });
                vp_ads.isAutoPlay(true);
                vp_ads.start();
            } else if (data instanceof MessageListResponse) {
                final MessageListResponse messageListResponse = (MessageListResponse) data;
                // Titles are added in list order, so the scroller index given to onItemClick
                // matches the index into getList().
                for (MessageListResponse.ListBean messageBen : messageListResponse.getList()) {
                    messageList.add(messageBen.getTitle());
                }
                messageText.setTextList(messageList);
                messageText.setText(14, 5, ContextCompat.getColor(getContext(), R.color.color_333333));//设置属性
                messageText.setTextStillTime(3000);//设置停留时长间隔
                messageText.setAnimTime(300);//设置进入和退出的时间间隔
                messageText.startAutoScroll();
                messageText.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        MessageListResponse.ListBean messageBen = messageListResponse.getList().get(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("intent_object", messageBen);
                        startActivity(NoticeInfoActivity.class, bundle);
                    }
                });
            } else if (data instanceof AdResponse) {
                AdResponse adResponse = (AdResponse) data;
                // The key joins id and image URL with "-", so id 7 with image a.png gives
                // "7-a.png". The dialog is considered only when this key differs from the one
                // saved after an earlier click or close.
                String addInfo = adResponse.getId() + "-" + adResponse.getImgUrl();
                String sp_adInfo = SharePreferenceUtils.readString(getActivity(), "app_info", "add_info");
                if (!addInfo.equals(sp_adInfo)) {
                    advList = new ArrayList<>();
                    AdInfo adInfo = new AdInfo();
                    adInfo.setAdId(adResponse.getId() + "");
                    adInfo.setTitle(adResponse.getName());
                    adInfo.setActivityImg(adResponse.getImgUrl());
                    adInfo.setUrl(adResponse.getUrl());
                    adInfo.setProtocal(adResponse.getProtocal());
                    advList.add(adInfo);
                    // The ad list is still replaced when the image URL is empty, but no dialog is
                    // shown in that case.
                    if (!StringUtils.isEmpty(adResponse.getImgUrl())) {
                        showAdDialog(advList);
                    }
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. For message 1 it sets the up
     * arrow on a collapsed selector, and it expands the selector only when it holds more than one
     * child.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (ll_card_layout.isCollapsed()) {
                    openClose.setBackgroundResource(R.drawable.ic_up);
                    if (ll_card_layout.getChildCount()>1){
                        ll_card_layout.expand();
                    }
                }
            }
        }
    };

    /**
     * Errors only stop the spinner and show nothing to the user.
     */
    @Override
    public void loadDataError(Throwable e, int requestTag) {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Failures stop the spinner and show the returned message as a toast.
     */
    @Override
    public void loadDataFailure(int code, String message, int requestTag) {
        swipeRefresh.setRefreshing(false);
        ToastUtils.showToast(getActivity(), message);
    }

    /**
     * After AddCardActivity returns RESULT_OK, shows the spinner and resets count so the reloaded
     * list replaces the displayed cards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CARD_INFO && resultCode == Activity.RESULT_OK) {
            swipeRefresh.setRefreshing(true);
            count = 0;
            HttpRequestManager.getCardList(1, size, creditCardPresenter, 0);
        }
    }

    /**
     * EventBus delivers String events here on the main thread. Only "event_refresh_tag" reloads
     * cards with count reset, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDate(String tag) {
        if ("event_refresh_tag".equals(tag)) {
            swipeRefresh.setRefreshing(true);
            count = 0;
            HttpRequestManager.getCardList(1, size, creditCardPresenter, 0);
        }
    }

    /**
     * Registration here pairs with unregistration in onDestroy. The message list is requested as
     * page 1 with 20 items and tag 0, and the ad with tag 1.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        systemPresenter = new SystemPresenter(this, getActivity());
        HttpRequestManager.getMessageList(1, 20, systemPresenter, 0);
        HttpRequestManager.getAd(systemPresenter, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Reloads cards on every resume without resetting count, so an already shown selector is kept.
     * Scrolling restarts only once messages exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        swipeRefresh.setRefreshing(true);
        HttpRequestManager.getCardList(1, size, creditCardPresenter, 0);
        if (messageText != null && messageList.size() > 0) {
            messageText.startAutoScroll();
        }
    }

    /**
     * Stops the message scroller while paused, matching the restart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (messageText != null && messageList.size() > 0) {
            messageText.stopAutoScroll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows the ads in a full-screen AdManager dialog with a depth page transition. Clicking or
     * closing the ad saves its id-and-image key under "add_info", which makes loadDataSuccess skip
     * that ad afterward. Only a "goto-web" click opens WebViewActivity and dismisses the dialog.
     */
    private void showAdDialog(List<AdInfo> advList) {
        AdManager adManager = new AdManager(getActivity(), advList);
        adManager.setOverScreen(true)
                .setPageTransformer(new DepthPageTransformer());
        adManager.showAdDialog(-12);
        adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
            @Override
            public void onImageClick(View view, AdInfo advInfo) {
                String addInfo = advInfo.getAdId() + "-" + advInfo.getActivityImg();
                SharePreferenceUtils.write(getActivity(), "app_info", "add_info", addInfo);
                if (advInfo != null && "goto-web".equals(advInfo.getProtocal())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_data", advInfo.getUrl());
                    bundle.putBoolean("is_url", true);
                    startActivity(WebViewActivity.class, bundle);
                    adManager.dismissAdDialog();
                }
            }
        });
        adManager.setOnCloseClickListener(new AdManager.OnCloseClickListener() {
            @Override
            public void onCloseClick(View view) {
                // Reads the first entry, which is the only one loadDataSuccess puts in the list.
                String addInfo = advList.get(0).getAdId() + "-" + advList.get(0).getActivityImg();
                SharePreferenceUtils.write(getActivity(), "app_info", "add_info", addInfo);
            }
        });
    }
}
