/*
 * Carries one gotoNext flag, false unless the sender sets it.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * TestPoint改变
 */
public class onTestPointChangeEvent {
    public boolean gotoNext;
}
