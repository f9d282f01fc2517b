// Stand-in for ZBLibrary's zuo.biao.library.util.StringUtil (not served by any registry).
package zuo.biao.library.util;

public class StringUtil {

    /** True for null and for text that is blank after trimming. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
