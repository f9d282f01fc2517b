/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the "urlString" extra, opening
 * at the position given by "index". A row of dots below marks the current page: gray for the
 * others and white for the selected one. initView builds one image view and one dot per URL,
 * attaches the dots and then sets up the pager. A page listener keeps the dots in step with
 * swipes, and tapping any image closes the page.
 */
package com.seltaza.igas.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends MyBasePage implements View.OnClickListener{

    /**
     * Starts as the full class name; getTagName replaces it with the simple name.
     */
    private String TAG = getClass().getName();

    /**
     * Parallel lists: position i holds the page image and the dot for urlString.get(i).
     */
    private List<ImageView> imageViewList;
    private List<ImageView> imageViewDots;

    private List<String> urlString;

    private ViewPager pager ;
    private int index = 0 ;
    private LinearLayout ll ;

    @Override
    protected void getTagName() {
        this.TAG = ImagePreviewActivity.class.getSimpleName();
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(this);
    }

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected String navTitle() {
        return getResources().getString(R.string.title_imgs_pre);
    }

    @Override
    public void initView() {
        super.initView();

        imageViewList = new ArrayList<>();

        imageViewDots = new ArrayList<>();

        // Both extras must be supplied, because the loop and getCount read urlString without
        // checking for null.
        urlString = getIntent().getStringArrayListExtra("urlString");

        index = getIntent().getExtras().getInt("index");

        for (int i = 0 ; i < urlString.size() ; i++) {
           ImageView imageView = new ImageView(this);
           // Every page image shares this activity as its click listener, so tapping one finishes
           // the page.
           imageView.setOnClickListener(this);
           ToolUtils.setViewImg(this,imageView,urlString.get(i),R.mipmap.default_img_square);
           imageViewList.add(imageView);
           ImageView imageView1 = new ImageView(this);

           imageView1.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_dot_gray));
           imageViewDots.add(imageView1);
        }

        pager = findViewById(R.id.pager);
        ll = findViewById(R.id.ll);

        // Must run after ll is found and index is read, because it highlights the dot at index.
        addDot();

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selDot(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        pager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
               // Pages are only detached here, not discarded; the views stay in imageViewList and
               // are added back later.
               container.removeView(imageViewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(imageViewList.get(position));
                return imageViewList.get(position);
            }

            @Override
            public int getCount() {
                return urlString.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
               // Each page's key object is its ImageView itself, so the comparison is by identity.
               return view == o;
            }
        });
        // Called after the adapter is set, so that the start page exists when the pager moves to
        // it.
        pager.setCurrentItem(index);
    }

    private void addDot(){

        for (int i = 0; i < imageViewDots.size(); i++) {
            ImageView imageView = imageViewDots.get(i);

            ll.addView(imageView);

            // These params are non-null because addView has just given the child default
            // LinearLayout params.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();

            // The sizes are raw pixels, not density-scaled: each dot is 10x10 px with a 5 px gap
            // on its left.
            layoutParams.width = 10;
            layoutParams.height = 10;
            layoutParams.leftMargin = 5;

            imageView.setLayoutParams(layoutParams);
        }

        //选中当前页对应的点
        ll.getChildAt(index).setBackground(ContextCompat.getDrawable(this, R.drawable.bg_dot_white));
    }


    /**
     * 点中后设置点的背景色
     */
    private void selDot(int index){

        // Resets every dot to gray, then whitens only the selected one. The parameter shadows the
        // field, so the field index keeps the start position.
        for (int i = 0; i < ll.getChildCount(); i++) {
            ll.getChildAt(i).setBackground(ContextCompat.getDrawable(this,R.drawable.bg_dot_gray));
        }

        ll.getChildAt(index).setBackground(ContextCompat.getDrawable(this, R.drawable.bg_dot_white));
    }

    @Override
    public void onClick(View view) {
        // Closes the preview from any image tap.
        finish();
    }
}
