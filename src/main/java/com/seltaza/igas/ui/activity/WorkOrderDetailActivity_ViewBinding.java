/*
 * Connects a WorkOrderDetailActivity to the views of its layout by looking up eighteen required
 * views under a root view and storing each one in the matching activity field. No listeners are
 * attached here, so unbind only has to clear those fields. The base class binding is set up before
 * the lookups and released after the fields are cleared.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.GridViewForScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class WorkOrderDetailActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Activity being bound; unbind nulls it so that a second unbind call is rejected.
   */
  private WorkOrderDetailActivity target;

  @UiThread
  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target) {
    // The whole window's decor view serves as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing under source or the
    // view has another type, so a layout lacking any one of these views cannot be bound.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.work_od_user_name, "field 'userNameTv'", TextView.class);
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.work_od_user_no, "field 'userNoTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.work_od_user_address, "field 'addressTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.work_od_type, "field 'typeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.work_od_content, "field 'contentTv'", TextView.class);
    target.feeTotalTv = Utils.findRequiredViewAsType(source, R.id.work_od_fee_total, "field 'feeTotalTv'", TextView.class);
    target.actualTotalTv = Utils.findRequiredViewAsType(source, R.id.work_od_actual_total, "field 'actualTotalTv'", TextView.class);
    target.repairStaffTv = Utils.findRequiredViewAsType(source, R.id.work_od_repair_staff, "field 'repairStaffTv'", TextView.class);
    target.repairPhoneTv = Utils.findRequiredViewAsType(source, R.id.work_od_repair_phone, "field 'repairPhoneTv'", TextView.class);
    target.handleTeamTv = Utils.findRequiredViewAsType(source, R.id.work_od_handle_team, "field 'handleTeamTv'", TextView.class);
    target.handlePersonTv = Utils.findRequiredViewAsType(source, R.id.work_od_handle_staff, "field 'handlePersonTv'", TextView.class);
    target.handleContentTv = Utils.findRequiredViewAsType(source, R.id.work_od_handle_content, "field 'handleContentTv'", TextView.class);
    target.signIv = Utils.findRequiredViewAsType(source, R.id.work_od_sign_img, "field 'signIv'", ImageView.class);
    target.picsGv = Utils.findRequiredViewAsType(source, R.id.work_od_pics_gv, "field 'picsGv'", GridViewForScrollView.class);
    target.additionalLl = Utils.findRequiredViewAsType(source, R.id.additional_info_ll, "field 'additionalLl'", LinearLayout.class);
    target.signLl = Utils.findRequiredViewAsType(source, R.id.work_sign_ll, "field 'signLl'", LinearLayout.class);
    target.picsLl = Utils.findRequiredViewAsType(source, R.id.pic_ll, "field 'picsLl'", LinearLayout.class);
    // The pull-to-refresh scroll view is only stored here; the activity itself sets its mode and
    // refresh listener in initView.
    target.ptrSv = Utils.findRequiredViewAsType(source, R.id.work_od_prs, "field 'ptrSv'", PullToRefreshScrollView.class);
  }

  @Override
  public void unbind() {
    WorkOrderDetailActivity target = this.target;
    // A second unbind throws here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that still runs will find these view fields null.
    target.userNameTv = null;
    target.userNoTv = null;
    target.addressTv = null;
    target.typeTv = null;
    target.contentTv = null;
    target.feeTotalTv = null;
    target.actualTotalTv = null;
    target.repairStaffTv = null;
    target.repairPhoneTv = null;
    target.handleTeamTv = null;
    target.handlePersonTv = null;
    target.handleContentTv = null;
    target.signIv = null;
    target.picsGv = null;
    target.additionalLl = null;
    target.signLl = null;
    target.picsLl = null;
    target.ptrSv = null;

    // The base binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}
