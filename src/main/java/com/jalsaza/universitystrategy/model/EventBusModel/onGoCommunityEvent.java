package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 跳转到社区
 */
public class onGoCommunityEvent {
}
