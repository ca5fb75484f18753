/*
 * Wraps one list of SchoolEnrollItemModel entries, which starts null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 录取数据列表Model
 * 
 *
 */
public class SchoolEnrollListModel extends BaseDataProvider {

	public List<SchoolEnrollItemModel> list;
}
