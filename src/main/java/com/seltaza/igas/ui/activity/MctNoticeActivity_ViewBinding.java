/*
 * Copies three views from a source view onto the notice activity's fields, looking each one up by
 * resource id, and clears those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as that source, so the layout must already be set when binding
 * runs.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.GridViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the notice page's type grid, time span grid and notice list by id.
 */
public class MctNoticeActivity_ViewBinding extends MyBasePage_ViewBinding {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the binding as
     * cleared.
     */
    private MctNoticeActivity target;

    @UiThread
    public MctNoticeActivity_ViewBinding(MctNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MctNoticeActivity_ViewBinding(MctNoticeActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of another class makes the lookup throw, and the quoted string
        // names the field in that error.
        target.typeGv = Utils.findRequiredViewAsType(source, R.id.notice_type_gv, "field 'typeGv'", GridViewForScrollView.class);
        target.timeGv = Utils.findRequiredViewAsType(source, R.id.notice_time_gv, "field 'timeGv'", GridViewForScrollView.class);
        target.refreshListView = Utils.findRequiredViewAsType(source, R.id.notice_list_prv, "field 'refreshListView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        MctNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.typeGv = null;
        target.timeGv = null;
        target.refreshListView = null;

        super.unbind();
    }
}
