/*
 * Thread that uploads one local image to the OSS bucket twice, once as the original file and once
 * as a thumbnail. It then reports the generated OSS file name, the caller's imageId and a success
 * flag to the callback. Both object names come from one generated file name and the index via
 * AppUtils.buildFacePath, and they differ only in its first flag. The thumbnail is made by
 * decoding a downsampled bitmap, saving it to the app cache and uploading that cached file.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.jalsaza.universitystrategy.model.MyInterface.StringIntResulCallback;

import java.io.FileNotFoundException;

/**
 * 上传原图和缩略图的线程 并回调 图片在OSS服务器中的存储名 文件来源id 是否成功
 */
class OssThumbnailUploadThread extends Thread{

	private final String filePath;
	private final int index;
	private final Context context;
	private final int imageId;
	private final StringIntResulCallback callback;
	final OssManager ossHolder;
	
	OssThumbnailUploadThread(OssManager ossHolder,String filePath,int index, 
			Context context,int imageId,StringIntResulCallback callback) {
		super();
		this.ossHolder=ossHolder;
		this.filePath=filePath;
		this.index=index;
		this.context=context;
		this.imageId=imageId;
		this.callback=callback;
	}
	
	@Override
	public void run() {
		// One generated name serves both objects, so the name reported to the callback identifies
		// the original and its thumbnail alike.
		String fileName=AppUtils.generateImageFileName(AppUtils.getFileName(filePath));
		String dataName = AppUtils.buildFacePath(false,fileName, index);
		OSSFile mDataFile = OssManager.ossService.getOssFile(OssManager.ossBucket, dataName);
		
		String dataThumbName = AppUtils.buildFacePath(true,fileName ,index);
		OSSFile mDataThumbFile = OssManager.ossService.getOssFile(OssManager.ossBucket, dataThumbName);
		// Failures while preparing either file are only printed, and the upload step below still
		// runs.
		try {
			mDataFile.setUploadFilePath(filePath, "raw");
			//创建缩略图
			float dpi=100.0F;
			Bitmap thumb=AppUtils.decodeSampledBitmap(filePath, dpi);
			// The cache name depends only on imageId: imageId 7 gives thumbpic7.jpg, so two
			// threads with the same imageId write the same cache file.
			AppUtils.saveBitmapToCache(context, thumb, "thumbpic"+imageId+".jpg");
			String thumbFilePath=AppUtils.findCachedFile(context, "thumbpic"+imageId+".jpg");
			mDataThumbFile.setUploadFilePath(thumbFilePath, "raw");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		try {
			if (mDataFile != null) {
				mDataFile.upload();
			}
			System.out.println("dataThumb    faild-----");
			if (mDataThumbFile != null) {
				mDataThumbFile.upload();
			}
			
			// true is reported only when neither upload threw FileNotFoundException or
			// OSSException; either exception reports false with the same file name.
			if (null!=callback) {
				callback.onStringResul(fileName, imageId, true);
			}
		} catch (FileNotFoundException e) {
			if (null!=callback) {
				callback.onStringResul(fileName, imageId, false);
			}
			e.printStackTrace();
		} catch (OSSException e) {
			if (null!=callback) {
				callback.onStringResul(fileName, imageId, false);
			}
			e.printStackTrace();
		}
		
		super.run();
	}

}
