// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh, not
// served by any registry): a vertical layout holding a scrollable view. A drag past the top or
// bottom edge, setRefreshing() (pull-down) or pullUpToRefresh() (pull-up) starts a refresh, which
// calls the listener and shows a spinner until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        /** Only pulling down from the top refreshes. */
        PULL_FROM_START,
        /** Pulling down from the top and up from the bottom both refresh. */
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    /** Holds the refreshable view and, for lists, the empty view over it. */
    protected final FrameLayout wrapper;
    private final ProgressBar spinner;
    private final boolean built;
    // The callers that never set a mode page with pull-up, so both directions start enabled.
    private Mode mode = Mode.BOTH;
    private boolean refreshing;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private float downY;
    private boolean downAtTop;
    private boolean downAtBottom;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addSpinner(spinner);
        super.addView(wrapper, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        built = true;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the spinner above the refreshable view; lists put it in their header row instead. */
    protected void addSpinner(View spinner) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        super.addView(spinner, -1, lp);
    }

    /** Children declared inside this view in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (built && refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Setting one listener keeps the other here, and both run on a refresh; the library clears the
     * other listener when one is set.
     */
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
    }

    /** Starts a pull-down refresh, as a drag down from the top does. */
    public void setRefreshing() {
        startRefresh(true);
    }

    /** Starts a pull-up refresh, as a drag up from the bottom does; only in Mode.BOTH. */
    public void pullUpToRefresh() {
        if (mode == Mode.BOTH) {
            startRefresh(false);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        spinner.setVisibility(GONE);
    }

    private void startRefresh(boolean fromStart) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        spinner.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
        if (listener2 != null) {
            if (fromStart) {
                listener2.onPullDownToRefresh(this);
            } else {
                listener2.onPullUpToRefresh(this);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = !refreshableView.canScrollVertically(-1);
                downAtBottom = !refreshableView.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float distance = ev.getY() - downY;
                float threshold = 60 * getResources().getDisplayMetrics().density;
                if (distance > threshold && downAtTop) {
                    setRefreshing();
                } else if (distance < -threshold && downAtBottom) {
                    pullUpToRefresh();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
