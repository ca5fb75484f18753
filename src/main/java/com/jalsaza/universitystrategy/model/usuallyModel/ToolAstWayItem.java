package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * Item type for default_url, default_phone and other_list in ToolAstSearchModel.
 */
public class ToolAstWayItem extends BaseDataProvider
{
    public String type = ""; //链接0  电话1  短信2
    public String way = ""; //查询方式的数据
    public String name = ""; //链接名或者短信的相关信息
}
