// Stand-in for the Aliyun OSS Android SDK 1.x ACL (com.alibaba.sdk.android.oss.model.AccessControlList).
package com.alibaba.sdk.android.oss.model;

public enum AccessControlList {
	PRIVATE
}
