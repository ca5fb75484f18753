/*
 * Holds a list of EverydayInfo with pagesize, break_count and total. The three strings start
 * empty, while list itself starts null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/*每日一图
 */
public class EverydayListModel extends BaseDataProvider
{

	public String pagesize = "";
	
	public String break_count = "";
	
	public String total = "";
	
	public List<EverydayInfo> list;
	
}
