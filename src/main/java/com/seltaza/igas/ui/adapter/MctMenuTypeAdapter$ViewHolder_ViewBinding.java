/*
 * Fills the three view fields of a MctMenuTypeAdapter.ViewHolder from a menu type row and nulls
 * them on unbind. unbind may be called only once.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class MctMenuTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MctMenuTypeAdapter.ViewHolder target;

  @UiThread
  public MctMenuTypeAdapter$ViewHolder_ViewBinding(MctMenuTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemRl = Utils.findRequiredViewAsType(source, R.id.item_mctmenu_rl, "field 'itemRl'", RelativeLayout.class);
    // selectFlagView is fetched as a plain View, so only its presence is checked, not its type.
    target.selectFlagView = Utils.findRequiredView(source, R.id.mctmenu_select_flag_view, "field 'selectFlagView'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_mctmenutype_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MctMenuTypeAdapter.ViewHolder target = this.target;
    // Throws if the bindings were already cleared, so a double unbind is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRl = null;
    target.selectFlagView = null;
    target.nameTv = null;
  }
}
