/*
 * Response wrapper whose res field carries a CommunitySelectTopicModel.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class RecommendTopicResponseModel extends InterfaceResponseBase {
    public CommunitySelectTopicModel res;
}
