/*
 * Fills a MeterTypeAdapter.ViewHolder from one item_meter_type row and clears it again on unbind,
 * which throws if called twice.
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

public class MeterTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeterTypeAdapter.ViewHolder target;

  @UiThread
  public MeterTypeAdapter$ViewHolder_ViewBinding(MeterTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.optionTv = Utils.findRequiredViewAsType(source, R.id.item_option_tv, "field 'optionTv'", TextView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.item_checked_img, "field 'checkImg'", ImageView.class);
    // checkView is looked up without a type check because the holder field is a plain View, but
    // the id must still exist in the layout.
    target.checkView = Utils.findRequiredView(source, R.id.item_checked_view, "field 'checkView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call reach the exception above.
    this.target = null;

    target.optionTv = null;
    target.checkImg = null;
    target.checkView = null;
  }
}
