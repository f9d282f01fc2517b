/*
 * Fills the name, address, phone and image fields of a ServiceNetListAdapter.ViewHolder from an
 * inflated service point row, and clears them on unbind, which throws if called a second time.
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

public class ServiceNetListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceNetListAdapter.ViewHolder target;

  @UiThread
  public ServiceNetListAdapter$ViewHolder_ViewBinding(ServiceNetListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id or holds a view of another class; the
    // phone view's id is item_service_phonr_tv, spelled that way in the layout.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_servicenet_name_tv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_servicenet_address_tv, "field 'addressTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.item_service_phonr_tv, "field 'phoneTv'", TextView.class);
    target.serviceNetImg = Utils.findRequiredViewAsType(source, R.id.item_servicenet_img, "field 'serviceNetImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceNetListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated unbind hits the null check above.
    this.target = null;

    target.nameTv = null;
    target.addressTv = null;
    target.phoneTv = null;
    target.serviceNetImg = null;
  }
}
