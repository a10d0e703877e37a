// Stand-in for the BralaVo SDK's ReportUtil: there is no tracking server, so a report is logged.
package com.bralavo.core.util.report;

import android.util.Log;

public final class ReportUtil {
    private static final String TAG = "ReportUtil";

    public static void report(int id, String params) {
        Log.i(TAG, id + " " + params);
    }
}
