/*
 * Pairs a MajorTotal value in total with major_list, a MajorSearchListInfo holding the zhuanke and
 * benke lists.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 *@ClassName: MajorSearchListInfoModel
 *@Description: 专业库>>搜索返回专业列表部分信息以及总信息（热门专业）
 */
public class MajorSearchListInfoModel extends BaseDataProvider {
	
	public MajorTotal total;
	public MajorSearchListInfo major_list;
	
}
