/*
 * Response holder carrying only an order_id string.
 */
package com.selledex.doctor.module.personal.bean;

public class VerifyOrderResponse {
	public String order_id;
}
