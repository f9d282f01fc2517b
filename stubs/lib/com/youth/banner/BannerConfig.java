// Stand-in for com.youth.banner.BannerConfig of Banner 1.x (the served 2.x has another API):
// the banner styles the app sets.
package com.youth.banner;

public class BannerConfig {

    /** Round page dots under the images. */
    public static final int CIRCLE_INDICATOR = 1;
}
