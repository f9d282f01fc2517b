/*
 * Binds the pull-to-refresh list of ServiceTelActivity from a root view and clears it on unbind.
 * The base page's bindings are set up first and cleared last.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ServiceTelActivity_ViewBinding extends MyBasePage_ViewBinding {
  private ServiceTelActivity target;

  @UiThread
  public ServiceTelActivity_ViewBinding(ServiceTelActivity target) {
    // The decor view is the search root, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceTelActivity_ViewBinding(ServiceTelActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.tel_plv, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ServiceTelActivity target = this.target;
    // The target is nulled on the first unbind, so unbinding again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;

    super.unbind();
  }
}
