/*
 * Market figures for one major: an average salary string and five lists, salary by experience
 * step, shares by salary band, by experience and by degree, and top cities by demand.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: MajorQueryDetailSalaryModel
 *@Description: 专业详情>>市场行情
 */
public class MajorQueryDetailSalaryModel extends BaseDataProvider {
	/**
	 * Stored on its own, not computed from the stair or ratio lists below.
	 */
	public String salary_avg;
	public List<MajorDetailSalaryStairBaseModel> salary_stair;
	public List<MajorDetailSalaryRatioBaseModel> salary_ratio;
	public List<MajorDetailExperienceRatioBaseModel> experience_ratio;
	public List<MajorDetailDegreeRatioBaseModel> degree_ratio;
	public List<MajorDetailCityTopBaseModel> city_top;
}
