/*
 * Holds one url string, and is Serializable through BaseDataProvider.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class UserGameFaceModel extends BaseDataProvider{
	public String url;
}
