/*
 * Connects the detail activity's annotated fields to views in its layout and routes taps on the
 * bind button to readCardClick. The target is held from construction until unbind, which nulls
 * every bound field, detaches the click listener and then lets the base binding clear its own
 * views.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class BindMeterDetailActivity_ViewBinding extends MyBasePage_ViewBinding {
  private BindMeterDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View view2131296362;

  @UiThread
  public BindMeterDetailActivity_ViewBinding(BindMeterDetailActivity target) {
    // Uses the window's decor view as the root so that lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMeterDetailActivity_ViewBinding(final BindMeterDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // field name appears in that error.
    target.userName = Utils.findRequiredViewAsType(source, R.id.bind_detail_user_name_tv, "field 'userName'", TextView.class);
    target.userNo = Utils.findRequiredViewAsType(source, R.id.bind_detail_user_no_tv, "field 'userNo'", TextView.class);
    target.gasCardOrMeterNo = Utils.findRequiredViewAsType(source, R.id.bind_detail_gas_card_no_tv, "field 'gasCardOrMeterNo'", TextView.class);
    target.payApartment = Utils.findRequiredViewAsType(source, R.id.bind_detail_pay_apartment_tv, "field 'payApartment'", TextView.class);
    target.meterTypeTv = Utils.findRequiredViewAsType(source, R.id.bind_detail_meter_type_tv, "field 'meterTypeTv'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.bind_detail_user_address_tv, "field 'userAddress'", TextView.class);
    target.numTypeTv = Utils.findRequiredViewAsType(source, R.id.bind_detail_num_title_tv, "field 'numTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_detail_btn, "method 'readCardClick'");
    view2131296362 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap calls readCardClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.readCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindMeterDetailActivity target = this.target;
    // A null target marks bindings that are already cleared, so a second unbind throws instead of
    // running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.userNo = null;
    target.gasCardOrMeterNo = null;
    target.payApartment = null;
    target.meterTypeTv = null;
    target.userAddress = null;
    target.numTypeTv = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view2131296362.setOnClickListener(null);
    view2131296362 = null;

    super.unbind();
  }
}
