/*
 * Response wrapper on InterfaceResponseBase whose res field carries a PostsReplyList payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.PostsReplyList;

/**
 * 我的帮助列表
 */

public class MyAnswerListResponseModel extends InterfaceResponseBase {
    public PostsReplyList res;
}
