/*
 * Search result for majors: a total count string and major_list of MajorSearchHotInfoBaseModel
 * entries; total is a separate field, not derived from the list size.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.MyInterface.MajorSearchHotInfoBaseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: MajorSearchHotInfoModel
 *@Description: 专业库>>搜索返回专业列表信息
 */
public class MajorSearchHotInfoModel extends BaseDataProvider {
	
	public String total;
	public List<MajorSearchHotInfoBaseModel> major_list;
	
}
