/*
 * Response whose res pairs a MyInfoBean, which holds batch, date, score and weici, with a list of
 * WishListBean entries, one per university.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

public class RobotVolunsResult extends InterfaceResponseBase {
    private static final long serialVersionUID = -3281343103965847759L;

    public ResBean res;

    public static class ResBean {
        public MyInfoBean my_info;
        public List<WishListBean> wish_list;
    }

    public static class MyInfoBean {
        /**
         * batch : 专科本科第一批
         * score : 499
         * weici : 98475
         */

        public String batch;
        public String date;
        public String score;
        public String weici;
    }

    /**
     * Every wish field is a string, even the numeric ones. major_rate carries a percent sign, as
     * in 19%, so strip it before parsing.
     */
    public static class WishListBean {
        /**
         * low : 18崇左2
         * uni_name : 河北电子科技学院
         * major_list : ["计算机通信","电气信息"]
         * plan_num : 12
         * uni_id : 4242
         * major_rate : 19%
         * wish_id : 1
         */

        public String low;
        public String uni_name;
        public String plan_num;
        public String uni_id;
        public String major_rate;
        public List<String> major_list;
        public String wish_id;
    }
}
