/*
 * Holds one event as queued, with free-form params and the device and app blocks nested inside it.
 */
package com.selledex.statistics.bean;

import java.util.Map;

/**
 * One statistics event as it is queued and uploaded. create_at is in seconds since the epoch;
 * version is the format version of the event.
 */
public class StatisticsInfo {
    public String type;
    public Map<String, Object> params;
    public String user_id;
    public String app_session_id;
    /**
     * Kept as a String, not a number.
     */
    public String create_at;
    public String version;
    public StatisticsDevice device;
    public StatisticsApp app;
}
