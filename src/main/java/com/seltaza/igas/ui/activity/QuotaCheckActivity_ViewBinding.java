/*
 * Ties the activity's view fields to its layout for the life of the binding: the constructor fills
 * them from the decor view or a given root, and unbind clears them once.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.GridViewForScrollView;

/**
 * Binds the quota-check form's meter row, inputs, picture count and picture grid by id.
 */
public class QuotaCheckActivity_ViewBinding extends MyBasePage_ViewBinding {
    private QuotaCheckActivity target;

    @UiThread
    public QuotaCheckActivity_ViewBinding(QuotaCheckActivity target) {
        // This form searches the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuotaCheckActivity_ViewBinding(QuotaCheckActivity target, View source) {
        // The base page's views are bound first.
        super(target, source);

        this.target = target;

        // Each lookup is required: ButterKnife's Utils throws if the id is missing or the view has
        // another type, naming the field in the message.
        target.meterLl = Utils.findRequiredViewAsType(source, R.id.quota_meter_ll, "field 'meterLl'", LinearLayout.class);
        target.userNoTv = Utils.findRequiredViewAsType(source, R.id.quota_user_no_tv, "field 'userNoTv'", TextView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.quota_user_name_tv, "field 'userNameTv'", TextView.class);
        target.titleEt = Utils.findRequiredViewAsType(source, R.id.quota_title_et, "field 'titleEt'", EditText.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.quota_content_et, "field 'contentEt'", EditText.class);
        target.picCountTv = Utils.findRequiredViewAsType(source, R.id.quota_pic_count_tv, "field 'picCountTv'", TextView.class);
        target.picsGv = Utils.findRequiredViewAsType(source, R.id.quota_pics_gv, "field 'picsGv'", GridViewForScrollView.class);
    }

    @Override
    public void unbind() {
        QuotaCheckActivity target = this.target;
        // A second unbind throws rather than clearing an already-cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.meterLl = null;
        target.userNoTv = null;
        target.userNameTv = null;
        target.titleEt = null;
        target.contentEt = null;
        target.picCountTv = null;
        target.picsGv = null;

        // The base page's fields are cleared last, after this page's own.
        super.unbind();
    }
}
