/*
 * Connects CodeMeterChargeActivity's bound fields to the views in its layout. It forwards text
 * changes in the amount field to gasAmountChange and clicks on the buy button to buyGasClick.
 * unbind reverses every step, so the activity no longer holds its views after teardown. The target
 * field records whether binding is still active.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.FastInputView;

public class CodeMeterChargeActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Nulled by unbind, and a null here marks the bindings as already cleared.
   */
  private CodeMeterChargeActivity target;

  /**
   * Kept so unbind can detach the watcher from this same amount field.
   */
  private View view2131296473;

  /**
   * The same instance that was added, because removeTextChangedListener needs it to find the
   * watcher.
   */
  private TextWatcher view2131296473TextWatcher;

  /**
   * Kept so unbind can clear the buy button's click listener.
   */
  private View view2131296474;

  @UiThread
  public CodeMeterChargeActivity_ViewBinding(CodeMeterChargeActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeMeterChargeActivity_ViewBinding(final CodeMeterChargeActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than later.
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.code_buy_user_no_tv, "field 'userNoTv'", TextView.class);
    target.meterNoTv = Utils.findRequiredViewAsType(source, R.id.code_buy_meter_no_tv, "field 'meterNoTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.code_buy_user_name_tv, "field 'userNameTv'", TextView.class);
    target.payApartmentTv = Utils.findRequiredViewAsType(source, R.id.code_buy_pay_apartment_tv, "field 'payApartmentTv'", TextView.class);
    target.userAddressTv = Utils.findRequiredViewAsType(source, R.id.code_buy_user_address_tv, "field 'userAddressTv'", TextView.class);
    target.maxAmountTv = Utils.findRequiredViewAsType(source, R.id.code_buy_max_amount_tv, "field 'maxAmountTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.code_buy_account_balance_tv, "field 'balanceTv'", TextView.class);
    // One lookup serves both the field and the listener, and the view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.code_buy_amount_et, "field 'gasAmountEt' and method 'gasAmountChange'");
    target.gasAmountEt = Utils.castView(view, R.id.code_buy_amount_et, "field 'gasAmountEt'", EditText.class);
    view2131296473 = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
    view2131296473TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.gasAmountChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296473TextWatcher);
    target.gasAmountMultipleTv = Utils.findRequiredViewAsType(source, R.id.code_buy_gas_amount_tv, "field 'gasAmountMultipleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_buy_btn, "field 'buyGasBtn' and method 'buyGasClick'");
    target.buyGasBtn = Utils.castView(view, R.id.code_buy_btn, "field 'buyGasBtn'", Button.class);
    view2131296474 = view;
    // The debouncing listener ignores a second click posted before the first has been handled,
    // which keeps a fast double tap from calling buyGasClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buyGasClick();
      }
    });
    target.fastClickView = Utils.findRequiredViewAsType(source, R.id.code_buy_fv, "field 'fastClickView'", FastInputView.class);
    target.balanceLl = Utils.findRequiredViewAsType(source, R.id.code_charge_balance_ll, "field 'balanceLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CodeMeterChargeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNoTv = null;
    target.meterNoTv = null;
    target.userNameTv = null;
    target.payApartmentTv = null;
    target.userAddressTv = null;
    target.maxAmountTv = null;
    target.balanceTv = null;
    target.gasAmountEt = null;
    target.gasAmountMultipleTv = null;
    target.buyGasBtn = null;
    target.fastClickView = null;
    target.balanceLl = null;

    ((TextView) view2131296473).removeTextChangedListener(view2131296473TextWatcher);
    view2131296473TextWatcher = null;
    view2131296473 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;

    // Base-page bindings are released last, after this page's own.
    super.unbind();
  }
}
