/*
 * Connects the nine view fields of a bill fee row holder to views found inside a row layout, and
 * clears them again. The constructor resolves each view by id and expected type, and unbind nulls
 * every field and refuses a second call.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class BillDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillDetailAdapter.ViewHolder target;

  @UiThread
  public BillDetailAdapter$ViewHolder_ViewBinding(BillDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // requested type, naming the field in the message.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.bill_date_tv, "field 'dateTv'", TextView.class);
    target.feeNameTv = Utils.findRequiredViewAsType(source, R.id.bill_fee_name, "field 'feeNameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.bill_price, "field 'priceTv'", TextView.class);
    target.quantityTv = Utils.findRequiredViewAsType(source, R.id.bill_quantity, "field 'quantityTv'", TextView.class);
    target.lateFeeTv = Utils.findRequiredViewAsType(source, R.id.bill_late_fee, "field 'lateFeeTv'", TextView.class);
    target.feeTv = Utils.findRequiredViewAsType(source, R.id.bill_fee, "field 'feeTv'", TextView.class);
    // The selection marker is bound as a TextView, and the adapter drives it only through its
    // selected state and visibility.
    target.select = Utils.findRequiredViewAsType(source, R.id.bill_ckb, "field 'select'", TextView.class);
    target.accountPay = Utils.findRequiredViewAsType(source, R.id.bill_account_pay, "field 'accountPay'", TextView.class);
    target.needPay = Utils.findRequiredViewAsType(source, R.id.bill_fee_need_pay, "field 'needPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailAdapter.ViewHolder target = this.target;
    // Reached on a repeated unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.feeNameTv = null;
    target.priceTv = null;
    target.quantityTv = null;
    target.lateFeeTv = null;
    target.feeTv = null;
    target.select = null;
    target.accountPay = null;
    target.needPay = null;
  }
}
