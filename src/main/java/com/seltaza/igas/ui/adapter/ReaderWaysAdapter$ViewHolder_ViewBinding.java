/*
 * Fills the icon, row layout and check mark fields of a ReaderWaysAdapter.ViewHolder from an
 * inflated reader row, and clears them on unbind. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class ReaderWaysAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReaderWaysAdapter.ViewHolder target;

  @UiThread
  public ReaderWaysAdapter$ViewHolder_ViewBinding(ReaderWaysAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iconImg = Utils.findRequiredViewAsType(source, R.id.reader_icon_img, "field 'iconImg'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.item_reader_rl, "field 'rl'", RelativeLayout.class);
    // The check mark is looked up as an ImageView, so reader_cb in the layout must be an ImageView
    // or a subclass of it.
    target.cb = Utils.findRequiredViewAsType(source, R.id.reader_cb, "field 'cb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderWaysAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImg = null;
    target.rl = null;
    target.cb = null;
  }
}
