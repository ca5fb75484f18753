/*
 * Extends the shared response base with one UserBrushFaceModel payload in res.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;

public class UserBrushFaceResponsModel extends InterfaceResponseBase {
    public UserBrushFaceModel res;
}
