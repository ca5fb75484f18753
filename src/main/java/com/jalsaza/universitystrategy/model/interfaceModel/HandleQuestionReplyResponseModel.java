/*
 * Response wrapper whose res holds one CommunityPostDetaiReplylModel reply.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * @ClassName: HandleQuestionReplyResponseModel 
 */
public class HandleQuestionReplyResponseModel extends InterfaceResponseBase{

	public CommunityPostDetaiReplylModel res;
	
}
