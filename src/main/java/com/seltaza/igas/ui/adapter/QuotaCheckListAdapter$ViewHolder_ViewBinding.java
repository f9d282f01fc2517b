/*
 * Binds the eight text views of a quota-check row into a QuotaCheckListAdapter.ViewHolder, and
 * unbind releases them. The constructor looks up each view by its id in the row's root view and
 * stores it in the holder field of the same name. unbind first clears the stored target, then
 * nulls every field, so the holder no longer refers to the row's views.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class QuotaCheckListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuotaCheckListAdapter.ViewHolder target;

  @UiThread
  public QuotaCheckListAdapter$ViewHolder_ViewBinding(QuotaCheckListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed as TextView. A missing id, or a view of another type,
    // fails here with ButterKnife's exception rather than leaving a null field.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.cStatusTv = Utils.findRequiredViewAsType(source, R.id.cStatusTv, "field 'cStatusTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobileTv, "field 'mobileTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
    target.userAddressTv = Utils.findRequiredViewAsType(source, R.id.userAddressTv, "field 'userAddressTv'", TextView.class);
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.userNoTv, "field 'userNoTv'", TextView.class);
    target.submitTimeTv = Utils.findRequiredViewAsType(source, R.id.submitTimeTv, "field 'submitTimeTv'", TextView.class);
    target.replyStatusTv = Utils.findRequiredViewAsType(source, R.id.replyStatusTv, "field 'replyStatusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotaCheckListAdapter.ViewHolder target = this.target;
    // Because target is nulled first, calling unbind a second time on the same binding throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder outlive its row without keeping the views reachable.
    target.titleTv = null;
    target.cStatusTv = null;
    target.mobileTv = null;
    target.userNameTv = null;
    target.userAddressTv = null;
    target.userNoTv = null;
    target.submitTimeTv = null;
    target.replyStatusTv = null;
  }
}
