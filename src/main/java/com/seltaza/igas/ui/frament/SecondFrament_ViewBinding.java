/*
 * Connects SecondFrament's nine @BindView fields to views found by id under the given root view.
 * The unbind method reverses this. It sets each field to null and drops its reference to the
 * fragment, so a second call fails.
 */
package com.seltaza.igas.ui.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class SecondFrament_ViewBinding implements Unbinder {
  private SecondFrament target;

  @UiThread
  public SecondFrament_ViewBinding(SecondFrament target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.frameTitleRl = Utils.findRequiredViewAsType(source, R.id.frame_title, "field 'frameTitleRl'", RelativeLayout.class);
    target.frameTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_name_tv, "field 'frameTitleTv'", TextView.class);
    target.refreshScrollView = Utils.findRequiredViewAsType(source, R.id.service_refresh_slv, "field 'refreshScrollView'", PullToRefreshScrollView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.service_lv, "field 'lv'", ListView.class);
    target.typeTitileTv = Utils.findRequiredViewAsType(source, R.id.mctmenutype_title_tv, "field 'typeTitileTv'", TextView.class);
    target.menuGv = Utils.findRequiredViewAsType(source, R.id.mctmenu_child_gv, "field 'menuGv'", GridView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.content_view_fl, "field 'fl'", FrameLayout.class);
    target.emptyTipTv = Utils.findRequiredViewAsType(source, R.id.empty_tip_tv, "field 'emptyTipTv'", TextView.class);
    target.emptyRl = Utils.findRequiredViewAsType(source, R.id.empty_rl, "field 'emptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFrament target = this.target;
    // The target reference doubles as a flag that says whether this binding has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameTitleRl = null;
    target.frameTitleTv = null;
    target.refreshScrollView = null;
    target.lv = null;
    target.typeTitileTv = null;
    target.menuGv = null;
    target.fl = null;
    target.emptyTipTv = null;
    target.emptyRl = null;
  }
}
