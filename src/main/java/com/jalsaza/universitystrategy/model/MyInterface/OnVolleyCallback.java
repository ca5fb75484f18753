/*
 * Delivers an int state, the requested URL and the JSON result as a string.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

public interface OnVolleyCallback {
    public void responseCallBack(int state,String requestUrl,String jsonResult);
}
