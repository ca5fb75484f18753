/*
 * Carries one reBind flag that starts true rather than false.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 重新绑定推送
 */
public class onRebindPushEvent {
    public boolean reBind = true;
}
