/*
 * Binds the option text, check icon and check marker of an order status row to
 * OrderStatusAdapter.ViewHolder and clears them on unbind, which is allowed once.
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

public class OrderStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderStatusAdapter.ViewHolder target;

  @UiThread
  public OrderStatusAdapter$ViewHolder_ViewBinding(OrderStatusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.optionTv = Utils.findRequiredViewAsType(source, R.id.item_option_tv, "field 'optionTv'", TextView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.item_checked_img, "field 'checkImg'", ImageView.class);
    // checkView is a plain View field, so the untyped lookup is used; it still throws if the id is
    // missing.
    target.checkView = Utils.findRequiredView(source, R.id.item_checked_view, "field 'checkView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatusAdapter.ViewHolder target = this.target;
    // Calling unbind after the bindings are cleared throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionTv = null;
    target.checkImg = null;
    target.checkView = null;
  }
}
