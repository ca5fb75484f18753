/*
 * Groups two lists of city entries and one list of top schools for area-based school search.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 根据地区查找学校的列表
 */
public class SearchSchoolByAreaListModel extends BaseDataProvider {
	public List<CityInfoModel> city_school_info;
	public List<CityInfoModel> hot_city;
    public List<SchoolInfo> top_school_list;
}
