/*
 * Looks up main_rg and news_rb under the given root view and assigns them to MainActivity's
 * fields; the one-argument form uses the window's decor view. unbind nulls both fields and throws
 * if called again.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class MainActivity_ViewBinding extends MyBasePage_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the description
    // names the field in the error.
    target.mainRg = Utils.findRequiredViewAsType(source, R.id.main_rg, "field 'mainRg'", RadioGroup.class);
    target.newsBtn = Utils.findRequiredViewAsType(source, R.id.news_rb, "field 'newsBtn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRg = null;
    target.newsBtn = null;

    // The base bindings are released after this class's own fields have been cleared.
    super.unbind();
  }
}
