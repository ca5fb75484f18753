/*
 * Response wrapper on InterfaceResponseBase that carries a SchoolRankTabList in its res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolRankTabList;

public class SchoolRankLTabResponseModel extends InterfaceResponseBase{
    public SchoolRankTabList res;
}
