/*
 * New version information: the version string, its description and the apk field.
 */
package com.selledex.doctor.bean;

/**
 * @Class VersionDataBean
 * @Description 新版本信息
 */
public class VersionDataBean {
    public String version;
    public String version_desc;
    /**
     * Download link of the new apk.
     */
    public String apk;
}
