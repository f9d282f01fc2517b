/*
 * Links a WorkOrderAdapter.ViewHolder to the views of one tile: the constructor finds the delete,
 * add and picture images and the status text by id in the source, and unbind nulls those four
 * fields.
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

public class WorkOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkOrderAdapter.ViewHolder target;

  @UiThread
  public WorkOrderAdapter$ViewHolder_ViewBinding(WorkOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Any missing id or view of another type makes the lookup throw with the quoted field name.
    target.delImg = Utils.findRequiredViewAsType(source, R.id.fb_pic_del_img, "field 'delImg'", ImageView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.fb_add_pic_img, "field 'addImg'", ImageView.class);
    target.picImg = Utils.findRequiredViewAsType(source, R.id.fb_pic_img, "field 'picImg'", ImageView.class);
    target.uploadTv = Utils.findRequiredViewAsType(source, R.id.pic_state_tv, "field 'uploadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delImg = null;
    target.addImg = null;
    target.picImg = null;
    target.uploadTv = null;
  }
}
