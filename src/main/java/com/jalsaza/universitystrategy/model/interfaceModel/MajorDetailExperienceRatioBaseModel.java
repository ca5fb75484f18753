/*
 * One experience-requirement share: the experience label with its ratio, both strings, used as an
 * entry of experience_ratio.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: MajorDetailExperienceRatioBaseModel
 *@Description: 专业详情>>市场工作经验要求占比
 */
public class MajorDetailExperienceRatioBaseModel extends BaseDataProvider {
			
	public String experience;
	public String ratio;
}
