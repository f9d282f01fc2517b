/*
 * Binds the list activity's single warning TextView from the layout and clears it on unbind. No
 * click handlers are attached.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class BindMeterDetailListActivity_ViewBinding extends MyBasePage_ViewBinding {
  private BindMeterDetailListActivity target;

  @UiThread
  public BindMeterDetailListActivity_ViewBinding(BindMeterDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMeterDetailListActivity_ViewBinding(BindMeterDetailListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView.
    target.warningTv = Utils.findRequiredViewAsType(source, R.id.meter_detail_list_warning_tv, "field 'warningTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BindMeterDetailListActivity target = this.target;
    // A second unbind throws because the target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warningTv = null;

    super.unbind();
  }
}
