/*
 * Binds the five views of a feedback row onto a FeedbackListAdapter.ViewHolder and later clears
 * them. The constructor looks up each view by id inside the inflated row and stores it in the
 * matching holder field. unbind nulls those fields and drops the holder, and it may be called only
 * once.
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

public class FeedbackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackListAdapter.ViewHolder target;

  @UiThread
  public FeedbackListAdapter$ViewHolder_ViewBinding(FeedbackListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type fails here at bind time
    // instead of leaving a null field for getView to hit.
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_feedback_title_tv, "field 'titleTv'", TextView.class);
    target.replyFlagTv = Utils.findRequiredViewAsType(source, R.id.reply_flag_tv, "field 'replyFlagTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.item_desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.timeTv = null;
    target.titleTv = null;
    target.replyFlagTv = null;
    target.descTv = null;
  }
}
