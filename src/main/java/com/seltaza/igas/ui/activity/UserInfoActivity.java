/*
 * Shows and edits the signed-in user's profile: avatar, name, gender, signature and a masked phone
 * number, all read from ToolUtils.getUserInfo in initView. Name and gender edits change the
 * on-screen text first. modifyUserInfo then sends the text of the views, the gender code and any
 * cropped avatar file in one request, and only on success copies them into userInfoEntity and
 * saves it locally. A new avatar goes through a permission check, the picture popup, the camera or
 * album result, the system crop and then that same upload. headImgTempPath and headImgFile carry
 * the files between these steps. The signature is edited on another page, and its result is saved
 * locally without a request.
 */
package com.seltaza.igas.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.enums.GenderEnum;
import com.seltaza.igas.greendao.entity.UserInfoEntity;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.FileUtils;
import com.seltaza.igas.utils.KeyBoardUtils;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.PermissionUtil;
import com.seltaza.igas.utils.PhotoUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;
import com.seltaza.igas.view.pop.GenderPicker;
import com.seltaza.igas.view.pop.SelectPicPopupWindow;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息账户界面
 */
@Route(path = "/user/userinfo")
public class UserInfoActivity extends MyBasePage implements GenderPicker.GenderPickerCallback {
    /**
     * These fields are set by UserInfoActivity_ViewBinding from the matching ids and set back to
     * null by its unbind.
     */
    @BindView(R.id.userinfo_root_view)
    RelativeLayout userRootView;//根view
    @BindView(R.id.headicon_img)
    ImageView headImg;//用户头像
    @BindView(R.id.username_value_tv)
    TextView userNameTv;//用户姓名view
    @BindView(R.id.gender_value_tv)
    TextView genderTv;//用户性别View
    @BindView(R.id.signature_value_tv)
    TextView  signatureTv;//个性签名
    @BindView(R.id.phonenum_value_tv)
    TextView phoneNumTv;//用户电话

