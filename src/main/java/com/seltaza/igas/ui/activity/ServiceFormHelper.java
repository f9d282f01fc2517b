/*
 * Keeps a form's chosen pictures and, after each change, passes PicsChanged the pictures plus a
 * trailing add tile while below max. A tap on that tile asks for camera and storage permissions
 * and opens the camera-or-album popup. The owning activity must forward onRequestPermissionsResult
 * and onActivityResult so the new file reaches this object. upload sends the pictures one at a
 * time in list order and hands back their joined addresses; pickMeter is a separate static meter
 * picker.
 */
package com.seltaza.igas.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.seltaza.igas.R;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.entity.UploadImageBean;
import com.seltaza.igas.enums.MenuTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.utils.FileUtils;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.PermissionUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.view.pop.SelectPicPopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared parts of the service forms (feedback, quota check, work order): the pictures, chosen by
 * camera or album and uploaded one by one when the form is sent, and the choice of a bound meter.
 */
class ServiceFormHelper {
    private static final String TAG = "ServiceFormHelper";

    /**
     * Told what the grid shows: the chosen pictures, then the "add" tile while there is room.
     */
    interface PicsChanged {
        void onChanged(List<UploadImageBean> shown, int count);
    }

    /**
     * Told the uploaded picture addresses joined by ",", or why an upload failed.
     */
    interface UploadCallback {
        void onUploaded(String pics);

        void onFail(String message);
    }

    interface MeterCallback {
        void onMeter(MeterInfoEntity meter);
    }

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private final Activity activity;
    private final int max;
    private final PicsChanged changed;
    /**
     * uri is the local file until the picture is uploaded, then its address (sourceFlag 1), so a
     * second submit does not send it again.
     */
    private final List<UploadImageBean> pics = new ArrayList<>();
    /**
     * File the camera is told to write to; set each time the popup opens and read back when the
     * camera result arrives.
     */
    private String tempPath;

    ServiceFormHelper(Activity activity, int max, PicsChanged changed) {
        this.activity = activity;
        this.max = max;
        this.changed = changed;
        refresh();
    }

    private void refresh() {
        // A fresh list each time holding the same beans, so state changes made during upload show
        // on the next refresh.
        List<UploadImageBean> shown = new ArrayList<>(pics);
        // With max 4 and two pictures the grid gets three entries and count 2; with four pictures
        // there is no add tile.
        if (pics.size() < max) {
            UploadImageBean add = new UploadImageBean();
            add.setUri("add");
            shown.add(add);
        }
        changed.onChanged(shown, pics.size());
    }

