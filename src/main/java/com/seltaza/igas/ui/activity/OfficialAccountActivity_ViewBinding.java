/*
 * Connects OfficialAccountActivity's QR image and tip text fields to views in its layout and sets
 * them back to null on unbind. The superclass binding runs first in the constructor and last in
 * unbind.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class OfficialAccountActivity_ViewBinding extends MyBasePage_ViewBinding {
  private OfficialAccountActivity target;

  @UiThread
  public OfficialAccountActivity_ViewBinding(OfficialAccountActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialAccountActivity_ViewBinding(OfficialAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.officialQrcodeImg = Utils.findRequiredViewAsType(source, R.id.official_qrcode_img, "field 'officialQrcodeImg'", ImageView.class);
    target.officialTipTv = Utils.findRequiredViewAsType(source, R.id.official_tip_tv, "field 'officialTipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OfficialAccountActivity target = this.target;
    // A repeated unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.officialQrcodeImg = null;
    target.officialTipTv = null;

    super.unbind();
  }
}
