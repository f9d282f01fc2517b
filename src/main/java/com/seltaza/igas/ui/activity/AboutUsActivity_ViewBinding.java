/*
 * Connects AboutUsActivity's layout to its fields and click handlers when constructed, and
 * reverses this in unbind. The base binding handles the page's shared views first. This class then
 * fills the three view fields and attaches a debounced listener to each of the four rows, keeping
 * each row in a field so unbind can detach it.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds AboutUsActivity's views and its four rows, and undoes it in unbind.
 */
public class AboutUsActivity_ViewBinding extends MyBasePage_ViewBinding {
    /**
     * Cleared on unbind; null afterwards marks the binding as released.
     */
    private AboutUsActivity target;

    private View abstractView;
    private View officialView;
    private View qrcodeView;
    private View websiteView;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        // Without an explicit source, views are looked up in the activity's whole window decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        // Base page views are bound first, before this screen's own.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout that drops or changes one of these views fails here, at creation.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.about_root_view, "field 'rootView'", LinearLayout.class);
        target.logoImg = Utils.findRequiredViewAsType(source, R.id.about_logo_img, "field 'logoImg'", ImageView.class);
        target.versionTv = Utils.findRequiredViewAsType(source, R.id.about_version_tv, "field 'versionTv'", TextView.class);
        abstractView = Utils.findRequiredView(source, R.id.about_abstract_rl, "method 'onAbstractClick'");
        // Debounced listener ignores a repeat click arriving before the first is handled, so a
        // double tap opens one page.
        abstractView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAbstractClick(v);
            }
        });
        officialView = Utils.findRequiredView(source, R.id.about_official_rl, "method 'onOfficialAccountClick'");
        officialView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOfficialAccountClick(v);
            }
        });
        qrcodeView = Utils.findRequiredView(source, R.id.about_qrcode_rl, "method 'onQrcodeClick'");
        qrcodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQrcodeClick(v);
            }
        });
        websiteView = Utils.findRequiredView(source, R.id.about_website_rl, "method 'onWebsiteClick'");
        websiteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWebsiteClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.logoImg = null;
        target.versionTv = null;

        // Listeners are removed so the row views no longer reference the activity after unbinding.
        abstractView.setOnClickListener(null);
        abstractView = null;
        officialView.setOnClickListener(null);
        officialView = null;
        qrcodeView.setOnClickListener(null);
        qrcodeView = null;
        websiteView.setOnClickListener(null);
        websiteView = null;

        // Base fields are cleared last, reversing the order of construction.
        super.unbind();
    }
}
