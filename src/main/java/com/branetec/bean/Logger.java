package com.branetec.bean;

import android.util.Log;

public final class Logger {
    public static boolean debug = false;

    public static void log(String msg) {
        log("H5Game", msg);
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
