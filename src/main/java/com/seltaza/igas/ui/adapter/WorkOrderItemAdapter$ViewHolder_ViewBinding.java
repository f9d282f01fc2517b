/*
 * Wires a WorkOrderItemAdapter.ViewHolder to the views of one inflated row, and later clears them.
 * The constructor looks up each view by id in the given source and casts it, failing when a view
 * is absent or of the wrong type. unbind nulls the same fields and may run only once.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class WorkOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkOrderItemAdapter.ViewHolder target;

  @UiThread
  public WorkOrderItemAdapter$ViewHolder_ViewBinding(WorkOrderItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from source, so the row layout must contain all seven ids.
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.work_order_business_type_tv, "field 'typeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.work_order_state_tv, "field 'stateTv'", TextView.class);
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.work_order_user_no_tv, "field 'userNoTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.work_order_content_tv, "field 'contentTv'", TextView.class);
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.work_order_create_time, "field 'createTimeTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.work_order_order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.viewDetailRl = Utils.findRequiredViewAsType(source, R.id.work_order_view_detail_rl, "field 'viewDetailRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderItemAdapter.ViewHolder target = this.target;
    // A second unbind call ends up here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTv = null;
    target.stateTv = null;
    target.userNoTv = null;
    target.contentTv = null;
    target.createTimeTv = null;
    target.orderTimeTv = null;
    target.viewDetailRl = null;
  }
}
