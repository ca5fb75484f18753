/*
 * Sends an image file to a server as an asynchronous multipart POST, together with the user id, a
 * type and a token built from the id. The server's reply goes to the caller's callback through
 * UploadResponseHandler.
 */
package com.jalsaza.universitystrategy.util;

import android.text.TextUtils;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;

public class ImageUploader {
	public static void uploadImage(mBaseActivity context, String uid, String type, File smallFile,
								   String purl, final StringResulCallback resultCallback){
		try {
			// With a null or empty uid nothing is posted, and the callback is never called, so the
			// caller gets no result at all.
			if(!TextUtils.isEmpty(uid)){
				String gkpToken = FileNameUtils.buildGkpToken(uid);
				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				params.put("img", smallFile);
				params.put("uid", uid);
				params.put("type", type);
				params.put("gkptoken", gkpToken);
				// The call returns at once. Success or failure arrives later through the handler,
				// not through this method.
				client.post(purl, params, new UploadResponseHandler(resultCallback));
			}	
			
		} catch (Exception e1) {
			ToastUtil.showToast(context, "发帖图片上传异常", 1000);
			e1.printStackTrace();
		}catch (OutOfMemoryError e2){
			ToastUtil.showToast(context, "发帖图片上传内存溢出", 1000);
			e2.printStackTrace();
		}
	}
}
