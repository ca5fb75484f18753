/*
 * One salary-band share: the band label and its ratio as strings, used as an entry of
 * salary_ratio.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: MajorDetailSalaryRatioBaseModel
 *@Description: 专业详情>>市场薪资水平 占比
 */
public class MajorDetailSalaryRatioBaseModel extends BaseDataProvider {
			
	public String salary;
	public String ratio;
}
