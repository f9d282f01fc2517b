/*
 * Shows a swipeable guide with one page per image in imgResArray and a row of dots underneath,
 * where the dot for the current page is blue and the others are gray. The adapter builds each page
 * from a layout, and page-change callbacks move the highlight. Only the last page shows a button,
 * which opens LoginActivity and finishes this screen.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.PxUtils;
import com.seltaza.igas.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class WelcomeActivity extends MyBasePage implements ViewPager.OnPageChangeListener{
    @BindView(R.id.guidePages)
    ViewPager pager;

    @BindView(R.id.pointLayout)
    LinearLayout pointLayout;

    /**
     * This array sets both the page count and the dot count, so adding an image adds a page and a
     * dot.
     */
    int[] imgResArray = {R.mipmap.boot_page_1,R.mipmap.boot_page_2};

    /**
     * Dot i belongs to page i, and setSelectPage relies on that index match.
     */
    List<ImageView> dotIvList = new ArrayList<>();

    @Override
    protected void getTagName() {
        TAG = WelcomeActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView(){
        super.initView();

        /**
         * 初始化点容器
         */
        for(int i =0 ; i<imgResArray.length ;i++){
            ImageView ivDot = getDotImageView();
            dotIvList.add(ivDot);
            pointLayout.addView(ivDot);
        }

        GuidePageAdapter mGuideAdapter = new GuidePageAdapter();
        pager.setAdapter(mGuideAdapter);
        pager.addOnPageChangeListener(this);
        // The first page is highlighted by hand here, since the highlight otherwise changes only
        // through onPageSelected.
        setSelectPage(0);

    }

    /**
     * Each dot is 7dp square, and its right margin equals its size, so the gaps are as wide as the
     * dots.
     */
    private ImageView getDotImageView(){
        ImageView ivDot = new ImageView(this);
        ivDot.setImageDrawable(getResources().getDrawable( R.drawable.circle_gray));
        int size = PxUtils.dip2px(this,7);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size,size);
        params.rightMargin = size;
        ivDot.setLayoutParams(params);
        return ivDot;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setSelectPage(position);
    }

    /**
     * All dots are reset to gray and then one is made blue; a position outside the list would
     * throw IndexOutOfBoundsException.
     */
    private void setSelectPage(int position){
        for(int i=0;i< dotIvList.size();i++){
            dotIvList.get(i).setImageResource(R.drawable.circle_gray);
        }
        dotIvList.get(position).setImageResource(R.drawable.circle_blue);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected String navTitle() {
        return "";
    }

    public class GuidePageAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so a plain identity check
            // is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return imgResArray.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The view is inflated without a parent; the addView call below gives it MATCH_PARENT
            // size.
            View pagerView = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.fragment_boot_page_three, null);

            ImageView content_iv = (ImageView) pagerView.findViewById(R.id.boot_img_iv);
            content_iv.setImageResource(imgResArray[position]);
            ImageView bt_guide_go = (ImageView) pagerView.findViewById(R.id.nowExperience);
            bt_guide_go.setVisibility(View.VISIBLE);
            bt_guide_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The welcome screen finishes after starting login, so back does not return to
                    // the guide.
                    toActivity(new Intent(WelcomeActivity.this,LoginActivity.class));
                    UIUtils.finishPage(WelcomeActivity.this);

                }
            });

            // With two images, only position 1 shows the button; on position 0 it is INVISIBLE, so
            // it still takes up layout space.
            if (position == imgResArray.length - 1) {
                bt_guide_go.setVisibility(View.VISIBLE);
            } else {
                bt_guide_go.setVisibility(View.INVISIBLE);
            }
            container.addView(pagerView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return pagerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            System.out.println("position Destory" + position);
            super.destroyItem(container, position, object);
        }

    }
}
