/*
 * Response wrapper on InterfaceResponseBase that carries a PostInfoModel in its res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.PostInfoModel;

public class TopicPostDetailInfoResponseModel extends InterfaceResponseBase {
    public PostInfoModel res;
}
