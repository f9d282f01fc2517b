/*
 * Serves a fixed list of ready-made views as ViewPager pages. instantiateItem adds the view at a
 * position to the container and returns that view as the page key, and isViewFromObject matches
 * pages by identity. destroyItem removes the same view, and no page state is saved or restored.
 */
package com.seltaza.igas.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {

    /**
     * The list is held by reference, so the page count and pages follow the caller's list.
     */
    public List<View> mListViews;

    public HomeViewPagerAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }

    /**
     * Both destroyItem overloads remove the same view, so the page leaves the container whichever
     * one the pager calls.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mListViews.get(position));//删除页卡
    }

    @Override
    public int getCount() {// 返回页卡数
        return mListViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));//删除页卡
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mListViews.get(position);
        // A view can have only one parent, so a page must be removed by destroyItem before it can
        // be added again.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public void finishUpdate(View container) {
    }
}
