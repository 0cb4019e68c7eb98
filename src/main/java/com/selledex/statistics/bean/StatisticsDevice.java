/*
 * Holds the device block of an event; every field is a String, is_WiFi included.
 */
package com.selledex.statistics.bean;

/**
 * The device part of an event.
 */
public class StatisticsDevice {
    public String device_id;
    public String manufacturer;
    public String lat;
    public String lng;
    public String is_WiFi;
    public String ip;
}
