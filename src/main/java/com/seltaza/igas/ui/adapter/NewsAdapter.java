/*
 * Shows news entries as rows with a title, a view count, a creation date and a remote image loaded
 * through ToolUtils.setViewImg. Each row view keeps its ViewHolder in its tag, so recycled rows
 * reuse the views already looked up, and every field is rewritten on each getView call.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.wz.NewsInfo;
import com.seltaza.igas.utils.ToolUtils;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

	private Context context;

	private List<NewsInfo> newsInfos;

	public NewsAdapter(Context context, List<NewsInfo> newsInfos) {
		this.context = context;
		this.newsInfos = newsInfos;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so nothing is drawn before data arrives.
		return newsInfos == null ? 0 : newsInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return newsInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_news, null);
			holder = new ViewHolder();

			holder.title = (TextView) convertView.findViewById(R.id.news_title);
			holder.newsImage = (ImageView) convertView.findViewById(R.id.news_image);
			holder.viewCount = (TextView) convertView.findViewById(R.id.news_read_count);
			holder.createDate = (TextView) convertView.findViewById(R.id.news_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NewsInfo info = newsInfos.get(position);
		holder.title.setText(getNotNullString(info.getTitle()));
		// A null or empty count is shown as "0". The count string then fills the placeholder of
		// the R.string.view_count format through String.format.
		String vc = TextUtils.isEmpty(info.getViewCount()) ? "0" : info.getViewCount();
		holder.viewCount.setText(String.format(context.getString(R.string.view_count), vc));
		holder.createDate.setText(getNotNullString(info.getCreateDate()));

		// The image is set for every row, recycled or not, with msg_img_default passed as the
		// fallback, so a reused row gets the new entry's picture source each time.
		ToolUtils.setViewImg(context, holder.newsImage, info.getUrl(), R.mipmap.msg_img_default);
		return convertView;
	}

	/**
	 * Maps null or empty text to "" and returns anything else unchanged.
	 */
	private String getNotNullString(String msg){
		if(TextUtils.isEmpty(msg)) return "";

		return msg;
	}

	class ViewHolder {
		ImageView newsImage;
		TextView title, viewCount, createDate;
	}
}
