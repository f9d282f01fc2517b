/*
 * Looks up FeedbackActivity's title and content inputs, its picture count label and its picture
 * grid by id, and assigns them to its fields. unbind clears those fields, throws if called a
 * second time, and then lets the base binding unbind.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.GridViewForScrollView;

/**
 * Binds the feedback form's inputs, picture count and picture grid by id.
 */
public class FeedbackActivity_ViewBinding extends MyBasePage_ViewBinding {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root, so the ids are found anywhere in the activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view is not of the expected
        // type.
        target.titleEt = Utils.findRequiredViewAsType(source, R.id.feedback_title_et, "field 'titleEt'", EditText.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'contentEt'", EditText.class);
        target.picCountTv = Utils.findRequiredViewAsType(source, R.id.feedback_pic_count_tv, "field 'picCountTv'", TextView.class);
        target.picsGv = Utils.findRequiredViewAsType(source, R.id.feedback_pics_gv, "field 'picsGv'", GridViewForScrollView.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.titleEt = null;
        target.contentEt = null;
        target.picCountTv = null;
        target.picsGv = null;

        super.unbind();
    }
}
