/*
 * One address entry with string coordinates and a selection flag.
 */
package com.selledex.doctor.bean;

public class AddressBean {
    public String id;
    public String location;
    public String desc;
    public String lat;
    public String lng;
    public boolean isSelected;
}
