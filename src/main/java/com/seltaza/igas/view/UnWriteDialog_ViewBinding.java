/*
 * Binds UnWriteDialog.lv to the attentionedMctsLv view in the layout that UnWriteDialog.init
 * inflates, and unbind() clears that field again.
 */
package com.seltaza.igas.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class UnWriteDialog_ViewBinding implements Unbinder {
  private UnWriteDialog target;

  @UiThread
  public UnWriteDialog_ViewBinding(UnWriteDialog target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.attentionedMctsLv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnWriteDialog target = this.target;
    // Calling unbind() twice throws instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
