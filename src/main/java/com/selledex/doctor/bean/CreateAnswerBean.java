package com.selledex.doctor.bean;

/**
 * @Class CreateAnswerBean
 * @Description 发布意见数据响应
 */
public class CreateAnswerBean {
    /**
     * Id the server returns for a published answer.
     */
    public String answer_id; // 答案id
}
