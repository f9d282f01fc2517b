/*
 * Binds the error layout, the WebView and the root layout of WebviewActivity by resource id after
 * the base class has bound its own views. unbind clears these three fields and then lets the base
 * class clear its fields.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class WebviewActivity_ViewBinding extends MyBasePage_ViewBinding {
  private WebviewActivity target;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // Without an explicit root, the activity window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // field name appears in the message.
    target.errorPageLayout = Utils.findRequiredViewAsType(source, R.id.errorPageLayout, "field 'errorPageLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.web_rootview, "field 'rootview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorPageLayout = null;
    target.webView = null;
    target.rootview = null;

    super.unbind();
  }
}
