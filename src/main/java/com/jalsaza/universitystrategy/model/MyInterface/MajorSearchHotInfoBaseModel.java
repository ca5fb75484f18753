/*
 * Pairs a major id with a major name, both strings, null until assigned.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class MajorSearchHotInfoBaseModel extends BaseDataProvider {
    public String major_id;
    public String major_name;

}
