package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 * 能bao上 得
 */

public class SchoolCanObtainInfomodel extends BaseDataProvider {
    /**
     * major_rate : 55%
     * low : 13桂林1
     * uni_name : 高分试验学校
     * plan_num : 3
     * uni_id : 5405
     * is_focus : 0
     */

    public String major_rate;
    /**
     * major_rate includes "%", e.g. "55%"; is_focus is "0" or "1" as a string.
     */
    public String low;
    public String uni_name;
    public String plan_num;
    public String uni_id;
    public String is_focus;
}
