/*
 * Pairs a list position with an int focus value; both start at zero.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 首页关注状态改变
 */
public class onAttentionStateEvent {
    public int attentionPosition;
    public int attentionIsFocus;
}
