/*
 * Binds the clickable container, label and icon of a home menu cell onto a
 * HomeGridViewAdapter.ViewHolder by id, and releases them in unbind, which throws if run twice.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class HomeGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGridViewAdapter.ViewHolder target;

  @UiThread
  public HomeGridViewAdapter$ViewHolder_ViewBinding(HomeGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // itemRl is the view that receives the menu tap in the adapter, so its id must be present in
    // the cell layout along with the label and icon ids.
    target.itemRl = Utils.findRequiredViewAsType(source, R.id.vp_menu_item_rl, "field 'itemRl'", RelativeLayout.class);
    target.menuTv = Utils.findRequiredViewAsType(source, R.id.item_menu_tv, "field 'menuTv'", TextView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.item_menu_img, "field 'menuIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRl = null;
    target.menuTv = null;
    target.menuIcon = null;
  }
}
