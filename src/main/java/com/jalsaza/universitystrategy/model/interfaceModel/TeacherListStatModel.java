/*
 * Counter record with the same seven string fields as SeeMeUserInfoStatModel. It appears as a list
 * under TeacherListModel's teach_stat field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 * 老师列表状态
 */
public class TeacherListStatModel extends BaseDataProvider {
    public String fans_num;
    public String focus_num;
    public String good_total;
    public String home_view_total;
    public String post_total;
    public String reply_total;
    public String user_id;
   /**
     * user_id : 2619
     * focus_num : 3
     * fans_num : 0
     * post_total : 0
     */

}
