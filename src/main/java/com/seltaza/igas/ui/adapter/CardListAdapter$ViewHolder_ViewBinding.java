/*
 * Connects the four view fields of a card-maker row holder to views found inside a row layout, and
 * clears them again. Each view is looked up by id and expected type, and unbind nulls the fields
 * once and throws on a repeat.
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

public class CardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CardListAdapter.ViewHolder target;

  @UiThread
  public CardListAdapter$ViewHolder_ViewBinding(CardListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // field name appears in that error.
    target.cardRl = Utils.findRequiredViewAsType(source, R.id.item_gascard_rl, "field 'cardRl'", RelativeLayout.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.item_gascard_img, "field 'cardImg'", ImageView.class);
    target.selectedFlagImg = Utils.findRequiredViewAsType(source, R.id.item_checked_img, "field 'selectedFlagImg'", ImageView.class);
    target.cardNameTv = Utils.findRequiredViewAsType(source, R.id.item_gascard_name_tv, "field 'cardNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardRl = null;
    target.cardImg = null;
    target.selectedFlagImg = null;
    target.cardNameTv = null;
  }
}
