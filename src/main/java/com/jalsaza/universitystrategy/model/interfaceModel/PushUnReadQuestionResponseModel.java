/*
 * Response wrapper on InterfaceResponseBase whose res field carries a PushUnReadQuestionModel
 * payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.PushUnReadQuestionModel;

/**
 * 首页消息推送接口
 */

public class PushUnReadQuestionResponseModel extends InterfaceResponseBase {
    public PushUnReadQuestionModel res;
}
