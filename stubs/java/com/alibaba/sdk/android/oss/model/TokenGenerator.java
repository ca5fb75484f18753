// Stand-in for the Aliyun OSS Android SDK 1.x request signer (com.alibaba.sdk.android.oss.model.TokenGenerator).
package com.alibaba.sdk.android.oss.model;

public interface TokenGenerator {
	String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource);
}
