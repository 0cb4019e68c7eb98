/*
 * A service's name with its list of ServiceInfoItemBean variants.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class ServiceInfoBean
 * @Description 服务详情
 */
public class ServiceInfoBean {
    public String name;
    public List<ServiceInfoItemBean> service_items;
}
