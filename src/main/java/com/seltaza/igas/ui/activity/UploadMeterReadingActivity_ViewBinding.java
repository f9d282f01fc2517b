/*
 * Binds UploadMeterReadingActivity's views for ButterKnife. The constructor lets the base binding
 * run, then fills eight fields. The tip label, add-picture label and submit button are wired to
 * tipClick, addPicClick and submitClick. Those three views are kept so unbind can detach their
 * listeners after nulling the fields. unbind may run only once.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.seltaza.igas.view.GridViewForScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

/**
 * Binds UploadMeterReadingActivity's fields, photo grid and buttons; a second unbind throws.
 */
public class UploadMeterReadingActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Cleared in unbind; a null value there means the bindings are already gone.
   */
  private UploadMeterReadingActivity target;

  /**
   * The three clickable views have no activity fields of their own, so these references are the
   * only handles unbind has for removing their listeners.
   */
  private View viewUploadReadingTipTv;
  private View viewUploadReadingAddPicTv;
  private View viewUploadReadingBtn;

  @UiThread
  public UploadMeterReadingActivity_ViewBinding(UploadMeterReadingActivity target) {
    // Looks up from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadMeterReadingActivity_ViewBinding(final UploadMeterReadingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // type differs.
    target.userNoTv = Utils.findRequiredViewAsType(source, R.id.upload_reading_user_no_tv, "field 'userNoTv'", TextView.class);
    target.meterNoTv = Utils.findRequiredViewAsType(source, R.id.upload_reading_meter_no_tv, "field 'meterNoTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.upload_reading_user_name_tv, "field 'userNameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.upload_reading_address_tv, "field 'addressTv'", TextView.class);
    target.lastReadingTv = Utils.findRequiredViewAsType(source, R.id.upload_reading_last_tv, "field 'lastReadingTv'", TextView.class);
    target.lastDateTv = Utils.findRequiredViewAsType(source, R.id.upload_reading_last_date_tv, "field 'lastDateTv'", TextView.class);
    target.nowReadingEt = Utils.findRequiredViewAsType(source, R.id.upload_reading_now_et, "field 'nowReadingEt'", EditText.class);
    // The grid is bound as the custom GridViewForScrollView type, so the layout must use that
    // class.
    target.picGv = Utils.findRequiredViewAsType(source, R.id.upload_reading_pic_gv, "field 'picGv'", GridViewForScrollView.class);
    // This label is only clickable, so the lookup message names the method alone.
    view = Utils.findRequiredView(source, R.id.upload_reading_tip_tv, "method 'tipClick'");
    viewUploadReadingTipTv = view;
    // Debouncing drops a click that arrives before the previous one is re-enabled, so one tap
    // opens one tip dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click methods take no arguments, so p0 is dropped.
        target.tipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_reading_add_pic_tv, "method 'addPicClick'");
    viewUploadReadingAddPicTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_reading_btn, "method 'submitClick'");
    viewUploadReadingBtn = view;
    // A double tap on submit reaches submitClick once. submitClick itself does not block later
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    UploadMeterReadingActivity target = this.target;
    // A second unbind throws rather than nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNoTv = null;
    target.meterNoTv = null;
    target.userNameTv = null;
    target.addressTv = null;
    target.lastReadingTv = null;
    target.lastDateTv = null;
    target.nowReadingEt = null;
    target.picGv = null;

    // Clearing the listeners releases the anonymous classes that capture the activity.
    viewUploadReadingTipTv.setOnClickListener(null);
    viewUploadReadingTipTv = null;
    viewUploadReadingAddPicTv.setOnClickListener(null);
    viewUploadReadingAddPicTv = null;
    viewUploadReadingBtn.setOnClickListener(null);
    viewUploadReadingBtn = null;

    // The base page's bindings are released last.
    super.unbind();
  }
}
