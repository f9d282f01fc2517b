/*
 * Shows a web page passed by intent in a WebView, with a share button and a top bar title taken
 * from the intent, the page or a built-in string. initView reads the which_way, title,
 * isShowPageTitle and link_url extras. An unknown which_way or an empty link stops it before the
 * share button, settings and clients are installed and before anything loads. Once a page loads,
 * the chrome client keeps defaultTitle in step with the page's own title, and shareSysNotice packs
 * that title and the url into a SysNoticeBean for the share window. MWebViewClient toggles the
 * error layout when a page finishes and shows a toast on load errors.
 */
package com.seltaza.igas.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.SysNoticeBean;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.pop.SelectSharePlatWindow;

/**
 * @描述 网页
 */
public class WZWebViewActivity extends MyBasePage {
    @BindView(R.id.errorPageLayout)
    RelativeLayout errorPageLayout;
    @BindView(R.id.webview)
    WebView webView;
    String content;
    String imagelink;
    String targetlink;

    @BindView(R.id.web_rootview)
    RelativeLayout rootview;

    private SysNoticeBean sysNoticeBean;

    private int whichway = 0;//判断网页用途：1广告 2推荐 3使用帮助
    private String url;//网址
    private String defaultTitle;//网页默认标题title
    private boolean isShowPageTitle;//是否将网页默认标题显示在TopBar

    @Override
    protected void getTagName() {
        TAG = WZWebViewActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        // Both links are reset on each initView call.
        imagelink = null;
        targetlink = null;
        whichway = getIntent().getIntExtra("which_way", 0);
        defaultTitle = getIntent().getStringExtra("title");
        isShowPageTitle = getIntent().getBooleanExtra("isShowPageTitle", false);
        // Values 1 to 3 prefer the title extra and fall back to a fixed string when it is empty or
        // absent. Values 5 and 6 take the title extra as it is. Any other value, including the
        // default 0 when the extra is missing, shows a toast and returns with the WebView
        // unconfigured.
        switch (whichway) {
            case 1:
                if (!setMyTitle(defaultTitle))
                    mTopBar.setTitle(getString(R.string.advertisement));
                break;
            case 2:
                if (!setMyTitle(defaultTitle))
                    mTopBar.setTitle(getString(R.string.recommend));
                break;
            case 3:
                if (!setMyTitle(defaultTitle))
                    mTopBar.setTitle(getString(R.string.useHelp));
                break;
            case 5:
                mTopBar.setTitle(getIntent().getStringExtra("title"));
                break;
            case 6:
                mTopBar.setTitle(getIntent().getStringExtra("title"));
                break;

            default:
                ToastUtil.showShort(this, "网络请求数据错误！");
                return;
        }
        // With no link the method returns after the title is set, leaving no share button and an
        // unloaded WebView.
        url = getIntent().getStringExtra("link_url");
        if (TextUtils.isEmpty(url)) {
            Log.i(TAG, "未获取到网页链接！");
            return;
        }
        addShareBtn();
        WebSettings settings = webView.getSettings();
        // File access through the WebView is switched off, including access by pages loaded from
        // file URLs, while JavaScript stays on for the remote page.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应
        settings.setDefaultFontSize(16);

        webView.setWebViewClient(new MWebViewClient());

        // defaultTitle is overwritten by every received title, even an empty one, so a later share
        // uses the page's latest title. The top bar shows it only when isShowPageTitle was
        // requested and the title is non-empty.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    if (isShowPageTitle) {
                        mTopBar.setTitle(title);
                    }
                }
                defaultTitle = title;
            }
        };
        webView.setWebChromeClient(webChromeClient);
        loadUrl(url);
    }

    private void addShareBtn() {
        // The button is added only after a non-empty url is known, so the link it shares is
        // non-empty.
        mTopBar.addRightImageButton(R.mipmap.title_share_icon, R.id.qmui_topbar_item_right_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareSysNotice();
            }
        });
    }

    /**
     * Returns true when a non-empty title was applied, so callers can fall back to their own
     * string otherwise.
     */
    private boolean setMyTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTopBar.setTitle(title);
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing while webView is null, as after the binding's unbind has cleared it.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    private class MWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true consumes this one exact URL so the WebView does not load it; every
            // other URL returns false and loads normally in the same view.
            if ("jkapp:inviteFriends".equals(url)) {
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView wv, String url) {
            super.onPageFinished(wv, url);
            // Returns early unless isAlive() is true, so the error layout is not touched then.
            if (!isAlive()) {
                return;
            }
            // An empty URL or about:blank counts as a failed page and reveals the error layout;
            // any other finished URL hides it.
            if (TextUtils.isEmpty(url) || url.equals("about:blank")) {
                errorPageLayout.setVisibility(View.VISIBLE);
            } else {
                errorPageLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (!isAlive()) {
                return;
            }
            ToastUtil.showShort(WZWebViewActivity.this, "网络连接失败，请检查您的网络");
        }
    }

    //显示分享窗口
    private void shareSysNotice() {
        // A fresh bean is built on each share, so it reflects the current url and defaultTitle.
        // The title doubles as the description, and the window is anchored to the bottom center of
        // the root view.
        sysNoticeBean = new SysNoticeBean();
        sysNoticeBean.setTargetUrl(url);
        sysNoticeBean.setTitle(defaultTitle);
        sysNoticeBean.setFdesc(defaultTitle);
        SelectSharePlatWindow shareWindow = new SelectSharePlatWindow(this,
                3, sysNoticeBean.getTitle(), sysNoticeBean.getFdesc(),
                sysNoticeBean.getTargetUrl(), null);
        shareWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
