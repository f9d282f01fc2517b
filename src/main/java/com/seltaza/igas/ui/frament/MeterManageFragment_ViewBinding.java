/*
 * Connects a MeterManageFragment to its layout: the constructor finds the pull-to-refresh list by
 * id, failing if it is absent, and stores it in pullToRefreshListView; unbind clears that field
 * again.
 */
package com.seltaza.igas.ui.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MeterManageFragment_ViewBinding implements Unbinder {
  private MeterManageFragment target;

  @UiThread
  public MeterManageFragment_ViewBinding(MeterManageFragment target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.meter_detail_list, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterManageFragment target = this.target;
    // target is nulled before the field is cleared, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
