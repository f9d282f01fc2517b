/*
 * A RelativeLayout that fills itself with the empty_layout_2 layout and uses ButterKnife to bind
 * the tip TextView inside it. showStr replaces the tip message.
 */
package com.seltaza.igas.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltaza.igas.R;

public class EmptyView extends RelativeLayout {
    @BindView(R.id.empty_tip_tv)
    TextView tipTv;

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The layout is inflated into this view before binding, because bind looks up empty_tip_tv
     * among this view's children.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.empty_layout_2, this);
        ButterKnife.bind(this);
    }

    /**
     * tipTv is bound in every constructor, so it is ready as soon as the view exists.
     */
    public void showStr(String str){
        tipTv.setText(str);
    }
}
