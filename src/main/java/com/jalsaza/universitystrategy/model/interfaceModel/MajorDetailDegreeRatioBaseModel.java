/*
 * One degree-requirement share: the degree label and its ratio as strings, one entry per row of
 * degree_ratio.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: MajorDetailDegreeRatioBaseModel
 *@Description: 专业详情>>市场学历要求占比
 */
public class MajorDetailDegreeRatioBaseModel extends BaseDataProvider {
	
	public String degree;
	public String ratio;
}
