// Stand-in for the Aliyun OSS Android SDK 1.x client settings (com.alibaba.sdk.android.oss.model.ClientConfiguration).
package com.alibaba.sdk.android.oss.model;

public class ClientConfiguration {
	private int connectTimeout = 15 * 1000;
	private int socketTimeout = 15 * 1000;

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}

	/** One connection per upload here; the limit has nothing to bound. */
	public void setMaxConnections(int maxConnections) {
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}
}
