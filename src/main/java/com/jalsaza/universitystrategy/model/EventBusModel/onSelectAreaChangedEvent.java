/*
 * Carries an area id and name plus a fromFlag stored as a double; they start at zero, empty and
 * zero.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 地区改变
 */
public class onSelectAreaChangedEvent {
    public int areaID = 0;
    public String areaName = "";
    public double fromFlag = 0;
}
