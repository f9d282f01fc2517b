/*
 * Binds UpdateManagerActivity's views for ButterKnife. The constructor first lets the base binding
 * run, then looks up each view by id inside source and writes it into the activity's
 * package-private fields. The update and cancel buttons are wired to onUpdateClick and
 * onCancelClick. unbind reverses all of this once, clearing the fields and listeners before the
 * base class clears its own.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds UpdateManagerActivity's views and its update and cancel buttons, and undoes it in unbind.
 */
public class UpdateManagerActivity_ViewBinding extends MyBasePage_ViewBinding {
    /**
     * Null after unbind; unbind uses this as its guard against running twice.
     */
    private UpdateManagerActivity target;

    /**
     * The button views are kept here so unbind can remove their listeners after the activity's
     * fields have already been nulled.
     */
    private View updateBtnView;
    private View cancelBtnView;

    @UiThread
    public UpdateManagerActivity_ViewBinding(UpdateManagerActivity target) {
        // The decor view is the default source, so the lookups cover the whole window. The content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateManagerActivity_ViewBinding(final UpdateManagerActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the field in the message, if
        // the id is missing or the view has a different type.
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.update_version_tv, "field 'versionTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.update_desc_tv, "field 'descTv'", TextView.class);
        target.progressLl = Utils.findRequiredViewAsType(source, R.id.update_progress_ll, "field 'progressLl'", LinearLayout.class);
        target.progressPb = Utils.findRequiredViewAsType(source, R.id.update_progress_pb, "field 'progressPb'", ProgressBar.class);
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.update_progress_tv, "field 'progressTv'", TextView.class);
        // The description names both the field and the click method, so a failed lookup points at
        // both.
        view = Utils.findRequiredView(source, R.id.update_btn, "field 'updateBtn' and method 'onUpdateClick'");
        target.updateBtn = Utils.castView(view, R.id.update_btn, "field 'updateBtn'", TextView.class);
        updateBtnView = view;
        // DebouncingOnClickListener drops a click that arrives before its previous click has been
        // re-enabled, so a quick double tap calls onUpdateClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUpdateClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_update_btn, "field 'cancelBtn' and method 'onCancelClick'");
        target.cancelBtn = Utils.castView(view, R.id.cancel_update_btn, "field 'cancelBtn'", TextView.class);
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateManagerActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionTv = null;
        target.descTv = null;
        target.progressLl = null;
        target.progressPb = null;
        target.progressTv = null;
        target.updateBtn = null;
        target.cancelBtn = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        updateBtnView.setOnClickListener(null);
        updateBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;

        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
