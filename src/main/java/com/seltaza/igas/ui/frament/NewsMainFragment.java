/*
 * Hosts four NewsFragment pages in a ViewPager under a row of four tab labels, each label with an
 * underline view. initLayout creates the pages and registers click handling, and initView sets up
 * the title bar and attaches a pager adapter over mFragments. Tapping a label highlights it and
 * moves the pager. Swiping fires onPageSelected, which resets every tab with resetColor and
 * highlights the one at the new position. Tab index, label, underline and mFragments entry must
 * stay in the same order for both paths to agree.
 */
package com.seltaza.igas.ui.frament;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.ESBaseFragment;
import com.seltaza.igas.utils.PxUtils;
import com.seltaza.igas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsMainFragment extends ESBaseFragment implements View.OnClickListener {

    @BindView(R.id.frame_title)
    RelativeLayout frameTitleRl;
    @BindView(R.id.f_title_name_tv)
    TextView frameTitleTv;
    @BindView(R.id.orderRecord)
    TextView orderRecord; //公司新闻
    @BindView(R.id.repairRecord)
    TextView repairRecord; //业内新闻
    @BindView(R.id.installRecord)
    TextView installRecord; //视频新闻
    @BindView(R.id.feedbackRecord)
    TextView feedbackRecord; //图片新闻
    @BindView(R.id.orderLine)
    View orderLine;
    @BindView(R.id.repairLine)
    View repairLine;
    @BindView(R.id.installLine)
    View installLine;
    @BindView(R.id.feedbackLine)
    View feedbackLine;
    @BindView(R.id.view_pager)
    ViewPager mPaper;

    private FragmentPagerAdapter mAdapter;
    /**
     * The pager adapter reads this list, and its order defines page positions 0 to 3. onClick and
     * onPageSelected map those positions to the label fields in declaration order.
     */
    private List<NewsFragment> mFragments = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_news_main;
    }

    @Override
    public void initView() {
        // Two candidate heights are passed: the top-bar height plus 25 dp, and the top-bar height
        // alone.
        ToolUtils.setViewHightByVersion(frameTitleRl, (PxUtils.dip2px(getActivity(), 25)
                + (int) getResources().getDimension(R.dimen.top_bar_height)), (int) getResources().getDimension(R.dimen.top_bar_height));
        frameTitleTv.setText(getResources().getString(R.string.rb_btn_news));
        // Must run before the adapter is attached, so that mFragments already holds all four pages
        // when the pager first asks for its count.
        initLayout();
        // Uses the child fragment manager, which ties the page fragments to this fragment rather
        // than to the activity.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }
        };
        // With four pages, a limit of 3 on each side keeps every page alive. Switching tabs
        // therefore neither rebuilds a page nor drops its loaded list.
        mPaper.setOffscreenPageLimit(3);
        mPaper.setAdapter(mAdapter);
        mPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentIndex;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing all four tabs first leaves only the selected tab highlighted.
                resetColor();
                switch (position) {
                    case 0:
                        orderRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                        orderLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                        break;
                    case 1:
                        repairRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                        repairLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                        break;
                    case 2:
                        installRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                        installLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                        break;
                    case 3:
                        feedbackRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                        feedbackLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                        break;
                    // With four pages only positions 0 to 3 occur. Any other position falls back
                    // to highlighting the first tab.
                    default:
                        orderRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                        orderLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initLayout() {
        // The page-change listener is registered after the adapter, so the initial page 0 never
        // reaches onPageSelected. Its underline is colored here instead.
        orderLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
        orderRecord.setOnClickListener(this);
        repairRecord.setOnClickListener(this);
        installRecord.setOnClickListener(this);
        feedbackRecord.setOnClickListener(this);
        // The creation order differs from the list order below: the picture page is built first
        // but added last, at position 3.
        NewsFragment pictureNewsFragment = NewsFragment.newInstance("34", "图片新闻");
        NewsFragment companyNewsFragment = NewsFragment.newInstance("20", "公司新闻");
        NewsFragment industryNewsFragment = NewsFragment.newInstance("21", "业内新闻");
        NewsFragment videoNewsFragment = NewsFragment.newInstance("22", "视频新闻");
        mFragments.add(companyNewsFragment);
        mFragments.add(industryNewsFragment);
        mFragments.add(videoNewsFragment);
        mFragments.add(pictureNewsFragment);
    }

    /**
     * Returns every label to light gray and every underline to transparent, which is the
     * unselected look.
     */
    public void resetColor() {
        orderRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_lightgray));
        repairRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_lightgray));
        installRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_lightgray));
        feedbackRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_lightgray));

        orderLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        repairLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        installLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        feedbackLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
    }

    /**
     * Nothing is loaded here, because each NewsFragment page fetches its own list.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The highlight is set here directly rather than left to onPageSelected. That way it also
        // applies when the pager is already on the tapped page and no selection change fires.
        switch (v.getId()) {
            case R.id.orderRecord:
                resetColor();
                orderRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                orderLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                mPaper.setCurrentItem(0);
                break;
            case R.id.repairRecord:
                resetColor();
                repairRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                repairLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                mPaper.setCurrentItem(1);
                break;
            case R.id.installRecord:
                resetColor();
                installRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                installLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                mPaper.setCurrentItem(2);
                break;
            case R.id.feedbackRecord:
                resetColor();
                feedbackRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                feedbackLine.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_color_theme));
                mPaper.setCurrentItem(3);
                break;
        }
    }
}
