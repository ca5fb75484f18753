/*
 * Splits MajorSearchHotInfoBaseModel entries into two lists named zhuanke and benke; this class
 * extends no base class.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.MyInterface.MajorSearchHotInfoBaseModel;

import java.util.List;

/**
 *@ClassName: MajorSearchListInfo
 *@Description: 专业库>>搜索返回专业部分列表信息（热门专业）
 */
public class MajorSearchListInfo  {
	
	public List<MajorSearchHotInfoBaseModel> zhuanke;
	public List<MajorSearchHotInfoBaseModel> benke;
	
}