    /**
     * The cropped avatar the crop app writes to. Every modifyUserInfo call sends it while it is
     * non-null, and a successful save deletes it and sets it to null.
     */
    private File headImgFile;//用户头像文件
    /**
     * A timestamped path reserved for the camera shot in showPicPoP. It is deleted as soon as a
     * crop result arrives.
     */
    private String headImgTempPath;//头像临时文件路径
    /**
     * 图片选择弹出框
     */
    private SelectPicPopupWindow selectWindow;
    /**
     * Passed to requestPerssions and matched again in onRequestPermissionsResult.
     */
    private final int PERMISSIONS_CAMERA_CODE = 0X00010;//相机权限回调
    /**
     * Built on the first name tap and reused. Its inner views are looked up again and their
     * listeners replaced on every open.
     */
    private QMUITipDialog changeNameDialog; //更换用户名dialog
    /**
     * 性别选择框
     */
    private GenderPicker genderPicker;
    /**
     * The gender shown on screen. It can run ahead of userInfoEntity, which receives the code only
     * after a successful save.
     */
    private GenderEnum mGenderEnum;
    /**
     * All three must be granted before the picture popup opens. One denied entry is enough to
     * block it.
     */
    private String[] cameraPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void getTagName() {
        TAG = UserInfoActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_userinfo;
    }


    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_myinfo);
    }

    @Override
    public void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        //获取用户信息表
        userInfoEntity = ToolUtils.getUserInfo();
        // Maps the stored sex code to the enum whose getMsg text is displayed and whose getCode is
        // sent.
        mGenderEnum = GenderEnum.ofCode(userInfoEntity.getSex());
        updateUserView();
    }


    /**
     * Local copy of the stored user record. It changes only after a successful server save or a
     * signature result, and each change is written back with ToolUtils.saveUserInfo.
     */
    private UserInfoEntity userInfoEntity;

    private void updateUserView() {
        // With no stored record, every view keeps its layout default.
        if (userInfoEntity == null) {
            return;
        }
        ToolUtils.setViewImg(this, headImg, userInfoEntity.getImg(), R.mipmap.default_avater);
        userNameTv.setText(userInfoEntity.getUserName());
        genderTv.setText(mGenderEnum.getMsg());
        signatureTv.setText(userInfoEntity.getSignature());
        // The phone number goes through ToolUtils.desenUserPhone before display instead of being
        // shown as stored.
        phoneNumTv.setText(ToolUtils.desenUserPhone(userInfoEntity.getPhone()));

    }

    /**
     * 跳转个性签名页面
     * @param view
     */
    @OnClick(R.id.signature_rl)
    void onSignatureClick(View view){
        // REQ_USER_SIGNATURE is handled in onActivityResult, which reads the "nSignature" extra.
        toActivity(new Intent(this, SignatureActivity.class).putExtra("userInfo", userInfoEntity), Constants.REQ_USER_SIGNATURE);
    }

    /**
     * 查看性别
     * @param view
     */
    @OnClick(R.id.gender_rl)
    void onGenderClick(View view){
        // Created lazily with this activity as both context and GenderPickerCallback, so the
        // choice comes back through onGenderClick(GenderEnum).
        if (genderPicker == null) {
            genderPicker = new GenderPicker(this, this);
        }
        genderPicker.show(mGenderEnum, userRootView);
    }

    @Override
    public void onGenderClick(GenderEnum genderEnum) {
        // Picking the current gender again sends nothing. Codes are compared with equals rather
        // than by enum identity.
        if (mGenderEnum.getCode().equals(genderEnum.getCode())) {
            return;
        }
        // Set before the request so that modifyUserInfo reads the new code.
        mGenderEnum = genderEnum;
        genderTv.setText(mGenderEnum.getMsg());

        modifyUserInfo();
    }

    /**
     * 查看用户名
     *
     * @param view
     */
    @OnClick(R.id.username_rl)
    void onUserNameClick(View view) {
        if (changeNameDialog == null) {
            changeNameDialog = new QMUITipDialog.CustomBuilder(this)
                    .setContent(R.layout.dialog_change_username)
                    .create();
        }
        TextView cancleBtn = changeNameDialog.findViewById(R.id.cancel_btn);
        TextView sureBtn = changeNameDialog.findViewById(R.id.sure_btn);
        EditText userNameEt = changeNameDialog.findViewById(R.id.d_username_et);
        // Prefilled from the stored record rather than from the label, so an unsaved name is not
        // carried over.
        userNameEt.setText(userInfoEntity.getUserName());
        // The cursor position is capped at 10. A 12-character name puts the cursor after its 10th
        // character, a 6-character name puts it at the end, and a null or empty name gives 0.
        String tempUserName = StringUtils.isEmpty(userInfoEntity.getUserName()) ? "" :
                (userInfoEntity.getUserName().length() > 10 ?
                        userInfoEntity.getUserName().substring(0, 10):
                        userInfoEntity.getUserName());
        userNameEt.setSelection(tempUserName.length());
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeyboard(userNameEt, UserInfoActivity.this);
                changeNameDialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed only when written to the label. modifyUserInfo reads that
                // label, so the trimmed value is the one sent.
                String newName = userNameEt.getText().toString();
                if (StringUtils.isEmpty(newName)) {
                    ToastUtil.showShort(UserInfoActivity.this, "请设置姓名");
                    return;
                }
                userNameTv.setText(newName.trim());
                changeNameDialog.dismiss();
                KeyBoardUtils.closeKeyboard(userNameEt, UserInfoActivity.this);
                modifyUserInfo();
            }
        });
        changeNameDialog.show();

    }

    /**
     * 头像点击事件
     * @param view
     */
    @OnClick(R.id.headview_rl)
    void onHeadViewClick(View view) {
        //申请权限
        if (!PermissionUtil.hasPermissons(this, cameraPermissions)) {
            // Once every permission is granted, the popup opens from onRequestPermissionsResult
            // instead.
            PermissionUtil.requestPerssions(this, PERMISSIONS_CAMERA_CODE, cameraPermissions);
        } else {
            //打开popWindow
            showPicPoP();
        }
    }

    private void showPicPoP() {
        // The timestamp gives each attempt its own file. The path is handed to the popup so the
        // camera writes there, and onActivityResult reads it back.
        headImgTempPath = FileUtils.getPicSavePath() + System.currentTimeMillis() + ".jpg";
        //实例化SelectPicPopupWindow
        selectWindow = new SelectPicPopupWindow(this, headImgTempPath);
        //显示窗口
        selectWindow.showAtLocation((View) this.findViewById(R.id.userinfo_root_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera returns no data, only the file at headImgTempPath, so its existence is
        // checked.
        if (Constants.REQ_CAMERA_REQUEST_CODE == requestCode && resultCode == RESULT_OK) {//拍照请求
            File headImgtempFile = new File(headImgTempPath);
            if (!headImgtempFile.exists()) {
                return;
            }
            String provideStr = getPackageName() + ".fileprovider";
            LogUtil.d("aaaa", "=========provideStr:" + provideStr);
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                //设置7.0中共享文件
                startPhotoZoom(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", headImgtempFile));

            } else {
                startPhotoZoom(Uri.fromFile(headImgtempFile));
            }

        } else if (Constants.REQ_ALBUM_REQUEST_CODE == requestCode && resultCode == RESULT_OK) {//打开相册请求

            // The album returns a content URI. PhotoUtils.getPath turns it into a file path, or
            // null when it cannot.
            Uri photoUri = data.getData();
            LogUtil.d("aaaa", "==调用相册==  1  ==" + photoUri.getPath());
            String uriPath = PhotoUtils.getPath(this, photoUri);
            if (uriPath == null) {
                ToastUtil.showShort(this, "获取图片失败");
                return;
            }
            // The path becomes a file URI, which is wrapped again as a content URI on 7.0 and
            // later before it goes to the crop app.
            Uri inputUri = Uri.fromFile(new File(uriPath));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果大于等于7.0
                inputUri = FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".fileprovider",
                        new File(inputUri.getPath()));
            }
            LogUtil.d("aaaa", "==调用相册==  2  ==" + inputUri.getPath());
            startPhotoZoom(inputUri);

        } else if (Constants.REQ_CROP_SMALL_PICTURE == requestCode) {//裁剪图片请求

            //删除原头像图片
            FileUtils.deleteFile(headImgTempPath);
            //获取剪切后的头像
            if (headImgFile == null || !headImgFile.exists()) {
                return;
            }
            // Decoded only for the on-screen preview. modifyUserInfo uploads the file itself.
            Bitmap bitmap = BitmapFactory.decodeFile(headImgFile.getPath());
            if (bitmap == null) {
                return;
            }
            headImg.setImageBitmap(bitmap);
            //请求添加用户头像
            modifyUserInfo();
        } else if (Constants.REQ_USER_SIGNATURE == requestCode && resultCode == RESULT_OK) {
            // The new signature is written into the entity and saved locally only. The server
            // hears of it on the next modifyUserInfo call, which reads signatureTv.
            String nSignature = data.getStringExtra("nSignature");
            userInfoEntity.setSignature(nSignature);
            updateUserView();
            ToolUtils.saveUserInfo(UserInfoActivity.this, userInfoEntity);
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            ToastUtil.showShort(this, "获取图片失败");
            return;
        }
        // Hands the image to an app that handles the crop action. The read and write URI grants
        // let it open the content URIs used on 7.0 and later.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 7.0 来添加权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 30);
        // The 30:31 ratio and the 140 by 140 output size are passed through to the crop app
        // unchanged.
        intent.putExtra("aspectY", 31);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 140);
        intent.putExtra("outputY", 140);
        // With return-data false, the cropped image comes back only through the EXTRA_OUTPUT file,
        // not inside the result intent.
        intent.putExtra("return-data", false);//如果想使用data将该项设置为true
        //当上一张的头像图片存在时，删除上一张图片
        if (headImgFile != null) {
            // The previous crop file is deleted first, so only the newest one is kept on disk.
            FileUtils.deleteFile(headImgFile.getPath());
        }
        // A new timestamped file is created in the picture directory, and its parent folder is
        // created if missing so the crop app can write into it.
        headImgFile = new File(FileUtils.getPicSavePath(), System.currentTimeMillis() + ".jpg");

        if (!headImgFile.getParentFile().exists()) {
            headImgFile.getParentFile().mkdirs();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headImgFile));

        // The result arrives in the REQ_CROP_SMALL_PICTURE branch of onActivityResult.
        startActivityForResult(intent, Constants.REQ_CROP_SMALL_PICTURE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array, as from an interrupted request, does nothing.
        if (requestCode == PERMISSIONS_CAMERA_CODE && grantResults.length > 0) {
            List<String> tempPermission = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {

                // permissions[i] pairs with grantResults[i] by index, so the names collected here
                // are exactly the denied ones.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED)
                    tempPermission.add(permissions[i]);

            }

            if (!tempPermission.isEmpty()) {
                ToastUtil.showShort(this, "权限未分配，可能会影响到功能正常使用，请到‘设置’去修改权限");
            } else {
                //打开popWindow
                showPicPoP();
            }
        }

    }

    /**
     * 提交用户修改(头像，昵称，性别)信息
     */
    private void modifyUserInfo() {
        // Captured as finals at send time, so the callback stores exactly what was sent even if
        // the screen changes in the meantime.
        final String userSex = mGenderEnum.getCode();
        final String userName = userNameTv.getText().toString();
        final String signature = signatureTv.getText().toString();
        APIHelper.getInstance().modifyUserNew(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));

            }

            @Override
            public void onSuccess(Result<String, Object> result) {
                // The result holds the new image address. An empty value means the avatar did not
                // change, so the stored image is kept.
                String userImg = result.getResult();
                // The local crop file is deleted after upload whether or not the image changed,
                // and forgotten, so later changes send no picture.
                if (headImgFile != null) {
                    FileUtils.deleteFile(headImgFile.getPath());
                    headImgFile = null;
                }
                if (!StringUtils.isEmpty(userImg)) {//头像设置成功
                    userInfoEntity.setImg(userImg);
                }
                userInfoEntity.setSex(userSex);
                userInfoEntity.setUserName(userName);
                userInfoEntity.setSignature(signature);
                // Repaints from the updated entity and then persists it.
                updateUserView();
                ToolUtils.saveUserInfo(UserInfoActivity.this, userInfoEntity);
            }

            @Override
            public void onFail(Result<String, Object> result) {
                ToastUtil.showShort(UserInfoActivity.this, result.getMessage());
                // The entity is untouched on failure, so repainting resets the name, signature and
                // avatar views to their stored values.
                updateUserView();
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, userInfoEntity.getUserId(),
                userSex,
                userName,
                signature,
                AppConfigs.MERCHANT_CODE,
                headImgFile);
    }
}
