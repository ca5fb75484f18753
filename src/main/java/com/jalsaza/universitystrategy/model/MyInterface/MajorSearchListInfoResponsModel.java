/*
 * Extends the shared response base with one payload field, res, of type MajorSearchListInfoModel;
 * unlike the hot-list response it has no total.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorSearchListInfoModel;

public class MajorSearchListInfoResponsModel extends InterfaceResponseBase {
    public MajorSearchListInfoModel res;
}
