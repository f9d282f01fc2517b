/*
 * Finds the map page's container and its three site text views by id and assigns them to the
 * activity's fields, after the base class binds its own views. unbind clears these fields and then
 * the base ones.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds the map page's map container and the site's name, address and phone by id.
 */
public class MapActivity_ViewBinding extends MyBasePage_ViewBinding {
    private MapActivity target;

    @UiThread
    public MapActivity_ViewBinding(MapActivity target) {
        // When no source view is given, the lookups search the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapActivity_ViewBinding(MapActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a missing id, or a view of another class, fails at once and
        // names the field.
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.map_site_name_tv, "field 'nameTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.map_site_address_tv, "field 'addressTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.map_site_phone_tv, "field 'phoneTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MapActivity target = this.target;
        // Calling unbind a second time throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapContainer = null;
        target.nameTv = null;
        target.addressTv = null;
        target.phoneTv = null;

        super.unbind();
    }
}
