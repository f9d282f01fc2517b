/*
 * Fills the four view fields of a QuotaCheckPicAdapter.ViewHolder from an inflated picture tile,
 * and clears them again on unbind. The constructor runs once per holder. unbind may run only once;
 * a second call throws because target is already null.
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

public class QuotaCheckPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuotaCheckPicAdapter.ViewHolder target;

  @UiThread
  public QuotaCheckPicAdapter$ViewHolder_ViewBinding(QuotaCheckPicAdapter.ViewHolder target,
      View source) {
    // Keeps the holder so unbind can null its fields later.
    this.target = target;

    // Each required lookup throws if source lacks the id or holds a view of another class, so the
    // tile layout must contain all four ids.
    target.delImg = Utils.findRequiredViewAsType(source, R.id.fb_pic_del_img, "field 'delImg'", ImageView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.fb_add_pic_img, "field 'addImg'", ImageView.class);
    target.picImg = Utils.findRequiredViewAsType(source, R.id.fb_pic_img, "field 'picImg'", ImageView.class);
    target.uploadTv = Utils.findRequiredViewAsType(source, R.id.pic_state_tv, "field 'uploadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotaCheckPicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delImg = null;
    target.addImg = null;
    target.picImg = null;
    target.uploadTv = null;
  }
}
