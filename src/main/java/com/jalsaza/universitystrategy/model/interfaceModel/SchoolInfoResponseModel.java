/*
 * Response wrapper whose res field carries a single SchoolInfo record.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.SchoolInfo;

public class SchoolInfoResponseModel extends InterfaceResponseBase {
    public SchoolInfo res;
}
