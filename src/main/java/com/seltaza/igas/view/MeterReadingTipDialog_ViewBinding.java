/*
 * Binds the meter reading tip button so that a debounced click calls the dialog's retry, and
 * unbind removes that listener. Only the two-argument constructor exists, so the caller must
 * supply the source view.
 */
package com.seltaza.igas.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class MeterReadingTipDialog_ViewBinding implements Unbinder {
  private MeterReadingTipDialog target;

  private View retryView;

  @UiThread
  public MeterReadingTipDialog_ViewBinding(final MeterReadingTipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.meter_reading_tip_btn, "method 'retry'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterReadingTipDialog target = this.target;
    // Calling unbind twice fails here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the button's reference to the target.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
