/*
 * Wraps a post list of UserMyPostModel entries, and is the res type of UserMyPostResponseModel.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

public class UserMySendPostModel extends BaseDataProvider{
	public List<UserMyPostModel> post;
	private String total;
}
