/*
 * Connects VerifyByPhoneActivity's view fields and handler methods to the inflated layout, and
 * later disconnects them. The constructor looks up each required view by id and stores it in the
 * activity's field. It then attaches focus, text and click listeners that forward into the
 * activity's methods. Views that carry listeners are also kept here so unbind can detach them.
 * unbind clears the activity's fields, removes every listener added here, then releases the base
 * binding, and it may run only once.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class VerifyByPhoneActivity_ViewBinding extends MyBasePage_ViewBinding {
  private VerifyByPhoneActivity target;

  /**
   * Views with listeners are kept together with their watchers, because removeTextChangedListener
   * needs the same TextWatcher instance that was added.
   */
  private View viewPhoneEt;

  private TextWatcher viewPhoneEtTextWatcher;

  private View viewVerifyCodeEt;

  private TextWatcher viewVerifyCodeEtTextWatcher;

  private View viewSendVerifyCodeTv;

  private View viewNextBtn;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * window.
   */
  @UiThread
  public VerifyByPhoneActivity_ViewBinding(VerifyByPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyByPhoneActivity_ViewBinding(final VerifyByPhoneActivity target, View source) {
    // The base binding is built first, with the same root view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming the field and methods from the description string, if the id
    // is missing from the layout. castView does the same if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.userphone_et, "field 'phoneEt', method 'onVuserPhoneEtFocusChange', and method 'onPhoneTextChanged'");
    target.phoneEt = Utils.castView(view, R.id.userphone_et, "field 'phoneEt'", EditText.class);
    viewPhoneEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onVuserPhoneEtFocusChange(hasFocus);
      }
    });
    // Only onTextChanged forwards to the activity; the before and after callbacks stay empty
    // because the activity has no handlers for them.
    viewPhoneEtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewPhoneEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.verifycode_et, "field 'verifyCodeEt', method 'onVerifyCodeEtFocusChange', and method 'onAuthcodeTextChanged'");
    target.verifyCodeEt = Utils.castView(view, R.id.verifycode_et, "field 'verifyCodeEt'", EditText.class);
    viewVerifyCodeEt = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onVerifyCodeEtFocusChange(hasFocus);
      }
    });
    viewVerifyCodeEtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewVerifyCodeEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.changepwd_send_verifycode_tv, "field 'sendVerifyCodeTv' and method 'sendAuthClick'");
    target.sendVerifyCodeTv = Utils.castView(view, R.id.changepwd_send_verifycode_tv, "field 'sendVerifyCodeTv'", TextView.class);
    viewSendVerifyCodeTv = view;
    // DebouncingOnClickListener drops clicks that arrive right after one was just handled, so a
    // fast double tap calls sendAuthClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendAuthClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onNextClick'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick(v);
      }
    });
    // The underline views only need their fields filled; they get no listeners, so unbind just
    // clears them.
    target.vPhoneLineView = Utils.findRequiredView(source, R.id.v_phone_line, "field 'vPhoneLineView'");
    target.vVerifyCodeLineView = Utils.findRequiredView(source, R.id.v_verifycode_line, "field 'vVerifyCodeLineView'");
  }

  @Override
  public void unbind() {
    VerifyByPhoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.verifyCodeEt = null;
    target.sendVerifyCodeTv = null;
    target.nextBtn = null;
    target.vPhoneLineView = null;
    target.vVerifyCodeLineView = null;

    // Listeners are removed through the views held by this binding, since the activity's fields
    // were already cleared above.
    viewPhoneEt.setOnFocusChangeListener(null);
    ((TextView) viewPhoneEt).removeTextChangedListener(viewPhoneEtTextWatcher);
    viewPhoneEtTextWatcher = null;
    viewPhoneEt = null;
    viewVerifyCodeEt.setOnFocusChangeListener(null);
    ((TextView) viewVerifyCodeEt).removeTextChangedListener(viewVerifyCodeEtTextWatcher);
    viewVerifyCodeEtTextWatcher = null;
    viewVerifyCodeEt = null;
    viewSendVerifyCodeTv.setOnClickListener(null);
    viewSendVerifyCodeTv = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;

    // The base binding is released last.
    super.unbind();
  }
}
