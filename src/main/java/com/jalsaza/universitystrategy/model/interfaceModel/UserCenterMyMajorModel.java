/*
 * Holds major_list, the MyMajorModel entries that UserCenterMyMajorResponseModel returns through
 * res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

public class UserCenterMyMajorModel extends BaseDataProvider {
    public List<MyMajorModel> major_list;
}
