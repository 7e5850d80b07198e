/*
 * Holds fixed build settings as public static final constants: identifiers, feature switches such
 * as logging, analytics, ads and sharing, and version and retry numbers. The class is final and
 * has no instance state, so callers read every value straight through the class name, and none of
 * them can change while the app runs.
 */
package com.drararia.browser;

public final class AppConfig
{

    public static final String applicationId = "com.example.sampleapp";
    public static final String vendorName = "sample";
    public static final String buildType = "release";
    public static final String defaultUrl = "";
    public static final String channelCode = "";
    public static final boolean testMode = false;
    public static final boolean logEnabled = true;
    public static final boolean crashReportEnabled = false;
    public static final boolean analyticsEnabled = true;
    public static final boolean shareEnabled = false;
    public static final boolean proxyEnabled = false;
    public static final boolean updateCheckEnabled = false;
    public static final boolean splashEnabled = false;
    public static final boolean sandboxMode = false;
    public static final boolean offlineMode = false;
    public static final int initialState = 0;
    public static final int buildNumber = 1;
    public static final String versionName = "1.0.0";
    public static final int versionCode = 1;
    public static final int maxRetries = 3;
    public static final boolean adsEnabled = true;
}
