/*
 * Holds one banner entry: picture address, summary, target url and redirect type, each a string
 * with no checks here.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 * 首页上方广告图片url及跳转信息
 * <p>Title: IndexTopAdModel.java</p>   
 */
public class IndexTopAdModel extends BaseDataProvider{

	public String pic;
	public String summary;
	public String url;
	public String redirect_type;
	
}
