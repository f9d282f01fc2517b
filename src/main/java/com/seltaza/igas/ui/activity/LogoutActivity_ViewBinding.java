/*
 * Binds LogoutActivity's logout button to its logoutClick method and removes that listener on
 * unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class LogoutActivity_ViewBinding extends MyBasePage_ViewBinding {
  private LogoutActivity target;

  private View logoutBtnView;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only the handler method is bound, not a field. The view is therefore stored here alone, so
    // that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'logoutClick'");
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logoutClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;

    // The base bindings are released after this class's own listener has been removed.
    super.unbind();
  }
}
