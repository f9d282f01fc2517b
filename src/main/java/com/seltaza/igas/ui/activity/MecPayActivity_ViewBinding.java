/*
 * Fills MecPayActivity's twelve view fields from a source view by resource id and routes clicks on
 * the pay button to nextClick. unbind nulls those fields and detaches the listener before handing
 * over to the base binding. With one argument, the source is the activity window's decor view.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltaza.igas.view.FastInputView;
import com.seltaza.igas.view.ListViewForScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds MecPayActivity's views and its next button; a second unbind throws.
 */
public class MecPayActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Set until unbind; the null check in unbind relies on it being cleared there.
   */
  private MecPayActivity target;

  /**
   * Kept only so unbind can remove the click listener, because the pay button has no field on the
   * activity.
   */
  private View viewMecPayBtn;

  @UiThread
  public MecPayActivity_ViewBinding(MecPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MecPayActivity_ViewBinding(final MecPayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Every lookup is required: an absent id or a view of another class throws, and the quoted
    // text names the field or method in that message.
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.mec_pay_user_no_tv, "field 'userNoTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.mec_pay_user_name_tv, "field 'userNameTv'", TextView.class);
    target.userAddressTv = Utils.findRequiredViewAsType(source, R.id.mec_pay_user_address_tv, "field 'userAddressTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.mec_pay_balance_tv, "field 'balanceTv'", TextView.class);
    target.billLl = Utils.findRequiredViewAsType(source, R.id.mec_pay_bill_ll, "field 'billLl'", LinearLayout.class);
    target.billLv = Utils.findRequiredViewAsType(source, R.id.mec_pay_bill_lv, "field 'billLv'", ListViewForScrollView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.mec_pay_total_tv, "field 'totalTv'", TextView.class);
    target.deductTv = Utils.findRequiredViewAsType(source, R.id.mec_pay_deduct_tv, "field 'deductTv'", TextView.class);
    target.needPayTv = Utils.findRequiredViewAsType(source, R.id.mec_pay_need_pay_tv, "field 'needPayTv'", TextView.class);
    target.preLl = Utils.findRequiredViewAsType(source, R.id.mec_pay_pre_ll, "field 'preLl'", LinearLayout.class);
    target.amountEt = Utils.findRequiredViewAsType(source, R.id.mec_pay_amount_et, "field 'amountEt'", EditText.class);
    target.fastClickView = Utils.findRequiredViewAsType(source, R.id.mec_pay_fv, "field 'fastClickView'", FastInputView.class);
    view = Utils.findRequiredView(source, R.id.mec_pay_btn, "method 'nextClick'");
    viewMecPayBtn = view;
    // The debouncing listener drops a repeat click that arrives before its pending re-enable runs
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can call it; the listener holds the activity
        // until unbind removes it.
        target.nextClick();
      }
    });
  }

  @Override
  public void unbind() {
    MecPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNoTv = null;
    target.userNameTv = null;
    target.userAddressTv = null;
    target.balanceTv = null;
    target.billLl = null;
    target.billLv = null;
    target.totalTv = null;
    target.deductTv = null;
    target.needPayTv = null;
    target.preLl = null;
    target.amountEt = null;
    target.fastClickView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewMecPayBtn.setOnClickListener(null);
    viewMecPayBtn = null;

    super.unbind();
  }
}
