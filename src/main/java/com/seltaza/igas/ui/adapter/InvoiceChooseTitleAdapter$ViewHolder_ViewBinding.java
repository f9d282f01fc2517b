/*
 * Binds the company name, title type, info icon and selected mark of an invoice title row onto an
 * InvoiceChooseTitleAdapter.ViewHolder. unbind nulls the four fields and throws on a second call.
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

public class InvoiceChooseTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceChooseTitleAdapter.ViewHolder target;

  @UiThread
  public InvoiceChooseTitleAdapter$ViewHolder_ViewBinding(InvoiceChooseTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the row layout must define all four ids.
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyNameTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.titleType, "field 'typeTv'", TextView.class);
    target.infoIv = Utils.findRequiredViewAsType(source, R.id.titleInfo, "field 'infoIv'", ImageView.class);
    target.selectedIv = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selectedIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceChooseTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyNameTv = null;
    target.typeTv = null;
    target.infoIv = null;
    target.selectedIv = null;
  }
}
