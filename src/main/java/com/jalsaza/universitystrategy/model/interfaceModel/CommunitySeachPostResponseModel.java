/*
 * Response envelope whose res is the list of matching search entries.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

/**
 * 搜索接口下帖子 返回json格式
 */
public class CommunitySeachPostResponseModel extends InterfaceResponseBase {
	public List<CommunitySeachPostModel> res;
}
