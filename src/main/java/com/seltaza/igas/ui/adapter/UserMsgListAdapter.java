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
import com.seltaza.igas.entity.UserMsgInfoBean;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.StringUtil;

/**
 * Message list grouped by date; a date header is shown only on the first row of each run of equal
 * timeDesc values.
 */
public class UserMsgListAdapter extends BaseAdapter{
	private Context context;
	private List<UserMsgInfoBean> list = null;

	public UserMsgListAdapter(Context context, List<UserMsgInfoBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public UserMsgInfoBean getItem(int position) {
		// A negative position yields null instead of an index exception.
		if(position < 0){
			return null;
		}
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_user_msg_layout, null);
			ButterKnife.bind(holder, view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		UserMsgInfoBean bean = list.get(position);
		//先按日期
		if(position == 0 || bean.getTimeDesc() == null || !(bean.getTimeDesc().equals(getItem(position - 1).getTimeDesc()))){
			holder.timeTv.setVisibility(View.VISIBLE);
			holder.timeTv.setText(bean.getTimeDesc());
		} else {
			holder.timeTv.setVisibility(View.GONE);
		}

		holder.titleTv.setText(bean.getMsgTypeDesc());
		holder.subTitleTv.setText(bean.getMsgTitle());

		String desc = bean.getMsgSubTitle();
		if(!StringUtil.isEmpty(desc)){
			// Turns a literal backslash followed by n in the text into a real line break.
			String replace = desc.replaceAll("\\\\n", "\n");
			holder.descTv.setText(replace);
		}else {
			// Cleared explicitly so a recycled row does not keep the previous message's text.
			holder.descTv.setText("");
		}

		// Only "0" counts as unread; any other value, null included, shows as read.
		if("0".equals(bean.getReadStatus())){
			holder.readFlagTv.setText(context.getResources().getString(R.string.readflag_no));
			holder.readFlagTv.setTextColor(context.getResources().getColor(R.color.lable_red));
		}else{
			holder.readFlagTv.setText(context.getResources().getString(R.string.readflag_yes));
			holder.readFlagTv.setTextColor(context.getResources().getColor(R.color.text_lightgray));
		}

		if(!StringUtil.isEmpty(bean.getMsgTypeIcon())){
			ToolUtils.setViewImg(context, holder.iconImg, bean.getMsgTypeIcon(), R.mipmap.default_img_circle);
		}else{
			// The default image is set directly so a recycled row never keeps an old icon.
			holder.iconImg.setImageDrawable(context.getResources().getDrawable(R.mipmap.default_img_circle));
		}


		return view;
	}

	/**
	 * Appends to the current list; an empty or null batch changes nothing and does not refresh.
	 */
	public void addData(List<UserMsgInfoBean> list){
		if(this.list == null){
			this.list = new ArrayList<>();
		}
		if(list!= null && list.size() > 0){
			this.list.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * Copies the entries into the adapter's own list rather than keeping the caller's reference.
	 */
	public void setData(List<UserMsgInfoBean> list) {
		if(this.list == null){
			this.list = new ArrayList<>();
		}
		this.list.clear();
		if(list!= null && list.size() > 0){
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * Marks the row read only when the id at that position equals msgId; the view is refreshed
	 * whenever the position is in range.
	 */
	public void updateMsgStatus(String msgId, int position) {
		LogUtil.d("aaaa", "=========updateMsgStatus  1================");
		// The check only covers the upper bound; a negative position is not guarded.
		if(this.list != null && list.size() > position){
			LogUtil.d("aaaa", "=========updateMsgStatus  2================");
			UserMsgInfoBean bean = list.get(position);
			if(!StringUtils.isEmpty(msgId)){
				if(msgId.equals(list.get(position).getId())){
					list.get(position).setReadStatus("1");
					LogUtil.d("aaaa", "=========updateMsgStatus  3================");
				}
			}
			notifyDataSetChanged();
		}
	}

	class ViewHolder {
		@BindView(R.id.icon_img)
		ImageView iconImg;
		@BindView(R.id.item_time_tv)
		TextView timeTv;
		@BindView(R.id.item_msg_title_name_tv)
		TextView titleTv;
		@BindView(R.id.item_msg_subtitle_name_tv)
		TextView subTitleTv;
		@BindView(R.id.read_flag_tv)
		TextView readFlagTv;
		@BindView(R.id.item_msg_desc_tv)
		TextView descTv;
	}
}
