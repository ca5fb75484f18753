/*
 * One page of specialty rows. The counts are stored as strings, and the list starts null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

public class ToolSpecialtyListModel extends BaseDataProvider {
	public String pagesize = "";
	public String break_count = "";
	public String total = ""; //总的列表里查询到的条数
	public List<ToolSpecialtyItemModel> list;
}
