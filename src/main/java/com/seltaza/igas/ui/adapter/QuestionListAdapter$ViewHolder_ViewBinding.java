/*
 * Binds the five views of a question row (clickable title area, arrow image, title, answer text
 * and hot label) into a QuestionListAdapter.ViewHolder. unbind nulls all five and can run only
 * once.
 */
package com.seltaza.igas.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class QuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionListAdapter.ViewHolder target;

  @UiThread
  public QuestionListAdapter$ViewHolder_ViewBinding(QuestionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every view is required; if the layout lacks one of these ids, binding fails immediately
    // instead of leaving a null field.
    target.itemRl = Utils.findRequiredViewAsType(source, R.id.item_question_title_rl, "field 'itemRl'", RelativeLayout.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_question_title_tv, "field 'titleTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.item_question_desc_tv, "field 'descTv'", TextView.class);
    target.hotTv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hotTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListAdapter.ViewHolder target = this.target;
    // target is checked and then nulled before the fields, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRl = null;
    target.showImg = null;
    target.titleTv = null;
    target.descTv = null;
    target.hotTv = null;
  }
}
