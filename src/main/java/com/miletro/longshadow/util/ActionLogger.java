/*
 * Writes an action number to the log, e.g. "action 999".
 */
package com.miletro.longshadow.util;

import android.util.Log;

public class ActionLogger {
    public static void log(int action) {
        Log.i("ActionLogger", "action " + action);
    }
}
