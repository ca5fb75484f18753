/*
 * Response wrapper whose res field carries a UserCenterMyMajorModel list holder.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 我的意向专业
 */

public class UserCenterMyMajorResponseModel extends InterfaceResponseBase {
    public UserCenterMyMajorModel res;
}
