/*
 * Collects analytics events in a shared queue and sends them, along with one-off reports, as JSON
 * posts. addEvent appends under the queue lock and calls flush when the batch limit is reached.
 * flush drains the queue in one step, splits custom events (type 3) from activity events, and
 * posts each non-empty group. post builds each body on the caller's thread with the stored device
 * id, then submits it to a single worker thread, so requests leave in submission order, each
 * retried by send.
 */
package com.drararia.analytics.report;

import android.content.Context;
import android.util.Log;

import com.drararia.analytics.AnalyticsPrefs;
import com.drararia.analytics.ReportConfig;
import com.drararia.analytics.bean.ReportEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Queues events and posts them as JSON, with the device id, to the analytics server, one post at a
 * time off the calling thread. Start and pause events go to DEVICE_ACTIVITY_URL and custom events
 * to CUSTOM_EVENTS_URL, on flush or once MAX_BATCH_SIZE events are queued.
 */
public class ReportEventManager {
    private static final String TAG = "Analytics";

    /**
     * Made on the first getInstance call and kept for the process. It holds the application
     * context, so no activity passed in is retained.
     */
    private static ReportEventManager instance;

    private final Context context;
    /**
     * Guarded by its own monitor, because addEvent and flush can be called from different threads.
     */
    private final List<ReportEvent> queue = new ArrayList<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    private ReportEventManager(Context context) {
        this.context = context;
    }

    public static synchronized ReportEventManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportEventManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addEvent(ReportEvent event) {
        boolean full;
        synchronized (queue) {
            queue.add(event);
            // The flag is read inside the lock, but flush runs outside it. With a limit of N, the
            // N-th add sends all N queued events.
            full = queue.size() >= ReportConfig.MAX_BATCH_SIZE;
        }
        if (full) {
            flush();
        }
    }

    public void flush() {
        List<ReportEvent> events;
        synchronized (queue) {
            // Copy and clear happen under one lock, so an event added meanwhile goes into the next
            // batch and none is sent twice.
            events = new ArrayList<>(queue);
            queue.clear();
        }
        JSONArray activityEvents = new JSONArray();
        JSONArray customEvents = new JSONArray();
        for (ReportEvent event : events) {
            (event.type == 3 ? customEvents : activityEvents).put(toJson(event));
        }
        // An empty flush posts nothing. Activity events are submitted before custom ones, and the
        // single worker keeps that order.
        if (activityEvents.length() > 0) {
            post(AnalyticsPrefs.DEVICE_ACTIVITY_URL, "events", activityEvents);
        }
        if (customEvents.length() > 0) {
            post(AnalyticsPrefs.CUSTOM_EVENTS_URL, "events", customEvents);
        }
    }

    public void reportTag(String tag) {
        post(AnalyticsPrefs.DEVICE_ACTION_URL, "tag", tag);
    }

    public void reportMessage(String message) {
        post(AnalyticsPrefs.ERROR_LOG_URL, "message", message);
    }

    /**
     * Returns the future so a caller can wait for the send to finish, as the uncaught-exception
     * handler in SdkInitializer does.
     */
    public Future<?> reportError(Throwable error) {
        return post(AnalyticsPrefs.ERROR_LOG_URL, "message", Log.getStackTraceString(error));
    }

    /**
     * Made once and kept under KEY_UUID.
     */
    public synchronized String getDeviceId() {
        // An empty stored value means no id exists yet. The method is synchronized so that two
        // first callers cannot store two different ids.
        String id = AnalyticsPrefs.getPref(context, AnalyticsPrefs.KEY_UUID);
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            AnalyticsPrefs.putPref(context, AnalyticsPrefs.KEY_UUID, id);
        }
        return id;
    }

    private JSONObject toJson(ReportEvent event) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", event.type);
            json.put("activityName", event.activityName);
            json.put("duration", event.duration);
            json.put("time", event.time);
            json.put("eventId", event.eventId);
            // org.json removes a key that is put with a null value, so an event without params has
            // no eventParams field.
            json.put("eventParams", event.eventParams == null ? null : new JSONObject(event.eventParams));
            json.put("eventDuration", event.eventDuration);
        } catch (JSONException e) {
            // Turned into an unchecked exception so that flush and its callers need no checked
            // handling.
            throw new IllegalStateException(e);
        }
        return json;
    }

    private Future<?> post(final String url, String key, Object value) {
        final JSONObject body = new JSONObject();
        try {
            // The body, device id included, is fixed at submit time, so the worker thread only
            // does network work.
            body.put("deviceId", getDeviceId());
            body.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return sender.submit(new Runnable() {
            @Override
            public void run() {
                send(url, body.toString());
            }
        });
    }

    /**
     * Tries up to MAX_RETRIES times; a 2xx answer ends it.
     */
    private void send(String url, String body) {
        // Each attempt opens a new connection. A non-2xx code or an IOException moves straight to
        // the next attempt, and after the last one the body is dropped without any error reaching
        // the caller.
        for (int attempt = 1; attempt <= AnalyticsPrefs.MAX_RETRIES; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                connection.disconnect();
                if (AnalyticsPrefs.isDebugMode()) {
                    Log.d(TAG, "POST " + url + " " + body + " -> " + code);
                }
                // Integer division maps 200 to 299 to 2: for example 204 / 100 == 2, while 500 /
                // 100 == 5.
                if (code / 100 == 2) {
                    return;
                }
            } catch (IOException e) {
                if (AnalyticsPrefs.isDebugMode()) {
                    Log.d(TAG, "POST " + url + " failed, attempt " + attempt, e);
                }
            }
        }
    }
}
