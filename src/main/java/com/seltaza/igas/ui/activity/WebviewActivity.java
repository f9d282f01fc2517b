/*
 * Shows a web page in a WebView and connects the page's JavaScript to native picture upload and
 * sharing. initView injects the intent extras, sets up the WebView and exposes this activity to
 * the page as "android". A page call to postMessage stores reqId, then on the UI thread checks
 * camera and storage permissions and opens a picture picker. The captured or chosen image comes
 * back through onActivityResult, is compressed and uploaded, and the result goes back to the page
 * as a javascript:getImageCallback(...) call carrying the stored reqId. The reqId and
 * headImgTempPath fields link these asynchronous steps, so only the latest request's values are
 * kept.
 */
package com.seltaza.igas.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.SysNoticeBean;
import com.seltaza.igas.entity.UploadImageBean;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.DownloadCallBack;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.FileUtils;
import com.seltaza.igas.utils.PermissionUtil;
import com.seltaza.igas.utils.SoftKeyBoardListener;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.pop.SelectPicPopupWindow;
import com.seltaza.igas.view.pop.SelectSharePlatWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络html界面
 */

@Route(path = "/web/webview")
public class WebviewActivity extends MyBasePage {

    /**
     * Set by ARouter injection from the "sysNoticeBean" extra, and null when that extra is absent;
     * shareSysNotice checks for that null.
     */
    @Autowired
    SysNoticeBean sysNoticeBean;       //分享的通知消息

    String imagelink,targetlink;
    String content;

    @BindView(R.id.webview)
    WebView webView;

    /**
     * Injected from the "url" extra; when it is non-empty it takes priority as the page to load.
     */
    @Autowired(name = "url")
    String targetUrl;

    /**
     * Only the value "1" turns on the share button and the early storage permission request.
     */
    @Autowired(name = "shareType")
    String shareType;

    @BindView(R.id.errorPageLayout)
    RelativeLayout errorPageLayout;

    @BindView(R.id.web_rootview)
    RelativeLayout rootview;

    /**
     * Replaced in initView by the "url" extra and then by a non-empty targetUrl.
     */
    private String webUrl = "https://www.baidu.com";


    /**
     * The picture picker opens only after every camera permission is granted; the storage
     * permissions are requested at start-up when sharing is enabled.
     */
    private String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * A new path is made each time the picker opens, and onActivityResult reads the camera photo
     * back from this same path.
     */
    private String headImgTempPath;
    private SelectPicPopupWindow selectWindow;

    /**
     * Set by postMessage; reqId is echoed back to the page in every getImageCallback call so the
     * page can match the reply to its request.
     */
    private String reqId;
    private String uploadBeginCallback;
    private String functionName;


    @Override
    protected void getTagName() {
        TAG = WebviewActivity.class.getSimpleName();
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
        // Injection has to run first, because targetUrl and shareType are read just below and stay
        // null without it.
        ARouter.getInstance().inject(this);
        imagelink = null;
        targetlink = null;

        // If the "url" extra is missing, webUrl becomes null and the empty check below returns
        // before the WebView is configured.
        webUrl = getIntent().getStringExtra("url");
        if (!StringUtils.isEmpty(targetUrl)) {
            webUrl = targetUrl;
        }
        String titleName = getIntent().getStringExtra("titleName");
        if (!StringUtils.isEmpty(titleName)) {
            mTopBar.setTitle(titleName);
        }

        // The share button and the storage request are set up before the URL check, so they appear
        // even when no page loads.
        if ("1".equals(shareType)){//如果能分享
            addShareBtn();
            reqStoragePermission();
        }

        // Returning here leaves the WebView without settings, clients or content.
        if (TextUtils.isEmpty(webUrl)) {
            Log.i(TAG, "未获取到网页链接！");
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, which is 8 MB.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);// webview的缓存大小上限
        webSettings.setAllowFileAccess(true);// webview可读Sd卡上的文件
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());
        webSettings.setDatabaseEnabled(true);

