/*
 * Shows a QR code image and a tip text, taken from the "appQrcode" and "qrcodeDesc" extras, and
 * lets the user share the image. The top-bar share button downloads appQrcode through
 * APIHelper.downloadApk while a loading dialog is up. Both result callbacks move back to the UI
 * thread. On failure the dialog closes and a toast is shown. On success a share popup opens with
 * the downloaded file path, anchored at the bottom of dlRootView.
 */
package com.seltaza.igas.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.DownloadCallBack;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.pop.SelectSharePlatWindow;

public class DownloadQrcodeActivity extends MyBasePage {
    @BindView(R.id.app_qrcode_img)
    ImageView appQrcodeImg;
    @BindView(R.id.download_tip_tv)
    TextView downloadTipTv;
    @BindView(R.id.dl_root_view)
    RelativeLayout dlRootView;
    /**
     * Serves both as the image source and as what the share action downloads; when it is empty,
     * neither the image load nor sharing happens.
     */
    private String appQrcode;
    private String downloadTip;

    @Override
    protected void getTagName() {
        TAG = DownloadQrcodeActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_download_qrcode;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.lable_qrcode);
    }

    @Override
    public void initView() {
        super.initView();
        appQrcode = getIntent().getStringExtra("appQrcode");
        // Read before the checks below, which skip the views when a value is null or empty.
        downloadTip = getIntent().getStringExtra("qrcodeDesc");
        if (!StringUtils.isEmpty(appQrcode)) {
            ToolUtils.setViewImg(this, appQrcodeImg, appQrcode, R.mipmap.default_qr_code);
        }
        if (!StringUtils.isEmpty(downloadTip)) {
            downloadTipTv.setText(downloadTip);
        }
    }

    @Override
    protected void addRightBtn() {
        mTopBar.addRightImageButton(R.mipmap.title_share_icon, R.id.qmui_topbar_item_right_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareQrDownloadCode();
            }
        });
    }

    /**
     * Without appQrcode nothing happens, so no loading dialog is opened that would need closing.
     */
    private void shareQrDownloadCode() {
        if (!StringUtils.isEmpty(appQrcode)) {
            showLoadingDialog(getResources().getString(R.string.loading_tip));
            APIHelper.getInstance().downloadApk(new DownloadCallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFail(String errorInfo) {
                    // The UI work is posted to the main thread because dialogs and toasts belong
                    // there and the download callback may arrive from another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoadingDialog();
                            ToastUtil.showShort(DownloadQrcodeActivity.this,"分享图片下载失败");
                        }
                    });
                }

                @Override
                public void onDone(String path) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeLoadingDialog();
                            closeLoadingDialog();
                            // The popup gets the local path of the downloaded file.
                            SelectSharePlatWindow selectSharePlatWindow = new SelectSharePlatWindow(DownloadQrcodeActivity.this, 2, "", "", "", path);
                            // The popup is anchored to the root layout, centred at the bottom with
                            // no offset.
                            selectSharePlatWindow.showAtLocation(dlRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    });
                }
            }, appQrcode);
        }
    }
}
