/*
 * Binds the pull-to-refresh list of ServiceNetListActivity from a root view and clears it on
 * unbind. The base page's bindings are set up before this field and cleared after it.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ServiceNetListActivity_ViewBinding extends MyBasePage_ViewBinding {
  private ServiceNetListActivity target;

  @UiThread
  public ServiceNetListActivity_ViewBinding(ServiceNetListActivity target) {
    // The decor view is the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceNetListActivity_ViewBinding(ServiceNetListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.list_prv, "field 'refreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ServiceNetListActivity target = this.target;
    // Unbinding twice fails here, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;

    super.unbind();
  }
}
