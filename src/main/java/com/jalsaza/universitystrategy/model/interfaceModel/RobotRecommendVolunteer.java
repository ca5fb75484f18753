/*
 * Response carrying the option lists for six filters: area, deep, env, gradu, ind and sex. Each
 * list holds small beans that pair an int id with a string name. All of these beans are static
 * nested classes, and they are reached through ResBean, which the res field exposes.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

public class RobotRecommendVolunteer extends InterfaceResponseBase {
    /**
     * Serialization version tag, and changing it stops instances serialized under the old value
     * from being read back.
     */
    private static final long serialVersionUID = 2923834882079644366L;

    /**
     * area : [{"area_id":24,"area_name":"福建"},{"area_id":29,"area_name":"甘肃"},{"area_id":30,"area_name":"广西"},{"area_id":31,"area_name":"贵州"},{"area_id":32,"area_name":"海南"},{"area_id":38,"area_name":"山东"},{"area_id":39,"area_name":"山西"}]
     * deep : [{"deep_id":0,"deep_name":"不限深造"},{"deep_id":1,"deep_name":"不考研"},{"deep_id":2,"deep_name":"国内考研"},{"deep_id":3,"deep_name":"出国留学"},{"deep_id":4,"deep_name":"其他"}]
     * env : [{"env_id":4,"env_name":"不限环境"},{"env_id":1,"env_name":"沿海"},{"env_id":2,"env_name":"偏远"},{"env_id":0,"env_name":"无要求"},{"env_id":3,"env_name":"繁华"}]
     * gradu : [{"gradu_id":1,"gradu_name":"不限"},{"gradu_id":2,"gradu_name":"有就业优势的专业和院校"},{"gradu_id":4,"gradu_name":"考公务员为主"},{"gradu_id":5,"gradu_name":"考事业单位为主"},{"gradu_id":7,"gradu_name":"就业为主"},{"gradu_id":8,"gradu_name":"自主创业为主"}]
     * ind : [{"ind_id":2,"ind_name":"不限专业"},{"ind_id":4,"ind_name":"工科"},{"ind_id":5,"ind_name":"互联网"},{"ind_id":1,"ind_name":"理科"},{"ind_id":7,"ind_name":"艺术类"},{"ind_id":3,"ind_name":"制造业"}]
     * sex : [{"sex_id":0,"sex_name":"全部"},{"sex_id":1,"sex_name":"男生偏多"},{"sex_id":2,"sex_name":"女生偏多"}]
     */

    public ResBean res;

    /**
     * The samples above list ids out of numeric order, for example env runs 4, 1, 2, 0, 3, so
     * match options by id rather than by their position in the list.
     */
    public static class ResBean {
        public List<AreaBean> area;
        public List<DeepBean> deep;
        public List<EnvBean> env;
        public List<GraduBean> gradu;
        public List<IndBean> ind;
        public List<SexBean> sex;
    }

    /**
     * Ids here are int while names are String, and an id that is never set stays at Java's default
     * of 0.
     */
    public static class AreaBean {
        /**
         * area_id : 24
         * area_name : 福建
         */

        public int area_id;
        public String area_name;
    }

    /**
     * deep_id 0 is a real option in the sample, so an unset int, which defaults to 0, cannot be
     * told apart from that option.
     */
    public static class DeepBean {
        /**
         * deep_id : 0
         * deep_name : 不限深造
         */

        public int deep_id;
        public String deep_name;
    }

    public static class EnvBean {
        /**
         * env_id : 4
         * env_name : 不限环境
         */

        public int env_id;
        public String env_name;
    }

    public static class GraduBean {
        /**
         * gradu_id : 1
         * gradu_name : 不限
         */

        public int gradu_id;
        public String gradu_name;
    }

    public static class IndBean {
        /**
         * ind_id : 2
         * ind_name : 不限专业
         */

        public int ind_id;
        public String ind_name;
    }

    /**
     * sex_id also lists 0 as a real option, the same as deep_id.
     */
    public static class SexBean {
        /**
         * sex_id : 0
         * sex_name : 全部
         */

        public int sex_id;
        public String sex_name;
    }
}
