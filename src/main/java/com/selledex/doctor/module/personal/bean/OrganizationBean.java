/*
 * Holds only an organization name, carried by LoginCallBackInfo after login.
 */
package com.selledex.doctor.module.personal.bean;

public class OrganizationBean {
    public String name;
}
