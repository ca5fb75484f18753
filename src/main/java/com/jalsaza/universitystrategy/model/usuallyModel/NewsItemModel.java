/*
 * Holds six news_ string fields, each initialised to empty instead of null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 新闻列表Item
 * 
 *
 */
public class NewsItemModel extends BaseDataProvider {

	public String news_name = "";
	public String news_img = "";
	public String news_time = "";
	public String news_intro = "";
	public String news_url = "";
	public String news_id = "";
}
