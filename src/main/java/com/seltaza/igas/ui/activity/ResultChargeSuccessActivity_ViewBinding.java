/*
 * Connects ResultChargeSuccessActivity's root layout, three text views and two buttons to its
 * fields, and routes the order and home buttons to viewOrder and blueBtnClick. The two clickable
 * views are also held here, so unbind() can remove their listeners before handing over to the base
 * binding.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class ResultChargeSuccessActivity_ViewBinding extends MyBasePage_ViewBinding {
  private ResultChargeSuccessActivity target;

  private View buyBtnView;

  private View blueBtnView;

  @UiThread
  public ResultChargeSuccessActivity_ViewBinding(ResultChargeSuccessActivity target) {
    // Uses the activity's window decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultChargeSuccessActivity_ViewBinding(final ResultChargeSuccessActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted description if the id is
    // missing or the type does not match, so a mismatched layout fails while binding.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.chargeSuccessLl, "field 'rootView'", FrameLayout.class);
    target.textBlackTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_black_tv, "field 'textBlackTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.pay_success_code_tv, "field 'codeTv'", TextView.class);
    target.textGrayTv = Utils.findRequiredViewAsType(source, R.id.pay_success_info_gray_tv, "field 'textGrayTv'", TextView.class);
    // The pay_success_btn_2 view fills the buyBtn field, but its clicks call viewOrder to open the
    // order.
    view = Utils.findRequiredView(source, R.id.pay_success_btn_2, "field 'buyBtn' and method 'viewOrder'");
    target.buyBtn = Utils.castView(view, R.id.pay_success_btn_2, "field 'buyBtn'", Button.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOrder();
      }
    });
    // No activity field is set here; the reference exists only so unbind() can detach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.pay_success_blue_btn, "method 'blueBtnClick'");
    blueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.blueBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResultChargeSuccessActivity target = this.target;
    // A second unbind() fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.textBlackTv = null;
    target.codeTv = null;
    target.textGrayTv = null;
    target.buyBtn = null;

    // Listeners are removed while the views are still reachable; the references are nulled
    // afterwards.
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    blueBtnView.setOnClickListener(null);
    blueBtnView = null;

    super.unbind();
  }
}
