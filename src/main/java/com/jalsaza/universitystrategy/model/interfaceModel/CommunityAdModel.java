/*
 * One advertisement entry with a link, summary text and type string, used in the ad list of the
 * community home payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class CommunityAdModel extends BaseDataProvider{
	public String url;//""
	public String summary;//"广告",
	public String type;//"ad_summer"
}
