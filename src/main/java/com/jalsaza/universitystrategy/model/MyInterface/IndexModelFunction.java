/*
 * Holds one entry as six string fields; even id and show are strings, and each stays null until
 * assigned.
 */
package com.jalsaza.universitystrategy.model.MyInterface;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 * 首页功能区Model
 */
public class IndexModelFunction extends BaseDataProvider {
    public String icon;
    public String icon_type;
    public String id;
    public String show;
    public String title;
    public String url;
}
