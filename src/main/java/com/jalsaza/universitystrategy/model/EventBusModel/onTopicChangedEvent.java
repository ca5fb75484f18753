/*
 * Carries two independent flags, IsReleaseQuestion and IsReleaseReply_sum, both false by default.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 帖子改变
 */
public class onTopicChangedEvent{
    public boolean IsReleaseQuestion = false;
    public boolean IsReleaseReply_sum= false;
}
