/*
 * Shows an array of strings as a single-choice list. getView writes each string into its row, and
 * the one row whose index equals selectedPosition gets the theme text color plus a visible check
 * image and check view. setData and setSelectedPosition each replace their state and call
 * notifyDataSetChanged, so every visible row is drawn again.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;

public class TextOptionAdapter extends BaseAdapter {
	private Context context;
	private String[] list = null;
	/**
	 * -1 matches no row index, so no row is marked until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;	//选中的位置

	public TextOptionAdapter(Context context, String[] list) {
		this.context = context;
		this.list = list;
	}

	public int getSelectedPosition(){
		return selectedPosition;
	}

	@Override
	public int getCount() {
		// A null array counts as an empty list of 0 rows.
		return list == null ? 0 : list.length;
	}

	@Override
	public String getItem(int position) {
		return list == null ? null : list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder;
		// A row is inflated and bound only when no recycled view is given; the holder rides along
		// as the view's tag, so reused rows skip the lookups.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_text_option_layout, null);
			ButterKnife.bind(holder, view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		String operate = list[position];
		holder.optionTv.setText(operate);

		// Both branches set the color and both visibilities, because a recycled row may still show
		// the marks of the row it drew before.
		if(selectedPosition == position){
			holder.optionTv.setTextColor(context.getResources().getColor(R.color.app_color_theme));
			holder.checkImg.setVisibility(View.VISIBLE);
			holder.checkView.setVisibility(View.VISIBLE);
		}else{
			holder.optionTv.setTextColor(context.getResources().getColor(R.color.text_black_2));
			holder.checkImg.setVisibility(View.GONE);
			holder.checkView.setVisibility(View.GONE);
		}

		return view;
	}
	public void setData(String[] list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	class ViewHolder {
		@BindView(R.id.item_option_tv)
		TextView optionTv;
		@BindView(R.id.item_checked_img)
		ImageView checkImg;
		@BindView(R.id.item_checked_view)
		View checkView;
	}
}
