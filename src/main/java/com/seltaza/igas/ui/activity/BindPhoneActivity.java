/*
 * Collects a phone number and an SMS code, asks the server to send the code, and submits both with
 * the WeChat profile fields to bind the account. After a code is sent, a 60-second countdown keeps
 * the send button disabled, and isTimeFinished is the shared flag the text handlers consult. A
 * successful bind saves the returned account number and user id to preferences. It then opens the
 * main screen and closes both the login page and this page.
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
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.entity.LoginResp;
import com.seltaza.igas.entity.WXUserInfo;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;

/**
 * 微信登录时，用户未绑定手机号，则跳转此页面进行手机号的绑定。
 */
public class BindPhoneActivity extends MyBasePage {
    @BindView(R.id.userphone_et)
    EditText phoneEt;
    @BindView(R.id.b_userphone_line)
    View bUserphoneLineView;
    @BindView(R.id.verifycode_et)
    EditText verifyCodeEt;
    @BindView(R.id.b_verifycode_line)
    View bVerifyCodeLineView;
    @BindView(R.id.changepwd_send_verifycode_tv)
    TextView sendVerifyCodeTv;
    @BindView(R.id.bind_btn)
    TextView bindBtn;

    /**
     * The profile from the "wxUserInfo" extra. bindMobile reads its fields, so the launcher must
     * supply it.
     */
    private WXUserInfo wxUserInfo;
    /**
     * Created on first use in startTimer and set back to null by cancelTimer.
     */
    AuthCodeTimer authCodeTimer;
    private String loginType;

    /**
     * Sent as the second argument of the code request.
     */
    private String checkFlag = "0";
    /**
     * True while no countdown is running. The phone-text handler enables the send button only when
     * this is true, so editing the number mid-countdown cannot re-enable it.
     */
    private boolean isTimeFinished = true; //默认倒计时完成


    @Override
    protected void getTagName() {
        TAG = BindPhoneActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(BindPhoneActivity.this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_bindphone);
    }

    @Override
    public void initView() {
        super.initView();
        wxUserInfo = getIntent().getParcelableExtra("wxUserInfo");
        loginType = getIntent().getStringExtra("loginType");
        if(!StringUtils.isEmpty(loginType)){
            checkFlag = "0";
        }
    }

