package com.selledex.doctor.module.personal.bean;

import java.io.Serializable;

/**
 * 登录返回字段的解释:
 */
public class LoginCallBackInfo implements Serializable {
    /**
     * Keep this value fixed so that stored instances still deserialize after compatible field
     * changes.
     */
    private static final long serialVersionUID = 7279253177280141954L;


    //session_age:session有效时间
    public String session_age;

    /**
     * doctor
     * 用于唯一标识医生的。
     * uid: 唯一系统id
     * id: 该uid对应的医生资料的id
     */
    public DoctorBean doctor;
    //用于标识医院
    public OrganizationBean organization;


}
