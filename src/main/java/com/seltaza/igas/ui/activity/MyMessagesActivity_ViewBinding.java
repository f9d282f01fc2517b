/*
 * Connects MyMessagesActivity's seven annotated fields (three tab labels, three underline views
 * and the pager) to views in its layout, and sets them back to null on unbind. It adds no click
 * handling; the activity's initLayout gives the tab labels their listeners.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class MyMessagesActivity_ViewBinding extends MyBasePage_ViewBinding {
  private MyMessagesActivity target;

  @UiThread
  public MyMessagesActivity_ViewBinding(MyMessagesActivity target) {
    // Looks up every view from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessagesActivity_ViewBinding(MyMessagesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.orderRecord = Utils.findRequiredViewAsType(source, R.id.orderRecord, "field 'orderRecord'", TextView.class);
    target.repairRecord = Utils.findRequiredViewAsType(source, R.id.repairRecord, "field 'repairRecord'", TextView.class);
    target.installRecord = Utils.findRequiredViewAsType(source, R.id.installRecord, "field 'installRecord'", TextView.class);
    // The underlines are bound as plain View because the activity only changes their background
    // color.
    target.orderLine = Utils.findRequiredView(source, R.id.orderLine, "field 'orderLine'");
    target.repairLine = Utils.findRequiredView(source, R.id.repairLine, "field 'repairLine'");
    target.installLine = Utils.findRequiredView(source, R.id.installLine, "field 'installLine'");
    target.mPaper = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPaper'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyMessagesActivity target = this.target;
    // Throws if unbind is called twice. The target reference is cleared before the fields, so this
    // check catches the repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecord = null;
    target.repairRecord = null;
    target.installRecord = null;
    target.orderLine = null;
    target.repairLine = null;
    target.installLine = null;
    target.mPaper = null;

    super.unbind();
  }
}
