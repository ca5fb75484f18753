// Stand-in for the Aliyun OSS Android SDK 1.x entry point (com.alibaba.sdk.android.oss.OSSServiceProvider).
package com.alibaba.sdk.android.oss;

public class OSSServiceProvider {
	private static final OSSService service = new OSSService();

	public static OSSService getService() {
		return service;
	}
}
