/*
 * Feeds a list of MeterInfoEntity records into a list widget and draws each one as an
 * item_meter_detail row, whose action button label depends on which of three page types the
 * adapter was built for. getView reuses recycled rows through a ViewHolder stored in the row's
 * tag, fills the texts from the entity, and attaches a fresh click listener that reports the row
 * position to the BindClickCallback. setList and removeItem change the backing list and call
 * notifyDataSetChanged, so visible rows are redrawn with current positions.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;
import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToolUtils;

import java.util.List;

public class MeterDetailAdapter extends BaseAdapter {

    /**
     * These page-type codes are passed to the constructor. pageType picks the button label in
     * getView and decides whether the name row is shown.
     */
    public static final int PAGE_BIND_METER = 1;
    public static final int PAGE_BIND_METER_DETAIL = 2;
    public static final int PAGE_SELECT_METER = 3;
    private Context context;

    private List<MeterInfoEntity> list;
    private BindClickCallback callback;
    private int pageType;

    public MeterDetailAdapter(Context context, List<MeterInfoEntity> list, BindClickCallback callback, int pageType) {
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.pageType = pageType;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested until setList supplies one.
        return null == list ? 0 : list.size();
    }

    @Override
    public MeterInfoEntity getItem(int position) {
        return null == list ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView = convertView;
        // Only a newly inflated row needs binding; a recycled row already carries its holder in
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_meter_detail, null);
            ButterKnife.bind(holder, itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }


        MeterInfoEntity entity = getItem(position);
        String nickName = entity.getNickName();
        String userName = entity.getName();

        // When the nickname is null or empty, this field falls back to the user name passed
        // through ToolUtils.desenUsername.
        holder.nickNameTv.setText(TextUtils.isEmpty(nickName) ? ToolUtils.desenUsername(userName) : nickName);
        holder.userNameTv.setText(ToolUtils.desenUsername(entity.getName()));
        // The name row is hidden only when pageType is PAGE_BIND_METER_DETAIL.
        holder.nameLl.setVisibility(isBindDetail() ? View.GONE : View.VISIBLE);
        holder.userNoTv.setText(entity.getArchivesCode());
        holder.payUnitTv.setText(entity.getCompanyName());
        holder.addressTv.setText(ToolUtils.desenUseraddress(entity.getAddress()));
        MeterTypeEnum meterTypeEnum = MeterTypeEnum.ofCode(entity.getGasmeterType());
        holder.meterTypeTv.setText(entity.getMeterTypeDes());
        // Card-type meters (ICMETER or SELTAZA_ICMETER) show the card number under the card-number
        // title. Every other type, including a code ofCode does not match, shows the meter number
        // instead.
        if (meterTypeEnum == MeterTypeEnum.ICMETER || meterTypeEnum == MeterTypeEnum.SELTAZA_ICMETER) {
            holder.numTitleTv.setText(context.getText(R.string.gas_card_no));
            holder.cardOrMeterNoTv.setText(StringUtils.trimNumNull(entity.getCardNo()));
        } else {
            holder.numTitleTv.setText(context.getText(R.string.gas_meter_no));
            holder.cardOrMeterNoTv.setText(StringUtils.trimNumNull(entity.getMeterNo()));
        }

        // A new listener is created on every bind, so a recycled row reports the position it shows
        // now and not the one it was first bound for.
        holder.bindOrUnbind.setOnClickListener(new BindClickListener(position));
        holder.bindOrUnbind.setText(isBindDetail() ? R.string.bind : R.string.unbind);

        int strId = 0;
        // The switch sets the label the row finally shows. For example, pageType 3 yields
        // R.string.use_meter, replacing the text set just above.
        switch (pageType) {
            case PAGE_BIND_METER:
                strId = R.string.unbind;
                break;
            case PAGE_BIND_METER_DETAIL:
                strId = R.string.bind;
                break;
            case PAGE_SELECT_METER:
                strId = R.string.use_meter;
                break;
        }
        holder.bindOrUnbind.setText(strId);
        return itemView;
    }

    class ViewHolder {
        @BindView(R.id.meter_detail_bind_or_unbind_btn)
        TextView bindOrUnbind;
        @BindView(R.id.meter_detail_user_name_tv)
        TextView userNameTv;
        @BindView(R.id.meter_detail_user_no_tv)
        TextView userNoTv;
        @BindView(R.id.meter_detail_no_title_tv)
        TextView numTitleTv;
        @BindView(R.id.meter_detail_gas_card_no_tv)
        TextView cardOrMeterNoTv;
        @BindView(R.id.meter_detail_pay_apartment_tv)
        TextView payUnitTv;
        @BindView(R.id.meter_detail_meter_type_tv)
        TextView meterTypeTv;
        @BindView(R.id.meter_detail_nick_tv)
        TextView nickNameTv;
        @BindView(R.id.meter_detail_user_address_tv)
        TextView addressTv;

        @BindView(R.id.meter_detail_num_ll)
        LinearLayout numLl;

        @BindView(R.id.meter_detail_name_ll)
        LinearLayout nameLl;

    }

    private boolean isSelectMeter() {
        return PAGE_SELECT_METER == pageType;
    }

    private boolean isBindDetail() {
        return PAGE_BIND_METER_DETAIL == pageType;
    }

    /**
     * The adapter keeps the caller's list object itself, so later edits to that list appear only
     * after another notifyDataSetChanged.
     */
    public void setList(List<MeterInfoEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Receives the index of the tapped row in the current list. The index is valid only until the
     * list changes.
     */
    public interface BindClickCallback {
        void click(int position);
    }

    private class BindClickListener implements View.OnClickListener {

        private int index;

        public BindClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            // With a null callback, a tap does nothing.
            if (null != callback) {
                callback.click(index);
            }
        }
    }

    /**
     * Removing an entry shifts later entries down by one. For example, removing 1 from [A, B, C]
     * leaves C at index 1, and the redraw rebinds C's listener to report 1. A null list or an
     * out-of-range position makes the remove call throw.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }
}
