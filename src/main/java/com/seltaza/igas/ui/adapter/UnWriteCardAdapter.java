/*
 * Lists UnWriteInfo records, one row each. A row shows the shortened creation time, the user name,
 * the user number after a string-resource prefix, and an icon that ToolUtils loads with a square
 * default image. setData swaps in a new list and redraws. An inner click listener opens
 * "/trans/order-detail" through ARouter for one record, with is2Write set to true.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.entity.UnWriteInfo;
import com.seltaza.igas.utils.ToolUtils;

import java.util.List;

public class UnWriteCardAdapter extends BaseAdapter {

	private Context context;

	private List<UnWriteInfo> unWriteInfos;

	public UnWriteCardAdapter(List<UnWriteInfo> unWriteInfos, Context context) {
		this.unWriteInfos = unWriteInfos;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives 0 rows.
		return unWriteInfos == null ? 0 : unWriteInfos.size();
	}

	@Override
	public UnWriteInfo getItem(int arg0) {
		return unWriteInfos.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		Holder holder;
		// Inflation and binding happen once per new row; recycled rows take their Holder from the
		// tag.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_un_write_card, null);

			holder = new Holder();
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();
		}

		UnWriteInfo info = unWriteInfos.get(position);

		holder.timeTv.setText(getFormatStr(info.getCreateTime()));
		holder.userNameTv.setText(info.getUserName());
		// The prefix from R.string.user_no is joined to the number with no separator.
		holder.userNoTv.setText(context.getString(R.string.user_no) + info.getUserNo());

		ToolUtils.setViewImg(context, holder.meterIconIv, info.getBusinessIcon(),
				R.mipmap.default_img_square);


		return convertView;
	}

	public void setData(List<UnWriteInfo> unWriteInfos) {
		this.unWriteInfos = unWriteInfos;
		notifyDataSetChanged();
	}

	/**
	 * Keeps characters 5 through 15 when the string has at least 16: for "yyyy-MM-dd HH:mm:ss" it
	 * returns "MM-dd HH:mm", dropping the year and seconds. A null or shorter string comes back
	 * unchanged.
	 */
	public static String getFormatStr(String time) {
		if (time != null && time.length() >= 16) {
			return time.substring(5, 16);
		}
		return time;
	}

	class Holder {
		@BindView(R.id.dateTv)
		TextView timeTv;

		@BindView(R.id.userNoTv)
		TextView userNoTv;

		@BindView(R.id.userNameTv)
		TextView userNameTv;

		@BindView(R.id.iconIV)
		ImageView meterIconIv;

		@BindView(R.id.toWrite)
		TextView toWriteBtn;

	}

	/**
	 * Holds one record and passes its batch number as "transId" and its business code as
	 * "busiCode".
	 */
	private class toWriteClass implements View.OnClickListener{
		private UnWriteInfo unWriteInfo;

		public toWriteClass(UnWriteInfo unWriteInfo) {
			this.unWriteInfo = unWriteInfo;
		}

		@Override
		public void onClick(View v) {
			ARouter.getInstance().build("/trans/order-detail")
					.withString("transId", unWriteInfo.getTransactionBatchNum())
					.withString("busiCode", unWriteInfo.getBusinessCode())
					.withBoolean("is2Write", true)
					.navigation();
		}
	}
}
