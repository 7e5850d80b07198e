/*
 * Exercises the analytics SDK against a local HTTP server. setUp starts the server on a free port,
 * routes plain-HTTP traffic to it through the proxy properties, and resets the static state the
 * SDK keeps between calls, so each test starts with a new manager, session and handler flag. Each
 * request is recorded as its path and body. nextPost takes the next one and checks that its path
 * lies under /sdk/restfulApi, so tests read posts in the order the manager's single sender thread
 * made them.
 */
package com.drararia.analytics;

import android.app.Application;

import com.drararia.analytics.report.ReportEventManager;
import com.drararia.analytics.setup.SdkInitializer;
import com.drararia.browser.BrowerseActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/**
 * The JVM's proxy setting points AnalyticsPrefs.BASE_URL at a server on this machine that records
 * each post and answers with the statuses queued, else 200.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Filled on the server's threads and read on the test thread, so a blocking queue with a timed
     * poll is used.
     */
    private final BlockingQueue<String[]> posts = new LinkedBlockingQueue<>();
    private final Queue<Integer> statuses = new ConcurrentLinkedQueue<>();
    private final Application context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below for the proxy
        // setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posts.add(new String[]{exchange.getRequestURI().getPath(),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            Integer status = statuses.poll();
            // A response length of -1 sends headers with no body.
            exchange.sendResponseHeaders(status == null ? 200 : status, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Stores debug mode off and clears the initialized field before each test.
        AnalyticsPrefs.setDebugMode(context, false);
        AnalyticsPrefs.initialized = false;
        // Reflection clears private statics that would otherwise carry over from earlier tests in
        // the same JVM: the cached manager, the session start time and the handler flag.
        setStatic(ReportEventManager.class, "instance", null);
        setStatic(Analytics.class, "sessionStart", 0L);
        setStatic(SdkInitializer.class, "handlerInstalled", false);
    }

    @After
    public void tearDown() {
        // Clearing only the host is enough, because the port property has no effect without a
        // host.
        System.clearProperty("http.proxyHost");
        server.stop(0);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private JSONObject nextPost(String path) throws Exception {
        // Waits up to 10 seconds, because sends happen on the manager's worker thread rather than
        // the test thread.
        String[] post = posts.poll(10, TimeUnit.SECONDS);
        assertNotNull("no post to " + path, post);
        assertEquals("/sdk/restfulApi" + path, post[0]);
        return new JSONObject(post[1]);
    }

    private JSONArray nextEvents(String path) throws Exception {
        return nextPost(path).getJSONArray("events");
    }

    @Test
    public void initSdkReportsUncaughtExceptionThenPassesItOn() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = (thread, error) -> passedOn.add(error);
        Thread.setDefaultUncaughtExceptionHandler(previous);
        try {
            // With catching off, no handler is installed and the old one stays in place. The next
            // call turns catching on and stores the flag.
            Analytics.initSdk(context, false);
            assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());
            Analytics.initSdk(context, true);
            assertEquals("true", AnalyticsPrefs.getPref(context, AnalyticsPrefs.KEY_CATCH_EXCEPTION));
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            // A repeated init must not wrap the installed handler again.
            Analytics.initSdk(context, true);
            assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());
            RuntimeException boom = new RuntimeException("boom");
            // The handler is called directly rather than by throwing, so the test thread survives.
            // The handler waits for the error post before passing the error on.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            assertTrue(nextPost("/errorMsgLogs").getString("message").contains("RuntimeException: boom"));
            // The earlier default handler must receive this exact throwable, once.
            assertEquals(Collections.singletonList(boom), passedOn);
        } finally {
            // Restores the JVM-wide handler so later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void browserSessionSendsStartAndPauseEvents() throws Exception {
        Analytics.onActivityStart(context, "Launcher");
        // setup resumes the browser screen and pause pauses it, which adds the type-1 event with
        // its duration after the start event queued above.
        Robolectric.buildActivity(BrowerseActivity.class).setup().pause();
        Analytics.flushEvents(context);
        JSONArray events = nextEvents("/deviceActivity");
        assertEquals(2, events.length());
        assertEquals("Launcher", events.getJSONObject(0).getString("activityName"));
        assertEquals(0, events.getJSONObject(0).getInt("type"));
        assertEquals("BrowerseActivity", events.getJSONObject(1).getString("activityName"));
        assertEquals(1, events.getJSONObject(1).getInt("type"));
        assertTrue(events.getJSONObject(1).has("duration"));
    }

    @Test
    public void pauseWithoutStartOrPastTenDaysIsDropped() throws Exception {
        Analytics.onPause(context);
        // Puts the session start eleven days back: 11 * 24 * 3600 * 1000 = 950,400,000 ms.
        setStatic(Analytics.class, "sessionStart", System.currentTimeMillis() - 11L * 24 * 3600 * 1000);
        Analytics.onPause(context);
        Analytics.onActivityStart(context, "Marker");
        Analytics.flushEvents(context);
        // Only the marker's start event arrives, so both pauses were dropped. The marker also
        // makes the flush send something to check.
        assertEquals(1, nextEvents("/deviceActivity").length());
    }

    @Test
    public void customEventsGoToCustomEvents() throws Exception {
        Analytics.recordEvent(context, "open");
        Analytics.recordEventWithParams(context, "search", Collections.<String, Object>singletonMap("q", "news"));
        Analytics.recordEventWithDuration(context, "read", Collections.<String, Object>emptyMap(), 42);
        Analytics.flushEvents(context);
        JSONArray events = nextEvents("/customEvents");
        assertEquals(3, events.getJSONObject(0).getInt("type"));
        assertEquals("news", events.getJSONObject(1).getJSONObject("eventParams").getString("q"));
        assertEquals(42, events.getJSONObject(2).getInt("eventDuration"));
    }

    @Test
    public void fullBatchIsSentWithoutFlush() throws Exception {
        // Queues MAX_BATCH_SIZE - 1 custom events, one short of the limit, so nothing is posted
        // yet.
        for (int i = 1; i < ReportConfig.MAX_BATCH_SIZE; i++) {
            Analytics.recordEvent(context, "e" + i);
        }
        assertTrue(posts.isEmpty());
        // This add fills the batch and flushes it. Activity events are posted before custom ones,
        // so the single start event arrives first.
        Analytics.onActivityStart(context, "Last");
        assertEquals(1, nextEvents("/deviceActivity").length());
        assertEquals(ReportConfig.MAX_BATCH_SIZE - 1, nextEvents("/customEvents").length());
    }

    @Test
    public void tagMessageAndErrorReportsCarryTheDeviceId() throws Exception {
        String deviceId = Analytics.getDeviceId(context);
        assertEquals(deviceId, AnalyticsPrefs.getPref(context, AnalyticsPrefs.KEY_UUID));
        Analytics.reportTag(context, "vip");
        Analytics.reportMessage(context, "note");
        Analytics.reportError(context, new IllegalStateException("broken"));
        JSONObject tag = nextPost("/deviceAction");
        assertEquals("vip", tag.getString("tag"));
        assertEquals(deviceId, tag.getString("deviceId"));
        assertEquals("note", nextPost("/errorMsgLogs").getString("message"));
        assertTrue(nextPost("/errorMsgLogs").getString("message").contains("IllegalStateException: broken"));
        assertEquals(deviceId, Analytics.getDeviceId(context));
    }

    @Test
    public void failedPostIsTriedUpToMaxRetries() throws Exception {
        // Queues MAX_RETRIES + 1 failures: every attempt for the first tag fails, and so does the
        // first attempt for the second tag.
        for (int i = 0; i <= AnalyticsPrefs.MAX_RETRIES; i++) {
            statuses.add(500);
        }
        Analytics.reportTag(context, "lost");
        Analytics.reportTag(context, "kept");
        for (int i = 0; i < AnalyticsPrefs.MAX_RETRIES; i++) {
            assertEquals("lost", nextPost("/deviceAction").getString("tag"));
        }
        // The second tag's first try gets the last queued 500 and its second try gets the default
        // 200, so it arrives twice.
        assertEquals("kept", nextPost("/deviceAction").getString("tag"));
        assertEquals("kept", nextPost("/deviceAction").getString("tag"));
    }

    @Test
    public void debugModeIsStoredReadOnceAndLogsPosts() throws Exception {
        // Turns logging on. The first log line under the Analytics tag must be the post of the
        // first tag, since the sender thread keeps submission order.
        Analytics.setDebugMode(context, true);
        Analytics.reportTag(context, "seen");
        Analytics.reportTag(context, "next");
        nextPost("/deviceAction");
        nextPost("/deviceAction");
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("seen"));

        // Clears the cached value by reflection. onResume must bring back true from the stored
        // flag, and a stored false written afterwards is not read again.
        setStatic(AnalyticsPrefs.class, "debugMode", false);
        Analytics.onResume(context);
        assertTrue(AnalyticsPrefs.isDebugMode());
        AnalyticsPrefs.putPref(context, AnalyticsPrefs.KEY_DEBUG, "false");
        Analytics.onResume(context);
        assertTrue(AnalyticsPrefs.isDebugMode());
    }
}
