/*
 * Binds the signature EditText and length TextView of SignatureActivity, and attaches a
 * TextWatcher that forwards each edit to onSignTextChange. The EditText and watcher are kept in
 * fields so unbind can detach the same watcher before clearing the references. The base page's
 * bindings are set up first and cleared last.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class SignatureActivity_ViewBinding extends MyBasePage_ViewBinding {
  private SignatureActivity target;

  /**
   * Kept so unbind can remove the watcher from the same view.
   */
  private View uSignatureEtView;

  /**
   * The same instance must be passed to removeTextChangedListener, so it is stored rather than
   * recreated.
   */
  private TextWatcher uSignatureEtTextWatcher;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the text-change method, so the watcher is added to the
    // view that is bound to signatureEt.
    view = Utils.findRequiredView(source, R.id.u_signature_et, "field 'signatureEt' and method 'onSignTextChange'");
    target.signatureEt = Utils.castView(view, R.id.u_signature_et, "field 'signatureEt'", EditText.class);
    uSignatureEtView = view;
    uSignatureEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only the after-change callback is forwarded; the other two are empty.
        target.onSignTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(uSignatureEtTextWatcher);
    // lengthTv is bound after the watcher is added; this is fine because the watcher fires only on
    // later edits.
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.edit_length_tip_tv, "field 'lengthTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignatureActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureEt = null;
    target.lengthTv = null;

    ((TextView) uSignatureEtView).removeTextChangedListener(uSignatureEtTextWatcher);
    // The watcher is detached before its references are cleared, so the view no longer calls into
    // the activity.
    uSignatureEtTextWatcher = null;
    uSignatureEtView = null;

    super.unbind();
  }
}
