/*
 * Outcomes a download reports: percent progress, the saved file path, or failure.
 */
package com.jalsaza.universitystrategy.util;

public interface DownloadListener
{
	public void onSuccess(String savePath);
	public void onFailure();
	public void onProgress(int progress);
}
