/*
 * ID, title and link of one protocol document.
 */
package com.selledex.doctor.bean;

/**
 * 医美大使协议数据
 */

public class DoctorProtocolBean {

    public String id;

    public String title;

    public String url;
}
