/*
 * Holds tab_list of NewsTabItemModel plus ads_img and ads_href strings that start empty.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 新闻Tab排序等
 * 
 *
 */
public class NewsTabListModel extends BaseDataProvider {
	public List<NewsTabItemModel> tab_list;
	public String ads_img = "";
	public String ads_href = "";
}
