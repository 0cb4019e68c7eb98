/*
 * Doctor and hospital for an operation, plus before and after images as ImageBean entries.
 */
package com.selledex.doctor.bean;

/**
 * @Class OperationInfoBean
 * @Description 操作信息对象
 */
public class OperationInfoBean {
    public String doctor_id;
    public String doctor_name;
    public String hospital_name;
    public ImageBean pre_operation_image;
    public ImageBean post_operation_image;
}
