/*
 * Pairs a major_id with its major_name on BaseDataProvider, and UserCenterMyMajorModel holds a
 * list of these.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 * 我的意向专业
 */

public class MyMajorModel extends BaseDataProvider {
    public String major_id;
    public String major_name;
}
