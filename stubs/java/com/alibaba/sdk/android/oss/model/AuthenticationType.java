// Stand-in for the Aliyun OSS Android SDK 1.x authentication type (com.alibaba.sdk.android.oss.model.AuthenticationType).
package com.alibaba.sdk.android.oss.model;

public enum AuthenticationType {
	ORIGIN_AKSK
}
