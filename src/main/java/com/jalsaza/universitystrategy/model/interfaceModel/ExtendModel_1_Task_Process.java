package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 * Progress of one task; compare done_times with max_times to show progress, for example 1 of 1.
 */
public class ExtendModel_1_Task_Process extends BaseDataProvider {
    public String task_id;//"17 任务ID
    public String task_type;//"2 任务类型1每日签到 2每日发提问3每日回表态 4每日上传圈子图片"
    public String task_name;//"每日签到 任务名称"
    public String task_desc;//"每日签到奖励金币1金币！ 任务说明"
    public String task_gold;//"1 任务奖励金币"
    public String task_exp;//"1 任务奖励经验"
    public String max_times;//"1 任务次数限制"
    public String done_times;//"1 已完成次数"
    /**
     * "1" completed, "0" not yet.
     */
    public String complete_status;//"1 完成状态（0未完成，1已完成）"
}
