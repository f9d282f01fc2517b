/*
 * Binds the grid field of a FastInputView to the required grid view found in a source view, and
 * clears it on unbind. The one-argument constructor uses the target itself as the source.
 */
package com.seltaza.igas.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class FastInputView_ViewBinding implements Unbinder {
  private FastInputView target;

  @UiThread
  public FastInputView_ViewBinding(FastInputView target) {
    this(target, target);
  }

  @UiThread
  public FastInputView_ViewBinding(FastInputView target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.fast_input_grid_view, "field 'gridView'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastInputView target = this.target;
    // A second unbind call throws here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
