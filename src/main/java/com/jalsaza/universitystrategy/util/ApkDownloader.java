/*
 * Starts an APK download on a new asynchronous client on each call; the handler gets this
 * downloader so its callbacks reach whichever listener is set here.
 */
package com.jalsaza.universitystrategy.util;

import com.loopj.android.http.AsyncHttpClient;

public class ApkDownloader
{
	DownloadListener	listener;

	public void setListener (DownloadListener listener)
	{
		this.listener = listener;
	}

	public void downloadApk (String url , String savePath)
	{
		AsyncHttpClient client = new AsyncHttpClient();

		System.out.println("下载apk的地址：" + url);
		client.get(url , new ApkDownloadHandler(this , savePath));
	}

}
