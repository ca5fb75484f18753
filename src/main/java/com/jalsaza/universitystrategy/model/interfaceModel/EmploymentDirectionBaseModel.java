/*
 * Payload holding one job_prospect string for the user.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 * 获取个人就业方向  返回base对象json格式解析
 */
public class EmploymentDirectionBaseModel extends BaseDataProvider {
    public String job_prospect;//": "空",
}
