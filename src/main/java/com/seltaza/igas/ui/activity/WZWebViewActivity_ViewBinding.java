/*
 * Binds WZWebViewActivity's error layout, WebView and root layout by id within the activity
 * window, and fails if any is missing or of the wrong type. unbind clears those three fields, then
 * releases the base binding; calling it a second time throws. No listeners are attached here, so
 * nothing else needs undoing.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class WZWebViewActivity_ViewBinding extends MyBasePage_ViewBinding {
  private WZWebViewActivity target;

  @UiThread
  public WZWebViewActivity_ViewBinding(WZWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WZWebViewActivity_ViewBinding(WZWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.errorPageLayout = Utils.findRequiredViewAsType(source, R.id.errorPageLayout, "field 'errorPageLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.web_rootview, "field 'rootview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WZWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorPageLayout = null;
    target.webView = null;
    target.rootview = null;

    super.unbind();
  }
}
