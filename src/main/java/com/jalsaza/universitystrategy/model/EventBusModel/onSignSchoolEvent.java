package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 学校已经报过名
 */
public class onSignSchoolEvent {
}
