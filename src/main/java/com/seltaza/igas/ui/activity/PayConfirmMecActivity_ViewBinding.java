/*
 * Connects PayConfirmMecActivity to its layout. Each view id is looked up as a required view, cast
 * to the field's type and assigned. List item clicks are forwarded to onItemClick and confirm
 * clicks to confirmBuy. unbind reverses this by clearing the fields and listeners, and it can run
 * only once per binding.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.ListViewForScrollView;

public class PayConfirmMecActivity_ViewBinding extends MyBasePage_ViewBinding {
  private PayConfirmMecActivity target;

  /**
   * Kept so unbind can detach the listeners set on these two views.
   */
  private View payTypeLvView;
  private View confirmBtnView;

  @UiThread
  public PayConfirmMecActivity_ViewBinding(PayConfirmMecActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayConfirmMecActivity_ViewBinding(final PayConfirmMecActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // every id bound here.
    view = Utils.findRequiredView(source, R.id.pay_mec_listview, "field 'payTypeLv' and method 'onItemClick'");
    target.payTypeLv = Utils.castView(view, R.id.pay_mec_listview, "field 'payTypeLv'", ListViewForScrollView.class);
    payTypeLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.actualPayTv = Utils.findRequiredViewAsType(source, R.id.pay_mec_actual_pay_tv, "field 'actualPayTv'", TextView.class);
    target.preMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_mec_pre_pay_tv, "field 'preMoneyTv'", TextView.class);
    target.deduceRemindTv = Utils.findRequiredViewAsType(source, R.id.pay_mec_deduction_remind_tv, "field 'deduceRemindTv'", TextView.class);
    target.feeTotalTv = Utils.findRequiredViewAsType(source, R.id.pay_mec_fee_total_tv, "field 'feeTotalTv'", TextView.class);
    target.lateFeeTotalTv = Utils.findRequiredViewAsType(source, R.id.pay_mec_late_fee_total_tv, "field 'lateFeeTotalTv'", TextView.class);
    target.accountPayTv = Utils.findRequiredViewAsType(source, R.id.pay_mec_account_pay_tv, "field 'accountPayTv'", TextView.class);
    target.shouldPayTv = Utils.findRequiredViewAsType(source, R.id.pay_mec_should_pay_tv, "field 'shouldPayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_mec_sure_btn, "field 'confirmBtn' and method 'confirmBuy'");
    target.confirmBtn = Utils.castView(view, R.id.pay_mec_sure_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely, which limits
    // repeated confirmBuy calls from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmBuy();
      }
    });
    target.prePayLl = Utils.findRequiredViewAsType(source, R.id.pay_confirm_mec_pre_ll, "field 'prePayLl'", LinearLayout.class);
    target.billDetailLl = Utils.findRequiredViewAsType(source, R.id.pay_mec_bill_detail_ll, "field 'billDetailLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayConfirmMecActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and the listeners removed so the views no longer call into the activity
    // after unbind.
    target.payTypeLv = null;
    target.actualPayTv = null;
    target.preMoneyTv = null;
    target.deduceRemindTv = null;
    target.feeTotalTv = null;
    target.lateFeeTotalTv = null;
    target.accountPayTv = null;
    target.shouldPayTv = null;
    target.confirmBtn = null;
    target.prePayLl = null;
    target.billDetailLl = null;

    ((AdapterView<?>) payTypeLvView).setOnItemClickListener(null);
    payTypeLvView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;

    // The parent clears its own bindings last.
    super.unbind();
  }
}
