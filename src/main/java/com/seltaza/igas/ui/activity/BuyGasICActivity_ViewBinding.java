/*
 * Assigns BuyGasICActivity's views to its fields by id, and attaches the only two listeners this
 * screen needs. A text watcher on the amount field forwards to gasAmountChange, and a debounced
 * click on the buy button forwards to buyGasClick. Every other view is only looked up and cast.
 * unbind runs once: it nulls all of the activity's fields, removes both listeners through the
 * views kept here, then releases the base-class bindings.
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

public class BuyGasICActivity_ViewBinding extends MyBasePage_ViewBinding {

    /**
     * Non-null until unbind, which relies on null here to refuse a second call.
     */
    private BuyGasICActivity target;

    /**
     * The view and watcher are kept together because removing a text watcher needs the same
     * watcher instance that was added.
     */
    private View gasAmountEtListenedView;
    private TextWatcher gasAmountEtTextWatcher;

    private View buyGasBtnListenedView;

    @UiThread
    public BuyGasICActivity_ViewBinding(BuyGasICActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set for
        // the required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyGasICActivity_ViewBinding(final BuyGasICActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view is not of the given
        // class; the string names the field for that message.
        target.userGasType = Utils.findRequiredViewAsType(source, R.id.buy_gas_gas_type, "field 'userGasType'", TextView.class);
        target.icMeterType = Utils.findRequiredViewAsType(source, R.id.buy_gas_ic_meter_type, "field 'icMeterType'", TextView.class);
        target.userNoTv = Utils.findRequiredViewAsType(source, R.id.buy_gas_user_no_tv, "field 'userNoTv'", TextView.class);
        target.balanceTv = Utils.findRequiredViewAsType(source, R.id.buy_gas_balance_tv, "field 'balanceTv'", TextView.class);
        target.balanceLl = Utils.findRequiredViewAsType(source, R.id.buy_gas_balance_ll, "field 'balanceLl'", LinearLayout.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.buy_gas_user_name_tv, "field 'userNameTv'", TextView.class);
        target.userCardNoTv = Utils.findRequiredViewAsType(source, R.id.buy_gas_user_card_no_tv, "field 'userCardNoTv'", TextView.class);
        target.payApartmentTv = Utils.findRequiredViewAsType(source, R.id.buy_gas_pay_apartment_tv, "field 'payApartmentTv'", TextView.class);
        target.maxGasAmountTv = Utils.findRequiredViewAsType(source, R.id.buy_gas_max_gas_amount_tv, "field 'maxGasAmountTv'", TextView.class);
        target.userAddressTv = Utils.findRequiredViewAsType(source, R.id.buy_gas_user_address_tv, "field 'userAddressTv'", TextView.class);
        // The amount field is declared as a TextView, so the watcher is attached through a
        // TextView cast.
        view = Utils.findRequiredView(source, R.id.buy_gas_amount_et, "field 'gasAmountEt' and method 'gasAmountChange'");
        target.gasAmountEt = Utils.castView(view, R.id.buy_gas_amount_et, "field 'gasAmountEt'", TextView.class);
        gasAmountEtListenedView = view;
        // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
        gasAmountEtTextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(gasAmountEtTextWatcher);
        target.desTv = Utils.findRequiredViewAsType(source, R.id.buy_gas_des_tv, "field 'desTv'", TextView.class);
        target.unitTv = Utils.findRequiredViewAsType(source, R.id.buy_gas_input_unit_tv, "field 'unitTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buy_gas_btn, "field 'buyGasBtn' and method 'buyGasClick'");
        target.buyGasBtn = Utils.castView(view, R.id.buy_gas_btn, "field 'buyGasBtn'", Button.class);
        buyGasBtnListenedView = view;
        // The debouncing listener drops a repeat click that arrives before clicks are re-enabled,
        // so one quick double tap sends buyGasClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buyGasClick();
            }
        });
        target.fastClickView = Utils.findRequiredViewAsType(source, R.id.buy_gas_fv, "field 'fastClickView'", FastInputView.class);
    }

    @Override
    public void unbind() {

        // A local copy is used because the field is cleared next and the activity's fields still
        // need nulling.
        BuyGasICActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so a repeated unbind throws at the guard above.
        this.target = null;

        target.userGasType = null;
        target.icMeterType = null;
        target.userNoTv = null;
        target.balanceTv = null;
        target.balanceLl = null;
        target.userNameTv = null;
        target.userCardNoTv = null;
        target.payApartmentTv = null;
        target.maxGasAmountTv = null;
        target.userAddressTv = null;
        target.gasAmountEt = null;
        target.desTv = null;
        target.unitTv = null;
        target.buyGasBtn = null;
        target.fastClickView = null;
        
        ((TextView) gasAmountEtListenedView).removeTextChangedListener(gasAmountEtTextWatcher);

        // The amount field has no focus or click listener here, so removing the watcher is the
        // only detach step it needs.
        gasAmountEtTextWatcher = null;
        gasAmountEtListenedView = null;

        buyGasBtnListenedView.setOnClickListener(null);

        buyGasBtnListenedView = null;
        
        // Base-class bindings are released after this screen's own listeners.
        super.unbind();
    }
}
