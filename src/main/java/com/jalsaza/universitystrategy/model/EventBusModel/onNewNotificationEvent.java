/*
 * Bundles an int type, string content and an isReceive flag; content starts null.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 新的notification
 */
public class onNewNotificationEvent {
    public int type;
    public String content;
    public boolean isReceive;
}
