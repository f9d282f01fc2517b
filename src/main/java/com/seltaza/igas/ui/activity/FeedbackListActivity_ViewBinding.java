/*
 * Binds FeedbackListActivity's single refreshListView field to the list_prv view after the base
 * page bindings are made. It clears the field on unbind, and a second unbind throws because the
 * binding is already cleared.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FeedbackListActivity_ViewBinding extends MyBasePage_ViewBinding {
    private FeedbackListActivity target;

    @UiThread
    public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackListActivity_ViewBinding(FeedbackListActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup throws an exception naming the field if list_prv is missing from the layout
        // or is not a PullToRefreshListView.
        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.list_prv, "field 'refreshListView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        FeedbackListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshListView = null;

        super.unbind();
    }
}
