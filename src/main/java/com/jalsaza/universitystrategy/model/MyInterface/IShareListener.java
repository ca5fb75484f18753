package com.jalsaza.universitystrategy.model.MyInterface;

import cn.sharesdk.framework.Platform;

/**
 * 分享回调接口
 */
public interface IShareListener {
    //分享成功
    public void OnShareComplete(Platform platform);
    //分享取消
    public void OnShareCancel(Platform platform);
    //分享错误
    public void OnShareError(Platform platform, String err);
    //弹窗关闭时
    public void OnPopClose();
}
