// Stand-in for the Aliyun OSS Android SDK 1.x OSSService: its files upload to the stand-in server's
// image host (ApiUrls.imageOssBaseUrl) instead of Aliyun.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;

public class OSSService {
	private TokenGenerator tokenGenerator;
	private long timeOffsetMillis;
	private ClientConfiguration conf = new ClientConfiguration();

	public void setApplicationContext(Context context) {
	}

	/** The host is the stand-in server's image host, whatever is set here. */
	public void setGlobalDefaultHostId(String hostId) {
	}

	public void setGlobalDefaultACL(AccessControlList acl) {
	}

	public void setAuthenticationType(AuthenticationType type) {
	}

	public void setGlobalDefaultTokenGenerator(TokenGenerator generator) {
		tokenGenerator = generator;
	}

	public void setCustomStandardTimeWithEpochSec(long epochSec) {
		timeOffsetMillis = epochSec * 1000 - System.currentTimeMillis();
	}

	public void setClientConfiguration(ClientConfiguration conf) {
		this.conf = conf;
	}

	public OSSBucket getOssBucket(String bucketName) {
		return new OSSBucket(bucketName);
	}

	public OSSFile getOssFile(OSSBucket bucket, String objectKey) {
		return new OSSFile(bucket, objectKey, tokenGenerator, timeOffsetMillis, conf);
	}
}
