/*
 * Looks up the five text views of one invoice history row by resource id and stores them in the
 * fields of an InvoiceHistoryAdapter.ViewHolder, then clears them again on unbind. The constructor
 * does all lookups once per holder. unbind may run only once, and afterwards every holder field is
 * null.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class InvoiceHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null so that a second call can be
   * detected.
   */
  private InvoiceHistoryAdapter.ViewHolder target;

  @UiThread
  public InvoiceHistoryAdapter$ViewHolder_ViewBinding(InvoiceHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the row layout lacks the
    // id or the view is not a TextView, so the layout and the holder must stay in step.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.item_invoice_history_date_tv, "field 'dateTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.item_invoice_history_state_tv, "field 'stateTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.item_invoice_history_type_tv, "field 'typeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_invoice_history_content_tv, "field 'contentTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_invoice_history_payMoney_tv, "field 'payMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.stateTv = null;
    target.typeTv = null;
    target.contentTv = null;
    target.payMoneyTv = null;
  }
}
