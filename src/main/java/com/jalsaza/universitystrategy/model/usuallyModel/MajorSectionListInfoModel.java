/*
 * Holds major_code, major_name and a child list of MajorChildListInfo. All three start null, and
 * the class does not extend BaseDataProvider.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import com.jalsaza.universitystrategy.model.MyInterface.MajorChildListInfo;

import java.util.List;

/**
 * 分阶层专业Model
 * 
 *
 */
public class MajorSectionListInfoModel {

	public List<MajorChildListInfo> child;
	public String major_code;
	public String major_name;
	
}
