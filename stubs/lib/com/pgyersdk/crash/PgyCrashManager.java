// Stand-in for com.pgyersdk.crash.PgyCrashManager (Pgyer crash reporting, not served by any
// registry): nothing is reported.
package com.pgyersdk.crash;

public class PgyCrashManager {

    public static void register() {
    }
}
