/*
 * Connects NewsMainFragment's title bar, four tab labels, four underline views and pager to the
 * views of a layout, and clears them later. The constructor looks each view up by id and writes it
 * straight into the fragment's fields, checking the view type for typed fields. unbind nulls every
 * one of those fields and succeeds only once per binding.
 */
package com.seltaza.igas.ui.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class NewsMainFragment_ViewBinding implements Unbinder {
  private NewsMainFragment target;

  @UiThread
  public NewsMainFragment_ViewBinding(NewsMainFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id stops binding rather than leaving a null field.
    target.frameTitleRl = Utils.findRequiredViewAsType(source, R.id.frame_title, "field 'frameTitleRl'", RelativeLayout.class);
    target.frameTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_name_tv, "field 'frameTitleTv'", TextView.class);
    target.orderRecord = Utils.findRequiredViewAsType(source, R.id.orderRecord, "field 'orderRecord'", TextView.class);
    target.repairRecord = Utils.findRequiredViewAsType(source, R.id.repairRecord, "field 'repairRecord'", TextView.class);
    target.installRecord = Utils.findRequiredViewAsType(source, R.id.installRecord, "field 'installRecord'", TextView.class);
    target.feedbackRecord = Utils.findRequiredViewAsType(source, R.id.feedbackRecord, "field 'feedbackRecord'", TextView.class);
    // The underline fields are plain View, so these lookups apply no type check.
    target.orderLine = Utils.findRequiredView(source, R.id.orderLine, "field 'orderLine'");
    target.repairLine = Utils.findRequiredView(source, R.id.repairLine, "field 'repairLine'");
    target.installLine = Utils.findRequiredView(source, R.id.installLine, "field 'installLine'");
    target.feedbackLine = Utils.findRequiredView(source, R.id.feedbackLine, "field 'feedbackLine'");
    target.mPaper = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPaper'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsMainFragment target = this.target;
    // Because target is cleared first, a repeated unbind fails instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameTitleRl = null;
    target.frameTitleTv = null;
    target.orderRecord = null;
    target.repairRecord = null;
    target.installRecord = null;
    target.feedbackRecord = null;
    target.orderLine = null;
    target.repairLine = null;
    target.installLine = null;
    target.feedbackLine = null;
    target.mPaper = null;
  }
}
