/*
 * Holds the per-event context supplied by the app. is_WiFi is a boolean here, while
 * StatisticsDevice carries it as a String, so any copy between the two needs a conversion.
 */
package com.selledex.statistics.bean;

/**
 * What the app supplies for every event (StatisticsSDK.CommonParamsCreator): who, which app and
 * where. app_name falls back to the package name when it is empty.
 */
public class CommonParams {
    public String app_name;
    public String app_version_name;
    public String channel;
    public String current_city_id;
    public String user_type;
    public String user_id;
    public String app_session_id;
    public String device_id;
    public String lat;
    public String lng;
    public boolean is_WiFi;
    public String ip;
}
