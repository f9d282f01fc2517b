/*
 * Web view that draws a three-pixel horizontal progress bar as a child pinned to the top of the
 * visible area. Its own chrome client shows the bar with the page's load progress and hides it at
 * 100. Scroll changes move the bar by the scroll offset so it stays at the visible top.
 */
package com.seltaza.igas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 带进度条的WebView
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressbar;           // 进度条控件

    public ProgressWebView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);

        // 创建进度条
        this.progressbar = new ProgressBar(paramContext, null, android.R.attr.progressBarStyleHorizontal);
        // 3px
        this.progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
        // 将进度条添加到WebView中
        addView(progressbar);
        // 设置WebChromeClient
        this.setWebChromeClient(new WebChromeClient());
    }


    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bar sits in the web view's scrolled content, so its position is set to the scroll
        // offset to keep it at the visible top. For example, scrolling to y 500 puts the bar at y
        // 500.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) this.progressbar.getLayoutParams();
        layoutParams.x = scrollX;
        layoutParams.y = scrollY;
        this.progressbar.setLayoutParams(layoutParams);
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //如果进度为100,则隐藏进度条ProgressBar
            if (newProgress == 100) {
                // The bar is hidden only at exactly 100, so a later load reporting less than 100
                // makes the else branch show it again.
                ProgressWebView.this.progressbar.setVisibility(View.GONE);
            } else {
                //如果进度条<100，则更新进度
                if (ProgressWebView.this.progressbar.getVisibility() == View.GONE) {
                    // 进度条隐藏时重新显示
                    ProgressWebView.this.progressbar.setVisibility(View.VISIBLE);
                }
                //更新进度
                ProgressWebView.this.progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
