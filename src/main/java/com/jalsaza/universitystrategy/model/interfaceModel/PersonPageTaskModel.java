/*
 * One task entry read through PersonPageModel, in which target, exp and gold are strings, so
 * callers parse them before doing arithmetic.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 * 参与即可获得任务接口
 */

public class PersonPageTaskModel extends BaseDataProvider {
    /**
     * id : 2
     * target : 2
     * exp : 5
     * gold : 3
     * name : 连续签到
     */

    public String id;
    public String target;
    public String exp;
    public String gold;
    public String name;
}
