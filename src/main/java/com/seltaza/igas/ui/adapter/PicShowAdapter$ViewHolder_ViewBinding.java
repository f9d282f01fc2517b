/*
 * Binds the single image view of a picture row into a PicShowAdapter.ViewHolder, and unbind clears
 * it; a binding can be cleared only once, otherwise it throws IllegalStateException.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class PicShowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PicShowAdapter.ViewHolder target;

  @UiThread
  public PicShowAdapter$ViewHolder_ViewBinding(PicShowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.picImg = Utils.findRequiredViewAsType(source, R.id.item_pic_img, "field 'picImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicShowAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picImg = null;
  }
}
