/*
 * A ButterKnife binding for a row holder of the fast-input grid. It finds the amount TextView and
 * its background FrameLayout in the row view and stores them in the holder; unbind clears both
 * fields and the reference to the holder.
 */
package com.seltaza.igas.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class FastInputView$InputAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FastInputView.InputAdapter.ViewHolder target;

  @UiThread
  public FastInputView$InputAdapter$ViewHolder_ViewBinding(FastInputView.InputAdapter.ViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // a different type, so the row layout must contain both views.
    target.money = Utils.findRequiredViewAsType(source, R.id.buy_gas_money_1, "field 'money'", TextView.class);
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.buy_gas_money_1_fl, "field 'bgLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastInputView.InputAdapter.ViewHolder target = this.target;
    // Bindings can be cleared only once; after that the target is null and another unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.bgLayout = null;
  }
}
