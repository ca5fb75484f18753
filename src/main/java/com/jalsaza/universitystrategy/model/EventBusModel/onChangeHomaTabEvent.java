/*
 * Carries a tab index and a sub type, both starting at -1 until a sender assigns them.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 跳转首页tab和sub
 */
public class onChangeHomaTabEvent {

    public int tabIndex=-1;
    public int subType=-1;

}
