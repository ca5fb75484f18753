/*
 * Medal record on BaseDataProvider that carries img, id and name, all as strings, including the
 * numeric-looking id.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

public class MedalModel  extends BaseDataProvider {
    /**
     * id : 20
     * name : 名师点睛
     */

    public String img;
    public String id;
    public String name;
}
