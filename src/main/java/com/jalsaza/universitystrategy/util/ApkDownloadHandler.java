/*
 * Receives the response of an APK download started by ApkDownloader, writes the whole body to the
 * save path and passes progress, success or failure to the owner's listener. The listener is read
 * from the owner at each callback, so a null listener just skips the notification.
 */
package com.jalsaza.universitystrategy.util;

import android.util.Log;

import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;

class ApkDownloadHandler extends BinaryHttpResponseHandler
{

	private final String			savePath;
	/**
	 * owner gives access to the listener that every callback reports to.
	 */
	final ApkDownloader owner;

	/**
	 * 构造函数
	 */
	ApkDownloadHandler (ApkDownloader owner , String savePath)
	{
		// The default accepts only images; the download is an APK.
		super(new String[] { "application/vnd.android.package-archive" });
		this.owner = owner;
		this.savePath = savePath;
	}

	/**
	 * 出错的回调
	 * 
	 * @param statusCode
	 *          状态码
	 * @param headers
	 *          响应头
	 * @param binaryData
	 *          响应的二进制串，可能为空
	 * @param error
	 *          异常
	 */
	@Override
	public void onFailure (int statusCode , Header[] headers , byte[] binaryData , Throwable error)
	{
		if (owner.listener != null)
			owner.listener.onFailure();
	}

	@Override
	public void onProgress (int bytesWritten , int totalSize)
	{
		// Integer percent, multiplied before dividing so it does not truncate to 0: 512 of 2048
		// bytes gives 51200 / 2048 = 25.
		int progress = (bytesWritten * 100) / totalSize;
		System.out.println(progress);
		if (owner.listener != null)
			owner.listener.onProgress(progress);
		super.onProgress(bytesWritten , totalSize);
	}

	/**
	 * 成功取得数据的回调
	 * 
	 * @param statusCode
	 *          状态码
	 * @param headers
	 *          响应头
	 * @param binaryData
	 *          响应的二进制串
	 */
	@Override
	public void onSuccess (int statusCode , Header[] headers , byte[] binaryData)
	{
		Log.e("binaryData:" , "共下载了：" + binaryData.length);

		try
		{
			File f = new File(savePath);
			// Overwrites any existing file; if opening or writing throws, onFailure is reported
			// and onSuccess is skipped.
			FileOutputStream fos = new FileOutputStream(f);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			bos.write(binaryData);
			bos.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			if (owner.listener != null)
				owner.listener.onFailure();
			return;
		}

		if (owner.listener != null)
			owner.listener.onSuccess(savePath);
	}

}
