/*
 * List view that measures with a huge AT_MOST height, so every row is laid out and shown inside a
 * scroll view or linear layout.
 */
package com.seltaza.igas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Description : 在ScrollView、LinearLayout中使用ListView时，显示不全
 * 出现仅显示一条记录，其他则无法显示。原因是重重嵌套之下，无法准确得到ListView的高度
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the same bound as in the grid variant, kept clear of the mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
