/*
 * One hot-activity card with an id, page url, image, description and title, all plain strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class FindIndexHotActivityModel extends BaseDataProvider {
    public String id;//"参加活动的id",
    public String url;//"html地址",
    public String img;//"图片地址",
    public String desc;//"描述",
    public String title;//"标题"
}
