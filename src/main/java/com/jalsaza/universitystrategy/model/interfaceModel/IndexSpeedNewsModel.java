/*
 * Holds one news item: id, title, a redirect type with its url, and a city id, all strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class IndexSpeedNewsModel extends BaseDataProvider {

	public String id;
	public String title;
	public String redirect_type;
	public String url;
	public String city_id;

}
