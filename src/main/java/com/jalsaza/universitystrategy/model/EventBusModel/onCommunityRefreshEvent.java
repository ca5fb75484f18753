/*
 * Carries a single public needRefresh flag that defaults to false.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 刷新社区WebView
 */
public class onCommunityRefreshEvent {
    public boolean needRefresh;
}
