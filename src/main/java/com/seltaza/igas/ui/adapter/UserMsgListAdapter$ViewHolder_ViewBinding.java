/*
 * Links a UserMsgListAdapter.ViewHolder to the views of one row: the constructor finds six views
 * by id in the source (an icon image and five text views) and stores them in the holder, and
 * unbind nulls every one of those fields and forgets the holder.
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

public class UserMsgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserMsgListAdapter.ViewHolder target;

  @UiThread
  public UserMsgListAdapter$ViewHolder_ViewBinding(UserMsgListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the row or the view
    // is not of the requested class, so the row layout must hold all six ids.
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time_tv, "field 'timeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_msg_title_name_tv, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.item_msg_subtitle_name_tv, "field 'subTitleTv'", TextView.class);
    target.readFlagTv = Utils.findRequiredViewAsType(source, R.id.read_flag_tv, "field 'readFlagTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.item_msg_desc_tv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target first lets the fields be cleared after the member is set to null; a
    // second call finds null and throws.
    UserMsgListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.timeTv = null;
    target.titleTv = null;
    target.subTitleTv = null;
    target.readFlagTv = null;
    target.descTv = null;
  }
}
