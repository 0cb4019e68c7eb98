package com.selledex.doctor.bean;

import java.util.List;

/**
 * @Class CreateAnswerCache
 * @Description 发布意见数据缓存
 */
public class CreateAnswerCache {
    public String title; // 意见标题
    public String content; // 意见内容
    /**
     * Ordered text and image blocks that make up the answer.
     */
    public List<CreateAnswerItem> mixed_info; // 意见具体内容
}
