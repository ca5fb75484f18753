/*
 * Extends UserInfoModelNew with teach_stat, a list of TeacherListStatModel counter records.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

public class TeacherListModel extends UserInfoModelNew {
    public List<TeacherListStatModel> teach_stat;
}
