package com.selledex.doctor.bean;

/**
 * @Class HotfixCheckBean
 * @Description 热更新检查数据
 */
public class HotfixCheckBean {
    /**
     * 0 means no hot update and 1 means one is available.
     */
    public int hotfix_status; // 是否有热更新 0 表示 无 1 表示有
}
