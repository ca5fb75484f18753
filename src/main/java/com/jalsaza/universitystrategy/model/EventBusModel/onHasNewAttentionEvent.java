/*
 * Same shape as HasNewAttentionEvent, but here the hasNew flag is public.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 是否有新关注的人
 */
public class onHasNewAttentionEvent{
    public boolean hasNew;
}
