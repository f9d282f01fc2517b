/*
 * Connects MeterManageActivity's annotated fields to views in its layout and wires the
 * filter-header row's click to selectMeterClick. unbind undoes both. The superclass binding runs
 * first in the constructor and last in unbind.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.SelectView;

public class MeterManageActivity_ViewBinding extends MyBasePage_ViewBinding {
  private MeterManageActivity target;

  private View meterChooseView;

  @UiThread
  public MeterManageActivity_ViewBinding(MeterManageActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeterManageActivity_ViewBinding(final MeterManageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.selectView = Utils.findRequiredViewAsType(source, R.id.meter_manage_select_view, "field 'selectView'", SelectView.class);
    target.mctSelectTv = Utils.findRequiredViewAsType(source, R.id.screening_tv, "field 'mctSelectTv'", TextView.class);
    target.bindCountTv = Utils.findRequiredViewAsType(source, R.id.bind_count, "field 'bindCountTv'", TextView.class);
    // The clickable row has no field in the activity; it is kept here only so unbind can detach
    // its listener.
    meterChooseView = Utils.findRequiredView(source, R.id.meter_manage_choose_rl, "method 'selectMeterClick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not toggle the panel twice.
    meterChooseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectMeterClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeterManageActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectView = null;
    target.mctSelectTv = null;
    target.bindCountTv = null;

    meterChooseView.setOnClickListener(null);
    meterChooseView = null;

    super.unbind();
  }
}
