/*
 * Minimal subject reference holding only an id and a title, both strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class CommunityHomeSubjectModel extends BaseDataProvider{
	public String id;//"2159",
	public String title;//"2159",
}
