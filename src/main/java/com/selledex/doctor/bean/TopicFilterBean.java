/*
 * The three option lists for filtering topics, each made of FilterItemBean items.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class TopicFilterBean
 * @Description 日记筛选：地区、部位、排序
 */
public class TopicFilterBean {
    public List<FilterItemBean> provinces;
    public List<FilterItemBean> sections;
    public List<FilterItemBean> orders;
}
