/*
 * Lets the user install a newer app version described by the VersionResp passed in the intent.
 * initView reads that object and the useType extra, and fixes isForce once. Tapping update
 * disables both buttons and starts the download. Download callbacks are moved onto the UI thread
 * to show progress, report a failure or pass the file to installApk. installApk hands the package
 * to the system installer, then either keeps the page open (forced update) or closes it. Cancel
 * and back share one exit path, and back is ignored whenever the cancel button is hidden or
 * disabled.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.entity.VersionResp;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.DownloadCallBack;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;

import java.io.File;

/**
 * @描述 版本更新：显示新版本说明，下载安装包并交给系统安装。
 * useType "1"为首页自动提示，"0"为"我的"页手动打开；isupdate为"1"时强制更新，不能取消
 */
public class UpdateManagerActivity extends MyBasePage {
    @BindView(R.id.update_version_tv)
    TextView versionTv;
    @BindView(R.id.update_desc_tv)
    TextView descTv;
    @BindView(R.id.update_progress_ll)
    LinearLayout progressLl;
    @BindView(R.id.update_progress_pb)
    ProgressBar progressPb;
    @BindView(R.id.update_progress_tv)
    TextView progressTv;
    @BindView(R.id.update_btn)
    TextView updateBtn;
    @BindView(R.id.cancel_update_btn)
    TextView cancelBtn;

    /**
     * Set once in initView from the intent extras. installApk reads isForce to decide whether the
     * page stays open after the installer starts.
     */
    private VersionResp versionItem;
    private String useType;
    private boolean isForce;

    @Override
    protected void getTagName() {
        TAG = UpdateManagerActivity.class.getSimpleName();
    }

    @Override
    protected boolean addLeftBackImage() {
        // This returns false and leftBtnClicked below does nothing. So the exits coded here are
        // cancel, back while cancel is usable, and the non-forced install path.
        return false;
    }

    @Override
    protected void leftBtnClicked() {
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_update_manager;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_update);
    }

    @Override
    public void initView() {
        super.initView();
        // The "versionItem" extra is required: without it the getIsupdate call below throws a
        // NullPointerException.
        versionItem = (VersionResp) getIntent().getSerializableExtra("versionItem");
        useType = getIntent().getStringExtra("useType");
        // Calling equals on the literal also copes with a null isupdate, which counts as an
        // optional update like any value other than "1".
        isForce = "1".equals(versionItem.getIsupdate());
        versionTv.setText("发现新版本 V" + versionItem.getVersionName());
        descTv.setText(versionItem.getDescription());
        // onBackPressed checks this visibility, so hiding cancel for a forced update blocks the
        // back key as well.
        cancelBtn.setVisibility(isForce ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.update_btn)
    void onUpdateClick(View v) {
        // Both buttons are disabled before the request starts, so a second tap cannot start
        // another download and cancel cannot close the page mid-download. Only onFail turns them
        // back on.
        updateBtn.setEnabled(false);
        cancelBtn.setEnabled(false);
        progressLl.setVisibility(View.VISIBLE);
        // Every callback that touches views posts its work through runOnUiThread, so views are
        // changed on the main thread whichever thread calls back.
        APIHelper.getInstance().downloadApk(new DownloadCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(final int progress) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The same integer drives the bar and the label; for example, 42 sets the
                        // bar to 42 and the text to "42%".
                        progressPb.setProgress(progress);
                        progressTv.setText(progress + "%");
                    }
                });
            }

            @Override
            public void onFail(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(UpdateManagerActivity.this, message);
                        // Re-enabling both buttons lets the user retry, or leave if the update is
                        // optional. The progress row stays visible with its last value.
                        updateBtn.setEnabled(true);
                        cancelBtn.setEnabled(true);
                    }
                });
            }

            @Override
            public void onDone(final String filePath) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        installApk(new File(filePath));
                    }
                });
            }
        }, versionItem.getDownloadUrl());
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
            // Without this grant the installer cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below Android N the plain file URI is accepted by the installer.
            apkUri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // The installer is launched in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // 强制更新时留在本页，安装未完成前不能进入应用
        if (isForce) {
            // Only the update button comes back, and cancel stays hidden. If the user leaves the
            // installer, tapping update starts a fresh download.
            updateBtn.setEnabled(true);
        } else {
            UIUtils.finishPage(this);
        }
    }

    @OnClick(R.id.cancel_update_btn)
    void onCancelClick(View v) {
        // 首页自动提示的版本被取消后记下版本号，ToolUtils.shouldUpdateThisVersion不再自动提示该版本
        if ("1".equals(useType)) {
            // The stored value is the version name, for example "2.1.0", under
            // Constants.SP_CANCEL_UPDATE_VERSION_STR. A manual opening (useType "0") stores
            // nothing.
            SharePUtils.saveData(this, Constants.SP_CANCEL_UPDATE_VERSION_STR, versionItem.getVersionName());
        }
        UIUtils.finishPage(this);
    }

    @Override
    public void onBackPressed() {
        // 强制更新或下载中不能返回
        if (cancelBtn.getVisibility() == View.VISIBLE && cancelBtn.isEnabled()) {
            // Back behaves exactly like tapping cancel, including saving the skipped version when
            // useType is "1".
            onCancelClick(cancelBtn);
        }
    }
}
