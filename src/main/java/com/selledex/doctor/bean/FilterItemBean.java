/*
 * One filter option: ID, display name and whether it can be selected.
 */
package com.selledex.doctor.bean;

public class FilterItemBean {
    public String id;
    public String name;
    public boolean isSelectable;
}