    /**
     * A tap on the grid: only the "add" tile, which follows the pictures, does something.
     */
    void onItemClick(int position) {
        // Taps on a picture do nothing here; removal goes through delete.
        if (position < pics.size()) {
            return;
        }
        // without the permissions they are asked for, and onRequestPermissionsResult goes on
        if (PermissionUtil.requestPerssions(activity, Constants.REQ_HEADVIEW_PERMISSION, PERMISSIONS)) {
            showChoice();
        }
    }

    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != Constants.REQ_HEADVIEW_PERMISSION) {
            return;
        }
        // Any single denial ends with a toast and no popup.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShort(activity, "权限未分配，可能会影响到功能正常使用，请到‘设置’去修改权限");
                return;
            }
        }
        showChoice();
    }

    private void showChoice() {
        // A new timestamped name on each opening, so each photo gets its own file.
        tempPath = FileUtils.getPicSavePath() + System.currentTimeMillis() + ".jpg";
        new SelectPicPopupWindow(activity, tempPath).showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * The photo taken (camera) or picked (album) joins the pictures.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results arriving when the list is already full, are dropped.
        if (resultCode != Activity.RESULT_OK || pics.size() >= max) {
            return;
        }
        String path = null;
        if (requestCode == Constants.REQ_CAMERA_REQUEST_CODE) {
            path = tempPath;
        } else if (requestCode == Constants.REQ_ALBUM_REQUEST_CODE && data != null) {
            path = ToolUtils.getRealFilePath(activity, data.getData());
        }
        // A path that is empty or names no existing file adds nothing.
        if (StringUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        UploadImageBean bean = new UploadImageBean();
        bean.setUri(path);
        pics.add(bean);
        refresh();
    }

    void delete(int position) {
        // Positions at or past the picture count, such as the add tile, are ignored.
        if (position < pics.size()) {
            pics.remove(position);
            refresh();
        }
    }

    void upload(UploadCallback callback) {
        upload(0, new ArrayList<String>(), callback);
    }

    private void upload(final int index, final List<String> urls, final UploadCallback callback) {
        // Ends the chain once every picture has an address. With pictures [already uploaded u1,
        // local B], u1 is taken without a request, B uploads to u2, and the callback gets "u1,u2".
        if (index >= pics.size()) {
            callback.onUploaded(TextUtils.join(",", urls));
            return;
        }
        final UploadImageBean bean = pics.get(index);
        // sourceFlag 1 marks a picture already on the server from an earlier attempt.
        if (bean.getSourceFlag() == 1) {
            urls.add(bean.getUri());
            upload(index + 1, urls, callback);
            return;
        }
        // state 3 shows "上传中" on the picture
        bean.setState(3);
        refresh();
        APIHelper.getInstance().upload(new ReqHandlerAdapter<Result<String, Object>>() {
            @Override
            public void onSuccess(Result<String, Object> result) {
                bean.setState(0);
                try {
                    // The result is parsed as JSON and its imageUrl replaces the local path, so a
                    // later submit skips this picture.
                    bean.setUri(new JSONObject(result.getResult()).getString("imageUrl"));
                    bean.setSourceFlag(1);
                } catch (JSONException e) {
                    LogUtil.e(TAG, "upload: " + result.getResult());
                    refresh();
                    // A response without a readable imageUrl fails the whole upload, and the
                    // picture keeps its local path.
                    callback.onFail("图片上传失败");
                    return;
                }
                refresh();
                urls.add(bean.getUri());
                // The next upload starts only from this success, so requests never overlap.
                upload(index + 1, urls, callback);
            }

            @Override
            public void onFail(Result<String, Object> result) {
                // A failed request stops the chain; earlier pictures keep their server addresses.
                bean.setState(0);
                refresh();
                callback.onFail(result.getMessage());
            }
        }, FileUtils.compress(new File(bean.getUri()), activity));
    }

    /**
     * Picks one of the bound meters the menu may use (all of them for the service forms).
     */
    static void pickMeter(Activity activity, MenuTypeEnum menuType, final MeterCallback callback) {
        // With no meters for the menu type, a toast is shown and no picker opens.
        final List<MeterInfoEntity> meters = ToolUtils.getMeterInfos(menuType);
        if (meters == null || meters.isEmpty()) {
            ToastUtil.showShort(activity, activity.getString(R.string.no_bind_meter));
            return;
        }
        List<String> labels = new ArrayList<>();
        for (MeterInfoEntity meter : meters) {
            // Labels are built in the order of meters, so the picker's first index maps straight
            // back into the list.
            labels.add(meter.getArchivesCode() + "  " + StringUtils.trimNull(meter.getNickName(), StringUtils.trimNull(meter.getName())));
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first column matters, since the picker is given one flat list.
                callback.onMeter(meters.get(options1));
            }
        }).setTitleText(activity.getString(R.string.select_meter))
                .setDividerColor(activity.getResources().getColor(R.color.divider_line_gray))
                .setSubmitColor(activity.getResources().getColor(R.color.app_color_theme))
                .setTitleColor(activity.getResources().getColor(R.color.text_black_2))
                .setCancelColor(activity.getResources().getColor(R.color.text_lightgray))
                .build();
        picker.setPicker(labels);
        picker.show();
    }
}
