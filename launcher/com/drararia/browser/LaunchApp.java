/*
 * Drives one launch through the simulated app. It stores the two URLs in preferences, builds the
 * activity named by the package's launch intent, and polls until the splash has an ad image or
 * shows its default image. It then prints that screen, moves the simulated clock past the splash
 * wait, and builds and prints the activity the splash started. open turns an intent into a running
 * activity, and the two show overloads print the visible views depth first, one line each,
 * indented one step per level.
 */
package com.drararia.browser;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.drararia.browser.utils.SharedPrefsUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import analyticsserver.AnalyticsServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app as a user opens it, under Robolectric (its host here), and prints
 * each screen that opens and what it shows. The stored start page and ad image URL come from
 * -DhostUrl and -DadImageUrl; the analytics server stand-in runs on 127.0.0.1:8089 and the JVM's
 * proxy setting points the SDK at it. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        HttpServer analyticsServer = AnalyticsServer.start(8089);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8089");
        Application app = RuntimeEnvironment.getApplication();
        // Both values are stored before the launch, so the activities find them when they read
        // preferences in onCreate. A missing property stores the empty string.
        SharedPrefsUtil.setString(app, SharedPrefsUtil.HOST_URL_KEY, System.getProperty("hostUrl", ""));
        SharedPrefsUtil.setString(app, SharedPrefsUtil.AD_IMAGE_URL_KEY, System.getProperty("adImageUrl", ""));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        SplashActivity splashActivity = (SplashActivity) splash;
        // Ends once the image load has finished either way, or after 200 rounds of 50 ms, about 10
        // seconds. The real sleep gives work off the main thread time to post its result to the
        // looper.
        for (int i = 0; i < 200 && splashActivity.adImage.getDrawable() == null
                && splashActivity.defaultImage.getVisibility() != View.VISIBLE; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        show(splash);

        // Moves the simulated clock past the delay the splash posted in onCreate, so its delayed
        // task runs now without a real wait.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_WAIT_MILLIS));
        // Robolectric records started activities instead of launching them, so the intent is read
        // here and built by hand below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("after " + SplashActivity.SPLASH_WAIT_MILLIS + " ms the splash "
                + (splash.isFinishing() ? "closes" : "stays") + " and opens " + next.getComponent().getShortClassName());
        Activity browser = open(next);
        shadowOf(getMainLooper()).idle();
        show(browser);
        analyticsServer.stop(0);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // setup runs create, start, postCreate, resume and visible. The class named by the intent
        // is loaded by name, and asSubclass throws if it is not an Activity.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
        show(activity.findViewById(android.R.id.content), "  ");
    }

    private static void show(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            line.append(drawable == null ? " (no image)" : " " + drawable.getClass().getSimpleName()
                    + " " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight());
        }
        if (view instanceof WebView) {
            // The shadow reports the URL last passed to loadUrl.
            line.append(" page: ").append(shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof Toolbar) {
            Menu menu = ((Toolbar) view).getMenu();
            line.append(" menu:");
            for (int i = 0; i < menu.size(); i++) {
                line.append(" [").append(menu.getItem(i).getTitle()).append(']');
            }
        }
        System.out.println(line);
        // A web view is also a view group, but its inner children are not printed.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
