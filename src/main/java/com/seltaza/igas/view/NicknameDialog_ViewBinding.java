/*
 * Finds the five required views of the nickname dialog in a source view and stores them in its
 * fields. It also attaches debounced click listeners that call cancelClick and sureClick. Unbind
 * sets those fields and listeners to null and can run only once.
 */
package com.seltaza.igas.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class NicknameDialog_ViewBinding implements Unbinder {
  private NicknameDialog target;

  private View cancelView;

  private View sureView;

  @UiThread
  public NicknameDialog_ViewBinding(final NicknameDialog target, View source) {
    this.target = target;

    View view;
    // Each button is looked up once and serves both as a typed field and as the click source, so
    // the description used in error messages names both.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancleTv' and method 'cancelClick'");
    // This fails if the view with this id is not a TextView.
    target.cancleTv = Utils.castView(view, R.id.cancel_btn, "field 'cancleTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureTv' and method 'sureClick'");
    target.sureTv = Utils.castView(view, R.id.sure_btn, "field 'sureTv'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureClick();
      }
    });
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.d_username_et, "field 'userNameEt'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.username_title_tv, "field 'titleTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.d_tip_tv, "field 'tipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NicknameDialog target = this.target;
    // A second unbind throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancleTv = null;
    target.sureTv = null;
    target.userNameEt = null;
    target.titleTv = null;
    target.tipTv = null;

    // The listeners are removed so that the buttons stop holding the dialog object.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
