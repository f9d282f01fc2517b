/*
 * Connects RegisterActivity's layout to its fields and handlers. The constructor looks up each
 * view under the given root, casts it into the activity's field, and attaches focus, text and
 * click listeners that forward to the activity's methods. Views that get listeners are also kept
 * in this object's own fields, so unbind() can later detach exactly those listeners. unbind() may
 * run only once after binding: it clears the activity's fields, then the listeners, then hands
 * over to the base binding.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class RegisterActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Set in the constructor and cleared first thing in unbind(); a null here marks the binding as
   * already released.
   */
  private RegisterActivity target;

  private View phoneEtView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added; a new
   * watcher would not match, and the old one would stay attached.
   */
  private TextWatcher phoneEtWatcher;

  private View authCodeEtView;

  private TextWatcher authCodeEtWatcher;

  private View pwdEtView;

  private View userNameEtView;

  private View sendAuthCodeTvView;

  private View loginBtnView;

  /**
   * Binds against the activity's window decor view, so every id looked up below must exist
   * somewhere in the activity's whole view tree.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent,
    // so a layout missing this field fails at bind time instead of with a null later.
    view = Utils.findRequiredView(source, R.id.register_phone_et, "field 'phoneEt', method 'onRphoneEtFocusChange', and method 'onPhoneTextChanged'");
    // castView fails the same way if the view found is not an EditText.
    target.phoneEt = Utils.castView(view, R.id.register_phone_et, "field 'phoneEt'", EditText.class);
    phoneEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onRphoneEtFocusChange(hasFocus);
      }
    });
    // Only onTextChanged is forwarded, with all four arguments as the platform delivered them; the
    // before and after callbacks are left empty.
    phoneEtWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneEtWatcher);
    // The auth code field is wired like the phone field, so focus changes and each text change
    // both reach the activity.
    view = Utils.findRequiredView(source, R.id.register_verifycode_et, "field 'authCodeEt', method 'onRverifyCodeEtFocusChange', and method 'onAuthcodeTextChanged'");
    target.authCodeEt = Utils.castView(view, R.id.register_verifycode_et, "field 'authCodeEt'", EditText.class);
    authCodeEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onRverifyCodeEtFocusChange(hasFocus);
      }
    });
    authCodeEtWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(authCodeEtWatcher);
    // Password and user name report only focus changes; they get no text watcher, so unbind() has
    // no watcher to remove for them.
    view = Utils.findRequiredView(source, R.id.register_pwd_et, "field 'pwdEt' and method 'onRpwdEtFocusChange'");
    target.pwdEt = Utils.castView(view, R.id.register_pwd_et, "field 'pwdEt'", EditText.class);
    pwdEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onRpwdEtFocusChange(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_username_et, "field 'userNameEt' and method 'onRuserNameEtFocusChange'");
    target.userNameEt = Utils.castView(view, R.id.register_username_et, "field 'userNameEt'", EditText.class);
    userNameEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onRuserNameEtFocusChange(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_verifycode_tv, "field 'sendAuthCodeTv' and method 'sendAuthClick'");
    target.sendAuthCodeTv = Utils.castView(view, R.id.send_verifycode_tv, "field 'sendAuthCodeTv'", TextView.class);
    sendAuthCodeTvView = view;
    // The debouncing listener ignores repeat taps until the main thread has run its pending
    // re-enable, so a fast double tap calls sendAuthClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through, unlike the register button, whose handler takes no
        // arguments.
        target.sendAuthClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'loginBtn' and method 'onRegisterClick'");
    // The register button fills the loginBtn field, so code that reads loginBtn is reading the
    // register button.
    target.loginBtn = Utils.castView(view, R.id.register_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClick();
      }
    });
    // These views get no listeners and no private reference here, so unbind() only has to clear
    // the activity fields that point to them.
    target.genderRg = Utils.findRequiredViewAsType(source, R.id.gender_rg, "field 'genderRg'", RadioGroup.class);
    target.oneRb = Utils.findRequiredViewAsType(source, R.id.one_rb, "field 'oneRb'", RadioButton.class);
    target.pwdShowCb = Utils.findRequiredViewAsType(source, R.id.pwd_manager_cb, "field 'pwdShowCb'", CheckBox.class);
    target.phoneLineView = Utils.findRequiredView(source, R.id.phone_line, "field 'phoneLineView'");
    target.verifycodeLineView = Utils.findRequiredView(source, R.id.verifycode_line, "field 'verifycodeLineView'");
    target.userNameLineView = Utils.findRequiredView(source, R.id.username_line, "field 'userNameLineView'");
    target.pwdLineView = Utils.findRequiredView(source, R.id.pwd_line, "field 'pwdLineView'");
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind() call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views that must not be used after
    // unbinding.
    target.phoneEt = null;
    target.authCodeEt = null;
    target.pwdEt = null;
    target.userNameEt = null;
    target.sendAuthCodeTv = null;
    target.loginBtn = null;
    target.genderRg = null;
    target.oneRb = null;
    target.pwdShowCb = null;
    target.phoneLineView = null;
    target.verifycodeLineView = null;
    target.userNameLineView = null;
    target.pwdLineView = null;

    // Listeners are removed before the view references are dropped, because once nulled those
    // views could no longer be reached.
    phoneEtView.setOnFocusChangeListener(null);
    ((TextView) phoneEtView).removeTextChangedListener(phoneEtWatcher);
    phoneEtWatcher = null;
    phoneEtView = null;
    authCodeEtView.setOnFocusChangeListener(null);
    ((TextView) authCodeEtView).removeTextChangedListener(authCodeEtWatcher);
    authCodeEtWatcher = null;
    authCodeEtView = null;
    pwdEtView.setOnFocusChangeListener(null);
    pwdEtView = null;
    userNameEtView.setOnFocusChangeListener(null);
    userNameEtView = null;
    sendAuthCodeTvView.setOnClickListener(null);
    sendAuthCodeTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;

    // The base binding is released last, after all of this class's own state is gone.
    super.unbind();
  }
}
