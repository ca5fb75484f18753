/*
 * Groups tab_id and tab_name with a news_list of NewsItemModel and the strings total, pagesize and
 * break_count. Only news_list starts null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 新闻Tab个数的Item
 * 
 *
 */
public class NewsTabItemModel extends BaseDataProvider {

	public List<NewsItemModel> news_list;
	public String tab_name = "";
	public String total = "";
	public String pagesize = "";
	public String break_count = "";
	public String tab_id = "";
}
