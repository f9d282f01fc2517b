/*
 * Loads banner images into an ImageView through Glide, using one drawable resource, given to the
 * constructor, both as the placeholder while loading and as the image shown on failure.
 */
package com.seltaza.igas.listener;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 轮播图片加载方式
 */
public class GlideImageLoader extends ImageLoader {
    /**
     * 默认图片资源
     */
    private int defaultPicRes;

    public GlideImageLoader(int res){
        this.defaultPicRes = res;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(defaultPicRes);
        options.error(defaultPicRes);
        // Decodes at most 720 by 1280, and centerInside scales down without cropping, so the whole
        // image stays visible.
        options.override(720, 1280);
        options.centerInside();
        options.skipMemoryCache(true);
        options.dontAnimate();
        // Memory cache is skipped, so each display decodes again; thumbnail(0.1f) first shows a
        // tenth-size load of the same source.
        Glide.with(context).load(path).thumbnail(0.1f)
                .apply(options).into(imageView);
    }
}
