/*
 * Binds the delete image, add image, picture image and state text of a picture cell onto a
 * FeedbackPicAdapter.ViewHolder. Each view is looked up by id in the inflated cell. unbind nulls
 * the four fields and detaches the holder, and it throws if called a second time.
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

public class FeedbackPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackPicAdapter.ViewHolder target;

  @UiThread
  public FeedbackPicAdapter$ViewHolder_ViewBinding(FeedbackPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All four lookups are required, so a cell layout without any one of these ids fails at bind
    // time.
    target.delImg = Utils.findRequiredViewAsType(source, R.id.fb_pic_del_img, "field 'delImg'", ImageView.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.fb_add_pic_img, "field 'addImg'", ImageView.class);
    target.picImg = Utils.findRequiredViewAsType(source, R.id.fb_pic_img, "field 'picImg'", ImageView.class);
    target.uploadTv = Utils.findRequiredViewAsType(source, R.id.pic_state_tv, "field 'uploadTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackPicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delImg = null;
    target.addImg = null;
    target.picImg = null;
    target.uploadTv = null;
  }
}
