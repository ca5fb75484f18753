/*
 * Response wrapper on InterfaceResponseBase that carries a SearchSchoolByAreaListModel payload in
 * its res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.SearchSchoolByAreaListModel;

public class SearchSchoolByAreaListResponseModel extends InterfaceResponseBase {
    public SearchSchoolByAreaListModel res;
}
