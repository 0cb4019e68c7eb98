package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class HomeBean
 * @Description 首页数据
 */
public class HomeBean {
    /**
     * The slides and modules lists may be null when the key is missing.
     */
    public List<ContentBean> slides;
    public List<HomeModuleBean> modules;
}
