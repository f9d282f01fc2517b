/*
 * A bottom popup offering camera, album or cancel. Every tap dismisses it first. Camera and album
 * start a system activity for a result on the given activity, so results arrive there under the
 * two request codes from Constants. The camera writes the photo to the path passed to the
 * constructor.
 */
package com.seltaza.igas.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.seltaza.igas.R;
import com.seltaza.igas.app.Constants;

import java.io.File;

/**
 * 图片选择框：拍照(结果存到tempPhotoPath，requestCode 17)、相册(requestCode 18)、取消
 */
public class SelectPicPopupWindow extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private String tempPhotoPath;

    public SelectPicPopupWindow(Activity activity, String tempPhotoPath) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_select_pic, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.tempPhotoPath = tempPhotoPath;
        View contentView = getContentView();
        contentView.findViewById(R.id.pop_pic_camera_tv).setOnClickListener(this);
        contentView.findViewById(R.id.pop_pic_album_tv).setOnClickListener(this);
        contentView.findViewById(R.id.pop_pic_cancel_tv).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // Any other id, cancel included, does nothing more after the dismiss.
        switch (view.getId()) {
            case R.id.pop_pic_camera_tv:
                takePhoto();
                break;
            case R.id.pop_pic_album_tv:
                Intent albumIntent = new Intent(Intent.ACTION_PICK, null);
                albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(albumIntent, Constants.REQ_ALBUM_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    private void takePhoto() {
        File photoFile = new File(tempPhotoPath);
        // Creates missing parent directories so the camera can write the file; the path must have
        // a parent directory, since getParentFile is used without a null check.
        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0以上通过FileProvider共享文件
            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        } else {
            // Below API 24 the raw file URI is passed.
            photoUri = Uri.fromFile(photoFile);
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // The grant flags let the camera app write to the content URI handed out by the provider.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(cameraIntent, Constants.REQ_CAMERA_REQUEST_CODE);
    }
}
