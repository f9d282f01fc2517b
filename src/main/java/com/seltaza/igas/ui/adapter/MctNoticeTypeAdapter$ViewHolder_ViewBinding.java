/*
 * Binds the option text, check image and check marker view of a notice type row into a
 * MctNoticeTypeAdapter.ViewHolder. unbind nulls these fields and may be called only once.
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

public class MctNoticeTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MctNoticeTypeAdapter.ViewHolder target;

  @UiThread
  public MctNoticeTypeAdapter$ViewHolder_ViewBinding(MctNoticeTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.optionTv = Utils.findRequiredViewAsType(source, R.id.item_option_tv, "field 'optionTv'", TextView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.item_checked_img, "field 'checkImg'", ImageView.class);
    // The marker is fetched as a plain View, so its presence is checked but not its type.
    target.checkView = Utils.findRequiredView(source, R.id.item_checked_view, "field 'checkView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MctNoticeTypeAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionTv = null;
    target.checkImg = null;
    target.checkView = null;
  }
}
