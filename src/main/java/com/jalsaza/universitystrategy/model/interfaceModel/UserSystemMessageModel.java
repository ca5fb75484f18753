/*
 * Describes one system message by type, id, title and create_time. It holds redirect_url,
 * redirect_type and redirect_post as three independent strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class UserSystemMessageModel extends BaseDataProvider{
	public String type;  //系统消息  -》sys   
	
	public String id;
	
	public String title;
	
	public String create_time;
	
	public String redirect_url;
	public String redirect_type;
	public String redirect_post;
}
