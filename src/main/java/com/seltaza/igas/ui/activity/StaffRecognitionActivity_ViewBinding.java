/*
 * Connects StaffRecognitionActivity's annotated fields to views in a layout root, looking each up
 * by id and type. It also attaches a debouncing click listener on the recognise button that calls
 * the activity's onAbstractClick. unbind reverses this by nulling every field and detaching the
 * listener, and can run only once per binding.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;
import com.seltaza.igas.view.CircleHeaderImageView;

public class StaffRecognitionActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, which is also how a second unbind is detected.
   */
  private StaffRecognitionActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View recogniseBtn;

  @UiThread
  public StaffRecognitionActivity_ViewBinding(StaffRecognitionActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffRecognitionActivity_ViewBinding(final StaffRecognitionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has a
    // different type.
    target.qrcodeRl = Utils.findRequiredViewAsType(source, R.id.official_qrcode_rl, "field 'qrcodeRl'", RelativeLayout.class);
    target.staffInfoRl = Utils.findRequiredViewAsType(source, R.id.staff_info_rl, "field 'staffInfoRl'", RelativeLayout.class);
    target.headViewImg = Utils.findRequiredViewAsType(source, R.id.staff_headview_img, "field 'headViewImg'", CircleHeaderImageView.class);
    target.noTv = Utils.findRequiredViewAsType(source, R.id.no_value_tv, "field 'noTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_value_tv, "field 'nameTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_value_tv, "field 'genderTv'", TextView.class);
    target.partTv = Utils.findRequiredViewAsType(source, R.id.part_value_tv, "field 'partTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.recognise_btn, "method 'onAbstractClick'");
    recogniseBtn = view;
    // The debouncing listener ignores rapid repeat taps, so the scanner is not launched twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAbstractClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StaffRecognitionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrcodeRl = null;
    target.staffInfoRl = null;
    target.headViewImg = null;
    target.noTv = null;
    target.nameTv = null;
    target.genderTv = null;
    target.partTv = null;

    // Detaches the listener so the button no longer holds a reference to the activity through it.
    recogniseBtn.setOnClickListener(null);
    recogniseBtn = null;

    // The parent binding's fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
