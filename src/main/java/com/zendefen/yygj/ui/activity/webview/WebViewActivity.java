package com.zendefen.yygj.ui.activity.webview;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnovik.andytools.base.BaseActivity;
import com.obnovik.andytools.base.BaseApplication;
import com.obnovik.andytools.utils.StringUtils;
import com.obnovik.andytools.view.TopBarViewWithLayout;
import com.zendefen.yygj.R;
import com.zendefen.yygj.common.WenConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a web page. Extras: "webview_data" (the address, or the HTML itself when "is_url" is
 * false) and an optional "webview_title"; without a title the page's own title is shown. The page
 * is loaded with the user token as a "token" request header, and "goto-web:" links open the target
 * page in a new web view screen, as in BookFragment.
 */
public class WebViewActivity extends BaseActivity implements TopBarViewWithLayout.onTopBarClickListener {

    private TopBarViewWithLayout webviewTop;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webviewTop = (TopBarViewWithLayout) findViewById(R.id.webview_top);
        webview = (WebView) findViewById(R.id.webview);
        initView();
    }

    private void initView() {
        String data = getIntent().getStringExtra("webview_data");
        boolean isUrl = getIntent().getBooleanExtra("is_url", false);
        String title = getIntent().getStringExtra("webview_title");

        webviewTop.setTvTitle(title == null ? "" : title);
        webviewTop.setLeftLayoutShow(true);
        webviewTop.setRightLayoutShow(false);
        webviewTop.setOnTopBarClickListener(this);

        webview.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                    Bundle bundle = new Bundle();
                    bundle.putString("webview_data", WenConstants.getHttpUrl() + tar);
                    bundle.putBoolean("is_url", true);
                    startActivity(WebViewActivity.class, bundle);
                    return true;
                }
                return false;
            }
        });
        if (title == null) {
            webview.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    super.onReceivedTitle(view, pageTitle);
                    webviewTop.setTvTitle(pageTitle);
                }
            });
        }

        if (isUrl) {
            Map<String, String> head = new HashMap<>();
            head.put("token", BaseApplication.getInstance().getUserToken());
            webview.loadUrl(data, head);
        } else {
            webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }
}
