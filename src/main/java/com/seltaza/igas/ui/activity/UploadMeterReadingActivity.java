/*
 * Lets a user submit their own meter reading. initView either opens meter selection or, given an
 * appMeterId, calls showMeterInfo, which fills the header from the locally stored meter and
 * fetches the previous reading. Each photo goes through permission, then the picker popup, then
 * onActivityResult, then uploadImg. The upload is compressed, and each returned image URL is
 * appended to picUrls, which the grid adapter shares. submitClick sends the meter id, the previous
 * reading, the new reading and the comma-joined URLs. On success it opens the success page and
 * closes this one.
 */
package com.seltaza.igas.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.entity.FeeRecordResult;
import com.seltaza.igas.entity.MeterReadingResult;
import com.seltaza.igas.enums.BizTypeEnum;
import com.seltaza.igas.enums.MenuTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.adapter.PicShowAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.FileUtils;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.PermissionUtil;
import com.seltaza.igas.utils.PhotoUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.GridViewForScrollView;
import com.seltaza.igas.view.MeterReadingTipDialog;
import com.seltaza.igas.view.pop.SelectPicPopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 自报表读数：显示上次读数，填本次读数并拍表盘照片(逐张上传)，提交readMeterByUser。
 * 没有带appMeterId进来时先选表
 */
