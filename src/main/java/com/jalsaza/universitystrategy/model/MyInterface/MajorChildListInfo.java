/*
 * Pairs a major code with its name, both strings that start as null.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class MajorChildListInfo extends BaseDataProvider {
    public String major_code;
    public String major_name;

}
