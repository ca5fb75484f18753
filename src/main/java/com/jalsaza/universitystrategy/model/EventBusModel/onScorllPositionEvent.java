/*
 * Carries one int, firstPosition, which is zero until set.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 首页滚动监听
 */
public class onScorllPositionEvent {
    public int firstPosition;
}
