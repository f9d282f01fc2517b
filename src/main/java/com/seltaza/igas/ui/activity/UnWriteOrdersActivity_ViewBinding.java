/*
 * Binds UnWriteOrdersActivity's pull-to-refresh list and tip text view to the views with matching
 * ids under a layout root, after the base page's own bindings. unbind nulls those two fields and
 * then the parent's, and throws if the binding has already been cleared.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UnWriteOrdersActivity_ViewBinding extends MyBasePage_ViewBinding {
  private UnWriteOrdersActivity target;

  @UiThread
  public UnWriteOrdersActivity_ViewBinding(UnWriteOrdersActivity target) {
    // The one-argument form uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnWriteOrdersActivity_ViewBinding(UnWriteOrdersActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted field name if an id is missing or its view has a different type.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.select_meter_list, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.select_meter_warning_tv, "field 'tipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UnWriteOrdersActivity target = this.target;
    // A second unbind throws, because the target reference is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.tipTv = null;

    super.unbind();
  }
}
