/*
 * Binds the four text views and one image view of a notice list row into a
 * MctNoticeListAdapter.ViewHolder and clears all five on unbind. The lookups happen once per
 * holder, at construction, and unbind may run only once.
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

public class MctNoticeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MctNoticeListAdapter.ViewHolder target;

  @UiThread
  public MctNoticeListAdapter$ViewHolder_ViewBinding(MctNoticeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is absent from the row
    // layout or the view has a different type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_mct_notice_title_tv, "field 'titleTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.item_mct_notice_addr_tv, "field 'addrTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.item_mct_notice_type_tv, "field 'typeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_mct_notice_time_tv, "field 'timeTv'", TextView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.item_mct_notice_img, "field 'iconImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MctNoticeListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.addrTv = null;
    target.typeTv = null;
    target.timeTv = null;
    target.iconImg = null;
  }
}
