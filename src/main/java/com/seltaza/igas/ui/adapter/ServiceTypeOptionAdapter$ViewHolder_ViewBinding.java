/*
 * Fills the option text, check icon and check marker fields of a
 * ServiceTypeOptionAdapter.ViewHolder from an inflated option row, and clears them on unbind,
 * which may run only once.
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

public class ServiceTypeOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceTypeOptionAdapter.ViewHolder target;

  @UiThread
  public ServiceTypeOptionAdapter$ViewHolder_ViewBinding(ServiceTypeOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.optionTv = Utils.findRequiredViewAsType(source, R.id.item_option_tv, "field 'optionTv'", TextView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.item_checked_img, "field 'checkImg'", ImageView.class);
    // checkView is looked up as a plain View, so any view type works for item_checked_view; the
    // other two lookups also check the class.
    target.checkView = Utils.findRequiredView(source, R.id.item_checked_view, "field 'checkView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTypeOptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the null check.
    this.target = null;

    target.optionTv = null;
    target.checkImg = null;
    target.checkView = null;
  }
}
