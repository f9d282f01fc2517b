/*
 * Connects a MeterManageItemAdapter.ViewHolder to the views inside one inflated item_meter_manage
 * row. The constructor assigns eight text views, one layout and three buttons from the row. Unbind
 * clears each of those fields and drops the holder reference. Each binding belongs to one holder
 * and may be unbound once.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class MeterManageItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already released.
   */
  private MeterManageItemAdapter.ViewHolder target;

  @UiThread
  public MeterManageItemAdapter$ViewHolder_ViewBinding(MeterManageItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required and type-checked. If the layout lacks the id or the view is not the
    // requested class, construction throws with the quoted field name in the message.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.meter_manage_user_name_tv, "field 'userNameTv'", TextView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.meter_manage_nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.meter_manage_user_no_tv, "field 'userNoTv'", TextView.class);
    target.numTitleTv = Utils.findRequiredViewAsType(source, R.id.meter_manage_no_title_tv, "field 'numTitleTv'", TextView.class);
    target.cardOrMeterNoTv = Utils.findRequiredViewAsType(source, R.id.meter_manage_gas_card_no_tv, "field 'cardOrMeterNoTv'", TextView.class);
    target.payUnitTv = Utils.findRequiredViewAsType(source, R.id.meter_manage_pay_apartment_tv, "field 'payUnitTv'", TextView.class);
    target.meterTypeTv = Utils.findRequiredViewAsType(source, R.id.meter_manage_meter_type_tv, "field 'meterTypeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.meter_manage_user_address_tv, "field 'addressTv'", TextView.class);
    target.numLl = Utils.findRequiredViewAsType(source, R.id.meter_manage_num_ll, "field 'numLl'", LinearLayout.class);
    // The three buttons are requested as Button, so a layout that declared them as plain TextViews
    // would make these lookups throw.
    target.setNickBtn = Utils.findRequiredViewAsType(source, R.id.meter_manage_modify_nickname, "field 'setNickBtn'", Button.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.meter_manage_buy_or_charge, "field 'buyBtn'", Button.class);
    target.unBindBtn = Utils.findRequiredViewAsType(source, R.id.meter_manage_unbind, "field 'unBindBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterManageItemAdapter.ViewHolder target = this.target;
    // Guards against a second unbind. Target is nulled before the fields so that this check fires
    // on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTv = null;
    target.nickNameTv = null;
    target.userNoTv = null;
    target.numTitleTv = null;
    target.cardOrMeterNoTv = null;
    target.payUnitTv = null;
    target.meterTypeTv = null;
    target.addressTv = null;
    target.numLl = null;
    target.setNickBtn = null;
    target.buyBtn = null;
    target.unBindBtn = null;
  }
}
