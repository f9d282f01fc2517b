/*
 * A ScrollView that declines to take over a gesture once its accumulated horizontal travel exceeds
 * the vertical, so children that scroll horizontally keep receiving the touch events. Distances
 * are totalled from ACTION_DOWN in the fields below.
 */
package com.seltaza.igas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VPScrollView extends ScrollView{
    private float xDistance,yDistance,xLast,yLast;

    public VPScrollView(Context context) {
        super(context);
    }

    public VPScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VPScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture restarts the totals from the touch point.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Sums absolute steps, so back-and-forth motion still counts. Example: moves of
                // (10,3) then (8,2) give xDistance 18 and yDistance 5, so the scroll view does not
                // intercept.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // mostly horizontal movement: leave the event to the child
                if(xDistance > yDistance)
                    return  false;

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
