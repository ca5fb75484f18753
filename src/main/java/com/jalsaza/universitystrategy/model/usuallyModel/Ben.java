/*
 * Holds one list of MajorSectionListInfoModel. It neither extends BaseDataProvider nor implements
 * Serializable.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 本科实体类
 *
 */
public class Ben {
	
	public List<MajorSectionListInfoModel> ben;
	
	
	
}
