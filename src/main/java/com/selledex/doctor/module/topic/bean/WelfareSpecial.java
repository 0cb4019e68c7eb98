/*
 * A sale special, with its id, image and location.
 */
package com.selledex.doctor.module.topic.bean;

public class WelfareSpecial {
	public String id;
	//特卖场的图片
	public String image;
	//特卖场的地址
	public String location;
}
