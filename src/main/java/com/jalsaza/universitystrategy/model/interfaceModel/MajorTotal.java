/*
 * Holds the benke and zhuanke values as strings, so callers parse any numbers themselves.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class MajorTotal {
    /**
     * benke : 777
     * zhuanke : 222
     */

    public String benke;
    public String zhuanke;
}
