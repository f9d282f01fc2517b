/*
 * Connects UserInfoActivity to its layout with ButterKnife. The constructor looks up six views by
 * id into the activity's fields and attaches click listeners to four rows, each calling the
 * matching @OnClick method. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class UserInfoActivity_ViewBinding extends MyBasePage_ViewBinding {
  private UserInfoActivity target;

  private View signatureRlView;
  private View genderRlView;
  private View usernameRlView;
  private View headviewRlView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.userRootView = Utils.findRequiredViewAsType(source, R.id.userinfo_root_view, "field 'userRootView'", RelativeLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headicon_img, "field 'headImg'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.username_value_tv, "field 'userNameTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_value_tv, "field 'genderTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_value_tv, "field 'signatureTv'", TextView.class);
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phonenum_value_tv, "field 'phoneNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signature_rl, "method 'onSignatureClick'");
    signatureRlView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap opens one page or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignatureClick(p0);
      }
    });
    // This calls the View overload that opens the picker, not the GenderPickerCallback method of
    // the same name.
    view = Utils.findRequiredView(source, R.id.gender_rl, "method 'onGenderClick'");
    genderRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.username_rl, "method 'onUserNameClick'");
    usernameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserNameClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headview_rl, "method 'onHeadViewClick'");
    headviewRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRootView = null;
    target.headImg = null;
    target.userNameTv = null;
    target.genderTv = null;
    target.signatureTv = null;
    target.phoneNumTv = null;

    // The listeners are removed so the row views no longer hold a reference to the activity.
    signatureRlView.setOnClickListener(null);
    signatureRlView = null;
    genderRlView.setOnClickListener(null);
    genderRlView = null;
    usernameRlView.setOnClickListener(null);
    usernameRlView = null;
    headviewRlView.setOnClickListener(null);
    headviewRlView = null;

    super.unbind();
  }
}
