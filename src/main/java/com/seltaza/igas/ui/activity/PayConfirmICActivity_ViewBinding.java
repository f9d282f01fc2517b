/*
 * Connects PayConfirmICActivity's nine views to its fields by id. It forwards channel list taps
 * with all four item arguments to onItemClick and confirm button taps to confirmPay. It keeps the
 * two hooked views so unbind can detach their listeners. unbind may run once: it clears the
 * activity's fields, removes both listeners, then calls the base unbind.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.ListViewForScrollView;

/**
 * Only views and click handlers are bound here; the balance checkbox listener is set by the
 * activity in initView.
 */
public class PayConfirmICActivity_ViewBinding extends MyBasePage_ViewBinding {
  private PayConfirmICActivity target;

  private View payTypeLvView;

  private View sureBtnView;

  @UiThread
  public PayConfirmICActivity_ViewBinding(PayConfirmICActivity target) {
    // With the decor view as root, the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayConfirmICActivity_ViewBinding(final PayConfirmICActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.buyLabelTv = Utils.findRequiredViewAsType(source, R.id.pay_ic_buy_label_tv, "field 'buyLabelTv'", TextView.class);
    target.buyAmountTv = Utils.findRequiredViewAsType(source, R.id.pay_ic_buy_amount_tv, "field 'buyAmountTv'", TextView.class);
    target.ladderLl = Utils.findRequiredViewAsType(source, R.id.pay_ic_ladder_ll, "field 'ladderLl'", LinearLayout.class);
    target.feeLl = Utils.findRequiredViewAsType(source, R.id.pay_ic_fee_ll, "field 'feeLl'", LinearLayout.class);
    target.feeTotalTv = Utils.findRequiredViewAsType(source, R.id.pay_ic_fee_total_tv, "field 'feeTotalTv'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.pay_ic_coupon_tv, "field 'couponTv'", TextView.class);
    target.totalCostTv = Utils.findRequiredViewAsType(source, R.id.pay_ic_total_cost_tv, "field 'totalCostTv'", TextView.class);
    target.balanceCb = Utils.findRequiredViewAsType(source, R.id.pay_ic_balance_cb, "field 'balanceCb'", CheckBox.class);
    // A missing list id throws IllegalStateException naming the field and method, and castView
    // throws if the view is not a ListViewForScrollView.
    view = Utils.findRequiredView(source, R.id.pay_ic_listview, "field 'payTypeLv' and method 'onItemClick'");
    target.payTypeLv = Utils.castView(view, R.id.pay_ic_listview, "field 'payTypeLv'", ListViewForScrollView.class);
    payTypeLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four item arguments are passed on, matching onItemClick's signature in the activity.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ic_sure_btn, "method 'confirmPay'");
    sureBtnView = view;
    // Debouncing drops taps while one is still being handled, so a quick double tap reaches
    // confirmPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmPay();
      }
    });
  }

  @Override
  public void unbind() {
    PayConfirmICActivity target = this.target;
    // Clearing target first makes a second unbind throw before any view reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buyLabelTv = null;
    target.buyAmountTv = null;
    target.ladderLl = null;
    target.feeLl = null;
    target.feeTotalTv = null;
    target.couponTv = null;
    target.totalCostTv = null;
    target.balanceCb = null;
    target.payTypeLv = null;

    ((AdapterView<?>) payTypeLvView).setOnItemClickListener(null);
    payTypeLvView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;

    super.unbind();
  }
}
