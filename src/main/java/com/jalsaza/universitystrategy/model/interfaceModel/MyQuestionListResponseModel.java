/*
 * Response wrapper on InterfaceResponseBase whose res field carries a PostsBasicListModel payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.PostsBasicListModel;

/**
 * 我的帖子列表
 */

public class MyQuestionListResponseModel extends InterfaceResponseBase {
    public PostsBasicListModel res;
}
