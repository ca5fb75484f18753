/*
 * Groups a title and a major URL, both initialised to empty strings, with a list of
 * ChildMajorInfoListModel entries that stays null until assigned.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;
import com.jalsaza.universitystrategy.model.usuallyModel.ChildMajorInfoListModel;

import java.util.List;

/**
 * 热门专业类
 */
public class MajorInfoListModel extends BaseDataProvider {
    public String title = "";
    public String major_url = "";
    public List<ChildMajorInfoListModel> major_list;
}
