/*
 * Wraps the major_list of MajorListBasicInfoModel summaries as one object for a response's res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: MajorListInfoModel
 *@Description: 专业列表信息
 */
public class MajorListInfoModel extends BaseDataProvider {
	public List<MajorListBasicInfoModel> major_list;
	
}
