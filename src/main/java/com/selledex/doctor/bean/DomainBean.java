/*
 * Domain config response: an error code plus a nested domain and schema pair.
 */
package com.selledex.doctor.bean;

/**
 * @Class DomainBean
 * @Description 域名配置数据
 */
public class DomainBean {

    public int error;
    public DBData data;

    public class DBData {
        public String domain;
        public String schema;
    }

}
