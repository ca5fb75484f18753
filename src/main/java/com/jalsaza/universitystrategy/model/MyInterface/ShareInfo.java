package com.jalsaza.universitystrategy.model.MyInterface;

/**
 * 分享结果JSON解析地方的Bean
 */
public class ShareInfo {
    /**
     * 是否需要分享
     */
    public String needshare;
    /**
     * 分享描述
     */
    public String shareDsc;
    /**
     * 分享icon
     */
    public String shareIcon;
    /**
     * 分享的标题
     */
    public String shareTitle;
    /**
     * 分享的链接
     */
    public String shareUrl;
}
