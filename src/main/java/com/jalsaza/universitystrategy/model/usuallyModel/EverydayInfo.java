/*
 * Holds img_id, img_title and img_url strings, each initialised to empty.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/*每日一图
 */
public class EverydayInfo extends BaseDataProvider
{

	public String img_id = "";
	
	public String img_title = "";
	
	public String img_url = "";
	
}
