/*
 * Pairs a local image file path and name with the TopicCreateImageView that displays it.
 */
package com.selledex.doctor.module.topic.bean;

import com.selledex.doctor.common.view.TopicCreateImageView;

public class TopicCreateImageInfo {
	public String filePath;
	public String imageName;
	public TopicCreateImageView imageView;
}
