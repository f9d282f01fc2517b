/*
 * Shows a list of image addresses, one picture per row. Rows are recycled through a ViewHolder
 * kept in each view's tag. Each shown string is handed to ToolUtils.setViewImg with a square
 * placeholder image. setData replaces the whole list and redraws.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.utils.LogUtil;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示
 *
 */
public class PicShowAdapter extends BaseAdapter {
	private List<String> list = null;
	private Context context;

	public PicShowAdapter(Context context, List<String> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}


	@Override
	public String getItem(int position) {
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
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_pic_show_layout, null);
			ButterKnife.bind(viewHolder, view);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}
		// getItem returns null when the list is null; here getCount is then zero, so getView is
		// not reached for a null list.
		String item = getItem(position);
		LogUtil.d("aaaa","========== pic :"+item);
		// Loading is delegated with default_img_square as the fallback resource, so rows with a
		// missing address still get an image.
		ToolUtils.setViewImg(context, viewHolder.picImg, item, R.mipmap.default_img_square);
		return view;
	}

	/**
	 * 设置数据
	 * @param data
	 */
	public void setData(List<String> data){
		// Creates a list when the constructor was given null, so setData works on a fresh adapter.
		if(list==null){
			list = new ArrayList<>();
		}
		// The list is cleared in place rather than replaced. Passing null or an empty list
		// therefore empties the adapter, and a list handed to the constructor is emptied too.
		list.clear();
		if(data!=null && data.size()>0){
			list.addAll(data);
		}
		notifyDataSetChanged();
	}


	class ViewHolder {
		@BindView(R.id.item_pic_img) public ImageView picImg;
		public ViewHolder() {
		}
	}

}
