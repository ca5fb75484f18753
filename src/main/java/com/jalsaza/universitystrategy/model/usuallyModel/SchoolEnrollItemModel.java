/*
 * Holds year, avg, low, shengkong and batch as strings that start empty, so any arithmetic on them
 * requires parsing first.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 录取数据Item
 * 
 *
 */
public class SchoolEnrollItemModel extends BaseDataProvider {

	public String year = "";
	public String avg = "";
	public String low = "";
	public String shengkong = "";
	public String batch = "";
}