@Route(path = "/gas/meter-reading")
public class UploadMeterReadingActivity extends MyBasePage {
    /**
     * showPicPop runs only once all three permissions are granted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @BindView(R.id.upload_reading_user_no_tv)
    TextView userNoTv;
    @BindView(R.id.upload_reading_meter_no_tv)
    TextView meterNoTv;
    @BindView(R.id.upload_reading_user_name_tv)
    TextView userNameTv;
    @BindView(R.id.upload_reading_address_tv)
    TextView addressTv;
    @BindView(R.id.upload_reading_last_tv)
    TextView lastReadingTv;
    @BindView(R.id.upload_reading_last_date_tv)
    TextView lastDateTv;
    @BindView(R.id.upload_reading_now_et)
    EditText nowReadingEt;
    @BindView(R.id.upload_reading_pic_gv)
    GridViewForScrollView picGv;

    /**
     * Comes from the intent or from the meter-selection result. The last-reading query and
     * submitClick both read it.
     */
    private String appMeterId;
    private MeterInfoEntity meterInfo;
    /**
     * Stays null until queryLastReading succeeds; submitClick then sends it through
     * StringUtils.trimNull.
     */
    private String lastReading;
    /**
     * A new path is chosen each time the popup opens. The camera branch of onActivityResult
     * uploads whatever file is at this path.
     */
    private String tempPhotoPath;
    /**
     * Holds server image URLs in upload order; submitClick joins them, so two uploads become
     * "url1,url2".
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    private PicShowAdapter picAdapter;

    @Override
    protected void getTagName() {
        TAG = UploadMeterReadingActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter gets this same list instance, so uploadImg only has to add to it and call
        // notifyDataSetChanged.
        picAdapter = new PicShowAdapter(this, picUrls);
        picGv.setAdapter(picAdapter);
        appMeterId = getIntent().getStringExtra("appMeterId");
        // Both null and empty count as missing.
        if (StringUtils.isEmpty(appMeterId)) {
            // 从菜单进来没有表，先选表，选中后在onActivityResult里带回
            ARouter.getInstance().build("/gas/select-meter")
                    .withSerializable("menuType", MenuTypeEnum.E_UPDATE_METER)
                    .withSerializable("menuTypeEnum", MenuTypeEnum.E_UPDATE_METER)
                    .withBoolean("isFromMeterReading", true)
                    .navigation(this, Constants.REQ_SELECT_METER);
        } else {
            showMeterInfo();
        }
    }

    private void showMeterInfo() {
        // If no local record is found, the header keeps its layout text, but the last reading is
        // still queried with appMeterId.
        meterInfo = ToolUtils.getMeterInfo(appMeterId);
        if (meterInfo != null) {
            userNoTv.setText(meterInfo.getArchivesCode());
            meterNoTv.setText(meterInfo.getMeterNo());
            userNameTv.setText(ToolUtils.desenUsername(meterInfo.getName()));
            addressTv.setText(ToolUtils.desenUseraddress(meterInfo.getAddress()));
        }
        queryLastReading();
    }

    //上次读数
    private void queryLastReading() {
        APIHelper.getInstance().queryCodeMeterInfo(new ReqHandler<Result<MeterReadingResult, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<MeterReadingResult, Object> result) {
                // On success the result object is assumed to be non-null.
                lastReading = result.getResult().getMeterReading();
                lastReadingTv.setText(StringUtils.trimNumNull(lastReading));
                lastDateTv.setText(StringUtils.trimNumNull(result.getResult().getMeterReadingDate()));
            }

            @Override
            public void onFail(Result<MeterReadingResult, Object> result) {
                ToastUtil.showShort(UploadMeterReadingActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, appMeterId, AppConfigs.MERCHANT_CODE);
    }

    @OnClick(R.id.upload_reading_tip_tv)
    void tipClick() {
        new MeterReadingTipDialog(this).show();
    }

    @OnClick(R.id.upload_reading_add_pic_tv)
    void addPicClick() {
        // 没有权限时先申请，在onRequestPermissionsResult里继续
        if (PermissionUtil.requestPerssions(this, Constants.REQ_HEADVIEW_PERMISSION, PERMISSIONS)) {
            // Runs straight away only when the call above returns true. Otherwise
            // onRequestPermissionsResult opens the popup after every permission is granted.
            showPicPop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are handled by super only.
        if (requestCode != Constants.REQ_HEADVIEW_PERMISSION) {
            return;
        }
        for (int result : grantResults) {
            // A single denial ends the flow without a message; the user can tap add again.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        showPicPop();
    }

    private void showPicPop() {
        // The millisecond timestamp gives each photo its own file name, so a new shot does not
        // overwrite an earlier one.
        tempPhotoPath = FileUtils.getPicSavePath() + System.currentTimeMillis() + ".jpg";
        new SelectPicPopupWindow(this, tempPhotoPath).showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled photo is simply ignored, but a cancelled meter selection closes the page.
        if (resultCode != RESULT_OK) {
            // 没选表就没法抄表
            if (requestCode == Constants.REQ_SELECT_METER) {
                UIUtils.finishPage(this);
            }
            return;
        }
        if (requestCode == Constants.REQ_SELECT_METER) {
            // On RESULT_OK from selection, data is expected to carry "appMeterId".
            appMeterId = data.getStringExtra("appMeterId");
            showMeterInfo();
        } else if (requestCode == Constants.REQ_CAMERA_REQUEST_CODE) {
            // The camera result needs no intent data; it relies on the path stored by showPicPop.
            uploadImg(tempPhotoPath);
        } else if (requestCode == Constants.REQ_ALBUM_REQUEST_CODE && data != null) {
            // Only this branch checks data for null, because the album result's picked URI has to
            // be turned into a file path.
            uploadImg(PhotoUtils.getPath(this, data.getData()));
        }
    }

    private void uploadImg(String path) {
        // A null or empty path, or a file that does not exist, ends the upload quietly.
        if (StringUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        // The compressed copy is uploaded, not the original file.
        APIHelper.getInstance().upload(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> result) {
                try {
                    // The result is a JSON string whose "imageUrl" is kept. If parsing fails, the
                    // raw result is logged and no picture is added.
                    picUrls.add(new JSONObject(result.getResult()).getString("imageUrl"));
                    picAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    LogUtil.e(TAG, "upload: " + result.getResult());
                }
            }

            @Override
            public void onFail(Result<String, Object> result) {
                ToastUtil.showShort(UploadMeterReadingActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, FileUtils.compress(new File(path), this));
    }

    @OnClick(R.id.upload_reading_btn)
    void submitClick() {
        final String nowReading = nowReadingEt.getText().toString().trim();
        // Only emptiness is checked before the request, so photos are optional.
        if (StringUtils.isEmpty(nowReading)) {
            ToastUtil.showShort(this, getString(R.string.input_now_reading));
            return;
        }
        APIHelper.getInstance().readMeterByUser(new ReqHandler<Result<FeeRecordResult, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<FeeRecordResult, Object> result) {
                // The success page shows the new reading through the now_reading_format string.
                ResultUploadSuccessActivity.toSuccess(UploadMeterReadingActivity.this, "", getString(R.string.title_upload_reading),
                        getString(R.string.upload_reading_success), getString(R.string.now_reading_format, nowReading), BizTypeEnum.NONE);
                // Finishing here means back from the success page does not return to the filled
                // form.
                UIUtils.finishPage(UploadMeterReadingActivity.this);
            }

            @Override
            public void onFail(Result<FeeRecordResult, Object> result) {
                ToastUtil.showShort(UploadMeterReadingActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, appMeterId, StringUtils.trimNull(lastReading), nowReading, TextUtils.join(",", picUrls));
    }

    @Override
    protected void leftBtnClicked() {
        // The top-bar back button closes the page, even with a reading or photos entered.
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_upload_meter_reading;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.title_upload_reading);
    }
}