        // Page scripts can call the @JavascriptInterface methods of this activity, here
        // postMessage, through the name "android".
        webView.addJavascriptInterface(this, "android");

        /**
         * webview的webChromeClient
         */
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles can arrive after the activity is closing, so the top bar is updated only
                // while the page is alive and the bar exists.
                if (!StringUtils.isEmpty(title) && isAlive() && mTopBar != null) {
                    mTopBar.setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(new MWebViewClient());

        // The keyboard height is passed as a quoted string; a height of 600 yields
        // javascript:keyborderDidShow('600').
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                String javascriptStr = "javascript:keyborderDidShow('" + height + "')";
                Log.e("javascriptStr",javascriptStr);
                webView.loadUrl(javascriptStr);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("javascriptStr","javascript:keyborderDidHide()");
                webView.loadUrl("javascript:keyborderDidHide()");
            }
        });


        // The URL is loaded last, so the clients and the JavaScript interface are in place before
        // the first page events fire.
        webView.loadUrl(webUrl);
    }

    /**
     * The request is made only when the permissions are not all held already; its result arrives
     * in onRequestPermissionsResult with REQ_STORAGE_PERMISSION.
     */
    private void reqStoragePermission(){
        if (!PermissionUtil.hasPermissons(WebviewActivity.this, storagePermissions)){
            PermissionUtil.requestPerssions(WebviewActivity.this, Constants.REQ_STORAGE_PERMISSION, storagePermissions);
        }
    }

    /**
     * Adds a share icon to the right of the top bar; tapping it starts shareSysNotice.
     */
    private void addShareBtn(){
        mTopBar.addRightImageButton(R.mipmap.title_share_icon,R.id.qmui_topbar_item_right_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareSysNotice();
            }
        });
    }

    /**
     * Guards against a null webView, which unbinding sets to null.
     */
    public void loadUrl(String url){
        if(webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; the activity handles back only when
        // there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();   // back to previous state
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MWebViewClient extends WebViewClient {

        /**
         * The exact URL "jkapp:inviteFriends" is consumed with no action, and every other URL
         * keeps loading inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isAlive()) {
                return;
            }
            // An empty or about:blank URL shows the error layout, and any other finished page
            // hides it; load errors themselves only show a toast.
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
            ToastUtil.showShort(WebviewActivity.this, "网络连接失败，请检查您的网络");
        }
    }

    /**
     * 分享通知
     */
    private void shareSysNotice() {
        if (sysNoticeBean == null) {
            ToastUtil.showShort(this, "分享内容为空");
            return;
        }

        // When the icon URL is empty, nothing more happens, because the share popup opens only
        // after the icon download succeeds.
        final String iconUrl = sysNoticeBean.getIconUrl();
        if (!StringUtils.isEmpty(iconUrl)) {
            showLoadingDialog(getResources().getString(R.string.loading_tip));
            // The download callbacks may arrive off the main thread, so both outcomes switch to
            // the UI thread before they touch the dialog or views.
            APIHelper.getInstance().downloadApk(new DownloadCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onDone(final String filePath) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoadingDialog();
                            // The popup receives the notice title, its description, its target URL
                            // and the local path of the downloaded icon.
                            new SelectSharePlatWindow(WebviewActivity.this,3,sysNoticeBean.getTitle(),
                                         sysNoticeBean.getFdesc(),sysNoticeBean.getTargetUrl(), filePath)
                                    .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    });
                }

                @Override
                public void onFail(String reason) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoadingDialog();
                            ToastUtil.showShort(WebviewActivity.this, "分享图片下载失败");
                        }
                    });
                }
            }, iconUrl);
        }
    }

    @JavascriptInterface
    public void postMessage(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            reqId=(String)jobj.get("reqId");
            uploadBeginCallback=(String)jobj.get("uploadBeginCallback");
            functionName=(String)jobj.get("functionName");
            Log.e("reqId",reqId);
            Log.e("reqId",reqId);
            Log.e("uploadBeginCallback",uploadBeginCallback);
            Log.e("functionName",functionName);
            // The permission check and the popup need the UI thread, so the work is moved there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getPics();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据条件展示选择框
     */
    private void getPics(){
        // When a permission is missing, the picker opens later from onRequestPermissionsResult,
        // and only if all requested permissions are granted.
        if (!PermissionUtil.hasPermissons(WebviewActivity.this, cameraPermissions)){
            PermissionUtil.requestPerssions(WebviewActivity.this, Constants.REQ_HEADVIEW_PERMISSION, cameraPermissions);
        }else{
            showPicPoP();
        }
    }

    private void showPicPoP() {
        // The current time in milliseconds makes the file name unique for each opening of the
        // picker.
        headImgTempPath = FileUtils.getPicSavePath() + System.currentTimeMillis() + ".jpg";
        selectWindow = new SelectPicPopupWindow(this, headImgTempPath);
        selectWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as with a cancelled request, is ignored. A denial in either
        // request shows a toast, and a full grant for the storage request leads to nothing
        // further.
        if ((requestCode == Constants.REQ_HEADVIEW_PERMISSION||requestCode == Constants.REQ_STORAGE_PERMISSION) && grantResults.length > 0) {
            final List<String> permissionsList = new ArrayList<>();
            // permissions[i] and grantResults[i] refer to the same permission, so the denied names
            // can be collected by index.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permissions[i]);
                }
            }
            if (!permissionsList.isEmpty()) {
                ToastUtil.showShort(this, "权限未分配，可能会影响到功能正常使用，请到‘设置’去修改权限");
            } else {
                if (requestCode==Constants.REQ_HEADVIEW_PERMISSION)
                showPicPoP();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result is uploaded only if the photo file was actually written to
        // headImgTempPath.
        if (Constants.REQ_CAMERA_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            File file = new File(headImgTempPath);
            if (!file.exists()) {
                return;
            }
            uploadImg(headImgTempPath);
        } else if (Constants.REQ_ALBUM_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            // The album result gives a content Uri, which is turned into a file path before
            // upload.
            String path = ToolUtils.getRealFilePath(this, data.getData());
            uploadImg(path);
        }

    }

    private void uploadImg(String path) {
        File originalImg = new File(path);
        // The compressed copy is uploaded, not the original image.
        File file = FileUtils.compress(originalImg,context);
        APIHelper.getInstance().upload(new ReqHandler<Result<String,Object>>() {
            @Override
            public void onStart() {
                // The loading dialog opens when the request starts and closes in onDone.
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String,Object> bean) {
                String json=bean.getResult();
                UploadImageBean uploadImageBean=new UploadImageBean();
                try {
                    JSONObject obj = new JSONObject(json);
                    // Given imageUrl "a.jpg" and reqId "7", the script is
                    // javascript:getImageCallback(true,'上传成功',"a.jpg","7").
                    String javascriptStr = "javascript:getImageCallback(true,'上传成功'," + jsString(obj.getString("imageUrl")) + "," + jsString(reqId) + ")";
                    Log.e("javascriptStr",javascriptStr);
                    webView.loadUrl(javascriptStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the response has no parsable imageUrl, the page still gets a failure
                    // callback with a null URL.
                    webView.loadUrl("javascript:getImageCallback(false,'上传失败',null," + jsString(reqId) + ")");
                }

            }

            @Override
            public void onFail(Result<String,Object> bean) {
                ToastUtil.showShort(WebviewActivity.this, bean.getMessage());
                // On failure the page gets the same failure callback, so it always receives an
                // answer for its reqId.
                webView.loadUrl("javascript:getImageCallback(false,'上传失败',null," + jsString(reqId) + ")");
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, file);
    }



    /**
     * JSONObject.quote wraps the value in double quotes and escapes quotes and backslashes, so the
     * value cannot end the JavaScript string early; for example abc becomes "abc". A null value
     * becomes the bare JavaScript null.
     */
    private static String jsString(String value) {
        return value == null ? "null" : JSONObject.quote(value);
    }

    @Override
    protected boolean addLeftBackImage() {
        return true;
    }

    @Override
    protected String navTitle() {
        return "";
    }
}
