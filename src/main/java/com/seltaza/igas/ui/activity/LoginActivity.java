/*
 * Signs a user in by phone number and SMS code, by account and password, or through WeChat or
 * Alipay authorisation when the server enables them. The form switches between the two modes
 * through isPhoneLogin. Every text edit re-evaluates whether the login button may be pressed under
 * the active mode's rules. Sending an SMS code starts a 60-second AuthCodeTimer, and while it
 * runs, isTimeFinished keeps the send button disabled even for a valid number. Alipay
 * authorisation ends on the phone-binding page, while WeChat's answer arrives outside this class.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.alipay.sdk.app.AuthTask;
import com.seltaza.igas.R;
import com.seltaza.igas.app.AppConfigs;
import com.seltaza.igas.app.Constants;
import com.seltaza.igas.entity.LoginResp;
import com.seltaza.igas.entity.ThirdLoginResp;
import com.seltaza.igas.entity.WXUserInfo;
import com.seltaza.igas.http.base.APIHelper;
import com.seltaza.igas.http.base.ReqHandler;
import com.seltaza.igas.http.base.ReqHandlerAdapter;
import com.seltaza.igas.http.base.Result;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.SharePUtils;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToastUtil;
import com.seltaza.igas.utils.UIUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

/**
 * @描述 登录界面：验证码登录、账号密码登录，以及后台开启的微信、支付宝登录
 */
public class LoginActivity extends MyBasePage {
    /**
     * 第三方登录类型，同后台配置的type，绑定手机时作为loginType传给BindPhoneActivity
     */
    public static final String THIRD_TYPE_WX = "1";
    /**
     * Matched against each configured type in queryThirdLoginConfig, and passed as loginType after
     * Alipay authorisation.
     */
    private static final String THIRD_TYPE_ALIPAY = "2";

