/*
 * Wraps one list of ProvinceLineModel entries, and the list starts null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 省控线Model
 * 
 *
 */
public class ProvinceLineListModel extends BaseDataProvider {

	public List<ProvinceLineModel> list;
}
