/*
 * Shows a server web page inside a pull-to-refresh container under a title bar. initView sets up
 * the bar and enables JavaScript. It then loads HTTP_HOST_API plus pagePath, sending the user
 * token as a "token" request header. The swipe gesture and each return from hidden reload the same
 * page. A WebViewClient keeps every in-page link from loading in place and hands "goto-web:" links
 * to WebViewActivity, while the end of each page load stops the refresh spinner.
 */
package com.zendefen.yygj.ui.fragment.book;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnovik.andytools.base.BaseApplication;
import com.obnovik.andytools.base.BaseFragment;
import com.obnovik.andytools.utils.StatusBarUtils;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.common.WenConstants;
import com.zendefen.yygj.ui.activity.webview.WebViewActivity;
import com.zendefen.yygj.view.EmptyLayout;
import com.zendefen.yygj.weight.MySwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

public class BookFragment extends BaseFragment implements TopBarViewWithLayout.onTopBarClickListener{
    /** The page shown and its title; the apply tab shows its own page the same way. */
    protected String pageTitle = "展业", pagePath = "/app/promotion";
    @BindView(R.id.book_top)
    TopBarViewWithLayout book_top;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.emptyView)
    EmptyLayout emptyView;
    @BindView(R.id.swipeRefresh)
    MySwipeRefreshLayout swipeRefresh;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhanye,container,false);
        StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(getActivity(),R.color.color_1d8ae7));
        // Binding must come before initView, which uses the bound title bar, web view and refresh
        // layout.
        ButterKnife.bind(this, view);
        StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(getContext(),R.color.color_1d8ae7));
        initView();
        return view;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again re-runs initView, which reloads the page with the token read
        // at that moment and replaces the refresh listener.
        if (!hidden){
            initView();
        }
    }
    private void initView(){
        book_top.setTvTitle(pageTitle);
        book_top.setLeftLayoutShow(false);
        book_top.setRightLayoutShow(false);
        book_top.setOnTopBarClickListener(this);
        webview.getSettings().setJavaScriptEnabled(true);

        // The header map is built once per initView and captured by the refresh listener, so a
        // pull reload sends the same token value until the fragment is shown again or recreated.
        Map<String, String> head = new HashMap<>();
        head.put("token", BaseApplication.getInstance().getUserToken());
        reflashData(head);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The spinner starts off; after a swipe, onPageFinished turns it off once the reloaded
        // page is done.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(() -> reflashData(head));
    }

    private void reflashData(Map<String, String> head) {
        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.loadUrl(WenConstants.HTTP_HOST_API + pagePath, head);
        // A new client is set on every reload and replaces the previous one.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("hcc", "url-->>" + url);
                // Returning true here and at the end means the WebView never navigates on its own:
                // an empty url is ignored, a goto-web url opens a new screen, and any other link
                // is only logged.
                if (StringUtils.isEmpty(url)) {
                    return true;
                }
                // "goto-web:" links open the target page in a separate web view screen
                if (url.startsWith("goto-web:")) {
                    // The target is cut from the url by StringUtils.cutUrlString with "=" and
                    // appended to WenConstants.getHttpUrl() to form the address passed on.
                    String tar = StringUtils.cutUrlString(url, "=");
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_data", WenConstants.getHttpUrl()+tar);
                    bundle.putBoolean("is_url", true);
                    startActivity(WebViewActivity.class, bundle);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every load, including the first, so the pull spinner stops once
                // the page has finished.
                swipeRefresh.setRefreshing(false);
            }
        });
    }
    @Override
    public void onClickLeftButton() {

    }

    @Override
    public void onClickRightButton() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
