/*
 * Holds a description string and a list of tag strings; the list stays null until assigned.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

public class UserBrushFaceModel  extends BaseDataProvider{
    //字段描述
    public String myface_desc;
    //标签列表
    public List<String> myface_tags;
}
