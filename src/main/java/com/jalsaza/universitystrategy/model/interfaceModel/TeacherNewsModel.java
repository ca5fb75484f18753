/*
 * One news entry tied to a user_id and a cat_id, with title, summary, small_img, create_time, ext
 * and news_src, all held as strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class TeacherNewsModel extends BaseDataProvider {
    public String user_id;
    public String cat_id;
    public String title;
    public String summary;
    public String small_img;
    public String create_time;
    public String ext;
    public String id;
    public String news_src;
}
