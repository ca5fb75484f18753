/*
 * Response wrapper whose res holds one IndexModel from the MyInterface package.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.MyInterface.IndexModel;

/** 
 * @ClassName: IndexResponseModel 
 */
public class IndexResponseModel extends InterfaceResponseBase{

	public IndexModel res;
	
}
