/*
 * Binds the three views of a payment-type row into a PayTypeAdapter.ViewHolder and clears them in
 * unbind. The constructor fills the holder's fields from the row's root view, and unbind later
 * sets them back to null.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class PayTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayTypeAdapter.ViewHolder target;

  @UiThread
  public PayTypeAdapter$ViewHolder_ViewBinding(PayTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout without one of these ids fails here with
    // ButterKnife's exception rather than leaving a null field.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.item_pay_type_tv, "field 'typeTv'", TextView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.item_pay_select_iv, "field 'checkImg'", ImageView.class);
    target.typeIconIv = Utils.findRequiredViewAsType(source, R.id.item_pay_icon_iv, "field 'typeIconIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once, because target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.checkImg = null;
    target.typeIconIv = null;
  }
}
