/*
 * Connects the three view fields of a service grid cell holder to views found inside the cell
 * layout, and clears them again. Each view is looked up by id and type when the binding is made,
 * and unbind nulls them once.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class ConvenientServiceGvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConvenientServiceGvAdapter.ViewHolder target;

  @UiThread
  public ConvenientServiceGvAdapter$ViewHolder_ViewBinding(
      ConvenientServiceGvAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not the requested type,
    // citing the field name.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_cs_name_tv, "field 'nameTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.item_cs_desc_tv, "field 'descTv'", TextView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.item_cs_img, "field 'menuIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvenientServiceGvAdapter.ViewHolder target = this.target;
    // Reached on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.descTv = null;
    target.menuIcon = null;
  }
}
