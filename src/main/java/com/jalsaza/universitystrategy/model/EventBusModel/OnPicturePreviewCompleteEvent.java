/*
 * Carries one public flag, isComplete, which stays false until a sender sets it.
 */
package com.jalsaza.universitystrategy.model.EventBusModel;

/**
 * 图片预览准备完毕
 */
public class OnPicturePreviewCompleteEvent {
    public boolean isComplete;
}
