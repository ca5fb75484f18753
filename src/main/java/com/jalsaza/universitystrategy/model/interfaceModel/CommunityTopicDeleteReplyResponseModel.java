package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 删除帖子的接口返回: errcode "0" with state "1" and a res is done.
 */
public class CommunityTopicDeleteReplyResponseModel extends InterfaceResponseBase {
	/**
	 * Kept as Object so any JSON shape in res parses.
	 */
	public Object res;
}
