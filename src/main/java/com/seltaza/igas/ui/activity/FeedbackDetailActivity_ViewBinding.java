/*
 * Binds FeedbackDetailActivity's view fields to the views in its layout and clears them again. The
 * constructor first lets MyBasePage_ViewBinding bind the base page's views, then looks up each
 * field by resource id. unbind reverses this: it nulls the fields before delegating to the base
 * unbind.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.GridViewForScrollView;
import com.seltaza.igas.view.ListViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class FeedbackDetailActivity_ViewBinding extends MyBasePage_ViewBinding {
    private FeedbackDetailActivity target;

    @UiThread
    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched for across the whole
        // activity view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has another type. A layout mismatch therefore shows up at bind time rather than as
        // a later null field.
        target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.fb_detail_psv, "field 'refreshScrollView'", PullToRefreshScrollView.class);
        target.replyTipTv = Utils.findRequiredViewAsType(source, R.id.replay_tip_tv, "field 'replyTipTv'", TextView.class);
        target.titltTv = Utils.findRequiredViewAsType(source, R.id.fb_title_tv, "field 'titltTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.fb_desc_tv, "field 'contentTv'", TextView.class);
        target.picsCountTv = Utils.findRequiredViewAsType(source, R.id.fb_pics_count_tv, "field 'picsCountTv'", TextView.class);
        target.picsGv = Utils.findRequiredViewAsType(source, R.id.fb_pics_gv, "field 'picsGv'", GridViewForScrollView.class);
        target.replyLv = Utils.findRequiredViewAsType(source, R.id.reply_lv, "field 'replyLv'", ListViewForScrollView.class);
        target.replyLableTv = Utils.findRequiredViewAsType(source, R.id.fb_reply_lable_tv, "field 'replyLableTv'", TextView.class);
        target.picsLableTv = Utils.findRequiredViewAsType(source, R.id.fb_pics_lable_tv, "field 'picsLableTv'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedbackDetailActivity target = this.target;
        // The target is read and cleared first, so a second unbind call throws instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshScrollView = null;
        target.replyTipTv = null;
        target.titltTv = null;
        target.contentTv = null;
        target.picsCountTv = null;
        target.picsGv = null;
        target.replyLv = null;
        target.replyLableTv = null;
        target.picsLableTv = null;

        // The base class unbind runs last, after this class's own fields are released.
        super.unbind();
    }
}
