/*
 * Response wrapper on InterfaceResponseBase that carries a SchoolScoreInfoBenkeyipiModel in its
 * res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolScoreInfoBenkeyipiModel;

public class SchoolScoreInfoResponseModel extends InterfaceResponseBase {
    public SchoolScoreInfoBenkeyipiModel res;
}
