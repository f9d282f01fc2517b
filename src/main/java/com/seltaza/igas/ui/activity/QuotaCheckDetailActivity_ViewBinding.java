/*
 * Connects the detail screen's view fields to views looked up by id in a root view, and clears
 * them again on unbind. The one-argument constructor searches the activity's whole window. Each
 * lookup passes a description naming the target field, which ButterKnife uses in its error if the
 * id is missing or the view has the wrong type. unbind works in reverse and can run only once.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.GridViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class QuotaCheckDetailActivity_ViewBinding extends MyBasePage_ViewBinding {

    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private QuotaCheckDetailActivity target;

    @UiThread
    public QuotaCheckDetailActivity_ViewBinding(QuotaCheckDetailActivity target) {
        // The decor view is the root of the whole window, so views anywhere in the activity's
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuotaCheckDetailActivity_ViewBinding(QuotaCheckDetailActivity target, View source) {
        // The base class binds its own fields first, before the fields that belong to this screen.
        super(target, source);
        this.target = target;

        target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.detail_prv,
                "field 'refreshScrollView'", PullToRefreshScrollView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.username_value_tv,
                "field 'userNameTv'", TextView.class);
        target.mobileTv = Utils.findRequiredViewAsType(source, R.id.usermobile_value_tv,
                "field 'mobileTv'", TextView.class);
        target.addrTv = Utils.findRequiredViewAsType(source, R.id.user_addr_value_tv,
                "field 'addrTv'", TextView.class);
        target.userNoTv = Utils.findRequiredViewAsType(source, R.id.userno_value_tv,
                "field 'userNoTv'", TextView.class);
        target.cmTimeTv = Utils.findRequiredViewAsType(source, R.id.cm_time_value_tv,
                "field 'cmTimeTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.order_status_value_tv,
                "field 'statusTv'", TextView.class);
        target.rTitleTv = Utils.findRequiredViewAsType(source, R.id.rtitle_value_tv,
                "field 'rTitleTv'", TextView.class);
        target.eDescTv = Utils.findRequiredViewAsType(source, R.id.rdesc_value_tv,
                "field 'eDescTv'", TextView.class);
        target.replyTimeTv = Utils.findRequiredViewAsType(source, R.id.reply_time_tv,
                "field 'replyTimeTv'", TextView.class);
        target.replyContentTv = Utils.findRequiredViewAsType(source, R.id.reply_content_tv,
                "field 'replyContentTv'", TextView.class);
        target.pivRl = Utils.findRequiredViewAsType(source, R.id.rpic_rl,
                "field 'pivRl'", RelativeLayout.class);
        target.replyRl = Utils.findRequiredViewAsType(source, R.id.reply_rl,
                "field 'replyRl'", RelativeLayout.class);
        target.picGv = Utils.findRequiredViewAsType(source, R.id.rpic_gv,
                "field 'picGv'", GridViewForScrollView.class);
    }

    @Override
    public void unbind() {
        QuotaCheckDetailActivity target = this.target;
        // A second unbind fails loudly instead of silently clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target reference is dropped before the fields are cleared, so the bound state ends
        // first even if a later step fails.
        this.target = null;

        target.refreshScrollView = null;

        target.userNameTv = null;
        target.mobileTv = null;
        target.addrTv = null;
        target.userNoTv = null;
        target.cmTimeTv = null;
        target.statusTv = null;
        target.rTitleTv = null;
        target.eDescTv = null;
        target.replyTimeTv = null;
        target.replyContentTv = null;
        target.pivRl = null;
        target.replyRl = null;
        target.picGv = null;

        // The base-class fields are released last, mirroring the constructor, which bound them
        // first.
        super.unbind();
    }
}
