/*
 * Butter Knife binding that assigns the fragment's listView from the R.id.meter_detail_list view
 * under the given root, and unbind nulls it again. It implements Unbinder directly with no base
 * binding, so this one field is all it handles.
 */
package com.seltaza.igas.ui.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

/**
 * Binds the meter list of MeterDetailsFragment; unbind may run only once per binding.
 */
public class MeterDetailsFragment_ViewBinding implements Unbinder {
  private MeterDetailsFragment target;

  @UiThread
  public MeterDetailsFragment_ViewBinding(MeterDetailsFragment target, View source) {
    this.target = target;

    // The lookup is relative to source, the view passed in, not to a window; a missing view throws
    // here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.meter_detail_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeterDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
