// Stand-in for the Aliyun OSS Android SDK 1.x exception (com.alibaba.sdk.android.oss.model.OSSException).
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

	public OSSException(String message, Throwable cause) {
		super(message, cause);
	}
}
