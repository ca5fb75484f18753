/*
 * Holds one icon entry as five strings, including redirect_type and url; each stays null until
 * assigned.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 * 红包图标
 */
public class IndexRegBagModel extends BaseDataProvider {
    public String icon;
    public String id;
    public String redirect_type;
    public String title;
    public String url;
}
