package com.jalsaza.universitystrategy.model.interfaceModel;

public class SchoolSelectResModel {
    /**
     * is_focus : 0
     * tips :
     * is_211 : 0
     * rank_num : 第27 493名
     * have_nat_def_stu : 0
     * is_985 : 0
     * uni_level : 本科
     * have_excell_plan : 0
     * uni_name : 郑州大学昆仑科技学院
     * have_graduate_school : 1
     * is_self_enroll : 0
     */

    public String is_focus;
    public String tips;
    /**
     * Flags such as is_211 and is_985 are "0" or "1" strings; id is not in the sample.
     */
    public String is_211;
    public String id;
    /**
     * rank_num is free display text, e.g. "第27 493名", not a number.
     */
    public String rank_num;
    public String have_nat_def_stu;
    public String is_985;
    public String uni_level;
    public String have_excell_plan;
    public String uni_name;
    public String have_graduate_school;
    public String is_self_enroll;
}
