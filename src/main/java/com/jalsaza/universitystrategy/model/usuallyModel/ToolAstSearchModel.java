/*
 * Holds one province's score-query details. The plain string fields default to empty, while the
 * lists and the two ToolAstWayItem fields start null until assigned, so check them before use.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

public class ToolAstSearchModel extends BaseDataProvider
{
    public String year = ""; //年份，没有年份只告诉了前三年的范围
    public String prov_id = ""; //省份id
    public String prov_name = ""; //省份name
    public List<ToolAstLuquItem> date_list; //录取批次和录取时间范围
    public String publish_date = ""; //发布成绩时间
    public ToolAstWayItem default_url; //默认链接，空的时候为&{3}
    public ToolAstWayItem default_phone; //默认电话，空为&{3}
    public List<ToolAstWayItem> other_list; //其他查询方式的数据
    public String lastday = ""; //最晚可录时间	
}
