/*
 * Response wrapper whose res is a list of LiveListModel live posts.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

/**
 *@ClassName: LiveListResponseModel
 *@Description: 我的直播>>返回
 */
public class LiveListResponseModel extends InterfaceResponseBase {
	public List<LiveListModel> res;
	
}
