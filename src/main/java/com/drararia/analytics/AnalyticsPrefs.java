/*
 * Keeps the SDK's process-wide settings in static fields backed by a private SharedPreferences
 * file, along with the report endpoint constants. Setters update the field and persist the value
 * as a string, and init reloads both flags from storage once per process.
 */
package com.drararia.analytics;

import android.content.Context;

public class AnalyticsPrefs {
    public static long sessionTimeout;

    private static boolean catchException = true;

    /**
     * Set true on the first init so that later calls skip re-reading storage.
     */
    public static boolean initialized = false;

    private static boolean debugMode = false;
    private static final String PREFS_NAME = "drararia_analytics";
    public static final String KEY_DEBUG = "debug";
    public static final String KEY_CATCH_EXCEPTION = "catch_ecxeption";
    public static final String KEY_DEVICE_TOKEN = "device_tonken";
    public static final String KEY_UUID = "uuid";

    public static int MAX_RETRIES = 5;

    public static final String BASE_URL = "http://analytics.example:8089/sdk/restfulApi";
    public static final String DEVICE_ACTIVITY_URL = BASE_URL + "/deviceActivity";
    public static final String CUSTOM_EVENTS_URL = BASE_URL + "/customEvents";
    public static final String ERROR_LOG_URL = BASE_URL + "/errorMsgLogs";
    public static final String DEVICE_ACTION_URL = BASE_URL + "/deviceAction";
    public static final String DEVICE_TOKEN_REPORT_URL = BASE_URL + "/deviceTokenReport";
    public static final String DEVICE_REPORT_URL = BASE_URL + "/deviceReport";

    public static void init(Context context) {
        if (!initialized) {
            initialized = true;
            debugMode = Boolean.parseBoolean(getPref(context, KEY_DEBUG));
            // A missing key reads as "", which parseBoolean turns into false, so the default of
            // true is replaced by false when nothing was ever stored.
            catchException = Boolean.parseBoolean(getPref(context, KEY_CATCH_EXCEPTION));
        }
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(Context context, boolean debug) {
        AnalyticsPrefs.debugMode = debug;
        // Stored as the string "true" or "false" so that init can parse it back.
        putPref(context, KEY_DEBUG, "" + debug);
    }

    public static boolean isCatchException() {
        return catchException;
    }

    public static void setCatchException(Context context, boolean catchException) {
        AnalyticsPrefs.catchException = catchException;
        putPref(context, KEY_CATCH_EXCEPTION, "" + catchException);
    }

    public static String getPref(Context context, String key) {
        // Absent keys yield the empty string rather than null.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    public static boolean putPref(Context context, String key, String value) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .commit();
    }

}
