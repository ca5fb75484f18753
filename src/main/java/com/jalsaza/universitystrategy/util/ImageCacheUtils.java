/*
 * Bitmap helpers for shrinking images and finding cache directories. Cache paths prefer the
 * external cache when storage is mounted, else the internal cache, and create the directory as
 * needed. getShareIconPath chains the rest: it downsamples a file, re-encodes it under a KB limit,
 * saves it as shareicon.jpg in the default cache directory and returns that file's path.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.jalsaza.universitystrategy.GKApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCacheUtils {
	/**
	 * 按要求压缩Bitmap对象
	 * 
	 * @param image
	 * @param maxSize
	 *            指定的最大KB数
	 * 
	 * @return 压缩后的Bitmap
	 */
	public static Bitmap compressToSize(Bitmap image , int maxSize) {
		int options = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG , 100 , baos);
		// Each pass re-encodes at the current quality and lowers it by 10, stopping once the size
		// in whole KB fits; the division truncates, so 100.9 KB passes a maxSize of 100.
		while (true) {
			byte[] data = baos.toByteArray();
			if (data.length / 1024 > maxSize) {
				baos.reset();
				image.compress(Bitmap.CompressFormat.JPEG , options , baos);
				options -= 10;
			} else {
				break;
			}
		}
		// Decodes the last encoded bytes, so the returned bitmap carries the JPEG quality loss.
		Bitmap result = BitmapFactory.decodeStream(
				new ByteArrayInputStream(baos.toByteArray()) , null , null);

		return result;
	}

	public static Bitmap decodeFileSampled(String filePath , float reqWidth) {
		Bitmap result = null;
		// Exceptions and out-of-memory errors are printed and swallowed, so a failed decode
		// returns null instead of throwing.
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;

			// With inJustDecodeBounds set, this decode only fills outWidth and outHeight and
			// returns null.
			result = BitmapFactory.decodeFile(filePath , opts);

			int rawWidth = opts.outWidth;
			int rawHeight = opts.outHeight;
			int inSampleSize = 1;
			// The sample size is the longer side divided by reqWidth, truncated: a 3000x2000 image
			// with reqWidth 800 gives 3; anything below 1 becomes 1.
			if ((rawWidth) > (rawHeight)) {
				inSampleSize = (int) ((rawWidth) / reqWidth);
			} else {
				inSampleSize = (int) ((rawHeight) / reqWidth);
			}
			opts.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;

			opts.inJustDecodeBounds = false;
			result = BitmapFactory.decodeFile(filePath , opts);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		}

		return result;
	}

	public static String getDefaultCacheDir() {
		return getCacheDirPath("cache");
	}

	public static String getAppCacheDir(String dirName) {
		return GKApplication.c().getCacheDir().getAbsolutePath() + File.separator + dirName + File.separator;
	}

	public static String getShareIconPath(String imagePath , int reqWidth , int reqHeight , int maxSize) {
		// Falls back to the input path if any step throws.
		String resultPath = imagePath;
		try {
			Bitmap bmp = decodeFileSampled(imagePath , (reqWidth));
			Bitmap compressBmp = compressToSize(bmp , maxSize);
			saveBitmap(compressBmp , "shareicon.jpg");
			// This returns null, not the input path, when external storage is not mounted or the
			// saved file is missing.
			resultPath = getCachedImagePath("shareicon.jpg");
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		}
		return resultPath;
	}

	private static String getExternalCacheDirPath(String dirName , GKApplication app) {
		String result = app.getExternalCacheDir().getAbsolutePath()
				+ File.separator + dirName + File.separator;
		if (!ensureDirectory(result)) {
			// An empty string tells callers the directory could not be created.
			result = "";
		}
		return result;
	}

	public static void saveBitmap(Bitmap bitmap , String filename) {

		File file = new File(getDefaultCacheDir() , filename);

		// 将Bitmap保存为文件
		FileOutputStream outStream = null;
		try {

			if (!file.exists()) {
				file.createNewFile();
			}
			outStream = new FileOutputStream(file);

			if (bitmap.compress(Bitmap.CompressFormat.JPEG , 70 , outStream)) {
				outStream.flush();
				outStream.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean isExternalCacheAvailable(Context context) {

		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist && context.getExternalCacheDir() != null) {
			return true;
		} else {
			return false;
		}
	}

	public static String getCachedImagePath(String name) {
		String url = null;
		String status = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			File dir = new File(getDefaultCacheDir() , name);
			if (dir.exists()) {
				LogUtils.log("图片的大小：" + dir.length());
				url = dir.getAbsolutePath();
			}

		}

		return url;
	}

	private static String getCacheDirPath(String dirName) {
		String result = "";
		GKApplication app = GKApplication.c();
		if (isExternalCacheAvailable(app)) {
			result = getExternalCacheDirPath(dirName , app);
		} else {
			result = getAppCacheDir(dirName);
			ensureDirectory(result);
		}

		return result;
	}

	private static boolean ensureDirectory(String dir) {
		boolean result = false;
		File zkFile = new File(dir);
		// mkdirs also creates missing parents, and returns false if creation fails or a
		// non-directory file holds the path.
		if (zkFile.exists() && zkFile.isDirectory()) {
			result = true;
		} else {
			result = zkFile.mkdirs();
		}
		return result;
	}
}
