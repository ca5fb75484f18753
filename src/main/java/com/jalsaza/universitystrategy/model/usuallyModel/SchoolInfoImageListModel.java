/*
 * Holds total and a list of SchoolInfoImageList, and it does not extend BaseDataProvider.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

public class SchoolInfoImageListModel {

	public String total = "";
	public List<SchoolInfoImageList> list;
}
