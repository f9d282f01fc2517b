/*
 * Shows a list of MeterInfoEntity records as item_meter_manage rows, each with three action
 * buttons: change nickname, unbind, and buy or charge. getView recycles rows through a ViewHolder
 * kept in the row tag, fills in the meter details, and wires each button to a small listener. Each
 * listener holds the row position and forwards it to the matching MeterItemClickCallback method.
 * The buy button text comes from getBuyString, which maps the meter type to a string resource.
 * setList and removeItem change the shared list and redraw the rows.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

public class MeterManageItemAdapter extends BaseAdapter {
    private Context context;
    private List<MeterInfoEntity> list;
    private MeterItemClickCallback callback;

    public MeterManageItemAdapter(Context context, List<MeterInfoEntity> list, MeterItemClickCallback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }


    @Override
    public int getCount() {
        // A null list is reported as empty.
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
        // Inflate and bind only when no recycled row is offered; otherwise reuse the holder stored
        // in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = LayoutInflater.from(context).inflate(R.layout.item_meter_manage, null);
            ButterKnife.bind(holder, itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }


        MeterInfoEntity entity = getItem(position);
        String nickName = entity.getNickName();
        String userName = entity.getName();

        // A null or empty nickname is replaced by the user name run through
        // ToolUtils.desenUsername.
        holder.nickNameTv.setText(TextUtils.isEmpty(nickName) ? ToolUtils.desenUsername(userName) : nickName);
        holder.userNameTv.setText(ToolUtils.desenUsername(entity.getName()));
        holder.userNoTv.setText(entity.getArchivesCode());
        holder.payUnitTv.setText(entity.getCompanyName());
        holder.addressTv.setText(ToolUtils.desenUseraddress(entity.getAddress()));
        // The enum looked up here decides both the number shown below and the buy button text.
        // Card-type meters show the card number; all others show the meter number.
        MeterTypeEnum meterTypeEnum = MeterTypeEnum.ofCode(entity.getGasmeterType());
        holder.meterTypeTv.setText(entity.getMeterTypeDes());
        if (meterTypeEnum == MeterTypeEnum.ICMETER || meterTypeEnum == MeterTypeEnum.SELTAZA_ICMETER) {
            holder.numTitleTv.setText(context.getText(R.string.gas_card_no));
            holder.cardOrMeterNoTv.setText(StringUtils.trimNumNull(entity.getCardNo()));
        } else {
            holder.numTitleTv.setText(context.getText(R.string.gas_meter_no));
            holder.cardOrMeterNoTv.setText(StringUtils.trimNumNull(entity.getMeterNo()));
        }

        // Creating fresh listeners on each bind keeps every button tied to the position the row
        // currently shows.
        holder.setNickBtn.setOnClickListener(new SetNickClickListener(position));
        holder.unBindBtn.setOnClickListener(new UnbindClickListener(position));
        holder.buyBtn.setOnClickListener(new BuyClickListener(position));
        // For example, an IOTMETER row gets the text of R.string.to_charge_money_iot_manage.
        holder.buyBtn.setText(getBuyString(meterTypeEnum, context));

        return itemView;
    }

    class ViewHolder {
        @BindView(R.id.meter_manage_user_name_tv)
        TextView userNameTv;
        @BindView(R.id.meter_manage_nick_name_tv)
        TextView nickNameTv;
        @BindView(R.id.meter_manage_user_no_tv)
        TextView userNoTv;
        @BindView(R.id.meter_manage_no_title_tv)
        TextView numTitleTv;
        @BindView(R.id.meter_manage_gas_card_no_tv)
        TextView cardOrMeterNoTv;
        @BindView(R.id.meter_manage_pay_apartment_tv)
        TextView payUnitTv;
        @BindView(R.id.meter_manage_meter_type_tv)
        TextView meterTypeTv;
        @BindView(R.id.meter_manage_user_address_tv)
        TextView addressTv;

        @BindView(R.id.meter_manage_num_ll)
        LinearLayout numLl;

        @BindView(R.id.meter_manage_modify_nickname)
        Button setNickBtn;

        @BindView(R.id.meter_manage_buy_or_charge)
        Button buyBtn;

        @BindView(R.id.meter_manage_unbind)
        Button unBindBtn;

    }

    /**
     * Each method gets the index of the tapped row. That index goes stale once removeItem or
     * setList changes the list.
     */
    public interface MeterItemClickCallback {

        void modifyNick(int index);
        void unbind(int index);
        void buyClick(int index);
    }

    private class BuyClickListener implements View.OnClickListener {

        private int index;

        public BuyClickListener (int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            // If no callback was supplied, the tap is ignored. The other two listeners behave the
            // same way.
            if (null != callback)
                callback.buyClick(index);
        }
    }

    private class SetNickClickListener implements View.OnClickListener {
        private int index;

        public SetNickClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            if (null != callback)
                callback.modifyNick(index);
        }
    }

    private class UnbindClickListener implements View.OnClickListener {

        private int index;

        public UnbindClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            if (null != callback)
                callback.unbind(index);
        }
    }

    /**
     * The adapter shares the caller's list object, so removeItem below also removes the entry from
     * the caller's list.
     */
    public void setList(List<MeterInfoEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * For example, removing index 0 from three rows leaves two, and the redraw gives the former
     * second row index 0 in all three of its listeners.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Maps paired meter types to a single label. MECMETER and SELTAZA_MECMETER share a pay label,
     * the two IC types share a buy-gas label, and the two IOT types share a charge label.
     * CODEMETER has its own label, and any other constant returns the empty string.
     */
    public static String getBuyString(MeterTypeEnum meterTypeEnum, Context context) {
        String buyStr = "";
        switch (meterTypeEnum) {
            case MECMETER:
            case SELTAZA_MECMETER:
                buyStr = context.getString(R.string.to_pay_money_mec_manage);
                break;
            case ICMETER:
            case SELTAZA_ICMETER:
                buyStr = context.getString(R.string.to_buy_gas_ic_manage);
                break;
            case CODEMETER:
                buyStr = context.getString(R.string.to_buy_code_manage);
                break;
            case IOTMETER:
            case SELTAZA_IOTMETER:
                buyStr = context.getString(R.string.to_charge_money_iot_manage);
                break;
        }
        return buyStr;
    }
}
