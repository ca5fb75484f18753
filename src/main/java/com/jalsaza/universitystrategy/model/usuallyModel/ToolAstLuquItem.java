/*
 * Two string fields; both start as empty strings, not null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

public class ToolAstLuquItem extends BaseDataProvider
{
    public String batch = ""; //录取批次
    public String range = ""; //录取时间范围
}
