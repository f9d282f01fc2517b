/*
 * Fills the telephone and company name text fields of a ServiceTelAdapter.ViewHolder from an
 * inflated row, and nulls them on unbind. A second unbind throws IllegalStateException because
 * target is already cleared.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class ServiceTelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceTelAdapter.ViewHolder target;

  @UiThread
  public ServiceTelAdapter$ViewHolder_ViewBinding(ServiceTelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id or the view is not a TextView.
    target.telTv = Utils.findRequiredViewAsType(source, R.id.item_tel_tv, "field 'telTv'", TextView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.item_service_tv, "field 'serviceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.telTv = null;
    target.serviceTv = null;
  }
}
