/*
 * Backs a list of payment channels. Each PayTypeInfo row shows the channel name, an icon chosen
 * from the channel code, and a check mark that is selected only for the row whose code equals the
 * stored selection. The caller sets that selection with setSelectedChannel, which redraws every
 * row, and reads it back with getPayTypeCode. Nothing inside the adapter changes the selection by
 * itself.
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
import com.seltaza.igas.entity.PayTypeInfo;
import com.seltaza.igas.enums.PayTypeEnum;

import java.util.List;

/**
 * 支付方式展示适配器
 *
 */
public class PayTypeAdapter extends BaseAdapter {
	private List<PayTypeInfo> list = null;
	private Context context;
	/**
	 * Starts as null, so no row is checked until setSelectedChannel is called.
	 */
	private String selectedChannelCode = null;

	public PayTypeAdapter(Context context, List<PayTypeInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}
	
	public String getPayTypeCode(){
		return selectedChannelCode;
	}

	@Override
	public int getCount() {
		// A null list is treated as an empty one.
		return list == null ? 0 : list.size();
	}


	@Override
	public PayTypeInfo getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		View view = null;
		// A new row is inflated only when there is no view to recycle; its holder rides in the
		// view tag so recycled rows skip the view lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_pay_type, null);
			ButterKnife.bind(viewHolder, view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		PayTypeInfo item = list.get(position);
		PayTypeEnum type = PayTypeEnum.getPayType(item.getChannelCode());
		// The WX and WFT codes share the wechat icon; any other type clears the image, so a
		// recycled row keeps no stale icon.
		switch (type) {
			case WX:
			case WFT:
				viewHolder.typeIconIv.setImageResource(R.mipmap.icon_pay_wechat);
				break;
			case ALI:
				viewHolder.typeIconIv.setImageResource(R.mipmap.icon_pay_alipay);
				break;
			default:
				viewHolder.typeIconIv.setImageDrawable(null);
				break;
		}
		viewHolder.typeTv.setText(item.getChannelName());
		// The check state is recomputed on every draw, so setting a new code unchecks the
		// previously selected row.
		viewHolder.checkImg.setSelected(item.getChannelCode().equals(selectedChannelCode));
		return view;
	}

	public void setSelectedChannel(String channelCode) {
		this.selectedChannelCode = channelCode;
		// Triggers getView for all visible rows so their check marks follow the new code.
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		@BindView(R.id.item_pay_select_iv) public ImageView checkImg;
		@BindView(R.id.item_pay_type_tv) public TextView typeTv;
		@BindView(R.id.item_pay_icon_iv) public ImageView typeIconIv;

		public ViewHolder() {
		}
	}

}
