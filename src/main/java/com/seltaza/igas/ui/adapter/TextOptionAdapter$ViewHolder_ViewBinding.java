/*
 * Links a TextOptionAdapter.ViewHolder to the views of one row: the constructor finds each view by
 * id in the source and stores it in the holder, and unbind sets those fields back to null.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class TextOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TextOptionAdapter.ViewHolder target;

  @UiThread
  public TextOptionAdapter$ViewHolder_ViewBinding(TextOptionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row has no view with that id
    // or the view has another type, so the row layout must hold all three ids.
    target.optionTv = Utils.findRequiredViewAsType(source, R.id.item_option_tv, "field 'optionTv'", TextView.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.item_checked_img, "field 'checkImg'", ImageView.class);
    target.checkView = Utils.findRequiredView(source, R.id.item_checked_view, "field 'checkView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TextOptionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionTv = null;
    target.checkImg = null;
    target.checkView = null;
  }
}
