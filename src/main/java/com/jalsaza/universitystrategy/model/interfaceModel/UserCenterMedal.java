package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class UserCenterMedal extends BaseDataProvider {
    /**
     * is_get : 1
     * uni_id : 2
     * name : 线上七天
     * id : 2
     * is_show : 1
     * getway : 路上培训交易
     * price : 5
     * can_get : 1
     * short_name : 上
     * type : 1
     */

    public String is_get;
    /**
     * Flags such as is_get, is_show and can_get are "0" or "1" strings; price is a string, e.g.
     * "5".
     */
    public String uni_id;
    public String name;
    /**
     * img and getday are not in the sample above and may be null.
     */
    public String img;
    public String id;
    public String is_show;
    public String getway;
    public String price;
    public String can_get;
    public String getday;
    public String short_name;
    public String type;
}
