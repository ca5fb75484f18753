/*
 * Holds one img_url string, starting empty. SchoolInfoImageListModel keeps a list of these.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

public class SchoolInfoImageList extends BaseDataProvider {

	public String img_url = "";
}
