/*
 * A single eagerly created instance returns the absolute path of a temp folder on external
 * storage, creating the folder on demand, or null if it cannot.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 临时文件夹
 * 单例模式
 */
public class TempDirectory {
	private static TempDirectory instance = new TempDirectory();

	private TempDirectory(){
	}

	public static TempDirectory getInstance(){
		return instance;
	}
	
	public String getTempDirectory(Context context){
		String result = null;
		String sdCardPath;
		File tempDir;

		// Returns null when external storage is not mounted.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			sdCardPath = Environment.getExternalStorageDirectory() + "/gaokaobang/temp/";
			tempDir = new File(sdCardPath);
			if(!tempDir.exists()){
				tempDir.mkdirs();
			}
			// Checked again because mkdirs can fail, in which case the result stays null.
			if(tempDir.exists()){
				result = tempDir.getAbsolutePath();
			}
		}

		return result;
	}
}
