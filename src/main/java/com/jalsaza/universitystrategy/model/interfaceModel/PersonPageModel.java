/*
 * Holds mytask_list, the PersonPageTaskModel entries that PersonPageResponseModel returns in its
 * res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 * 参与即可获得接口
 */

public class PersonPageModel extends BaseDataProvider {
    public List<PersonPageTaskModel> mytask_list;
}
