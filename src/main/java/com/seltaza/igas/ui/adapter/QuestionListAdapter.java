/*
 * Shows a list of questions. A question with a target link opens that path when tapped. A question
 * without one expands or collapses its answer in place. The expanded state lives in each
 * QuestionBean's show flag, so it survives row recycling and redraws. Tapping toggles the flag and
 * calls notifyDataSetChanged, and getView then redraws the arrow and answer visibility from it.
 * setData replaces the list and addData appends to it.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.QuestionBean;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends BaseAdapter {
	private List<QuestionBean> list = null;
	private Context context;
	public QuestionListAdapter(Context context, List<QuestionBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public QuestionBean getItem(int position) {
		// A negative position returns null instead of reaching list.get.
		if(position<0){
			return null;
		}
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View view = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_question_layout, null);
			ButterKnife.bind(viewHolder, view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		final QuestionBean item = list.get(position);
		viewHolder.titleTv.setText(item.getQuestion());
		viewHolder.descTv.setText(item.getAnswer());
		// There are three cases. With a link, a right arrow shows and the answer is hidden. With
		// no link and the flag set, the close arrow shows with the answer. With no link and the
		// flag cleared, the open arrow shows and the answer is hidden.
		if(!StringUtils.isEmpty(item.getTargetUrl())) {
			viewHolder.showImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrow_right));
			viewHolder.descTv.setVisibility(View.GONE);
		}else if(StringUtils.isEmpty(item.getTargetUrl()) && item.isShowFlag()){
			viewHolder.showImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrow_close_q));
			viewHolder.descTv.setVisibility(View.VISIBLE);
		}else if(StringUtils.isEmpty(item.getTargetUrl()) && !item.isShowFlag()){
			viewHolder.showImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrow_open_q));
			viewHolder.descTv.setVisibility(View.GONE);
		}
		// Only the exact string "1" shows the hot label. Any other value, including null, hides
		// it, so recycled rows reset cleanly.
		if(item.getIsHot()!=null && "1".equals(item.getIsHot())){
			viewHolder.hotTv.setVisibility(View.VISIBLE);
		}else{
			viewHolder.hotTv.setVisibility(View.GONE);
		}

		// A new listener is attached on every draw and replaces the old one. Its captured position
		// and item therefore always match the row currently shown.
		viewHolder.itemRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(StringUtils.isEmpty(item.getTargetUrl())) {
					// Flips the flag on the bean itself. The redraw then switches the arrow and
					// answer visibility, so tapping twice returns to the original state.
					list.get(position).setShowFlag(!list.get(position).isShowFlag());
					notifyDataSetChanged();
				}else{
					ToolUtils.goActivityByPath(context, item.getTargetUrl(), "0", null);
				}
			}
		});
		return view;
	}

	/**
	 * 添加数据
	 * @param data
	 */
	public void addData(List<QuestionBean> data){
		// A null list is replaced with an empty one so the append below has somewhere to go.
		if(list==null){
			list = new ArrayList<>();
		}
		if(data!=null && data.size()>0){
			list.addAll(data);
		}else{
			// An empty or null batch returns without notifying, so the list view is not redrawn
			// for nothing.
			return;
		}
		notifyDataSetChanged();
	}

	/**
	 * 设置数据
	 * @param data
	 */
	public void setData(List<QuestionBean> data){
		if(list==null){
			list = new ArrayList<>();
		}
		// Clears the existing list in place. Passing null or an empty list leaves the adapter
		// empty, but it still notifies.
		list.clear();
		if(data!=null && data.size()>0){
			list.addAll(data);
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		@BindView(R.id.item_question_title_rl) public RelativeLayout itemRl;
		@BindView(R.id.show_img) public ImageView showImg;
		@BindView(R.id.item_question_title_tv) public TextView titleTv;
		@BindView(R.id.item_question_desc_tv) public TextView descTv;
		@BindView(R.id.hot_tv) public TextView hotTv;
		public ViewHolder() {
		}
	}

}
