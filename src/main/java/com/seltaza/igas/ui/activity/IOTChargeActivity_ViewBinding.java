/*
 * Connects the charge page's layout views to the activity's fields and routes user input back to
 * it. Text edits in the amount field go to gasAmountChange, and taps on the buy button and the
 * analyze text go to buyGasClick and gasUseClick. The constructor wires everything up, and unbind
 * reverses it once, after which further calls throw.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.FastInputView;

public class IOTChargeActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Non-null only while bound; unbind uses its null state to detect a second call.
   */
  private IOTChargeActivity target;

  /**
   * Views that got listeners are kept here so unbind can detach them after the activity's own
   * fields have been nulled.
   */
  private View gasAmountEtView;
  private TextWatcher gasAmountEtTextWatcher;
  private View buyGasBtnView;
  private View analyzeTvView;

  @UiThread
  public IOTChargeActivity_ViewBinding(IOTChargeActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IOTChargeActivity_ViewBinding(final IOTChargeActivity target, View source) {
    // The base page's bindings are set up first, before this page's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text only names the field in that error.
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.buy_iot_user_no_tv, "field 'userNoTv'", TextView.class);
    target.meterNoTv = Utils.findRequiredViewAsType(source, R.id.buy_iot_meter_no_tv, "field 'meterNoTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.buy_iot_user_name_tv, "field 'userNameTv'", TextView.class);
    target.payApartmentTv = Utils.findRequiredViewAsType(source, R.id.buy_iot_pay_apartment_tv, "field 'payApartmentTv'", TextView.class);
    target.userAddressTv = Utils.findRequiredViewAsType(source, R.id.buy_iot_user_address_tv, "field 'userAddressTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.buy_iot_account_balance_tv, "field 'balanceTv'", TextView.class);
    // Looked up once as a plain View because the same view serves both the field and the text
    // listener below.
    view = Utils.findRequiredView(source, R.id.buy_iot_amount_et, "field 'gasAmountEt' and method 'gasAmountChange'");
    target.gasAmountEt = Utils.castView(view, R.id.buy_iot_amount_et, "field 'gasAmountEt'", TextView.class);
    gasAmountEtView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks are empty.
    gasAmountEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.gasAmountChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(gasAmountEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.buy_iot_btn, "field 'buyGasBtn' and method 'buyGasClick'");
    target.buyGasBtn = Utils.castView(view, R.id.buy_iot_btn, "field 'buyGasBtn'", Button.class);
    buyGasBtnView = view;
    // The debouncing listener filters rapid repeated taps, so a double tap does not run
    // buyGasClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyGasClick();
      }
    });
    // Bound as a field only; no listener is attached to it here.
    target.fastClickView = Utils.findRequiredViewAsType(source, R.id.buy_iot_fv, "field 'fastClickView'", FastInputView.class);
    view = Utils.findRequiredView(source, R.id.buy_iot_analyze_tv, "field 'analyzeTv' and method 'gasUseClick'");
    target.analyzeTv = Utils.castView(view, R.id.buy_iot_analyze_tv, "field 'analyzeTv'", TextView.class);
    analyzeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gasUseClick();
      }
    });
    target.balanceLl = Utils.findRequiredViewAsType(source, R.id.iot_charge_balance_ll, "field 'balanceLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IOTChargeActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNoTv = null;
    target.meterNoTv = null;
    target.userNameTv = null;
    target.payApartmentTv = null;
    target.userAddressTv = null;
    target.balanceTv = null;
    target.gasAmountEt = null;
    target.buyGasBtn = null;
    target.fastClickView = null;
    target.analyzeTv = null;
    target.balanceLl = null;

    ((TextView) gasAmountEtView).removeTextChangedListener(gasAmountEtTextWatcher);
    gasAmountEtTextWatcher = null;
    gasAmountEtView = null;
    buyGasBtnView.setOnClickListener(null);
    buyGasBtnView = null;
    analyzeTvView.setOnClickListener(null);
    analyzeTvView = null;

    // The base class is unbound last, after this subclass has released its own fields and
    // listeners.
    super.unbind();
  }
}
