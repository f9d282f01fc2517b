/*
 * Binds the six views of an order list row to OrderListAdapter.ViewHolder fields and clears them
 * again on unbind. The constructor does every lookup at once, so the holder is fully populated
 * before the adapter touches it. unbind may run only once per binding.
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

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the row or
    // the view is not of the requested class.
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'iconImg'", ImageView.class);
    target.noTv = Utils.findRequiredViewAsType(source, R.id.item_userno_tv, "field 'noTv'", TextView.class);
    target.totalfeeTv = Utils.findRequiredViewAsType(source, R.id.item_totalfee_tv, "field 'totalfeeTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.item_username_tv, "field 'userNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.item_states_tv, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly repeating, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row views be collected even while the holder object
    // stays reachable.
    target.iconImg = null;
    target.noTv = null;
    target.totalfeeTv = null;
    target.userNameTv = null;
    target.timeTv = null;
    target.statusTv = null;
  }
}
