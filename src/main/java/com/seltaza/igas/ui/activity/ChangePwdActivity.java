/*
 * Sends the new password and its repetition for the phone number passed as mobileNo, after
 * checking locally that the first is not empty and that both match. On success it closes the
 * verification page, found by its class simple name, and then itself. On failure the server
 * message is shown and the page stays open.
 */
package com.seltaza.igas.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;

/**
 * @描述 找回密码第二步：为VerifyByPhoneActivity验证过的手机号(mobileNo)设置新密码，成功后回到登录
 */
public class ChangePwdActivity extends MyBasePage {
    @BindView(R.id.new_pwd_et)
    EditText newPwdEt;
    @BindView(R.id.repeat_pwd_et)
    EditText repeatPwdEt;

    /**
     * Read once in initView from the launching intent; null if the extra is missing, and sent
     * unchanged.
     */
    private String mobileNo;

    @Override
    protected void getTagName() {
        TAG = ChangePwdActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_change_pwd);
    }

    @Override
    public void initView() {
        super.initView();
        mobileNo = getIntent().getStringExtra("mobileNo");
    }

    @OnClick(R.id.change_pwd_btn)
    void onSureClick(View v) {
        // Passwords are taken untrimmed, so leading or trailing spaces count.
        String pwd = newPwdEt.getText().toString();
        String repeatPwd = repeatPwdEt.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort(this, "请输入新密码");
            return;
        }
        // This check also catches an empty repeat field, since pwd is already known to be
        // non-empty.
        if (!pwd.equals(repeatPwd)) {
            ToastUtil.showShort(this, "两次输入的密码不一致");
            return;
        }
        APIHelper.getInstance().resetPassword(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> result) {
                ToastUtil.showShort(ChangePwdActivity.this, "密码修改成功，请登录");
                // 关闭验证页，回到其下的登录页
                MyApplication.getInstance().finishAct(VerifyByPhoneActivity.class.getSimpleName());
                // This page finishes after the verification page, so both leave the stack.
                UIUtils.finishPage(ChangePwdActivity.this);
            }

            @Override
            public void onFail(Result<String, Object> result) {
                ToastUtil.showShort(ChangePwdActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, mobileNo, pwd, repeatPwd);
    }
}
