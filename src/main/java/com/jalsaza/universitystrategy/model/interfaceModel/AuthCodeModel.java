/*
 * Carries one auth code string returned by the server as a data object.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class AuthCodeModel extends BaseDataProvider {
    public String authcode;
}
