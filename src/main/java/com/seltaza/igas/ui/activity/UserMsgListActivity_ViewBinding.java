/*
 * Binds the PullToRefreshListView with id list_prv into UserMsgListActivity.refreshListView and
 * clears it in unbind. The window's decor view is the search root unless another root is passed.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UserMsgListActivity_ViewBinding extends MyBasePage_ViewBinding {
  private UserMsgListActivity target;

  @UiThread
  public UserMsgListActivity_ViewBinding(UserMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMsgListActivity_ViewBinding(UserMsgListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.list_prv, "field 'refreshListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    UserMsgListActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;

    super.unbind();
  }
}
