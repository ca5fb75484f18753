/*
 * One step of salary by experience: a years label and the matching money figure, both strings,
 * used in salary_stair.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: MajorDetailSalaryStairBaseModel
 *@Description: 专业详情>>工作经验薪资分级
 */
public class MajorDetailSalaryStairBaseModel extends BaseDataProvider {
			
	public String years;
	public String money;
}
