/*
 * Holds year, avg, weici, shengkong and luqurenshu as strings that start empty.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 历史分数专业线
 * 
 *
 */
public class SchoolScoreInfoItem extends BaseDataProvider {

	public String year = "";
	public String avg = "";
	public String weici = "";
	public String shengkong = "";
	public String luqurenshu = "";
}
