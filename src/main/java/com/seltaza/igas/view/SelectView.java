/*
 * Provides a filter panel, inflated from popwindow_meter_option into this FrameLayout, with user
 * number, user name and address fields plus a grid of meter types. setData fills the grid. The
 * sure button reads the three texts and the selected grid item and passes them to
 * SelectCallback.selectCondition, while a click on the meter_select view hides the panel and calls
 * selectCancel. The reset button clears the texts and the grid selection. ButterKnife binds the
 * fields and click handlers in initView, and every constructor goes through initView.
 */
package com.seltaza.igas.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.MctProductConfigBean;
import com.seltaza.igas.entity.MctProductConfigResp;
import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.ui.adapter.MeterTypeAdapter;
import com.seltaza.igas.utils.KeyBoardUtils;
import com.seltaza.igas.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectView extends FrameLayout {

    @BindView(R.id.userno_et)
    EditText userNoEt;
    @BindView(R.id.username_et)
    EditText userNameEt;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.option_business_type_gv)
    GridView typeGv;
    private MeterTypeAdapter typeAdapter;

    /**
     * Optional; each handler checks for null before calling it.
     */
    private SelectCallback callback;

    public SelectView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SelectView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @OnClick(R.id.meter_select)
    void emptyClick() {
        // Hides the panel itself and closes the soft keyboard before notifying, so the caller only
        // has to react to the cancel.
        setVisibility(GONE);
        KeyBoardUtils.closeKeyboard(userNameEt, getContext());
        if (callback != null) {
            callback.selectCancel();
        }

    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.popwindow_meter_option, this);
        ButterKnife.bind(this);
        // Created with null; the grid gets its items only when setData passes a list to the
        // adapter.
        typeAdapter = new MeterTypeAdapter(context, null);
        typeGv.setAdapter(typeAdapter);
        typeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setSelectedPosition(position);
            }
        });
    }

    @OnClick(R.id.sure_btn)
    void onSearchClick(View view) {
        String userNoStr = StringUtils.trimNull(userNoEt.getText().toString());
        String userNameStr = StringUtils.trimNull(userNameEt.getText().toString());
        String addressStr = StringUtils.trimNull(addressEt.getText().toString());
        MeterTypeEnum currentSelect = null;
        // -1 means no meter type is chosen, and then null is passed as currentSelect.
        if (typeAdapter.getSelectedPosition() != -1) {
            currentSelect = typeAdapter.getItem(typeAdapter.getSelectedPosition());
        }
        // Unlike emptyClick, this leaves the panel visible; hiding it is left to the callback.
        KeyBoardUtils.closeKeyboard(userNameEt, getContext());
        if (callback != null) {
            callback.selectCondition(currentSelect, userNoStr ,userNameStr, addressStr);
        }
    }

    @OnClick(R.id.restore_btn)
    void onResetClick(View view) {
        if (typeAdapter != null) {
            // -1 clears the grid selection, matching the no-selection value checked in
            // onSearchClick.
            typeAdapter.setSelectedPosition(-1);
        }
        userNameEt.setText("");
        userNoEt.setText("");
        addressEt.setText("");
    }

    public void setData(MctProductConfigResp mctresp) {
        List<MctProductConfigBean> listBean = mctresp.getData();
        // Sorts the list returned by getData in place by ascending rank, then appends a blank
        // MctProductConfigBean, which therefore always ends up as the last grid item.
        Collections.sort(listBean, new Comparator<MctProductConfigBean>() {
            @Override
            public int compare(MctProductConfigBean o1, MctProductConfigBean o2) {
                return o1.getRank().compareTo(o2.getRank());
            }
        });
        listBean.add(new MctProductConfigBean());
        typeAdapter.setData(listBean);
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    public interface SelectCallback{
        void selectCondition(MeterTypeEnum currentSelect, String userNo, String userName, String address);
        void selectCancel();
    }
}
