/*
 * Response envelope carrying a page of replies in res, plus the ext_1 task-progress extension
 * list.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

/**
 * 帖子详情数据返回格式
 */
public class CommunityPostDetailReplyResponseModel extends InterfaceResponseBase {
	public List<CommunityPostDetaiReplylModel> res;
    public List<ExtendModel_1_content> ext_1;//"扩展字段，目前包含任务进度"  针对提问帖子
}
