/*
 * Links MyBasePage's mTopBar to the view with id topbar and clears it on unbind. The one-argument
 * constructor searches the window's decor view, so it should run after setContentView. The
 * two-argument constructor searches the given view.
 */
package com.seltaza.igas.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class MyBasePage_ViewBinding implements Unbinder {
  private MyBasePage target;

  @UiThread
  public MyBasePage_ViewBinding(MyBasePage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBasePage_ViewBinding(MyBasePage target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBasePage target = this.target;
    // unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
