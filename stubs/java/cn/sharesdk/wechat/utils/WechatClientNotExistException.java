// Stand-in for MobTech ShareSDK 2.x WechatClientNotExistException.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
}
