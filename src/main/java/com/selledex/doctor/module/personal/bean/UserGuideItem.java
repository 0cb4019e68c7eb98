/*
 * Pairs a name with a url string; neither is checked.
 */
package com.selledex.doctor.module.personal.bean;

public class UserGuideItem {
    public String url;
    public String name;
}
