package com.selledex.doctor.bean;

/**
 * @Class EidtRemarkBean
 * @Description 编辑备注数据
 */

public class EidtRemarkBean {

    /**
     * The remark text being edited.
     */
    public  String comment;
}
