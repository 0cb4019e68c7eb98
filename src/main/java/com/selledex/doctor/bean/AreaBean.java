package com.selledex.doctor.bean;

/**
 * @Class AreaBean
 * @Description 区号
 */

public class AreaBean {

    /**
     * Area code entry. isChoosed marks the selected row.
     */
    public String name;
    public String phone_prefix;
    public boolean isChoosed;
}
