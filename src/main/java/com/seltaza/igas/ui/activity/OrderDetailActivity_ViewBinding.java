/*
 * Fills OrderDetailActivity's seventeen view fields from a source view by resource id and sends
 * write-button clicks to toWrite. unbind nulls every field, detaches the listener and then lets
 * the base binding clear its part. The one-argument form binds against the activity window's decor
 * view.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds OrderDetailActivity's views and its write-card button; a second unbind throws.
 */
public class OrderDetailActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Non-null between construction and the first unbind.
   */
  private OrderDetailActivity target;

  /**
   * The same view as target.writeBtn, kept here so unbind can still reach it after the activity
   * field has been nulled.
   */
  private View writeBtnView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view is not of the given class, and the
    // message names the field.
    target.businessTv = Utils.findRequiredViewAsType(source, R.id.order_detail_business_tv, "field 'businessTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.order_detail_status_tv, "field 'statusTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.order_detail_amount_tv, "field 'amountTv'", TextView.class);
    target.payStatusTv = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_status_tv, "field 'payStatusTv'", TextView.class);
    target.channelTv = Utils.findRequiredViewAsType(source, R.id.order_detail_channel_tv, "field 'channelTv'", TextView.class);
    target.accountPayTv = Utils.findRequiredViewAsType(source, R.id.order_detail_account_pay_tv, "field 'accountPayTv'", TextView.class);
    target.payMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_money_tv, "field 'payMoneyTv'", TextView.class);
    target.transNoTv = Utils.findRequiredViewAsType(source, R.id.order_detail_no_tv, "field 'transNoTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_time_tv, "field 'timeTv'", TextView.class);
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.order_detail_user_no_tv, "field 'userNoTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.order_detail_user_name_tv, "field 'userNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.order_detail_address_tv, "field 'addressTv'", TextView.class);
    target.meterNoTv = Utils.findRequiredViewAsType(source, R.id.order_detail_meter_no_tv, "field 'meterNoTv'", TextView.class);
    target.gasTv = Utils.findRequiredViewAsType(source, R.id.order_detail_gas_tv, "field 'gasTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_code_tv, "field 'codeTv'", TextView.class);
    target.feeLl = Utils.findRequiredViewAsType(source, R.id.order_detail_fee_ll, "field 'feeLl'", LinearLayout.class);
    // The write button is both a field and a click target, so it is found once untyped and then
    // cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.order_detail_write_btn, "field 'writeBtn' and method 'toWrite'");
    target.writeBtn = Utils.castView(view, R.id.order_detail_write_btn, "field 'writeBtn'", Button.class);
    writeBtnView = view;
    // Clicks pass through a debouncing listener, which drops a repeat click that arrives before
    // its pending re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each accepted click starts a new unwritten-transaction request through toWrite.
        target.toWrite();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching a
    // cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessTv = null;
    target.statusTv = null;
    target.amountTv = null;
    target.payStatusTv = null;
    target.channelTv = null;
    target.accountPayTv = null;
    target.payMoneyTv = null;
    target.transNoTv = null;
    target.timeTv = null;
    target.userNoTv = null;
    target.userNameTv = null;
    target.addressTv = null;
    target.meterNoTv = null;
    target.gasTv = null;
    target.codeTv = null;
    target.feeLl = null;
    target.writeBtn = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    writeBtnView.setOnClickListener(null);
    writeBtnView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
