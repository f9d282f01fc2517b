/*
 * Binds DownloadQrcodeActivity's root layout, QR image and tip text fields to its layout, using
 * the activity window's decor view when no root is given. unbind nulls the three fields and throws
 * if it is called again after the bindings were cleared.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class DownloadQrcodeActivity_ViewBinding extends MyBasePage_ViewBinding {
  private DownloadQrcodeActivity target;

  @UiThread
  public DownloadQrcodeActivity_ViewBinding(DownloadQrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadQrcodeActivity_ViewBinding(DownloadQrcodeActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws at bind time if the id is absent or has the wrong view type.
    target.dlRootView = Utils.findRequiredViewAsType(source, R.id.dl_root_view, "field 'dlRootView'", RelativeLayout.class);
    target.appQrcodeImg = Utils.findRequiredViewAsType(source, R.id.app_qrcode_img, "field 'appQrcodeImg'", ImageView.class);
    target.downloadTipTv = Utils.findRequiredViewAsType(source, R.id.download_tip_tv, "field 'downloadTipTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadQrcodeActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlRootView = null;
    target.appQrcodeImg = null;
    target.downloadTipTv = null;

    // Base-page bindings are released after these three fields.
    super.unbind();
  }
}
