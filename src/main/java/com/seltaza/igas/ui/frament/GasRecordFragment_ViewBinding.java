/*
 * Binds GasRecordFragment's chart field to the required gas_record_chart view. unbind clears that
 * field and may run only once; a second call throws IllegalStateException.
 */
package com.seltaza.igas.ui.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.github.mikephil.charting.charts.BarChart;

public class GasRecordFragment_ViewBinding implements Unbinder {
  private GasRecordFragment target;

  @UiThread
  public GasRecordFragment_ViewBinding(GasRecordFragment target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.gas_record_chart, "field 'chart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasRecordFragment target = this.target;
    // The target is cleared first, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
  }
}
