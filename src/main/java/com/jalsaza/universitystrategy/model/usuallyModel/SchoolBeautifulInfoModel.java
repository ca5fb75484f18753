/*
 * Holds title, url, name and id strings, each starting empty.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 校花校草Model
 * 
 *
 */
public class SchoolBeautifulInfoModel extends BaseDataProvider {

	public String title = "";
	public String url = "";
	public String name = "";
	public String id = "";
}
