/*
 * Connects the four view fields of an account-list row holder to views found inside a row layout,
 * and clears them again. The constructor looks up each view by id and expected type; unbind nulls
 * the fields and may run only once per binding.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class AccountNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountNameAdapter.ViewHolder target;

  @UiThread
  public AccountNameAdapter$ViewHolder_ViewBinding(AccountNameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type; the quoted field name is used only in that error message.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.user_no_tv, "field 'userNoTv'", TextView.class);
    target.dotTv = Utils.findRequiredViewAsType(source, R.id.select_dot_tv, "field 'dotTv'", TextView.class);
    target.gasNameLl = Utils.findRequiredViewAsType(source, R.id.gasNameLl, "field 'gasNameLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountNameAdapter.ViewHolder target = this.target;
    // A second unbind call lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTv = null;
    target.userNoTv = null;
    target.dotTv = null;
    target.gasNameLl = null;
  }
}
