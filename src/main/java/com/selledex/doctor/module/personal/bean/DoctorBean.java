/*
 * Public fields for a doctor's uid, id, name, portrait and title.
 */
package com.selledex.doctor.module.personal.bean;

public class DoctorBean {
    public String uid;
    public String id;
    public String name;
    public String portrait;
    public String title;
}
