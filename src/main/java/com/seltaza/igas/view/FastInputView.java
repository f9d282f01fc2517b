/*
 * A grid of preset amounts built from a comma-separated string, which the user taps to pick one.
 * clickIndex is shared by the click listener, setNumState, clearClick and the adapter: whatever
 * index it holds is shown highlighted after the next adapter refresh, and -1 means nothing is
 * highlighted. Taps report the chosen amount string to FastClickCallback.
 */
package com.seltaza.igas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.utils.StringUtils;

public class FastInputView extends FrameLayout {
    @BindView(R.id.fast_input_grid_view)
    GridViewForScrollView gridView;
    /**
     * Stays null until setMoneyList receives a non-empty string; the adapter then shows no items.
     */
    private String[] moneyList;

    private InputAdapter adapter;

    FastClickCallback callback;

    /**
     * Index of the highlighted amount in moneyList; -1 means none.
     */
    private int clickIndex = -1;

    public FastInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * This does not refresh the adapter, so the new highlight appears only on the next redraw or
     * notifyDataSetChanged.
     */
    public void setClickIndex(int clickIndex) {
        this.clickIndex = clickIndex;
    }

    public void setCallback(FastClickCallback callback) {
        this.callback = callback;
    }

    public void clearClick() {
        this.clickIndex = -1;
        adapter.notifyDataSetChanged();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_input_fast, this);
        ButterKnife.bind(this);
        adapter = new InputAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a callback a tap is ignored completely, and no highlight is set either.
                if (callback != null) {
                    clickIndex = position;
                    callback.moneyClick(moneyList[position]);
                    adapter.notifyDataSetChanged();

                }
            }
        });


    }

    /**
     * Matches num against the amounts by exact string equality. For example, with the list
     * "50,100" the value "100" highlights index 1, while "100.0" matches nothing and clears the
     * highlight. When moneyList is null the call does nothing, even to num.
     */
    public void setNumState(String num) {
        if (moneyList == null) {
            return;
        }
        boolean selected = false;
        for (int i = 0; i < moneyList.length; i++) {
            if (num.equals(moneyList[i])) {
                selected = true;
                clickIndex = i;
                adapter.notifyDataSetChanged();
                break;
            }
        }
        if (!selected) {
            clearClick();
        }
    }

    /**
     * An empty string hides the view but keeps any earlier moneyList. Otherwise "50,100,200"
     * splits into three amounts; String.split drops trailing empty entries.
     */
    public void setMoneyList(String list) {
        if (StringUtils.isEmpty(list)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            moneyList = list.split(",");
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Reads moneyList and clickIndex from the outer view on every getView, so any change to them
     * needs notifyDataSetChanged to become visible.
     */
    class InputAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while there is no list, so the grid stays empty.
            return moneyList != null ? moneyList.length : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and bound once, and its holder is stored as the view tag so
            // recycled rows reuse the bound views.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_input_fast, null);
                ButterKnife.bind(viewHolder, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.money.setText(moneyList[position]);

            boolean selected = position == clickIndex;
            // The row layout must contain a view tagged with the tag_select string; it is shown
            // only on the selected row.
            convertView.findViewWithTag(getContext().getString(R.string.tag_select)).setVisibility(selected ?
                    VISIBLE : View.GONE);

            viewHolder.money.setTextColor(getContext().getResources()
                    .getColor(selected ? R.color.app_color_theme : R.color.text_black_2));
            viewHolder.bgLayout.setBackgroundResource(selected ? R.drawable.bg_option_selected : R.drawable.bg_option_unselected);
            return convertView;
        }

        class ViewHolder {

            @BindView(R.id.buy_gas_money_1)
            TextView money;
            @BindView(R.id.buy_gas_money_1_fl)
            FrameLayout bgLayout;
        }
    }

    /**
     * Receives the amount string exactly as it appears in the comma-separated list.
     */
    public interface FastClickCallback {
        void moneyClick(String money);
    }
}
