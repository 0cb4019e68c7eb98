/*
 * Serializable holder of a user's profile: ids, hospital agent flag, city, department, hospital,
 * introduction, name, phone, portrait and title.
 */
package com.selledex.doctor.bean;

import java.io.Serializable;

public class UserBasicInfo implements Serializable {
    public String user_id;

    public String doctor_id;

    public boolean allow_hospital_agent;

    public String city;

    public String department;

    public String hospital_name;

    public String introduction;

    public String name;

    public String phone;

    public String portrait;

    public String title;
}
