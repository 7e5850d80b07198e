package com.drararia.analytics.bean;

import java.util.Map;

/**
 * One event for the analytics server: type 0 is an activity start, 1 a pause (with its duration),
 * 3 a custom event.
 */
public class ReportEvent {
    public int type;
    public String activityName;
    public long duration;
    public long time;
    public String eventId;
    public Map<String, Object> eventParams;
    public int eventDuration;
}
