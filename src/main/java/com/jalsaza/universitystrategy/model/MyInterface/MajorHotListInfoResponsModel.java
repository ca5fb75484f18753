/*
 * Extends the shared response base with a MajorSearchHotInfoModel payload in res and a total kept
 * as a string rather than a number.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.MajorSearchHotInfoModel;

public class MajorHotListInfoResponsModel extends InterfaceResponseBase {
    public MajorSearchHotInfoModel res;
    public String total;
}
