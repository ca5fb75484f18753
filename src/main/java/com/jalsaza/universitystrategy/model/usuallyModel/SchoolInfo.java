/*
 * Holds twenty-two string fields, every one initialised: twenty-one to empty and img_total to "0".
 * The is_ flags are strings rather than booleans. SchoolInfo is the element type of the school
 * lists in SchoolIndexListModel, SchoolIndex20Model, SchoolRankItem and SchoolRankList.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.io.Serializable;

/**
 * 学校对象
 * 
 *
 */
public class SchoolInfo extends BaseDataProvider implements Serializable {

	public String uni_id = "";
	public String uni_name = "";
	public String uni_intro = "";
	public String prov_id = "";
	public String prov_name = "";
	public String gkp_rank = "";
	public String uni_rank = "";
	public String probably = "";
	public String is_focus = "";
	public String is_985 = "";
	public String is_211 = "";
	public String is_zhiming = "";
	public String uni_level = "";
	public String is_benkeyipi = "";
	public String is_benkeerpi = "";
	public String uni_life = "";
	public String banxue = "";
	public String xuefei = "";
	public String biyesheng = "";
	public String chengshi = "";
	public String header_img = "";
	/**
	 * img_total alone starts at "0", so Integer.parseInt on it gives 0, whereas the empty default
	 * of the other fields would throw NumberFormatException.
	 */
	public String img_total = "0";
}
