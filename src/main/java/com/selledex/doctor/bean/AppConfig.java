/*
 * App configuration: service phone number, version data, a popup and a type.
 */
package com.selledex.doctor.bean;

/**
 * @Class AppConfig
 * @Description APP配置
 */
public class AppConfig {
    public String kefu_phone;
    public VersionDataBean version_data;
    public ContentBean popup;
    public int type;
}
