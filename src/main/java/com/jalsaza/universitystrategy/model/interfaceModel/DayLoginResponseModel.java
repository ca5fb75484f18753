/*
 * Response envelope carrying only the ext_1 task-progress object and no res field.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class DayLoginResponseModel extends InterfaceResponseBase {

    public ExtendModel_1_content ext_1;  //"扩展字段，目前包含任务进度"  针对签到
}