    @BindView(R.id.thirdlogin_rl)
    RelativeLayout thirdLoginRl;
    @BindView(R.id.company_logo_img)
    ImageView logoImg;
    @BindView(R.id.phone_login_lable_tv)
    TextView phoneLoginTv;
    @BindView(R.id.account_login_lable_tv)
    TextView accountLoginTv;
    @BindView(R.id.phonelogin_bg_view)
    View phoneBgView;
    @BindView(R.id.accountlogin_bg_view)
    View accountBgView;
    @BindView(R.id.phoneloginll)
    LinearLayout phoneLoginLL;
    @BindView(R.id.accountloginll)
    LinearLayout accountloginLL;
    @BindView(R.id.login_phone_et)
    EditText phoneEt;
    @BindView(R.id.login_auth_code_et)
    EditText authCodeEt;
    @BindView(R.id.login_send_auth_code_tv)
    TextView sendAuthCodeTv;
    @BindView(R.id.login_account_et)
    EditText accountEt;
    @BindView(R.id.login_pwd_et)
    EditText pwdEt;
    @BindView(R.id.pwd_manager_cb)
    CheckBox pwdManagerTv;
    @BindView(R.id.forgot_pwd_tv)
    TextView forgotPwdTv;
    @BindView(R.id.go_register_tv)
    TextView goRegisterTv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.third_app_login_wechat_img)
    ImageView wechatImg;
    @BindView(R.id.third_app_login_alipay_img)
    ImageView alipayImg;
    @BindView(R.id.login_phone_line_view)
    View phoneLineView;
    @BindView(R.id.login_authcode_line_view)
    View authcodeLineView;
    @BindView(R.id.login_account_line_view)
    View accountLineView;
    @BindView(R.id.login_pwd_line_view)
    View pwdLineView;

    /**
     * Created on the first code request and reused after that; onDestroy cancels and clears it.
     */
    AuthCodeTimer authCodeTimer;
    /**
     * true：验证码登录；false：账号密码登录
     */
    private boolean isPhoneLogin = true;
    /**
     * False from startTimer until the countdown finishes. onPhoneTextChanged checks it, so editing
     * the number cannot re-enable sending during the countdown.
     */
    private boolean isTimeFinished = true;

    @Override
    protected void getTagName() {
        TAG = LoginActivity.class.getSimpleName();
    }

    @Override
    protected boolean addLeftBackImage() {
        // This page shows no back arrow, and leftBtnClicked does nothing.
        return false;
    }

    @Override
    protected void leftBtnClicked() {
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_login);
    }

    @Override
    public void initView() {
        super.initView();
        pwdManagerTv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox switches the password between plain and masked text.
                pwdEt.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                pwdEt.setSelection(pwdEt.getText().length());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        queryThirdLoginConfig();
    }

    /**
     * 后台开启的第三方登录才显示；查询失败时不显示
     */
    private void queryThirdLoginConfig() {
        APIHelper.getInstance().queryThirdPartyLoginConfig(new ReqHandlerAdapter<Result<ArrayList<ThirdLoginResp>, Object>>() {
            @Override
            public void onSuccess(Result<ArrayList<ThirdLoginResp>, Object> result) {
                boolean wx = false;
                boolean alipay = false;
                if (result.getResult() != null) {
                    for (ThirdLoginResp item : result.getResult()) {
                        // Entries whose cstatus is not "1" are ignored.
                        if (!"1".equals(item.getCstatus())) {
                            continue;
                        }
                        // The flags are OR-ed, so repeated entries of one type do no harm and any
                        // enabled entry turns its icon on.
                        wx = wx || THIRD_TYPE_WX.equals(item.getType());
                        alipay = alipay || THIRD_TYPE_ALIPAY.equals(item.getType());
                    }
                }
                wechatImg.setVisibility(wx ? View.VISIBLE : View.GONE);
                alipayImg.setVisibility(alipay ? View.VISIBLE : View.GONE);
                // The whole third-party row hides when neither login is enabled.
                thirdLoginRl.setVisibility(wx || alipay ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.phone_login_lable_tv)
    void onPhoneLoginClick(View v) {
        switchLoginType(true);
    }

    @OnClick(R.id.account_login_lable_tv)
    void onAccountLoginClick(View v) {
        switchLoginType(false);
    }

    private void switchLoginType(boolean phoneLogin) {
        isPhoneLogin = phoneLogin;
        phoneLoginLL.setVisibility(phoneLogin ? View.VISIBLE : View.GONE);
        accountloginLL.setVisibility(phoneLogin ? View.GONE : View.VISIBLE);
        // The underlines use INVISIBLE rather than GONE, so the hidden one keeps its space and the
        // tabs do not shift.
        phoneBgView.setVisibility(phoneLogin ? View.VISIBLE : View.INVISIBLE);
        accountBgView.setVisibility(phoneLogin ? View.INVISIBLE : View.VISIBLE);
        int selected = ContextCompat.getColor(this, R.color.app_color_theme);
        int normal = ContextCompat.getColor(this, R.color.text_gray);
        phoneLoginTv.setTextColor(phoneLogin ? selected : normal);
        accountLoginTv.setTextColor(phoneLogin ? normal : selected);
        // The two modes have different rules, so the login button is re-evaluated on every switch.
        checkLoginable();
    }

    /**
     * 验证码登录：手机号正确且验证码至少4位；密码登录：账号和密码都不为空
     */
    private void checkLoginable() {
        boolean enable;
        if (isPhoneLogin) {
            // With a valid number, a code of "123" keeps the button disabled and "1234" enables
            // it.
            enable = StringUtils.istelphonenum(phoneEt.getText().toString())
                    && authCodeEt.getText().toString().length() >= 4;
        } else {
            // The account is trimmed but the password is not, so a password of only spaces still
            // enables the button.
            enable = !TextUtils.isEmpty(accountEt.getText().toString().trim())
                    && !TextUtils.isEmpty(pwdEt.getText().toString());
        }
        loginBtn.setEnabled(enable);
    }

    private void setSendAuthcodeTvStatus(boolean enable) {
        sendAuthCodeTv.setEnabled(enable);
        // Enabled shows the theme color, disabled shows a light color.
        int color = ContextCompat.getColor(this, enable ? R.color.app_color_theme : R.color.text_lightwhite);
        sendAuthCodeTv.setTextColor(color);
    }

    @OnTextChanged(R.id.login_phone_et)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // Sending is allowed only for a valid number, and only when no countdown is running.
        setSendAuthcodeTvStatus(StringUtils.istelphonenum(s.toString()) && isTimeFinished);
        checkLoginable();
    }

    @OnTextChanged(R.id.login_auth_code_et)
    void onAuthcodeTextChanged(CharSequence s, int start, int before, int count) {
        checkLoginable();
    }

    @OnTextChanged(R.id.login_account_et)
    void onAccountTextChanged(CharSequence s, int start, int before, int count) {
        checkLoginable();
    }

    @OnTextChanged(R.id.login_pwd_et)
    void onPwdTextChanged(CharSequence s, int start, int before, int count) {
        checkLoginable();
    }

    private void setLineFocus(View lineView, boolean hasFocus) {
        // The line under a field takes the theme color while the field has focus, and the divider
        // gray otherwise.
        lineView.setBackgroundColor(getResources().getColor(hasFocus ? R.color.app_color_theme : R.color.divider_line_gray));
    }

    @OnFocusChange(R.id.login_phone_et)
    void onPhoneEtFocusChange(boolean hasFocus) {
        setLineFocus(phoneLineView, hasFocus);
    }

    @OnFocusChange(R.id.login_auth_code_et)
    void onAuthCodeEtFocusChange(boolean hasFocus) {
        setLineFocus(authcodeLineView, hasFocus);
    }

    @OnFocusChange(R.id.login_account_et)
    void onAccountEtFocusChange(boolean hasFocus) {
        setLineFocus(accountLineView, hasFocus);
    }

    @OnFocusChange(R.id.login_pwd_et)
    void onPwdEtFocusChange(boolean hasFocus) {
        setLineFocus(pwdLineView, hasFocus);
    }

    /**
     * @功能: 发送短信验证码（登录时新号码自动注册，不校验是否已注册）
     */
    @OnClick(R.id.login_send_auth_code_tv)
    void sendAuthClick(View view) {
        String phoneNo = phoneEt.getText().toString().trim();
        if (!StringUtils.istelphonenum(phoneNo)) {
            ToastUtil.showShort(this, "请输入正确的手机号");
            return;
        }
        // The button is disabled before the request so repeated taps send nothing more. A failure
        // re-enables it, while success leaves it to the countdown.
        setSendAuthcodeTvStatus(false);
        APIHelper.getInstance().sendAuthCode(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> result) {
                // The countdown starts only once the server has accepted the request.
                startTimer();
            }

            @Override
            public void onFail(Result<String, Object> result) {
                ToastUtil.showShort(LoginActivity.this, result.getMessage());
                setSendAuthcodeTvStatus(true);
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, phoneNo, "0");
    }

    void loginClick() {
        ReqHandler<Result<LoginResp, Object>> handler = new ReqHandler<Result<LoginResp, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<LoginResp, Object> result) {
                loginSuccess(result.getResult());
            }

            @Override
            public void onFail(Result<LoginResp, Object> result) {
                ToastUtil.showShort(LoginActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        };
        if (isPhoneLogin) {
            String phoneNo = phoneEt.getText().toString().trim();
            String authCode = authCodeEt.getText().toString().trim();
            if (!StringUtils.istelphonenum(phoneNo)) {
                ToastUtil.showShort(this, "请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(authCode)) {
                ToastUtil.showShort(this, "请先输入验证码");
                return;
            }
            APIHelper.getInstance().loginByPhone(handler, phoneNo, authCode, AppConfigs.MERCHANT_CODE);
        } else {
            String account = accountEt.getText().toString().trim();
            String pwd = pwdEt.getText().toString();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showShort(this, "请先输入账号");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.showShort(this, "请先输入密码");
                return;
            }
            APIHelper.getInstance().loginByAccount(handler, account, pwd, AppConfigs.MERCHANT_CODE);
        }
    }

    /**
     * 同BindPhoneActivity：保存用户id和账号后进入首页
     */
    private void loginSuccess(LoginResp data) {
        String accountNo = data.getAccountNo();
        String userId = data.getUserId();
        // Null values are stored as empty strings, so the saved values are never null.
        SharePUtils.saveData(this, Constants.SP_ACCOUNT_NO, accountNo == null ? "" : accountNo);
        SharePUtils.saveData(this, Constants.SP_USERID, userId == null ? "" : userId);
        // The login page finishes after opening the main page, so back does not return to it.
        toActivity(new Intent(this, MainActivity.class));
        UIUtils.finishPage(this);
    }

    @OnClick(R.id.forgot_pwd_tv)
    void onForgotPwdClick(View v) {
        toActivity(new Intent(this, VerifyByPhoneActivity.class));
    }

    @OnClick(R.id.go_register_tv)
    void onRegisterClick(View v) {
        toActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * 微信授权，授权码由微信回调（wxapi.WXEntryActivity）返回
     */
    @OnClick(R.id.third_app_login_wechat_img)
    void onThirdLoginWxClick(View v) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.wxappId), true);
        // The install check comes first, so nothing is registered when WeChat is missing.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShort(this, getString(R.string.wx_not_support));
            return;
        }
        api.registerApp(getString(R.string.wxappId));
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for user-profile authorisation, and the merchant code is sent as
        // the request state.
        req.scope = "snsapi_userinfo";
        req.state = AppConfigs.MERCHANT_CODE;
        api.sendReq(req);
    }

    /**
     * 支付宝授权：后台签名 → 支付宝授权得到auth_code → 后台换取用户信息 → 绑定手机
     */
    @OnClick(R.id.third_app_login_alipay_img)
    void onThirdLoginAlipayClick(View v) {
        APIHelper.getInstance().getAlipaySign(new ReqHandler<Result<String, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<String, Object> result) {
                // The signed string from the server is used directly as the authorisation info.
                alipayAuth(result.getResult());
            }

            @Override
            public void onFail(Result<String, Object> result) {
                ToastUtil.showShort(LoginActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, AppConfigs.MERCHANT_CODE);
    }

    private void alipayAuth(final String authInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // authV2 blocks until the Alipay flow ends, so it runs on a new thread. The result
                // is handed back to the UI thread because handlerAlipayAuth touches views and
                // shows toasts.
                final Map<String, String> result = new AuthTask(LoginActivity.this).authV2(authInfo, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handlerAlipayAuth(result);
                    }
                });
            }
        }).start();
    }

    /**
     * resultStatus为9000且result中result_code为200时授权成功，result中带auth_code
     */
    private void handlerAlipayAuth(Map<String, String> result) {
        String authCode = null;
        String resultCode = null;
        if ("9000".equals(result.get("resultStatus")) && result.get("result") != null) {
            // The result text is split on "&" into key=value pairs;
            // "success=true&auth_code=abc&result_code=200" gives authCode "abc" and resultCode
            // "200".
            for (String param : result.get("result").split("&")) {
                if (param.startsWith("auth_code=")) {
                    authCode = param.substring("auth_code=".length());
                } else if (param.startsWith("result_code=")) {
                    resultCode = param.substring("result_code=".length());
                }
            }
        }
        // If resultStatus is not "9000", both values stay null and this branch is taken. The toast
        // shows the SDK's memo when there is one, or else a default message.
        if (StringUtils.isEmpty(authCode) || !"200".equals(resultCode)) {
            String memo = result.get("memo");
            ToastUtil.showShort(this, StringUtils.isEmpty(memo) ? "支付宝授权失败" : memo);
            return;
        }
        APIHelper.getInstance().getAlipayInfo(new ReqHandler<Result<WXUserInfo, Object>>() {
            @Override
            public void onStart() {
                showLoadingDialog(getResources().getString(R.string.loading_tip));
            }

            @Override
            public void onSuccess(Result<WXUserInfo, Object> result) {
                // The profile goes under the "wxUserInfo" key for both third-party logins. This
                // page stays open underneath the binding page.
                toActivity(new Intent(LoginActivity.this, BindPhoneActivity.class)
                        .putExtra("wxUserInfo", result.getResult())
                        .putExtra("loginType", THIRD_TYPE_ALIPAY));
            }

            @Override
            public void onFail(Result<WXUserInfo, Object> result) {
                ToastUtil.showShort(LoginActivity.this, result.getMessage());
            }

            @Override
            public void onDone() {
                closeLoadingDialog();
            }
        }, AppConfigs.MERCHANT_CODE, authCode);
    }

    private void startTimer() {
        if (authCodeTimer == null) {
            // 60 * 1000 ms with 1000 ms ticks makes a 60-second countdown that updates once a
            // second.
            authCodeTimer = new AuthCodeTimer(60 * 1000, 1000);
        }
        // Set before start so that a number edit cannot re-enable the send button during the
        // countdown.
        isTimeFinished = false;
        authCodeTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (authCodeTimer != null) {
            // Cancelled before the base destroy so no tick or finish callback touches this page's
            // views afterwards.
            authCodeTimer.cancel();
            authCodeTimer = null;
        }
        super.onDestroy();
    }

    class AuthCodeTimer extends CountDownTimer {

        public AuthCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isTimeFinished = true;
            // After the countdown, sending is re-enabled only if the current number is valid, and
            // the label is reset.
            setSendAuthcodeTvStatus(StringUtils.istelphonenum(phoneEt.getText().toString()));
            sendAuthCodeTv.setText(R.string.send_auth_code);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setSendAuthcodeTvStatus(false);
            // Each tick keeps the button disabled and shows whole seconds by integer division:
            // 59400 ms left shows "剩余59秒".
            sendAuthCodeTv.setText("剩余" + millisUntilFinished / 1000 + "秒");
        }
    }
}
