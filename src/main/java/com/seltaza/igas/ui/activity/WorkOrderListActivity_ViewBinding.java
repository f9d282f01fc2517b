/*
 * Butter Knife binding for WorkOrderListActivity. After the base binding runs, the constructor
 * looks up R.id.list_prv under the root view and assigns it to refreshListView. unbind clears that
 * field and then calls the base unbind.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the work order list's pull-to-refresh list by id.
 */
public class WorkOrderListActivity_ViewBinding extends MyBasePage_ViewBinding {
    private WorkOrderListActivity target;

    @UiThread
    public WorkOrderListActivity_ViewBinding(WorkOrderListActivity target) {
        // With no root given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkOrderListActivity_ViewBinding(WorkOrderListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.list_prv, "field 'refreshListView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        WorkOrderListActivity target = this.target;
        // target is nulled on the first unbind, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshListView = null;

        super.unbind();
    }
}
