/*
 * Binds the reply time and reply text views of a reply row onto a FeedbackReplyAdapter.ViewHolder,
 * looking up both by id in the inflated row. unbind nulls them and throws if the holder was
 * already released.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class FeedbackReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackReplyAdapter.ViewHolder target;

  @UiThread
  public FeedbackReplyAdapter$ViewHolder_ViewBinding(FeedbackReplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so the reply row layout must contain each id.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_replytime_tv, "field 'timeTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.item_replydesc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackReplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.descTv = null;
  }
}
