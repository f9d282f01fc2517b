/*
 * Binds the select-meter list view from a root view and clears it on unbind. The base page's
 * bindings are set up first in the constructor and cleared last in unbind.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class SelectMeterActivity_ViewBinding extends MyBasePage_ViewBinding {
  private SelectMeterActivity target;

  @UiThread
  public SelectMeterActivity_ViewBinding(SelectMeterActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMeterActivity_ViewBinding(SelectMeterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.select_meter_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectMeterActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
