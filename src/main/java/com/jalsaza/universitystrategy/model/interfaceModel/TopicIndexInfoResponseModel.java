/*
 * Response wrapper on InterfaceResponseBase that carries a TopicIndexInfoModel in its res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.TopicIndexInfoModel;

public class TopicIndexInfoResponseModel extends InterfaceResponseBase {
    public TopicIndexInfoModel res;
}
