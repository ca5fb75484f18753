/*
 * Extension block sent beside some responses: a list of task progress entries, a post_id and a
 * show_task flag string.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

public class ExtendModel_1_content extends BaseDataProvider {
    public List<ExtendModel_1_Task_Process> task_process;
    public String post_id;//00 任务ID
    public String show_task;//"1/0（是否展示任务）"
}
