package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 点赞、举报、关注等更新帖子的接口返回: errcode "0" with state "1" and a res is done.
 */
public class CommunityPostUpdateInfoResponseModel extends InterfaceResponseBase {
	/**
	 * Kept as Object so any JSON shape in res parses.
	 */
	public Object res;
}
