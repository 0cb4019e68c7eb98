/*
 * Holds the app block attached to each event; serial_id orders the events within a session.
 */
package com.selledex.statistics.bean;

/**
 * The app part of an event. serial_id numbers the events of one session from 0.
 */
public class StatisticsApp {
    public String name;
    public String version;
    public String channel;
    public String current_city_id;
    public String user_type;
    public int serial_id;
}
