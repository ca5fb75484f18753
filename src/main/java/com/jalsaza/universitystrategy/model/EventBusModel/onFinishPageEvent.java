/*
 * Names a page to finish and the current page; both start as empty strings rather than null.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 关闭页面
 */
public class onFinishPageEvent {
    public String finishPageName = "";

    public String currentPageName = "";
}
