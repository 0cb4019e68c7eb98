/*
 * Three lists of filter options, one for each column of a filter.
 */
package com.selledex.doctor.bean;

import java.util.List;

public class FilterNormalBean {
    // 第一列
    public List<FilterItemBean> oneBeans;
    // 第二列
    public List<FilterItemBean> twoBeans;
    // 第三列
    public List<FilterItemBean> threeBeans;
}
