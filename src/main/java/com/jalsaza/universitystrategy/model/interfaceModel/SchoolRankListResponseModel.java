/*
 * Response wrapper on InterfaceResponseBase that carries a SchoolRankList in its res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolRankList;

public class SchoolRankListResponseModel extends InterfaceResponseBase {
    public SchoolRankList res;
}
