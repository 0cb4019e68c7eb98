/*
 * Question filter options: sort orders and provinces, each a list of items.
 */
package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class QuestionFilterBean
 * @Description 过滤数据
 */

public class QuestionFilterBean {
    public List<FilterItemBean> orders;
    public List<FilterItemBean> provinces;
}