    @OnTextChanged(R.id.userphone_et)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // Example: a valid number typed with 30 seconds still left leaves the button disabled
        // because isTimeFinished is false.
        setSendAuthcodeTvStatus(StringUtils.istelphonenum(s.toString()) && isTimeFinished ? true : false);
        checkSureable();
    }

    @OnTextChanged(R.id.verifycode_et)
    void onAuthcodeTextChanged(CharSequence s, int start, int before, int count) {
        checkSureable();
    }

    /**
     * The bind button needs both a valid phone number and a code of at least four characters. For
     * example, "123" keeps it disabled.
     */
    private void checkSureable() {
        boolean enable = StringUtils.istelphonenum(phoneEt.getText().toString())
                && verifyCodeEt.getText().toString().length() >= 4;
        bindBtn.setEnabled(enable);
    }

    @OnClick(R.id.changepwd_send_verifycode_tv)
    void sendAuthClick(View view) {
        // Disabled at once so a second tap cannot start another request while this one is pending.
        view.setEnabled(false);
        setSendAuthcodeTvStatus(false);
        sendAuthCode();
    }

    private void sendAuthCode() {
        String phoneNo = phoneEt.getText().toString().trim();
        // On this early return the button stays disabled. It is enabled again only when the phone
        // text changes to a valid number.
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtil.showShort(this, "请先输入手机号");
            return;
        }

        APIHelper.getInstance().sendAuthCode(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> result) {
                // The countdown starts only after the server confirms that the code was sent.
                startTimer();
            }

            @Override
            public void onFail(Result<String, Object> result) {
                // After a failure the send button stays disabled until the phone text changes,
                // because isTimeFinished is still true and the text handler then re-enables it.
                ToastUtil.showShort(BindPhoneActivity.this, result.getMessage());
                (sendVerifyCodeTv).setEnabled(false);
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, phoneNo, checkFlag);
    }

    private void setSendAuthcodeTvStatus(boolean enable) {
        sendVerifyCodeTv.setEnabled(enable);
        // The text colour follows the enabled state: theme colour when usable, light white when
        // not.
        int color = enable ? ContextCompat.getColor(this, R.color.app_color_theme)
                : ContextCompat.getColor(this, R.color.text_lightwhite);
        sendVerifyCodeTv.setTextColor(color);
    }

    private void startTimer() {
        if (authCodeTimer == null) {
            // The countdown runs 60,000 ms and ticks every 1,000 ms. The same timer object is
            // reused for later sends.
            authCodeTimer = new AuthCodeTimer(60 * 1000, 1000);
        }
        isTimeFinished = false;
        authCodeTimer.start();
    }

    private void cancelTimer() {
        if (authCodeTimer != null) {
            authCodeTimer.cancel();
            authCodeTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no later tick or finish callback updates views of a
        // destroyed activity.
        cancelTimer();
        super.onDestroy();
    }

    @OnFocusChange(R.id.userphone_et)
    void onBuserPhoneEtFocusChange(boolean hasFocus) {
        if (hasFocus) {
            // The underline takes the theme colour while the field has focus and goes back to the
            // divider grey when focus leaves.
            bUserphoneLineView.setBackgroundColor(getResources().getColor(R.color.app_color_theme));
        } else {
            bUserphoneLineView.setBackgroundColor(getResources().getColor(R.color.divider_line_gray));
        }
    }

    @OnFocusChange(R.id.verifycode_et)
    void onBverifyCodeEtFocusChange(boolean hasFocus) {
        if (hasFocus) {
            // Same focus highlighting as the phone field, applied to the code field's underline.
            bVerifyCodeLineView.setBackgroundColor(getResources().getColor(R.color.app_color_theme));
        } else {
            bVerifyCodeLineView.setBackgroundColor(getResources().getColor(R.color.divider_line_gray));
        }
    }

    @OnClick(R.id.bind_btn)
    void onBindClick(View v) {
        bindMobile();
    }

    private void bindMobile() {
        String phoneNo = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtil.showShort(this, "请先输入手机号");
            return;
        }

        String verifyCode = verifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showShort(this, "请先输入验证码");
            return;
        }


        // Sends the merchant code, phone, code, every WeChat profile field and loginType. The
        // loading dialog closes in onDone on both success and failure.
        APIHelper.getInstance().bindMobile(new ReqHandler<Result<LoginResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<LoginResp, Object> result) {
                LogUtil.d("aaaa","============bindMobile():"+result.getResult());
                LoginResp data = result.getResult();
                String accountNo = data.getAccountNo();
                String userId = data.getUserId();

                // A null account number or user id is saved as an empty string, so the preferences
                // never hold null for these keys.
                SharePUtils.saveData(BindPhoneActivity.this, "account_no", accountNo == null ? "" : accountNo);
                SharePUtils.saveData(BindPhoneActivity.this, "userid", userId == null ? "" : userId);

                // The main screen opens first, then the login activity is finished through the
                // application by its simple name, then this page, so pressing Back from the main
                // screen returns to neither.
                toActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
                MyApplication.getInstance().finishAct(LoginActivity.class.getSimpleName());
                UIUtils.finishPage(BindPhoneActivity.this);
            }

            @Override
            public void onFail(Result<LoginResp, Object> result) {
                ToastUtil.showShort(BindPhoneActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        },AppConfigs.MERCHANT_CODE, phoneNo, verifyCode, wxUserInfo.getOpenid(), wxUserInfo.getNickname(), wxUserInfo.getSex(),
                wxUserInfo.getProvince(), wxUserInfo.getCity(), wxUserInfo.getCountry(), wxUserInfo.getHeadimgurl(),
                wxUserInfo.getUnionid(), loginType);

    }

    /**
     * An inner class so its callbacks can update the send button and reset isTimeFinished on the
     * enclosing activity.
     */
    class AuthCodeTimer extends CountDownTimer {

        public AuthCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Resetting the flag lets phone-text changes enable the button again. The label
            // returns to its original text.
            isTimeFinished = true;
            setSendAuthcodeTvStatus(true);
            sendVerifyCodeTv.setEnabled(true);
            sendVerifyCodeTv.setText(R.string.send_auth_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setSendAuthcodeTvStatus(false);
            // Integer division shows whole seconds. For example, 59,400 ms left displays as 59.
            sendVerifyCodeTv.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }
    }
}
