/*
 * Holds medal_list, the UserCenterMedal entries returned through the res field of
 * UserCenterMedalResponseModel.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

public class UserCenterMedalModel extends BaseDataProvider {
    public List<UserCenterMedal> medal_list;
}
