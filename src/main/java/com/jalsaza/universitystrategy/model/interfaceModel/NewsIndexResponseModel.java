/*
 * Response wrapper on InterfaceResponseBase that carries a NewsTabListModel in its res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.NewsTabListModel;

public class NewsIndexResponseModel extends InterfaceResponseBase {
    public NewsTabListModel res;
}
