/*
 * Connects a ResultUploadSuccessActivity to its layout. It looks up the two message text views and
 * the second button and assigns them to the activity's fields, then sends the blue button's clicks
 * to blueBtnClick. The second button is only stored, with no listener set here. unbind clears the
 * fields and the one listener and may run only once.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class ResultUploadSuccessActivity_ViewBinding extends MyBasePage_ViewBinding {
  private ResultUploadSuccessActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View blueBtnView;

  @UiThread
  public ResultUploadSuccessActivity_ViewBinding(ResultUploadSuccessActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultUploadSuccessActivity_ViewBinding(final ResultUploadSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.textBlackTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_black_tv, "field 'textBlackTv'", TextView.class);
    target.textGrayTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_gray_tv, "field 'textGrayTv'", TextView.class);
    // Throws if the id is missing from the layout or the view there is not a Button.
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.pay_success_btn_2, "field 'buyBtn'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pay_success_blue_btn, "method 'blueBtnClick'");
    blueBtnView = view;
    // Debounced, so a quick double tap calls blueBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blueBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResultUploadSuccessActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBlackTv = null;
    target.textGrayTv = null;
    target.buyBtn = null;

    blueBtnView.setOnClickListener(null);
    blueBtnView = null;

    super.unbind();
  }
}
