/*
 * ID, name, time and content of one doctor invitation.
 */
package com.selledex.doctor.bean;

/**
 * Description 邀请医生的数据
 *
 */

public class MsgInviteDoctorItemBean {

    public String id;
    public String name;
    public String time;
    public String content;

}
