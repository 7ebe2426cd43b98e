// Stand-in for the obfuscated UMeng analytics agent (MobclickAgent): it only logs.
package com.c.a;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public final class b_2 {
    private static final String TAG = "Analytics";

    public static void a(Context context, String eventId, HashMap<String, String> map) {
        Log.i(TAG, "event " + eventId + " " + map);
    }

    public static void a(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void a(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void b(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }
}
