/*
 * Connects NewsFragment's list and empty-state panel to the views of a layout, and clears them
 * again later. The constructor looks each view up by id and assigns the fields directly. unbind
 * nulls those fields and can run only once.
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

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mNewsLV = Utils.findRequiredViewAsType(source, R.id.news_list, "field 'mNewsLV'", PullToRefreshListView.class);
    target.noMessageLl = Utils.findRequiredViewAsType(source, R.id.noMessageLl, "field 'noMessageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewsLV = null;
    target.noMessageLl = null;
  }
}
