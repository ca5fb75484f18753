/*
 * Carries a login flag and an int loginSource, defaulting to false and zero.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 用户登录
 */
public class onUserLoginEvent {
    public boolean isLogin = false;
    public int loginSource = 0;
}
