/*
 * Links an UnWriteCardAdapter.Holder to the views of one row: the constructor looks up five views
 * by id in the source and stores them in the holder's fields, and unbind nulls those fields and
 * drops the target.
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

public class UnWriteCardAdapter$Holder_ViewBinding implements Unbinder {
  private UnWriteCardAdapter.Holder target;

  @UiThread
  public UnWriteCardAdapter$Holder_ViewBinding(UnWriteCardAdapter.Holder target, View source) {
    this.target = target;

    // Field names differ from some ids (timeTv reads dateTv, meterIconIv reads iconIV, toWriteBtn
    // reads toWrite); any missing id or wrong view type throws with the quoted field name.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'timeTv'", TextView.class);
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.userNoTv, "field 'userNoTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.meterIconIv = Utils.findRequiredViewAsType(source, R.id.iconIV, "field 'meterIconIv'", ImageView.class);
    target.toWriteBtn = Utils.findRequiredViewAsType(source, R.id.toWrite, "field 'toWriteBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnWriteCardAdapter.Holder target = this.target;
    // Clearing target below makes any later unbind end here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.userNoTv = null;
    target.userNameTv = null;
    target.meterIconIv = null;
    target.toWriteBtn = null;
  }
}
