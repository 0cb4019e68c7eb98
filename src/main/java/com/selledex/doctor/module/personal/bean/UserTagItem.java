/*
 * One tag: its name, integer item id and followed flag.
 */
package com.selledex.doctor.module.personal.bean;

/**
 * 用户标签
 */
public class UserTagItem {

    public String name;
    public int item_id;
    public boolean is_followed;


}
