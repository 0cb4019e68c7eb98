/*
 * Serializable login callback payload holding session age and user info; the fixed
 * serialVersionUID keeps the stream ID stable across class changes.
 */
package com.selledex.doctor.bean;

import java.io.Serializable;

/**
 * @Class LoginCallBackInfo
 * @Description 登录回调信息
 */
public class LoginCallBackInfo implements Serializable{
	private static final long serialVersionUID = 7279253177280141954L;
    public String session_age;
	public UserBasicInfo user_info;
}
