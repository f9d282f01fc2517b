/*
 * Shows a list of card makers, each row with a card image and the maker's name. A check image
 * appears on the row whose id equals that of the item last passed to setSelectedItem. setDate
 * swaps the list and redraws, while setSelectedItem only stores the choice, so a refresh is needed
 * before the check mark moves.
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
import com.seltaza.igas.iccard.Entity.CardConfigBean;
import com.seltaza.igas.utils.ToolUtils;

import java.util.List;

/**
 * 卡厂家列表的Adapter
 */
public class CardListAdapter extends BaseAdapter {

    private Context context;

    private List<CardConfigBean> list;

    public CardListAdapter(Context context, List<CardConfigBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The chosen card configuration; while it is null, no row shows the check image.
     */
    private CardConfigBean sItem;

    public void setSelectedItem(CardConfigBean item) {
        this.sItem = item;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public CardConfigBean getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setDate(List<CardConfigBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_list_layout, null);
            ButterKnife.bind(vh, convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // getItem returns null only when the list is null; the guard then leaves the row unfilled.
        CardConfigBean item = getItem(position);
        if (item != null) {
            // Matching is by id rather than by object, so a selected item taken from another list
            // instance still marks the matching row.
            if (sItem != null && sItem.getId().equals(item.getId())) {
                vh.selectedFlagImg.setVisibility(View.VISIBLE);
            } else {
                vh.selectedFlagImg.setVisibility(View.GONE);
            }
            // Loads the card image URL into cardImg through ToolUtils.setViewImg, passing
            // default_banner as its resource argument.
            ToolUtils.setViewImg(context, vh.cardImg, item.getCardimage(), R.mipmap.default_banner);
            vh.cardNameTv.setText(item.getFactoryname());
        }
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.item_gascard_rl)
        RelativeLayout cardRl;
        @BindView(R.id.item_gascard_img)
        ImageView cardImg;
        @BindView(R.id.item_checked_img)
        ImageView selectedFlagImg;
        @BindView(R.id.item_gascard_name_tv)
        TextView cardNameTv;
    }
}
