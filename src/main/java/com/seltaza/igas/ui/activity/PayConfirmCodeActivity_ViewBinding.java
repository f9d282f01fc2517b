/*
 * Connects PayConfirmCodeActivity's six views to its fields by id. It routes taps on the channel
 * list to onItemClick with the row position and the confirm button to confirmBuy. It keeps the two
 * hooked views so unbind can remove their listeners before the base binding releases its own.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltaza.igas.view.ListViewForScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds PayConfirmCodeActivity's views, the pay channel list and the confirm button; a second unbind throws.
 */
public class PayConfirmCodeActivity_ViewBinding extends MyBasePage_ViewBinding {
  private PayConfirmCodeActivity target;

  private View payTypeLvView;
  private View viewPayCodeSureBtn;

  @UiThread
  public PayConfirmCodeActivity_ViewBinding(PayConfirmCodeActivity target) {
    // Uses the activity's decor view as root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayConfirmCodeActivity_ViewBinding(final PayConfirmCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.gasTv = Utils.findRequiredViewAsType(source, R.id.pay_code_gas_tv, "field 'gasTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.pay_code_total_tv, "field 'totalTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.pay_code_balance_tv, "field 'balanceTv'", TextView.class);
    target.feeLl = Utils.findRequiredViewAsType(source, R.id.pay_code_fee_ll, "field 'feeLl'", LinearLayout.class);
    target.deduceRemindTv = Utils.findRequiredViewAsType(source, R.id.pay_code_deduction_remind_tv, "field 'deduceRemindTv'", TextView.class);
    // A missing id throws IllegalStateException with the quoted field and method names in the
    // message; castView also throws if the view is not a ListViewForScrollView.
    view = Utils.findRequiredView(source, R.id.pay_code_listview, "field 'payTypeLv' and method 'onItemClick'");
    target.payTypeLv = Utils.castView(view, R.id.pay_code_listview, "field 'payTypeLv'", ListViewForScrollView.class);
    payTypeLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_code_sure_btn, "method 'confirmBuy'");
    viewPayCodeSureBtn = view;
    // Debouncing drops taps that arrive while one is still being handled, which keeps a quick
    // double tap from calling confirmBuy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmBuy();
      }
    });
  }

  @Override
  public void unbind() {
    PayConfirmCodeActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here rather than fail on the view
    // references set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gasTv = null;
    target.totalTv = null;
    target.balanceTv = null;
    target.feeLl = null;
    target.deduceRemindTv = null;
    target.payTypeLv = null;

    ((AdapterView<?>) payTypeLvView).setOnItemClickListener(null);
    payTypeLvView = null;
    viewPayCodeSureBtn.setOnClickListener(null);
    viewPayCodeSureBtn = null;

    super.unbind();
  }
}
