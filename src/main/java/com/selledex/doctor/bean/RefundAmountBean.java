package com.selledex.doctor.bean;

import android.support.annotation.Keep;

/**
 * @Class RefundAmountBean
 * @Description 退款状态数量数据
 */
@Keep
public class RefundAmountBean {
    public int processing; // 处理中
    public int refunded; // 已退款
    public int reject; // 驳回
}
