/*
 * Binds the guide ViewPager and the dot container of WelcomeActivity by resource id after the base
 * class binds its views. unbind clears both fields before calling the base unbind.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class WelcomeActivity_ViewBinding extends MyBasePage_ViewBinding {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Without an explicit root, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Binding throws when either id is missing or has the wrong view type.
    target.pointLayout = Utils.findRequiredViewAsType(source, R.id.pointLayout, "field 'pointLayout'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.guidePages, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointLayout = null;
    target.pager = null;

    super.unbind();
  }
}
