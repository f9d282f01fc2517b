/*
 * Lets a user who forgot the password prove ownership of a phone number, then sends them on with
 * that number. The user types a number, requests an SMS code, types the code, and after the server
 * confirms it is sent to ChangePwdActivity. Text watchers keep the send link and the next button
 * enabled only while the inputs look valid. A 60-second AuthCodeTimer starts only after a send
 * request succeeds; it blocks resending and shows the seconds left. isTimeFinished is the state
 * shared between the timer and the phone watcher, and onDestroy cancels the timer so its callbacks
 * stop.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;

/**
 * @描述 通过手机找回密码 界面
 */
public class VerifyByPhoneActivity extends MyBasePage {

    @BindView(R.id.userphone_et)
    EditText phoneEt;
    @BindView(R.id.verifycode_et)
    EditText verifyCodeEt;
    @BindView(R.id.changepwd_send_verifycode_tv)
    TextView sendVerifyCodeTv;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.v_phone_line)
    View vPhoneLineView;
    @BindView(R.id.v_verifycode_line)
    View vVerifyCodeLineView;
    AuthCodeTimer authCodeTimer;

    /**
     * Read when the phone text changes, to decide whether the send button may be re-enabled; it is
     * false while the countdown runs.
     */
    private boolean isTimeFinished = true;

    /**
     * Passed unchanged as the last argument of sendAuthCode; nothing in this class changes it.
     */
    private String checkFlag = "2";

    @Override
    protected void getTagName() {
        TAG = VerifyByPhoneActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_verify_byphone;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_forgot_pwd);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Enables or disables the send link and colors it to match: the theme color when enabled, the
     * light color when disabled.
     */
    private void setSendAuthcodeTvStatus(boolean isEnable) {
        sendVerifyCodeTv.setEnabled(isEnable);
        int color = ContextCompat.getColor(this, isEnable ? R.color.app_color_theme : R.color.text_lightwhite);
        sendVerifyCodeTv.setTextColor(color);
    }

    /**
     * Enables the next button only when the phone text passes StringUtils.istelphonenum and the
     * code has at least four characters. For example, a valid number with code "123" leaves it
     * disabled and "1234" enables it. The code text is not trimmed here, so spaces count toward
     * the length.
     */
    private void checkLoginable() {
        boolean isPhoneNum = StringUtils.istelphonenum(phoneEt.getText().toString());
        boolean isCodeAvail = verifyCodeEt.getText().toString().length() >= 4;
        boolean isValid = isPhoneNum && isCodeAvail;
        nextBtn.setEnabled(isValid);
    }

    /**
     * @功能: 发送短信验证码
     */
    @OnClick(R.id.changepwd_send_verifycode_tv)
    void sendAuthClick(View view) {
        // Disabling first keeps a second tap from sending another request while this one is
        // pending.
        view.setEnabled(false);
        setSendAuthcodeTvStatus(false);
        sendAuthCode();
    }

    private void sendAuthCode() {
        // An empty number ends here with a toast, before any request or loading dialog.
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(this, "请先输入手机号");
            return;
        }
        APIHelper.getInstance().sendAuthCode(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> response) {
                // The countdown starts only after the server accepts the request, so a failed send
                // starts no timer.
                startTimer();
            }

            @Override
            public void onFail(Result<String, Object> response) {
                ToastUtil.showShort(VerifyByPhoneActivity.this, response.getMessage());
                sendVerifyCodeTv.setEnabled(false);
            }

            @Override
            public void onDone() {
                // Closes the dialog opened in onStart once the request has ended.
                closeLoadingDialog();
            }
        }, phone, checkFlag);
    }

    /**
     * Creates the timer on first use and reuses it afterwards. Clearing isTimeFinished before
     * start keeps onPhoneTextChanged from re-enabling the send link during the countdown.
     */
    private void startTimer() {
        if (authCodeTimer == null) {
            authCodeTimer = new AuthCodeTimer(60000, 1000);
        }
        isTimeFinished = false;
        authCodeTimer.start();
    }

    /**
     * Stops pending ticks and drops the instance, so a later startTimer would build a new one.
     */
    private void cancelTimer() {
        if (authCodeTimer != null) {
            authCodeTimer.cancel();
            authCodeTimer = null;
        }
    }

    /**
     * @功能: 下一步
     */
    @OnClick(R.id.next_btn)
    void onNextClick(View v) {
        checkMsm();
    }

    /**
     * @功能: 验证码校验
     */
    private void checkMsm() {
        String phoneStr = phoneEt.getText().toString().trim();//手机号
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.showShort(this, "请先输入手机号");
            return;
        }
        // Unlike the phone number, the code gets no emptiness check in this method before it is
        // sent.
        String verifyCode = verifyCodeEt.getText().toString().trim();//验证码
        // On success the verified number travels to ChangePwdActivity as the mobileNo extra; on
        // failure the server's message is shown and the user stays on this page.
        APIHelper.getInstance().epayPaymentCheckSms(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> response) {
                //验证通过
                toActivity(new Intent(VerifyByPhoneActivity.this, ChangePwdActivity.class).putExtra("mobileNo", phoneStr));
            }

            @Override
            public void onFail(Result<String, Object> response) {
                ToastUtil.showShort(VerifyByPhoneActivity.this, response.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, phoneStr, verifyCode, AppConfigs.MERCHANT_CODE);
    }

    /**
     * Drives the resend countdown. Each tick greys the send link and shows the seconds left, and
     * finishing restores the link and its original label.
     */
    class AuthCodeTimer extends CountDownTimer {
        public AuthCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Setting the flag lets the phone text watcher enable the send link again when the
            // number is edited.
            isTimeFinished = true;
            setSendAuthcodeTvStatus(true);
            sendVerifyCodeTv.setEnabled(true);
            sendVerifyCodeTv.setText(R.string.send_auth_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setSendAuthcodeTvStatus(false);
            // Seconds are truncated by integer division; for example, 45800 ms left shows 45.
            sendVerifyCodeTv.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the base teardown keeps ticks from reaching views after the page is
        // gone.
        cancelTimer();
        super.onDestroy();
    }

    @OnTextChanged(R.id.userphone_et)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // The send link is enabled only for a number that passes istelphonenum while no countdown
        // runs, so typing during a countdown leaves it disabled.
        setSendAuthcodeTvStatus(StringUtils.istelphonenum(s.toString()) && isTimeFinished);
        checkLoginable();
    }

    @OnTextChanged(R.id.verifycode_et)
    void onAuthcodeTextChanged(CharSequence s, int start, int before, int count) {
        checkLoginable();
    }

    /**
     * Colors the phone field's underline with the theme color while the field has focus, and with
     * the gray divider color otherwise.
     */
    @OnFocusChange(R.id.userphone_et)
    void onVuserPhoneEtFocusChange(boolean hasFocus) {
        if (hasFocus) {
            vPhoneLineView.setBackgroundColor(getResources().getColor(R.color.app_color_theme));
        } else {
            vPhoneLineView.setBackgroundColor(getResources().getColor(R.color.divider_line_gray));
        }
    }

    /**
     * Same focus coloring as the phone field, applied to the code field's underline.
     */
    @OnFocusChange(R.id.verifycode_et)
    void onVerifyCodeEtFocusChange(boolean hasFocus) {
        if (hasFocus) {
            vVerifyCodeLineView.setBackgroundColor(getResources().getColor(R.color.app_color_theme));
        } else {
            vVerifyCodeLineView.setBackgroundColor(getResources().getColor(R.color.divider_line_gray));
        }
    }

}
