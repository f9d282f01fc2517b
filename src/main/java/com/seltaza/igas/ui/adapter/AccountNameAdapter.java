/*
 * Feeds a list of meter accounts to an AdapterView, one row per entry showing a masked user name
 * and the archive code. A row whose app meter id equals the id last given to setSelected gets the
 * gray background and a visible dot, and every other row gets the black background and a hidden
 * dot. setData swaps the list and redraws, while setSelected only stores the id, so the caller
 * must trigger a refresh for the highlight to move.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.utils.ToolUtils;

import java.util.List;

/**
 * 燃气账户列表适配器
 */

public class AccountNameAdapter extends BaseAdapter {
    private Context context;
    private List<MeterInfoEntity> list = null;
    /**
     * Id of the highlighted account; while it is null no row matches, so no row is highlighted.
     */
    private String selAppMeterId;

    public AccountNameAdapter(Context context, List<MeterInfoEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public MeterInfoEntity getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent the row root's XML layout params are not applied against the
            // list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_for_gasname, null);
            // Binding once per new row and keeping the holder in the tag lets recycled rows skip
            // the view lookups.
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MeterInfoEntity item = list.get(position);
        viewHolder.userNameTv.setText(ToolUtils.desenUsername(item.getName()));
        viewHolder.userNoTv.setText(item.getArchivesCode());

        // equals is called on the item's id, so a null selAppMeterId gives false; with
        // selAppMeterId "M1", only the row whose id is "M1" is selected.
        boolean isSelected = item.getAppMeterId().equals(selAppMeterId);
        int colorId = isSelected ? R.color.gray_alpha : R.color.black_alpha;
        // Both branches set the background and the dot, so a recycled row never keeps the previous
        // row's highlight.
        viewHolder.gasNameLl.setBackgroundResource(colorId);
        viewHolder.dotTv.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    public void setSelected(String selAppMeterId) {
        this.selAppMeterId = selAppMeterId;
    }

    public void setData(List<MeterInfoEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {

        @BindView(R.id.user_name_tv)
        TextView userNameTv;
        @BindView(R.id.user_no_tv)
        TextView userNoTv;
        @BindView(R.id.select_dot_tv)
        TextView dotTv;
        @BindView(R.id.gasNameLl)
        LinearLayout gasNameLl;
    }
}
