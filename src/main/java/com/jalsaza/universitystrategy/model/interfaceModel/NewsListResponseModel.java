/*
 * Response wrapper on InterfaceResponseBase that carries a single NewsTabItemModel in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.NewsTabItemModel;

public class NewsListResponseModel extends InterfaceResponseBase {
    public NewsTabItemModel res;
}
