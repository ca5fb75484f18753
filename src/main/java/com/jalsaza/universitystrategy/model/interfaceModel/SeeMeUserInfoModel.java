/*
 * Subclass of UserInfoModelNew that declares no fields or methods of its own.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

public class SeeMeUserInfoModel extends UserInfoModelNew {
}
