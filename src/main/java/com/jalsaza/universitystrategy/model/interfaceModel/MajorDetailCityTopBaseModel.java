/*
 * One city row of demand: the city name, its ratio and its job count, all kept as strings that
 * need parsing for any arithmetic.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: MajorDetailCityTopBaseModel
 *@Description: 专业详情>>城市需求TOP5
 */
public class MajorDetailCityTopBaseModel extends BaseDataProvider {
	
	public String city;
	public String ratio;
	public String job_num;
	
}
