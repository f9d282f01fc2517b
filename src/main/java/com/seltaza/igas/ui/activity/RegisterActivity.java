/*
 * Registers a new account from phone, verification code, name, gender and password. The send-code
 * label is enabled only while the phone passes StringUtils.istelphonenum and no countdown runs. A
 * successful send starts a 60-second AuthCodeTimer that keeps the label disabled and shows the
 * seconds left. The register button is enabled by phone and code alone, while its click handler
 * checks every field before calling registerByPassword, and success closes the page. Each input's
 * underline changes color with its focus.
 */
package com.seltaza.igas.ui.activity;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.seltaza.igas.R;
import com.seltaza.igas.enums.GenderEnum;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;

/**
 * @描述 注册界面：手机号、验证码、姓名、性别、密码，注册成功后回到登录
 */
public class RegisterActivity extends MyBasePage {
    @BindView(R.id.register_phone_et)
    EditText phoneEt;
    @BindView(R.id.register_verifycode_et)
    EditText authCodeEt;
    @BindView(R.id.register_pwd_et)
    EditText pwdEt;
    @BindView(R.id.register_username_et)
    EditText userNameEt;
    @BindView(R.id.send_verifycode_tv)
    TextView sendAuthCodeTv;
    /**
     * The register button; checkRegisterable sets its enabled state.
     */
    @BindView(R.id.register_btn)
    Button loginBtn;
    @BindView(R.id.gender_rg)
    RadioGroup genderRg;
    @BindView(R.id.one_rb)
    RadioButton oneRb;
    @BindView(R.id.pwd_manager_cb)
    CheckBox pwdShowCb;
    @BindView(R.id.phone_line)
    View phoneLineView;
    @BindView(R.id.verifycode_line)
    View verifycodeLineView;
    @BindView(R.id.username_line)
    View userNameLineView;
    @BindView(R.id.pwd_line)
    View pwdLineView;

    /**
     * Created on the first successful send and reused after that; onDestroy cancels it.
     */
    AuthCodeTimer authCodeTimer;
    /**
     * True when no countdown runs; it starts true, so a valid phone enables sending at once.
     */
    private boolean isTimeFinished = true;

    /**
     * 注册时验证码只发给未注册的手机号
     */
    private String checkFlag = "1";

