/*
 * Shows a list of message entries, one inflated row per MessageInfo, filling six text fields from
 * the entity's title, content, reply, type, status and creation date. Rows are recycled through a
 * ViewHolder kept in each row view's tag. Every null or empty field falls back to a per-field
 * default text through getNotNullString.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.wz.MessageInfo;

import java.util.List;

public class MyMessagesAdapter extends BaseAdapter {

	private Context context;
	private List<MessageInfo> messages;

	public MyMessagesAdapter(Context context, List<MessageInfo> messages) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view draws nothing instead of failing on
		// size().
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// A new row is inflated and its six views are looked up once; the holder stored as the tag
		// lets recycled rows skip the findViewById calls.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_messages_advice, null);
			holder = new ViewHolder();

			holder.titleTv = (TextView) convertView.findViewById(R.id.msg_advice_title);
			holder.contentTv = (TextView) convertView.findViewById(R.id.msg_advice_content);
			holder.replyTv = (TextView) convertView.findViewById(R.id.msg_advice_reply);
			holder.typeTv = (TextView) convertView.findViewById(R.id.msg_advice_type);
			holder.stateTv = (TextView) convertView.findViewById(R.id.msg_advice_state);
			holder.dateTv = (TextView) convertView.findViewById(R.id.msg_advice_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MessageInfo message = messages.get(position);

		// Every field is set on each call, because a recycled row still shows the previous
		// message's text. Title, content and reply get placeholder texts, while type, state and
		// date become blank.
		holder.titleTv.setText(getNotNullString(message.getTitle(), "暂无主题"));
		holder.contentTv.setText(getNotNullString(message.getContent(), "暂无内容"));
		holder.replyTv.setText(getNotNullString(message.getReplyMessage(), "暂无回复"));
		holder.typeTv.setText(getNotNullString(message.getTypeStr(), ""));
		holder.stateTv.setText(getNotNullString(message.getStatusStr(), ""));
		holder.dateTv.setText(getNotNullString(message.getCreateDate(), ""));

		return convertView;
	}

	/**
	 * Returns def when msg is null or has length zero, otherwise msg itself; a whitespace-only
	 * string such as " " is returned unchanged.
	 */
	private String getNotNullString(String msg, String def){

		if(TextUtils.isEmpty(msg)) return def;

		return msg;
	}

	class ViewHolder {

		TextView titleTv, contentTv, replyTv, typeTv, stateTv, dateTv;
	}
}
