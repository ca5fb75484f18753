/*
 * Response wrapper on InterfaceResponseBase that carries a PostsReplyInfo in its res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.PostsReplyInfo;

public class TopicPostsReplyInfoResponseModel extends InterfaceResponseBase {
    public PostsReplyInfo res;
}