    @Override
    protected void getTagName() {
        TAG = RegisterActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_register);
    }

    @Override
    public void initView() {
        super.initView();
        pwdShowCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, unchecked masks it.
                pwdEt.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end after the display change.
                pwdEt.setSelection(pwdEt.getText().length());
            }
        });
    }

    private void setSendAuthcodeTvStatus(boolean enable) {
        sendAuthCodeTv.setEnabled(enable);
        // The theme color marks the enabled state and a light text color the disabled one.
        int color = ContextCompat.getColor(this, enable ? R.color.app_color_theme : R.color.text_lightwhite);
        sendAuthCodeTv.setTextColor(color);
    }

    private void checkRegisterable() {
        // Only phone and code gate the button: with a valid phone, a three-character code keeps it
        // disabled and a fourth enables it. Name and password are checked on click.
        loginBtn.setEnabled(StringUtils.istelphonenum(phoneEt.getText().toString())
                && authCodeEt.getText().toString().length() >= 4);
    }

    @OnTextChanged(R.id.register_phone_et)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // Typing never re-enables sending during a countdown, because isTimeFinished stays false
        // until onFinish.
        setSendAuthcodeTvStatus(StringUtils.istelphonenum(s.toString()) && isTimeFinished);
        checkRegisterable();
    }

    @OnTextChanged(R.id.register_verifycode_et)
    void onAuthcodeTextChanged(CharSequence s, int start, int before, int count) {
        checkRegisterable();
    }

    private void setLineFocus(View lineView, boolean hasFocus) {
        // The focused input's underline takes the theme color; an unfocused one turns gray.
        lineView.setBackgroundColor(getResources().getColor(hasFocus ? R.color.app_color_theme : R.color.divider_line_gray));
    }

    @OnFocusChange(R.id.register_phone_et)
    void onRphoneEtFocusChange(boolean hasFocus) {
        setLineFocus(phoneLineView, hasFocus);
    }

    @OnFocusChange(R.id.register_verifycode_et)
    void onRverifyCodeEtFocusChange(boolean hasFocus) {
        setLineFocus(verifycodeLineView, hasFocus);
    }

    @OnFocusChange(R.id.register_username_et)
    void onRuserNameEtFocusChange(boolean hasFocus) {
        setLineFocus(userNameLineView, hasFocus);
    }

    @OnFocusChange(R.id.register_pwd_et)
    void onRpwdEtFocusChange(boolean hasFocus) {
        setLineFocus(pwdLineView, hasFocus);
    }

    @OnClick(R.id.send_verifycode_tv)
    void sendAuthClick(View view) {
        String phoneNo = phoneEt.getText().toString().trim();
        if (!StringUtils.istelphonenum(phoneNo)) {
            ToastUtil.showShort(this, "请输入正确的手机号");
            return;
        }
        // Disabled before the request so a second tap cannot send again; onFail re-enables it and
        // onSuccess hands control to the timer.
        setSendAuthcodeTvStatus(false);
        APIHelper.getInstance().sendAuthCode(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> result) {
                startTimer();
            }

            @Override
            public void onFail(Result<String, Object> result) {
                ToastUtil.showShort(RegisterActivity.this, result.getMessage());
                setSendAuthcodeTvStatus(true);
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, phoneNo, checkFlag);
    }

    @OnClick(R.id.register_btn)
    void onRegisterClick() {
        String phoneNo = phoneEt.getText().toString().trim();
        String verifyCode = authCodeEt.getText().toString().trim();
        String userName = userNameEt.getText().toString().trim();
        // The password is sent as typed, without the trimming the other fields get.
        String pwd = pwdEt.getText().toString();
        if (!StringUtils.istelphonenum(phoneNo)) {
            ToastUtil.showShort(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showShort(this, "请先输入验证码");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showShort(this, "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort(this, "请设置密码");
            return;
        }
        // oneRb checked gives MALE's code; otherwise FEMALE's, including when neither button is
        // checked.
        String gender = oneRb.isChecked() ? GenderEnum.MALE.getCode() : GenderEnum.FEMALE.getCode();
        APIHelper.getInstance().registerByPassword(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> result) {
                ToastUtil.showShort(RegisterActivity.this, "注册成功，请登录");
                // Closes the page without setting a result.
                UIUtils.finishPage(RegisterActivity.this);
            }

            @Override
            public void onFail(Result<String, Object> result) {
                ToastUtil.showShort(RegisterActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, phoneNo, verifyCode, pwd, userName, gender);
    }

    private void startTimer() {
        // Built once and reused; calling start on the same timer runs the countdown again from 60
        // seconds.
        if (authCodeTimer == null) {
            authCodeTimer = new AuthCodeTimer(60 * 1000, 1000);
        }
        // Cleared before starting, so phone edits during the countdown leave the label disabled.
        isTimeFinished = false;
        authCodeTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks once the page is gone, since onTick and onFinish touch its
        // views.
        if (authCodeTimer != null) {
            authCodeTimer.cancel();
            authCodeTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Runs against the activity's own fields: ticks keep the label disabled with the seconds left,
     * and finish restores its text.
     */
    class AuthCodeTimer extends CountDownTimer {

        public AuthCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isTimeFinished = true;
            // Sending is re-enabled only if the phone typed now is valid.
            setSendAuthcodeTvStatus(StringUtils.istelphonenum(phoneEt.getText().toString()));
            sendAuthCodeTv.setText(R.string.send_auth_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setSendAuthcodeTvStatus(false);
            // Integer division drops the fraction, e.g. 45500 ms left shows 45.
            sendAuthCodeTv.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }
    }
}
