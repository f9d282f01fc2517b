// Stand-in for com.youth.banner.listener.OnBannerListener of Banner 1.x (the served 2.x has another
// API): told which image was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
