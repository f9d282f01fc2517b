// Stand-in for ZBLibrary's zuo.biao.library.util.ImageLoaderUtil (not served by any registry):
// the app only initialises it (its images load through Glide directly).
package zuo.biao.library.util;

import android.app.Application;

public class ImageLoaderUtil {

    /** Nothing needs setting up in this stand-in. */
    public static void init(Application app) {
    }
}
