/*
 * Response wrapper whose res field carries a UserCenterMedalModel.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class UserCenterMedalResponseModel extends InterfaceResponseBase{
    public UserCenterMedalModel res;
}
