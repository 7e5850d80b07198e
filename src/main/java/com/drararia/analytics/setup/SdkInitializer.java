package com.drararia.analytics.setup;

import android.content.Context;

import com.drararia.analytics.AnalyticsPrefs;
import com.drararia.analytics.report.ReportEventManager;

import java.util.concurrent.TimeUnit;

public class SdkInitializer {
    private static boolean handlerInstalled = false;

    /**
     * Loads the stored flags; when catching exceptions, an uncaught exception is reported (waiting
     * up to five seconds for the post) before it goes on to the handler that was there before. The
     * handler is installed once per process, however often init runs.
     */
    public static void init(Context context) {
        AnalyticsPrefs.init(context);
        if (AnalyticsPrefs.isCatchException() && !handlerInstalled) {
            handlerInstalled = true;
            final Context appContext = context.getApplicationContext();
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    try {
                        ReportEventManager.getInstance(appContext).reportError(error).get(5, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
        }
    }
}
