/*
 * Response whose res is a list of TeacherListModel entries.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

public class TeacherListResponseModel extends InterfaceResponseBase {
    public List<TeacherListModel> res;
}
