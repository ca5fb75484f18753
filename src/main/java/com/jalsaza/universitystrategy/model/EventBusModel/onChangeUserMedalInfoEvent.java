package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 用户勋章信息改变
 */
public class onChangeUserMedalInfoEvent {
}
