/*
 * Lists quota-check records, one row each. A row shows the title, user name, mobile, address, user
 * number and submit time, plus two status lines coloured by state. Rows are recycled through a
 * ViewHolder stored in the view tag. setData replaces the list and addData appends to it, and both
 * redraw through notifyDataSetChanged.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.QuotaCheckBean;
import com.seltaza.igas.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.util.StringUtil;

public class QuotaCheckListAdapter extends BaseAdapter {
	private List<QuotaCheckBean> list = null;
	private Context context;
	public QuotaCheckListAdapter(Context context, List<QuotaCheckBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public QuotaCheckBean getItem(int position) {
		// A negative position yields null rather than an index exception.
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
			view = LayoutInflater.from(context).inflate(R.layout.item_quotacheck_list_layout, null);
			ButterKnife.bind(viewHolder, view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		final QuotaCheckBean item = list.get(position);
		viewHolder.titleTv.setText(item.getTitle());
		viewHolder.userNameTv.setText(item.getUserName());
		String status = item.getcStatus();
		// The status text is passed through StringUtils.trimNull with "--" as the fallback. The
		// colour, however, is chosen from the separate raw status code.
		viewHolder.cStatusTv.setText(StringUtils.trimNull(item.getcStatusStr(),"--"));
		// Status "0" is black, "1" is blue and "2" is red. For any other code the colour is not
		// set, so a recycled row keeps the colour of whatever it showed before.
		if("0".equals(status)){
			viewHolder.cStatusTv.setTextColor(context.getResources().getColor(R.color.text_black_2));
		}else if("1".equals(status)){
			viewHolder.cStatusTv.setTextColor(context.getResources().getColor(R.color.lable_blue));
		}else if("2".equals(status)){
			viewHolder.cStatusTv.setTextColor(context.getResources().getColor(R.color.lable_red));
		}
		viewHolder.mobileTv.setText(item.getMobile());
		viewHolder.userAddressTv.setText(item.getUserAddress());
		viewHolder.userNoTv.setText(item.getUserNo());
		viewHolder.submitTimeTv.setText(item.getCreateTime());
		viewHolder.replyStatusTv.setText(StringUtils.trimNull(item.getReplyStatusStr(),"--"));
		// An empty reply turns the reply status red, and any reply text turns it blue. Both
		// branches set a colour, so recycled rows are always reset.
		if(StringUtil.isEmpty(item.getReply())){
			viewHolder.replyStatusTv.setTextColor(context.getResources().getColor(R.color.lable_red));
		}else{
			viewHolder.replyStatusTv.setTextColor(context.getResources().getColor(R.color.lable_blue));
		}
		return view;
	}

	/**
	 * 添加数据
	 * @param data
	 */
	public void addData(List<QuotaCheckBean> data){
		// A null list is replaced with a new empty one so data can be appended.
		if(list==null){
			list = new ArrayList<>();
		}
		if(data!=null && data.size()>0){
			list.addAll(data);
		}else{
			// An empty or null batch returns without notifying, so nothing is redrawn.
			return;
		}
		notifyDataSetChanged();
	}

	/**
	 * 设置数据
	 * @param data
	 */
	public void setData(List<QuotaCheckBean> data){
		if(list==null){
			list = new ArrayList<>();
		}
		// Clears the list in place. Null or empty input therefore leaves the adapter empty, and it
		// still redraws.
		list.clear();
		if(data!=null && data.size()>0){
			list.addAll(data);
		}
		notifyDataSetChanged();
	}

	class ViewHolder {
		@BindView(R.id.titleTv) public TextView titleTv;
		@BindView(R.id.cStatusTv) public TextView cStatusTv;
		@BindView(R.id.mobileTv) public TextView mobileTv;
		@BindView(R.id.userNameTv) public TextView userNameTv;
		@BindView(R.id.userAddressTv) public TextView userAddressTv;
		@BindView(R.id.userNoTv) public TextView userNoTv;
		@BindView(R.id.submitTimeTv) public TextView submitTimeTv;
		@BindView(R.id.replyStatusTv) public TextView replyStatusTv;
		public ViewHolder() {
		}
	}

}
