/*
 * Connects the message form's nine input and picker views to the activity's fields by id. unbind
 * clears them, and a second call throws. No listeners are wired here; the activity attaches its
 * own.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class LeaveMsgActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Null after unbind, which lets a repeated unbind be detected.
   */
  private LeaveMsgActivity target;

  @UiThread
  public LeaveMsgActivity_ViewBinding(LeaveMsgActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveMsgActivity_ViewBinding(LeaveMsgActivity target, View source) {
    // The base page's bindings are set up before this page's fields.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of the wrong type, so
    // the activity's fields are non-null once this constructor returns.
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.leave_msg_title, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.leave_msg_content, "field 'contentEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.leave_msg_name, "field 'nameEt'", EditText.class);
    target.companyEt = Utils.findRequiredViewAsType(source, R.id.leave_msg_company, "field 'companyEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.leave_msg_address, "field 'addressEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.leave_msg_email, "field 'emailEt'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.leave_msg_sex, "field 'sexTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.leave_msg_type, "field 'typeTv'", TextView.class);
    target.occupationTv = Utils.findRequiredViewAsType(source, R.id.leave_msg_occupation, "field 'occupationTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveMsgActivity target = this.target;
    // Prevents a second unbind from running over fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEt = null;
    target.contentEt = null;
    target.nameEt = null;
    target.companyEt = null;
    target.addressEt = null;
    target.emailEt = null;
    target.sexTv = null;
    target.typeTv = null;
    target.occupationTv = null;

    // The base class is unbound after this page's fields are nulled.
    super.unbind();
  }
}
