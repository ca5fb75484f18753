/*
 * Response wrapper whose res holds one MajorInfoListModel from the MyInterface package.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.MyInterface.MajorInfoListModel;

/**
 *@ClassName: MajorInfoResponseModel
 *@Description: 专业库登陆model
 */
public class MajorInfoResponseModel extends InterfaceResponseBase {
  public MajorInfoListModel res;
}
