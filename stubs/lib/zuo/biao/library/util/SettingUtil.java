// Stand-in for ZBLibrary's zuo.biao.library.util.SettingUtil (not served by any registry):
// the app only initialises it.
package zuo.biao.library.util;

import android.app.Application;

public class SettingUtil {

    /** Nothing needs setting up in this stand-in. */
    public static void init(Application app) {
    }
}
