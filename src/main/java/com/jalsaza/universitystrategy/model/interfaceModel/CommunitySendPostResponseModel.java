/*
 * Response envelope with a plain string res and the ext_1 task-progress extension list.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

/**
 * 发帖子
 *
 */
public class CommunitySendPostResponseModel extends InterfaceResponseBase {
	public String res;
    public List<ExtendModel_1_content> ext_1;//"扩展字段，目前包含任务进度"  针对提问帖子
}
