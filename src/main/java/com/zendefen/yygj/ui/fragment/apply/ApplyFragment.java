package com.zendefen.yygj.ui.fragment.apply;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnovik.andytools.base.BaseApplication;
import com.obnovik.andytools.base.BaseFragment;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.common.HttpCommon;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.ui.activity.webview.WebViewActivity;
import com.zendefen.yygj.weight.MySwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Card application tab: shows the do_card web page the way BookFragment shows the promotion page,
 * with the user token as a "token" request header, reloaded each time the tab is shown again.
 */
public class ApplyFragment extends BaseFragment implements TopBarViewWithLayout.onTopBarClickListener {
    private TopBarViewWithLayout applyTop;
    private WebView webview;
    private MySwipeRefreshLayout swipeRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhanye, container, false);
        StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.color_1d8ae7));
        applyTop = (TopBarViewWithLayout) view.findViewById(R.id.book_top);
        webview = (WebView) view.findViewById(R.id.webview);
        swipeRefresh = (MySwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        initView();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initView();
        }
    }

    private void initView() {
        applyTop.setTvTitle("办卡");
        applyTop.setLeftLayoutShow(false);
        applyTop.setRightLayoutShow(false);
        applyTop.setOnTopBarClickListener(this);
        webview.getSettings().setJavaScriptEnabled(true);

        Map<String, String> head = new HashMap<>();
        head.put("token", BaseApplication.getInstance().getUserToken());
        reflashData(head);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(() -> reflashData(head));
    }

    private void reflashData(Map<String, String> head) {
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StringUtils.isEmpty(url)) {
                    return true;
                }
                // "goto-web:" links open the target page in a separate web view screen
                if (url.startsWith("goto-web:")) {
                    String tar = StringUtils.cutUrlString(url, "=");
                    Bundle data2 = new Bundle();
                    data2.putString("webview_data", WenConstants.getHttpUrl() + tar);
                    data2.putBoolean("is_url", true);
                    startActivity(WebViewActivity.class, data2);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                swipeRefresh.setRefreshing(false);
            }
        });
        webview.loadUrl(WenConstants.HTTP_HOST_API + HttpCommon.WEB_DO_CARD, head);
    }

    @Override
    public void onClickLeftButton() {

    }

    @Override
    public void onClickRightButton() {

    }
}
