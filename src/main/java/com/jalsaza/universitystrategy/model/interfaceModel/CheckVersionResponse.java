/*
 * Response envelope carrying a CheckVersionResult in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.CheckVersionResult;

public class CheckVersionResponse extends InterfaceResponseBase {
    public CheckVersionResult res;

    @Override
    public String toString() {
        // Builds the text from res alone and prints res=null when res is unset.
        return "CheckVersionResponse [res=" + res + "]";
    }
}
