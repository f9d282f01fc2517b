/*
 * Connects a MeterDetailAdapter.ViewHolder to the views inside one inflated item_meter_detail row.
 * The constructor fills each holder field from the row once. Later, unbind clears every field so
 * the holder no longer references the row's views. A binding serves a single holder and can be
 * unbound only once.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class MeterDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. Unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MeterDetailAdapter.ViewHolder target;

  @UiThread
  public MeterDetailAdapter$ViewHolder_ViewBinding(MeterDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and checks the view's class. A missing id or a view
    // of another class throws, and the quoted field description goes into that error message, so a
    // layout mismatch fails here at binding time instead of leaving a null field.
    target.bindOrUnbind = Utils.findRequiredViewAsType(source, R.id.meter_detail_bind_or_unbind_btn, "field 'bindOrUnbind'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.meter_detail_user_name_tv, "field 'userNameTv'", TextView.class);
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.meter_detail_user_no_tv, "field 'userNoTv'", TextView.class);
    target.numTitleTv = Utils.findRequiredViewAsType(source, R.id.meter_detail_no_title_tv, "field 'numTitleTv'", TextView.class);
    target.cardOrMeterNoTv = Utils.findRequiredViewAsType(source, R.id.meter_detail_gas_card_no_tv, "field 'cardOrMeterNoTv'", TextView.class);
    target.payUnitTv = Utils.findRequiredViewAsType(source, R.id.meter_detail_pay_apartment_tv, "field 'payUnitTv'", TextView.class);
    target.meterTypeTv = Utils.findRequiredViewAsType(source, R.id.meter_detail_meter_type_tv, "field 'meterTypeTv'", TextView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.meter_detail_nick_tv, "field 'nickNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.meter_detail_user_address_tv, "field 'addressTv'", TextView.class);
    target.numLl = Utils.findRequiredViewAsType(source, R.id.meter_detail_num_ll, "field 'numLl'", LinearLayout.class);
    target.nameLl = Utils.findRequiredViewAsType(source, R.id.meter_detail_name_ll, "field 'nameLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterDetailAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindOrUnbind = null;
    target.userNameTv = null;
    target.userNoTv = null;
    target.numTitleTv = null;
    target.cardOrMeterNoTv = null;
    target.payUnitTv = null;
    target.meterTypeTv = null;
    target.nickNameTv = null;
    target.addressTv = null;
    target.numLl = null;
    target.nameLl = null;
  }
}
