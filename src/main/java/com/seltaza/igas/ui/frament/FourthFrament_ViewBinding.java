/*
 * Binds the account screen of FourthFrament to its layout. The constructor looks up every required
 * view in the inflated source, stores them in the fragment's fields and wires debounced click
 * listeners that forward to the fragment's handler methods. Views that carry a listener are also
 * kept here, so unbind can detach their listeners and release them. The binding is single-use: the
 * constructor must run once, and unbind may be called at most once afterwards.
 */
package com.seltaza.igas.ui.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * Holds the target fragment until unbind, then null; a null target is how a repeated unbind is
 * detected.
 */
public class FourthFrament_ViewBinding implements Unbinder {
  private FourthFrament target;

  /**
   * Each of these eight view fields is kept only so unbind can clear the click listener set on
   * that view.
   */
  private View currentVersionView;

  private View helpView;

  private View changeReaderView;

  private View logoutView;

  private View aboutView;

  private View feedbackView;

  private View questionView;

  private View userInfoView;

  @UiThread
  public FourthFrament_ViewBinding(final FourthFrament target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.mineRootView = Utils.findRequiredViewAsType(source, R.id.mine_root_view, "field 'mineRootView'", RelativeLayout.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.company_slv, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    // The view is looked up once and used both as a field and as a click target, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.current_version_rl, "field 'updateVersionRl' and method 'onCurVersionClick'");
    target.updateVersionRl = Utils.castView(view, R.id.current_version_rl, "field 'updateVersionRl'", RelativeLayout.class);
    currentVersionView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in quick succession, so
    // a double tap runs onCurVersionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCurVersionClick(v);
      }
    });
    target.frameTitleRl = Utils.findRequiredViewAsType(source, R.id.frame_title, "field 'frameTitleRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.help_rl, "field 'helpRl' and method 'onHelpClick'");
    target.helpRl = Utils.castView(view, R.id.help_rl, "field 'helpRl'", RelativeLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_reader_rl, "field 'changeRl' and method 'onChangeReaderClick'");
    target.changeRl = Utils.castView(view, R.id.change_reader_rl, "field 'changeRl'", RelativeLayout.class);
    changeReaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeReaderClick(v);
      }
    });
    target.frameTitleTv = Utils.findRequiredViewAsType(source, R.id.f_title_name_tv, "field 'frameTitleTv'", TextView.class);
    target.headviewImg = Utils.findRequiredViewAsType(source, R.id.headicon_img, "field 'headviewImg'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'userNameTv'", TextView.class);
    target.feedBackTv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'feedBackTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.user_signature_tv, "field 'signatureTv'", TextView.class);
    target.curVersionTv = Utils.findRequiredViewAsType(source, R.id.cur_version_tv, "field 'curVersionTv'", TextView.class);
    target.newVersionImg = Utils.findRequiredViewAsType(source, R.id.update_version_img, "field 'newVersionImg'", ImageView.class);
    // The logout button has no fragment field, only a click handler, so it is found with
    // findRequiredView and no cast.
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onLogoutClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_rl, "method 'onUserInfoClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserInfoClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_rl, "method 'onAboutUsClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutUsClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_rl, "method 'onFeedbackClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_rl, "method 'onQuestionClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuestionClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // call fails at the null check.
    FourthFrament target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the layout once the views are
    // gone.
    target.mineRootView = null;
    target.pullToRefreshScrollView = null;
    target.updateVersionRl = null;
    target.frameTitleRl = null;
    target.helpRl = null;
    target.changeRl = null;
    target.frameTitleTv = null;
    target.headviewImg = null;
    target.userNameTv = null;
    target.feedBackTv = null;
    target.genderTv = null;
    target.signatureTv = null;
    target.curVersionTv = null;
    target.newVersionImg = null;

    // The listeners are anonymous classes that hold the target, so they are removed before the
    // view references are dropped.
    currentVersionView.setOnClickListener(null);
    currentVersionView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    changeReaderView.setOnClickListener(null);
    changeReaderView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
