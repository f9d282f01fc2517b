// Stand-in for com.youth.banner.loader.ImageLoader of Banner 1.x (the served 2.x has another API):
// the app's loader puts one banner image into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
