/*
 * Connects a MyMessagesFragment to its layout: the constructor finds the pull-to-refresh list and
 * the no-messages panel by id, failing if either is absent, and stores them in the fragment;
 * unbind clears both fields.
 */
package com.seltaza.igas.ui.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyMessagesFragment_ViewBinding implements Unbinder {
  private MyMessagesFragment target;

  @UiThread
  public MyMessagesFragment_ViewBinding(MyMessagesFragment target, View source) {
    this.target = target;

    target.mNewsLV = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'mNewsLV'", PullToRefreshListView.class);
    target.noMessageLl = Utils.findRequiredViewAsType(source, R.id.noMessageLl, "field 'noMessageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessagesFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsLV = null;
    target.noMessageLl = null;
  }
}
