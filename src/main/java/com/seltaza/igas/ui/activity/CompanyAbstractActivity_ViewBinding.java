/*
 * Binds CompanyAbstractActivity's description text view to its layout and clears it in unbind. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class CompanyAbstractActivity_ViewBinding extends MyBasePage_ViewBinding {
  private CompanyAbstractActivity target;

  @UiThread
  public CompanyAbstractActivity_ViewBinding(CompanyAbstractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAbstractActivity_ViewBinding(CompanyAbstractActivity target, View source) {
    super(target, source);
    this.target = target;

    // Throws at bind time if the layout lacks a TextView with this id.
    target.companyDescTv = Utils.findRequiredViewAsType(source, R.id.company_desc_tv, "field 'companyDescTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyAbstractActivity target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyDescTv = null;

    // Base-page bindings are released after this page's field.
    super.unbind();
  }
}
