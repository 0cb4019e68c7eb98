package com.selledex.doctor.module.personal.bean;

/**
 * Shown on the profile page; portrait and phone are also cached in preferences there.
 */
public class UserBasicInfo {
    public String city;

    public String department;

    public String hospital_name;

    public String introduction;

    public String name;

    public String phone;

    public String portrait;

    public String title;
}
