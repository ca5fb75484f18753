/*
 * Response envelope whose res holds the job_prospect payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 获取个人就业方向数据返回格式
 */
public class EmploymentDirectionResponseModel extends InterfaceResponseBase {
    public EmploymentDirectionBaseModel res;
}
