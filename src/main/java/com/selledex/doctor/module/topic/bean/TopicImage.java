/*
 * One topic image, with thumbnail, full, half and wide variants, a name and a description.
 */
package com.selledex.doctor.module.topic.bean;

/**
 * 帖子配图
 */
public class TopicImage {
	public String image_thumb;
	public String image;
	public String image_name;
	public String image_half;
	public String image_wide;
	public String desc;

	/**
	 * Prints only image_thumb and desc.
	 */
	@Override
	public String toString() {
		return "TopicImage [image_thumb=" + image_thumb + ", desc=" + desc + "]";
	}
}
