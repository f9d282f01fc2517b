/*
 * Connects a SelectIcCardActivity to its layout by looking up the pull-to-refresh list and the
 * warning text view and storing them in the activity's fields. No listeners are bound here, since
 * the activity sets its own in code. unbind clears both fields once, then the parent's bindings.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectIcCardActivity_ViewBinding extends MyBasePage_ViewBinding {
  private SelectIcCardActivity target;

  @UiThread
  public SelectIcCardActivity_ViewBinding(SelectIcCardActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectIcCardActivity_ViewBinding(SelectIcCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.select_card_lv, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.warnTv = Utils.findRequiredViewAsType(source, R.id.bind_detail_warning_tv, "field 'warnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectIcCardActivity target = this.target;
    // Refuses a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
    target.warnTv = null;

    super.unbind();
  }
}
