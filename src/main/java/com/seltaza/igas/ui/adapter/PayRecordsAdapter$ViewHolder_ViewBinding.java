/*
 * Binds the eleven text views of a payment record row to PayRecordsAdapter.ViewHolder fields and
 * releases them on unbind. The ViewHolder constructor triggers this through ButterKnife.bind, so
 * every field is set before the holder is tagged onto the row.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class PayRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayRecordsAdapter.ViewHolder target;

  @UiThread
  public PayRecordsAdapter$ViewHolder_ViewBinding(PayRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws, naming the quoted field, if the row layout lacks the id or holds a view
    // that is not a TextView, so a layout change shows up on the first inflated row.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_pay_records_name_tv, "field 'nameTv'", TextView.class);
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.item_pay_records_no_tv, "field 'userNoTv'", TextView.class);
    target.userTypeTv = Utils.findRequiredViewAsType(source, R.id.item_pay_records_user_type_tv, "field 'userTypeTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.item_pay_records_pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.payDateTv = Utils.findRequiredViewAsType(source, R.id.item_pay_records_pay_date_tv, "field 'payDateTv'", TextView.class);
    target.payStatusTv = Utils.findRequiredViewAsType(source, R.id.item_pay_records_pay_status_tv, "field 'payStatusTv'", TextView.class);
    // Field names and ids do not match word for word here, for example feeDepositeTv reads
    // item_pay_feeAcountDeposit_tv. Renaming either side needs the other checked against the
    // @BindView annotations.
    target.shouldPayTv = Utils.findRequiredViewAsType(source, R.id.item_pay_shouldfee_tv, "field 'shouldPayTv'", TextView.class);
    target.actualFeeTv = Utils.findRequiredViewAsType(source, R.id.item_pay_actualfee_tv, "field 'actualFeeTv'", TextView.class);
    target.feeAccountPayTv = Utils.findRequiredViewAsType(source, R.id.item_pay_feeAccountpay_tv, "field 'feeAccountPayTv'", TextView.class);
    target.feeDepositeTv = Utils.findRequiredViewAsType(source, R.id.item_pay_feeAcountDeposit_tv, "field 'feeDepositeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_pay_records_address_tv, "field 'addressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordsAdapter.ViewHolder target = this.target;
    // The stored target doubles as the bound flag: null means unbind already ran, and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's hold on the row views.
    target.nameTv = null;
    target.userNoTv = null;
    target.userTypeTv = null;
    target.payTypeTv = null;
    target.payDateTv = null;
    target.payStatusTv = null;
    target.shouldPayTv = null;
    target.actualFeeTv = null;
    target.feeAccountPayTv = null;
    target.feeDepositeTv = null;
    target.addressTv = null;
  }
}
