/*
 * Connects a ResultWriteSuccessActivity to its layout. The two text views are stored into the
 * activity. Three buttons get debounced listeners that call blueBtnClick, viewOrderDetail and
 * viewBuyAmount. Each button view is kept in a field so unbind can strip its listener, and unbind
 * clears the activity's fields before handing off to the parent binding. Every id is required, so
 * the layout must contain all five views or construction throws.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class ResultWriteSuccessActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * Null after unbind; checked there to refuse a second call.
   */
  private ResultWriteSuccessActivity target;

  private View blueBtnView;

  private View viewOrderView;

  private View buyAmountView;

  @UiThread
  public ResultWriteSuccessActivity_ViewBinding(ResultWriteSuccessActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultWriteSuccessActivity_ViewBinding(final ResultWriteSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.textBlackTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_black_tv, "field 'textBlackTv'", TextView.class);
    target.textGrayTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_gray_tv, "field 'textGrayTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pay_success_blue_btn, "method 'blueBtnClick'");
    // The local variable is reused for each button, while each field keeps its own button for
    // unbind.
    blueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blueBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_btn_2, "method 'viewOrderDetail'");
    viewOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_btn_3, "method 'viewBuyAmount'");
    buyAmountView = view;
    // Like the other two, this listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewBuyAmount();
      }
    });
  }

  @Override
  public void unbind() {
    ResultWriteSuccessActivity target = this.target;
    // The second unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBlackTv = null;
    target.textGrayTv = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    blueBtnView.setOnClickListener(null);
    blueBtnView = null;
    viewOrderView.setOnClickListener(null);
    viewOrderView = null;
    buyAmountView.setOnClickListener(null);
    buyAmountView = null;

    super.unbind();
  }
}
