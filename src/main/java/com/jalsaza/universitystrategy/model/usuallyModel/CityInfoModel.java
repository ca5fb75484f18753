/*
 * Holds city_name, school_count and city_id, each a string that starts empty instead of null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 城市信息Model
 * 
 *
 */
public class CityInfoModel extends BaseDataProvider {

	public String city_name = "";
	
	public String school_count = "";
	
	public String city_id = "";
}
