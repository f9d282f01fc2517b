/*
 * Hosts a payment web page in a WebView and hands the payment outcome back to the screen that
 * opened it. initView reads the URL, the Referer URL and two batch numbers from the starting
 * Intent. It then sets up the WebView, exposes this activity to page script as "android", and
 * starts the first load through loadPayUrl. Page script can call countinueToPay, backToRefresh or
 * onCancel. The left button and key presses open a "have you paid?" dialog. The script exits and
 * the dialog both set RESULT_OK with a payResult before closing. MWebViewClient sends WeChat and
 * Alipay links to outside apps and reloads every other link here with the same Referer header.
 */
package com.seltaza.igas.htmlpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.ui.base.ToastOperateCallBack;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.SoftKeyBoardListener;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付页面的webview
 */

public class PayWebviewActivity extends MyBasePage implements View.OnClickListener {

    private WebView webView;
    /**
     * Payment URL taken from the "codeUrl" extra; loadPayUrl reloads it from the start each time
     * it runs.
     */
    private String webUrl;
    /**
     * Sent as the Referer header on each load this class starts; it stays null when the extra is
     * absent.
     */
    private String h5AuthUrl;
    private RelativeLayout errorPageLayout;
    /**
     * This value and payBatchNum are only passed back unchanged in the result Intent built by
     * setResultToRefresh.
     */
    private String transactionBatchNum;
    private String payBatchNum;

    @Override
    protected void getTagName() {
        TAG = PayWebviewActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        toShowOperateToast();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_webview;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        ARouter.getInstance().inject(this);
        //获取支付地址
        webUrl = getIntent().getStringExtra("codeUrl");
        //获取作为Referer的地址
        h5AuthUrl = getIntent().getStringExtra("h5AuthUrl");
        transactionBatchNum = getIntent().getStringExtra("transactionBatchNum");
        payBatchNum = getIntent().getStringExtra("payBatchNum");

        // Without a payment URL the page closes before any result is set, so the caller gets
        // Android's default canceled result.
        if (StringUtils.isEmpty(webUrl)) {
            ToastUtil.showShort(this, "未找到网页");
            finish();
            return;
        }

        String titleName = getIntent().getStringExtra("titleName");
        // A custom title set here is overwritten once the page reports a non-empty title in
        // onReceivedTitle.
        if (!StringUtils.isEmpty(titleName)) {      //需要自定义标题名
            mTopBar.setTitle(titleName);
        }

        webView = (WebView) findViewById(R.id.webview);
        errorPageLayout = (RelativeLayout) findViewById(R.id.errorPageLayout);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);
        // Page script reaches the methods marked @JavascriptInterface through the name "android",
        // for example android.onCancel().
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new MWebViewClient());
        // Passes keyboard changes to the page by running script URLs; a height of 600 becomes
        // javascript:keyborderDidShow('600').
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                String javascriptStr = "javascript:keyborderDidShow('" + height + "')";
                LogUtil.e("javascriptStr", javascriptStr);
                webView.loadUrl(javascriptStr);
            }

            @Override
            public void keyBoardHide(int height) {
                String javascriptStr = "javascript:keyborderDidHide()";
                LogUtil.e("javascriptStr", javascriptStr);
                webView.loadUrl(javascriptStr);
            }
        });
        loadPayUrl();
    }

    /**
     * Runs on the UI thread because countinueToPay calls it from the JavaScript bridge thread, and
     * WebView methods must run on the UI thread.
     */
    private void loadPayUrl() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", h5AuthUrl);
                webView.loadUrl(webUrl, extraHeaders);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is consumed: back first steps through the WebView history, and any other
        // key, or back with no history left, opens the payment dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        toShowOperateToast();
        return true;
    }

    /**
     * Lets the page restart payment by reloading the original payment URL with its Referer header.
     */
    @JavascriptInterface
    public void countinueToPay() {
        loadPayUrl();
    }

    @JavascriptInterface
    public void backToRefresh() {
        // Page script reports that payment should be rechecked; the caller receives payResult
        // "refresh".
        setResultToRefresh("refresh");
        UIUtils.finishPage(this);
    }

    @JavascriptInterface
    public void onCancel() {
        setResultToRefresh("cancel");
        UIUtils.finishPage(this);
    }

    /**
     * Both outcomes use RESULT_OK, so the caller has to read "payResult" ("refresh" or "cancel")
     * to tell them apart.
     */
    private void setResultToRefresh(String payResult) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("payResult", payResult);
        mBundle.putString("transactionBatchNum", transactionBatchNum);
        mBundle.putString("payBatchNum", payBatchNum);
        intent.putExtras(mBundle);
        setResult(RESULT_OK, intent);
    }

    /**
     * "我已付款" maps to "refresh" and "我未付款" maps to "cancel"; either choice sets the result and
     * leaves the page.
     */
    private void toShowOperateToast() {
        this.showOperateToast("您是否已经完成付款?", "我已付款", "我未付款", new ToastOperateCallBack() {
            @Override
            public void onSure(QMUITipDialog dialog) {
                setResultToRefresh("refresh");
                UIUtils.finishPage(PayWebviewActivity.this);
            }

            @Override
            public void onCancel(QMUITipDialog dialog) {
                setResultToRefresh("cancel");
                UIUtils.finishPage(PayWebviewActivity.this);
            }
        });
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The top bar may be null, so it is checked before the page title replaces the current
            // title.
            if (!StringUtils.isEmpty(title) && mTopBar != null) {
                mTopBar.setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    private class MWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.e("paywebview", "======shouldOverrideUrlLoading:" + url + "=====");
            // This scheme is swallowed: returning true stops the WebView from loading it, and
            // nothing else happens.
            if ("jkapp:inviteFriends".equals(url)) {
                return true;
            }
            final Activity context = PayWebviewActivity.this;
            // 如果是跳转至微信
            if (url.startsWith("weixin://wap/pay?")) {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                return true;
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PayWebviewActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。");
                    builder.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }
                    }).setNegativeButton("取消", null).show();
                }
                return true;
            } else {
                // Any other link is loaded again by hand so that it carries the Referer header;
                // returning true keeps the WebView from loading it a second time without the
                // header.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", h5AuthUrl);
                view.loadUrl(url, extraHeaders);
                return true;// 跳转至其他页面
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.e("paywebview", "======onPageStarted:" + url + "=====");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.e("paywebview", "======onPageFinished:" + url + "=====");
            LogUtil.e("aaaa", "======= onPageFinished() =======");
            // An empty URL or about:blank counts as a failed page and shows the error layout; any
            // other finished URL hides it.
            if (TextUtils.isEmpty(url) || url.equals("about:blank")) {
                errorPageLayout.setVisibility(View.VISIBLE);
            } else {
                errorPageLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On a certificate error the load is canceled, so a page with a bad certificate is
            // never shown.
            LogUtil.e("paywebview", "======onReceivedSslError:" + error.toString() + "=====");
            try {
                handler.cancel();
            } catch (Exception e) {
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.e("paywebview", "======onReceivedError:" + errorCode + description + failingUrl + "=====");
            // The same network message is shown for every error code, and the error layout is left
            // unchanged here.
            ToastUtil.showShort(PayWebviewActivity.this, "网络连接失败，请检查您的网络");
        }
    }

    @Override
    protected boolean addLeftBackImage() {
        return true;
    }

    @Override
    protected String navTitle() {
        // The bar starts with an empty title; it is later filled from the titleName extra or the
        // page title.
        return "";
    }
}
