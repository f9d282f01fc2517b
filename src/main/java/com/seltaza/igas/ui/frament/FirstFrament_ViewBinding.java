/*
 * Connects a FirstFrament instance to the views of its inflated layout and routes clicks on six of
 * those views to the fragment's handler methods. The constructor looks up each view by resource
 * id, type-checks it, stores it in the matching fragment field and attaches click listeners. The
 * six clickable views are also kept in this object's own fields so that unbind() can later detach
 * their listeners. unbind() reverses the constructor: it clears every view field on the fragment
 * and removes the listeners. It may run only once per binding.
 */
package com.seltaza.igas.ui.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.view.IndicationDotList;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.youth.banner.Banner;

public class FirstFrament_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  private FirstFrament target;

  /**
   * Retained only so unbind() can remove the click listener; the same applies to the five View
   * fields below.
   */
  private View orderNoticeRlView;

  private View unWriteBtnView;

  private View noticeRlView;

  private View userBondImgView;

  private View userManagerImgView;

  private View userInfoImgView;

  @UiThread
  public FirstFrament_ViewBinding(final FirstFrament target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, and the quoted text names the field in that error, so a layout that does not match the
    // fragment fails here rather than later.
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.home_refresh_slv, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.menuRl = Utils.findRequiredViewAsType(source, R.id.home_menu_rl, "field 'menuRl'", RelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vp'", ViewPager.class);
    target.mDotListRl = Utils.findRequiredViewAsType(source, R.id.index_indication_rl, "field 'mDotListRl'", RelativeLayout.class);
    target.mDotList = Utils.findRequiredViewAsType(source, R.id.index_indication, "field 'mDotList'", IndicationDotList.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewflipper, "field 'viewFlipper'", ViewFlipper.class);
    // This view both fills a field and has a click handler, so it is looked up untyped once, then
    // cast, stored for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.order_notice_rl, "field 'orderNoticeRl' and method 'onMsgListRlClick'");
    target.orderNoticeRl = Utils.castView(view, R.id.order_notice_rl, "field 'orderNoticeRl'", RelativeLayout.class);
    orderNoticeRlView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a double tap calls the handler once; the listener captures target, which is
    // why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsgListRlClick(v);
      }
    });
    target.orderMsgOneRl = Utils.findRequiredViewAsType(source, R.id.vf_one_rl, "field 'orderMsgOneRl'", RelativeLayout.class);
    target.msgOneTv = Utils.findRequiredViewAsType(source, R.id.vf_one_tv, "field 'msgOneTv'", TextView.class);
    target.timeOneTv = Utils.findRequiredViewAsType(source, R.id.time_one_tv, "field 'timeOneTv'", TextView.class);
    target.orderMsgTwoRl = Utils.findRequiredViewAsType(source, R.id.vf_two_rl, "field 'orderMsgTwoRl'", RelativeLayout.class);
    target.msgTwoTv = Utils.findRequiredViewAsType(source, R.id.vf_two_tv, "field 'msgTwoTv'", TextView.class);
    target.timeTwoTv = Utils.findRequiredViewAsType(source, R.id.time_two_tv, "field 'timeTwoTv'", TextView.class);
    target.mallRl = Utils.findRequiredViewAsType(source, R.id.igas_mall_rl, "field 'mallRl'", RelativeLayout.class);
    target.mallBanner = Utils.findRequiredViewAsType(source, R.id.igas_mall_banner, "field 'mallBanner'", Banner.class);
    target.recommendServiceRl = Utils.findRequiredViewAsType(source, R.id.recommend_service_rl, "field 'recommendServiceRl'", RelativeLayout.class);
    target.recommendServicLL = Utils.findRequiredViewAsType(source, R.id.recommend_service_menu_ll, "field 'recommendServicLL'", LinearLayout.class);
    target.convenientServiceRl = Utils.findRequiredViewAsType(source, R.id.convenient_service_rl, "field 'convenientServiceRl'", RelativeLayout.class);
    target.convenientServiceGv = Utils.findRequiredViewAsType(source, R.id.convenient_service_gv, "field 'convenientServiceGv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.unwrite_btn, "field 'unWriteBtn' and method 'unWriteClick'");
    target.unWriteBtn = Utils.castView(view, R.id.unwrite_btn, "field 'unWriteBtn'", Button.class);
    unWriteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.unWriteClick();
      }
    });
    // notice_rl and the three image views after it have click handlers but no fragment field, so
    // they are only stored here for unbind().
    view = Utils.findRequiredView(source, R.id.notice_rl, "method 'onNoticeRlClick'");
    noticeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoticeRlClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userbond_img, "method 'bindAccount'");
    userBondImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.usernamager_img, "method 'meterManage'");
    userManagerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.meterManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_img, "method 'userInfoClick'");
    userInfoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userInfoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstFrament target = this.target;
    // A second unbind() call throws instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views so that any later call fails at the check above.
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from keeping the old view tree alive
    // after its view is destroyed.
    target.pullToRefreshScrollView = null;
    target.homeBanner = null;
    target.menuRl = null;
    target.vp = null;
    target.mDotListRl = null;
    target.mDotList = null;
    target.viewFlipper = null;
    target.orderNoticeRl = null;
    target.orderMsgOneRl = null;
    target.msgOneTv = null;
    target.timeOneTv = null;
    target.orderMsgTwoRl = null;
    target.msgTwoTv = null;
    target.timeTwoTv = null;
    target.mallRl = null;
    target.mallBanner = null;
    target.recommendServiceRl = null;
    target.recommendServicLL = null;
    target.convenientServiceRl = null;
    target.convenientServiceGv = null;
    target.unWriteBtn = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener's captured target.
    orderNoticeRlView.setOnClickListener(null);
    orderNoticeRlView = null;
    unWriteBtnView.setOnClickListener(null);
    unWriteBtnView = null;
    noticeRlView.setOnClickListener(null);
    noticeRlView = null;
    userBondImgView.setOnClickListener(null);
    userBondImgView = null;
    userManagerImgView.setOnClickListener(null);
    userManagerImgView = null;
    userInfoImgView.setOnClickListener(null);
    userInfoImgView = null;
  }
}
