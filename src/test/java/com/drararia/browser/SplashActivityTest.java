/*
 * Robolectric tests of SplashActivity's ad and hand-off logic. An ad image URL read from prefs is
 * fetched; on success the ad and skip button show and an encrypted display counter rises, and on
 * failure the default image shows and the counter stays 0. The browser opens after
 * SPLASH_WAIT_MILLIS or on skip, and each test checks that it opens only once. setUp clears prefs
 * so no ad URL exists unless a test stores one.
 */
package com.drararia.browser;

import android.app.Application;
import android.view.View;

import com.drararia.analytics.AnalyticsPrefs;
import com.drararia.browser.utils.SharedPrefsUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SharedPrefsUtil.clear(app);
    }

    /**
     * Polls at most 200 times, idling the main looper and then sleeping 50 ms each time, about 10
     * s in all. This gives work finishing on other threads time to post back to the main thread.
     * The final assert fails with "timed out" if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Pops the next started intent; there must be one, or getComponent fails on null.
     */
    private static String browserOpenedBy(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loadedAdIsShownAndItsDisplayCounted() throws Exception {
        // A real PNG from the app's resources is served so the image actually decodes.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/welcome_bg.png"));
        // Port 0 lets the OS pick a free port, which is read back for the URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            SharedPrefsUtil.setString(app, SharedPrefsUtil.AD_IMAGE_URL_KEY,
                    "http://localhost:" + server.getAddress().getPort() + "/ad.png");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> splash.adImage.getDrawable() != null);
            assertEquals(View.VISIBLE, splash.adImage.getVisibility());
            assertEquals(View.VISIBLE, splash.skipButton.getVisibility());
            assertEquals(1, SharedPrefsUtil.getEncryptedInt(app, SharedPrefsUtil.DISPLAY_TIMES_KEY, 0));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void adThatFailsToLoadGivesWayToDefaultImage() throws Exception {
        // This URL is meant not to load, driving the failure path.
        SharedPrefsUtil.setString(app, SharedPrefsUtil.AD_IMAGE_URL_KEY, "http://localhost:1/none.png");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.defaultImage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.adImage.getVisibility());
        assertEquals(View.GONE, splash.skipButton.getVisibility());
        assertEquals(0, SharedPrefsUtil.getEncryptedInt(app, SharedPrefsUtil.DISPLAY_TIMES_KEY, 0));
    }

    @Test
    public void waitEndsInBrowserOpenedOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("false", AnalyticsPrefs.getPref(app, AnalyticsPrefs.KEY_CATCH_EXCEPTION));
        // Before the wait has elapsed nothing may be started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advances the looper's clock by exactly the splash wait, firing the delayed hand-off.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_WAIT_MILLIS));
        assertEquals(BrowerseActivity.class.getName(), browserOpenedBy(splash));
        assertTrue(splash.isFinishing());
        // A skip after the timed hand-off must not open a second browser.
        splash.skipButton.performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void skipOpensBrowserAtOnceAndOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.skipButton.performClick();
        // The second click checks that repeated skips still start one activity.
        splash.skipButton.performClick();
        assertEquals(BrowerseActivity.class.getName(), browserOpenedBy(splash));
        // The delayed hand-off must be cancelled or ignored once skip has opened the browser.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.SPLASH_WAIT_MILLIS));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
