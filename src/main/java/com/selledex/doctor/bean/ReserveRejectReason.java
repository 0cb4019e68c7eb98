/*
 * The text of one rejection reason; isSelected starts false, as Java boolean fields do.
 */
package com.selledex.doctor.bean;

/**
 * @Class ReserveRejectReason
 * @Description 拒绝预约原因
 */
public class ReserveRejectReason {
    public String content;
    /**
     * Set on the device when the reason is picked in the list; the server does not send it.
     */
    public boolean isSelected;
}
