package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 跳转到抢码页
 */
public class onGoGrabEvent {
}
