package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 首页关注状态改变
 */
public class onAttentionChangeEvent {
}
