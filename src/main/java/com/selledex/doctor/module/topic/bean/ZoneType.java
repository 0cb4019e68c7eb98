/*
 * A zone, with an id, name, icon and filter query.
 */
package com.selledex.doctor.module.topic.bean;

public class ZoneType {
    public int id;
    public String name;
    public String icon;
    public String filter_q;
}
