/*
 * Response wrapper whose res field carries a SplashInfo payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.SplashInfo;

public class SplashInfoResponseModel extends InterfaceResponseBase {
    public SplashInfo res;
}
