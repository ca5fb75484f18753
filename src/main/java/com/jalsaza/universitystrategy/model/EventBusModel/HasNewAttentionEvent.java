/*
 * Carries a single flag, hasNew, which is package-private and false by default.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 是否有新关注的人
 */
public class HasNewAttentionEvent {
    boolean hasNew;
}
