// Stand-in for the Bugfender remote-logging SDK: the only version Maven Central serves (0.8.4) has
// class files that today's JVM refuses to verify. It writes the logs and device keys to Logcat;
// nothing is sent anywhere.
package com.bugfender.sdk;

import android.content.Context;
import android.util.Log;

public final class Bugfender {
    private static final String TAG = "Bugfender";

    private Bugfender() {
    }

    public static void init(Context context, String appKey, boolean debug) {
    }

    public static void enableCrashReporting() {
    }

    public static void setDeviceString(String key, String value) {
        Log.d(TAG, "device " + key + " = " + value);
    }

    public static void setDeviceBoolean(String key, boolean value) {
        Log.d(TAG, "device " + key + " = " + value);
    }

    public static void removeDeviceKey(String key) {
        Log.d(TAG, "device " + key + " removed");
    }

    public static void d(String tag, String text) {
        Log.d(tag, text);
    }

    public static void e(String tag, String text) {
        Log.e(tag, text);
    }
}
