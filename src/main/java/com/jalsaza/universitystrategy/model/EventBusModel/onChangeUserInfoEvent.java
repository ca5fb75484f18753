package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 用户信息改变
 */
public class onChangeUserInfoEvent {
}
