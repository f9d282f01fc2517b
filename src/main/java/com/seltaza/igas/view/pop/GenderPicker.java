/*
 * A bottom popup with three gender rows and a cancel row. Each gender row carries its GenderEnum
 * as its tag. show colors the row whose tag matches the current gender, and a tap dismisses the
 * popup and passes a tagged row's value to the callback.
 */
package com.seltaza.igas.view.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seltaza.igas.R;
import com.seltaza.igas.enums.GenderEnum;

/**
 * 性别选择框(底部弹出)，当前性别高亮
 */
public class GenderPicker extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private GenderPickerCallback callback;
    private TextView maleTv;
    private TextView femaleTv;
    private TextView unknownTv;

    public GenderPicker(Activity activity, GenderPickerCallback callback) {
        // Inflated with no parent, full width and wrapped height; the last argument makes the
        // popup focusable so it takes key and touch events.
        super(LayoutInflater.from(activity).inflate(R.layout.pop_gender_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.callback = callback;
        View contentView = getContentView();
        maleTv = initItem(contentView, R.id.pop_gender_male_tv, GenderEnum.MALE);
        femaleTv = initItem(contentView, R.id.pop_gender_female_tv, GenderEnum.FEMALE);
        unknownTv = initItem(contentView, R.id.pop_gender_unknown_tv, GenderEnum.UNKNOWN);
        contentView.findViewById(R.id.pop_gender_cancel_tv).setOnClickListener(this);
        // 设置背景后点击外部可关闭
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    /**
     * Text, tag and listener come from the same enum constant, so the label shown and the value
     * reported on tap always agree.
     */
    private TextView initItem(View contentView, int id, GenderEnum genderEnum) {
        TextView item = contentView.findViewById(id);
        item.setText(genderEnum.getMsg());
        item.setTag(genderEnum);
        item.setOnClickListener(this);
        return item;
    }

    /**
     * 在parent底部显示
     *
     * @param current 当前性别，高亮显示
     */
    public void show(GenderEnum current, View parent) {
        int normal = 0xFF333333;
        int selected = ContextCompat.getColor(activity, R.color.app_color_theme);
        for (TextView item : new TextView[]{maleTv, femaleTv, unknownTv}) {
            // Tags are compared by reference, which holds for enum constants; a null current
            // leaves every row in the normal color.
            item.setTextColor(item.getTag() == current ? selected : normal);
        }
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Every tap, including cancel, closes the popup before any callback runs.
        dismiss();
        if (view.getTag() instanceof GenderEnum) {
            callback.onGenderClick((GenderEnum) view.getTag());
        }
    }

    public interface GenderPickerCallback {
        void onGenderClick(GenderEnum genderEnum);
    }
}
