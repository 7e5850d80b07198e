/*
 * Exposes static entry points that turn app lifecycle calls and custom events into ReportEvent
 * objects and pass them to the per-context ReportEventManager. A resume records the start time in
 * shared static state, and a later pause reports the elapsed time, so onResume must run before
 * onPause for any duration to be sent. Stored settings are loaded lazily by AnalyticsPrefs.init on
 * resume or activity start, while the settings methods write straight through to AnalyticsPrefs.
 */
package com.drararia.analytics;

import android.content.Context;

import com.drararia.analytics.bean.ReportEvent;
import com.drararia.analytics.report.ReportEventManager;
import com.drararia.analytics.setup.SdkInitializer;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    /**
     * Zero means no resume has been seen yet, and onPause treats that as having no session.
     */
    private static long sessionStart = 0; // 默认sessionStart 为0

    public static void initSdk(final Context context, boolean catchException) {
        // The flag is persisted before SDK setup runs, so setup sees the caller's choice.
        AnalyticsPrefs.setCatchException(context, catchException);
        SdkInitializer.init(context);
    }

    public static void setSessionTimeout(long sessionTimeout) {
        AnalyticsPrefs.sessionTimeout = sessionTimeout;
    }

    public static void setDebugMode(Context context, boolean debug) {
        AnalyticsPrefs.setDebugMode(context, debug);
    }

    public static void onPause(Context context) {
        long duration = System.currentTimeMillis() - sessionStart;

        //无法报告超过10天的session
        if (sessionStart == 0 || duration >= 24 * 3600 * 1000 * 10) {
            return;
        }

        ReportEvent reportEvent = new ReportEvent();
        String name = context.getClass().getSimpleName();
        reportEvent.type = 1;
        reportEvent.activityName = name;
        reportEvent.duration = duration;
        reportEvent.time = System.currentTimeMillis();
        ReportEventManager.getInstance(context).addEvent(reportEvent);
    }

    public static void onResume(Context context) {
        sessionStart = System.currentTimeMillis();

        AnalyticsPrefs.init(context);
    }

    public static void reportTag(Context context, String tag) {
        ReportEventManager.getInstance(context).reportTag(tag);
    }

    public static void reportMessage(Context context, String message) {
        ReportEventManager.getInstance(context).reportMessage(message);
    }

    public static void reportError(Context context, Throwable error) {
        ReportEventManager.getInstance(context).reportError(error);
    }

    public static void onActivityStart(Context context, String activityName) {
        AnalyticsPrefs.init(context);
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.type = 0;
        reportEvent.activityName = activityName;
        reportEvent.time = System.currentTimeMillis();
        ReportEventManager.getInstance(context).addEvent(reportEvent);
    }

    public static void onActivityStart(Context context) {
        // Falls back to the runtime class name, so an activity class MainActivity is reported as
        // "MainActivity".
        String name = context.getClass().getSimpleName();
        onActivityStart(context, name);
    }

    public static void recordEvent(Context context, String eventId) {
        // An empty map rather than null is passed down, and the chain ends in a type 3 event with
        // duration 0.
        Map<String, Object> eventParams = new HashMap<>();
        recordEventWithParams(context, eventId, eventParams);
    }

    public static void recordEventWithParams(Context context, String eventId, Map<String, Object> eventParams) {
        recordEventWithDuration(context, eventId, eventParams, 0);
    }

    public static void recordEventWithDuration(Context context, String eventId, Map<String, Object> eventParams, int eventDuration) {
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.type = 3;
        reportEvent.time = System.currentTimeMillis();
        reportEvent.eventId = eventId;
        reportEvent.eventParams = eventParams;
        reportEvent.eventDuration = eventDuration;
        ReportEventManager.getInstance(context).addEvent(reportEvent);
    }

    public static String getDeviceId(Context context) {
        return ReportEventManager.getInstance(context).getDeviceId();
    }

    public static String getRemoteConfig(Context context, String key) {
        return "";
    }

    public static void flushEvents(Context context) {
        ReportEventManager.getInstance(context).flush();
    }
}
