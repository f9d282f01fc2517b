/*
 * Connects the list screen's single pull-to-refresh list field to its view after the base page's
 * own bindings, and clears it again on unbind. The one-argument constructor uses the activity's
 * window decor view as the search root.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class QuotaCheckListActivity_ViewBinding extends MyBasePage_ViewBinding {

    private QuotaCheckListActivity target;

    @UiThread
    public QuotaCheckListActivity_ViewBinding(QuotaCheckListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuotaCheckListActivity_ViewBinding(QuotaCheckListActivity target, View source) {
        super(target, source);
        this.target = target;

        // The description names the field for the error ButterKnife raises if the list_prv view is
        // missing or of another type.
        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.list_prv,
                "field 'refreshListView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        QuotaCheckListActivity target = this.target;
        // A second unbind throws, because the first one has already set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.refreshListView = null;

        super.unbind();
    }
}
