/*
 * Connects LoginActivity's layout views to its fields and sends clicks, focus changes and text
 * edits to its handler methods. The two-argument constructor looks up each view under the given
 * root view and assigns it to the activity's field. It then attaches listeners that forward each
 * event to the matching activity method. The one-argument constructor uses the activity window's
 * decor view as that root. Views that carry listeners are also kept in this object's fields,
 * together with the four text watchers, so that unbind can detach exactly the listeners that were
 * added.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class LoginActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Held from construction until unbind; a null value here marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * A view is stored here only if it got a listener. This lets unbind still reach it after the
   * activity's own field has been set to null.
   */
  private View phoneLoginLableView;
  private View accountLoginLableView;
  /**
   * The watcher object is kept because removeTextChangedListener only removes the same instance
   * that was added.
   */
  private TextWatcher phoneEtTextWatcher;
  private View phoneEtView;
  private TextWatcher authCodeEtTextWatcher;
  private View authCodeEtView;
  private View sendAuthCodeView;
  private TextWatcher accountEtTextWatcher;
  private View accountEtView;
  private TextWatcher pwdEtTextWatcher;
  private View pwdEtView;
  private View forgotPwdView;
  private View goRegisterView;
  private View loginBtnView;
  private View wechatImgView;
  private View alipayImgView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // entire activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base binding runs first and binds the views the base page declares, before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.thirdLoginRl = Utils.findRequiredViewAsType(source, R.id.thirdlogin_rl, "field 'thirdLoginRl'", RelativeLayout.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.company_logo_img, "field 'logoImg'", ImageView.class);
    // The lookup and the cast are separate steps so that the untyped view can be given a listener
    // and stored for unbind.
    view = Utils.findRequiredView(source, R.id.phone_login_lable_tv, "field 'phoneLoginTv' and method 'onPhoneLoginClick'");
    target.phoneLoginTv = Utils.castView(view, R.id.phone_login_lable_tv, "field 'phoneLoginTv'", TextView.class);
    phoneLoginLableView = view;
    // A debouncing listener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_lable_tv, "field 'accountLoginTv' and method 'onAccountLoginClick'");
    target.accountLoginTv = Utils.castView(view, R.id.account_login_lable_tv, "field 'accountLoginTv'", TextView.class);
    accountLoginLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountLoginClick(v);
      }
    });
    target.phoneBgView = Utils.findRequiredView(source, R.id.phonelogin_bg_view, "field 'phoneBgView'");
    target.accountBgView = Utils.findRequiredView(source, R.id.accountlogin_bg_view, "field 'accountBgView'");
    target.phoneLoginLL = Utils.findRequiredViewAsType(source, R.id.phoneloginll, "field 'phoneLoginLL'", LinearLayout.class);
    target.accountloginLL = Utils.findRequiredViewAsType(source, R.id.accountloginll, "field 'accountloginLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_phone_et, "field 'phoneEt', method 'onPhoneEtFocusChange', and method 'onPhoneTextChanged'");
    target.phoneEt = Utils.castView(view, R.id.login_phone_et, "field 'phoneEt'", EditText.class);
    phoneEtView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPhoneEtFocusChange(hasFocus);
      }
    });
    // Only onTextChanged forwards to the activity, with its arguments unchanged; the other two
    // callbacks do nothing.
    phoneEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_auth_code_et, "field 'authCodeEt', method 'onAuthCodeEtFocusChange', and method 'onAuthcodeTextChanged'");
    target.authCodeEt = Utils.castView(view, R.id.login_auth_code_et, "field 'authCodeEt'", EditText.class);
    authCodeEtView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onAuthCodeEtFocusChange(hasFocus);
      }
    });
    authCodeEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAuthcodeTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(authCodeEtTextWatcher);
    // Taps on the send-code label are forwarded to sendAuthClick together with the tapped view.
    view = Utils.findRequiredView(source, R.id.login_send_auth_code_tv, "field 'sendAuthCodeTv' and method 'sendAuthClick'");
    target.sendAuthCodeTv = Utils.castView(view, R.id.login_send_auth_code_tv, "field 'sendAuthCodeTv'", TextView.class);
    sendAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendAuthClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_account_et, "field 'accountEt', method 'onAccountEtFocusChange', and method 'onAccountTextChanged'");
    target.accountEt = Utils.castView(view, R.id.login_account_et, "field 'accountEt'", EditText.class);
    accountEtView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onAccountEtFocusChange(hasFocus);
      }
    });
    accountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAccountTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(accountEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_pwd_et, "field 'pwdEt', method 'onPwdEtFocusChange', and method 'onPwdTextChanged'");
    target.pwdEt = Utils.castView(view, R.id.login_pwd_et, "field 'pwdEt'", EditText.class);
    pwdEtView = view;
    ((View) view).setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPwdEtFocusChange(hasFocus);
      }
    });
    pwdEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPwdTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdEtTextWatcher);
    // The checkbox is bound without a listener, so no view field is kept for it and unbind only
    // clears the activity's field.
    target.pwdManagerTv = Utils.findRequiredViewAsType(source, R.id.pwd_manager_cb, "field 'pwdManagerTv'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.forgot_pwd_tv, "field 'forgotPwdTv' and method 'onForgotPwdClick'");
    target.forgotPwdTv = Utils.castView(view, R.id.forgot_pwd_tv, "field 'forgotPwdTv'", TextView.class);
    forgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPwdClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_register_tv, "field 'goRegisterTv' and method 'onRegisterClick'");
    target.goRegisterTv = Utils.castView(view, R.id.go_register_tv, "field 'goRegisterTv'", TextView.class);
    goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'loginClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // loginClick takes no arguments, so the clicked view is dropped here.
        target.loginClick();
      }
    });
    // Both third-party login images follow the same click pattern as the text labels.
    view = Utils.findRequiredView(source, R.id.third_app_login_wechat_img, "field 'wechatImg' and method 'onThirdLoginWxClick'");
    target.wechatImg = Utils.castView(view, R.id.third_app_login_wechat_img, "field 'wechatImg'", ImageView.class);
    wechatImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThirdLoginWxClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_app_login_alipay_img, "field 'alipayImg' and method 'onThirdLoginAlipayClick'");
    target.alipayImg = Utils.castView(view, R.id.third_app_login_alipay_img, "field 'alipayImg'", ImageView.class);
    alipayImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThirdLoginAlipayClick(v);
      }
    });
    // The four underline views are bound without listeners and need no cleanup besides nulling the
    // fields.
    target.phoneLineView = Utils.findRequiredView(source, R.id.login_phone_line_view, "field 'phoneLineView'");
    target.authcodeLineView = Utils.findRequiredView(source, R.id.login_authcode_line_view, "field 'authcodeLineView'");
    target.accountLineView = Utils.findRequiredView(source, R.id.login_account_line_view, "field 'accountLineView'");
    target.pwdLineView = Utils.findRequiredView(source, R.id.login_pwd_line_view, "field 'pwdLineView'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work so that the guard above catches a repeat call.
    this.target = null;

    // Nulling every bound field stops the activity from holding on to views after unbind.
    target.thirdLoginRl = null;
    target.logoImg = null;
    target.phoneLoginTv = null;
    target.accountLoginTv = null;
    target.phoneBgView = null;
    target.accountBgView = null;
    target.phoneLoginLL = null;
    target.accountloginLL = null;
    target.phoneEt = null;
    target.authCodeEt = null;
    target.sendAuthCodeTv = null;
    target.accountEt = null;
    target.pwdEt = null;
    target.pwdManagerTv = null;
    target.forgotPwdTv = null;
    target.goRegisterTv = null;
    target.loginBtn = null;
    target.wechatImg = null;
    target.alipayImg = null;
    target.phoneLineView = null;
    target.authcodeLineView = null;
    target.accountLineView = null;
    target.pwdLineView = null;

    // Each listener is removed from the stored view before that reference is dropped.
    phoneLoginLableView.setOnClickListener(null);
    phoneLoginLableView = null;
    accountLoginLableView.setOnClickListener(null);
    accountLoginLableView = null;
    ((TextView) phoneEtView).removeTextChangedListener(phoneEtTextWatcher);
    phoneEtTextWatcher = null;
    phoneEtView.setOnFocusChangeListener(null);
    phoneEtView = null;
    ((TextView) authCodeEtView).removeTextChangedListener(authCodeEtTextWatcher);
    authCodeEtTextWatcher = null;
    authCodeEtView.setOnFocusChangeListener(null);
    authCodeEtView = null;
    sendAuthCodeView.setOnClickListener(null);
    sendAuthCodeView = null;
    ((TextView) accountEtView).removeTextChangedListener(accountEtTextWatcher);
    accountEtTextWatcher = null;
    accountEtView.setOnFocusChangeListener(null);
    accountEtView = null;
    ((TextView) pwdEtView).removeTextChangedListener(pwdEtTextWatcher);
    pwdEtTextWatcher = null;
    pwdEtView.setOnFocusChangeListener(null);
    pwdEtView = null;
    forgotPwdView.setOnClickListener(null);
    forgotPwdView = null;
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    wechatImgView.setOnClickListener(null);
    wechatImgView = null;
    alipayImgView.setOnClickListener(null);
    alipayImgView = null;

    // The base bindings are released last, after everything this class set up has been undone.
    super.unbind();
  }
}
