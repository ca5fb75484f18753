/*
 * One major's summary row: its id, name, employment rank and average salary, all kept as strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: MajorListBasicInfoModel
 *@Description: 专业详情基础信息
 */
public class MajorListBasicInfoModel extends BaseDataProvider {
	public String employ_rank;
	public String major_id;
	public String major_name;
	public String salary_avg;
	
}
