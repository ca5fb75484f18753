/*
 * Carries a download url, a server version and a minversion as ints, a description, a domain and a
 * SplashInfo. Its toString prints only the first five of these and leaves out SplashInfo.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 检测新版本实体类
 *
 */
public class CheckVersionResult {
	public String url;//下载地址
	public int version;//服务器版本号
	public int minversion;//最小版本 小于次版本客户端必须更新
	public String verdesc;//版本说明
	public String domain;
	public SplashInfo SplashInfo;
	
	@Override
	public String toString() {
		return "CheckVersionResult [url=" + url + ", version=" + version + ", minversion=" + minversion + ", verdesc=" + verdesc + ", domain=" + domain + "]";
	}
	
	
	
	
}
