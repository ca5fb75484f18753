/*
 * Mirrors the area event with uni_id and uni_name, plus a double fromFlag defaulting to zero.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 学校改变
 */
public class onSelectSchoolChangedEvent {
    public int uni_id = 0;
    public String uni_name = "";
    public double fromFlag = 0;
}
