/*
 * Lets the user take or pick a face photo, crop it to a square, upload it, and then opens the
 * result screen. The brush-face button starts CameraActivity, whose returned image path goes to
 * the system crop action; an album pick follows the same path. The cropped bitmap comes back under
 * FLAG_CUT, is cached as header.jpg and passed to brushFace. brushFace uploads it and, on a
 * successful reply, hands the description, tags and image path to UserBrushFaceResultActivity and
 * finishes. The isLoading flag stops a second upload from starting while one is pending.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.util.ImageUploader;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.PicSelectListener;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.MyInterface.UserBrushFaceResponsModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;

import java.io.File;
import java.util.ArrayList;

public class UserBrushFaceActivity extends mBaseActivity implements View.OnClickListener,PicSelectListener {

	private TextView tvBrushFace;
	private Bitmap bitmap;
	private String headerFilePath;

	/**
	 * Set before an upload starts and cleared in the upload callback; while it is true, brushFace
	 * returns at once.
	 */
	boolean isLoading = false;
	
	private void brushFace(final File file,final String uploadPath)
	{	
		if (isLoading) return;
		getStatusTip().showLoading();
		isLoading = true;
		
		boolean isFileExist = file.exists();
		
		if (!isFileExist)
			return;	
		
		String uploadImgUrl = ApiUrls.changeFaceTagUrl; 
		
		// Posts the file to changeFaceTagUrl with the current user id; the reply comes back to the
		// callback below as a raw string plus a success flag.
		ImageUploader.uploadImage(this,mUserInfo.user_id,"1",file, uploadImgUrl, new StringResulCallback() {
			
			@Override
			public void onStringResul(String str, boolean flag) {
				// Cleared before any checks, so every reply path, success or failure, hides the
				// spinner and lets a new upload start.
				isLoading = false;
				getStatusTip().hideLoading();
				if (flag)
				{
					InterfaceResponseBase interfaceResponseBase = null;
					try{
						// The reply is parsed twice: first as the base envelope to check errcode
						// and state, then as the full model to read its res payload.
						interfaceResponseBase = gson.fromJson(str,InterfaceResponseBase.class);
						if (interfaceResponseBase == null) throw new IllegalStateException();
					}catch (Exception e) {
						ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
						return;
					}
					// errcode "0" means the request went through; any other value shows the
					// server's errmsg and stops.
					if (!"0".equals(interfaceResponseBase.errcode))
					{
						ToastUtil.show(getApplicationContext(), interfaceResponseBase.errmsg, 1000);
						return;
					}
					// state "1" marks a successful upload; any other state shows the failure
					// toast.
					if ("1".equals(interfaceResponseBase.state))
					{
						ToastUtil.show(getApplicationContext(), "刷脸图片上传成功！", 1000);
						UserBrushFaceResponsModel responsModel = null;
						try{
							responsModel = gson.fromJson(str, UserBrushFaceResponsModel.class);
						}catch (Exception e) {
							ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
							return;
						}
						if (!"0".equals(responsModel.errcode))
						{
							ToastUtil.show(getApplicationContext(), interfaceResponseBase.errmsg, 1000);
						}
						else
						{
							// Copied into an ArrayList because putStringArrayListExtra needs that
							// type; the list stays empty when the reply has no tags.
							ArrayList<String> myface_tags = new ArrayList<String>();
							if (responsModel.res.myface_tags != null)
							{
								for (String tag : responsModel.res.myface_tags)
								{
									myface_tags.add(tag);
								}
								
								// The cached user's tag list is replaced in place, and only when
								// that list already exists.
								if (mUserInfo.myface_tags != null)
								{
									mUserInfo.myface_tags.clear();
									mUserInfo.myface_tags.addAll(responsModel.res.myface_tags);
								}
							}
							
							
							// The result screen gets the description, the tags and the local path
							// of the uploaded image, and this screen closes.
							Intent intent = new Intent(UserBrushFaceActivity.this,UserBrushFaceResultActivity.class);
							intent.putExtra("myface_desc", responsModel.res.myface_desc);
							intent.putStringArrayListExtra("myface_tags", myface_tags);
							intent.putExtra("imgPath", uploadPath);
							startActivity(intent);
							finish();
						}	
					}
					else
					{
						ToastUtil.show(getApplicationContext(), "刷脸图片上传失败！", 1000);
					}
				}
				else 
				{
					ToastUtil.show(getApplicationContext(), "刷脸图片上传失败！", 1000);
				}
			}
		});
	}

	private void init() {
	}

	private void initIntentData() {

	}

	private void initLayout() {
		tvBrushFace = (TextView)findViewById(R.id.tvBrushFace);
	}

	private void initListener() {
		findViewById(R.id.tvBack).setOnClickListener(this);
		tvBrushFace.setOnClickListener(this);
	}

	private void initData() {
	}

	private void unRegisterListener() {
		findViewById(R.id.tvBack).setOnClickListener(null);
		if (tvBrushFace != null)
			tvBrushFace.setOnClickListener(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_brushface);
		init();
		initIntentData();
		initLayout();
		initListener();
		initData();

	}

	@Override
	protected void onDestroy() {
		try {
			// Drops pending HTTP requests and detaches the click listeners; any exception is
			// ignored, so super.onDestroy still runs.
			HttpRequestManager.resetRequestQueue();
			unRegisterListener();
		} catch (Exception e) {
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tvBack:
			finish();
			break;
		case R.id.tvBrushFace:
			 // The camera screen returns the saved photo's path under FLAG_CAMERA_EDIT, which
			 // onActivityResult sends on to cropping.
			 intent = new Intent(UserBrushFaceActivity.this,CameraActivity.class);
			 startActivityForResult(intent,FLAG_CAMERA_EDIT);
			 // leave the page when external storage is not available
			 if (!AppUtils.isSdcardMounted()) finish();
			break;
		default:
			break;
		}

	}

	// request codes for startActivityForResult
	private final int FLAG_CAMERA = 110;
	private final int FLAG_ALBUM = 120;
	private final int FLAG_CUT = 130;
	private final int FLAG_CAMERA_EDIT = 140;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results are sorted by request code alone; branches that return skip
		// super.onActivityResult, and branches that break reach it.
		switch (requestCode) {
		case FLAG_CAMERA:

			// headerFilePath must name an existing file; otherwise the result is dropped without
			// cropping.
			if (!TextUtils.isEmpty(headerFilePath)) {
				File fileTemp = new File(headerFilePath);
				if (fileTemp.exists()) {
					try {
						startPhotoZoom(Uri.fromFile(fileTemp));
					} catch (Exception e) {
						e.printStackTrace();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					}
					break;
				}
			}

			return;
		case FLAG_ALBUM:

			if (data != null) {
				try {
					Uri uri1 = data.getData();
					String[] proj = {MediaStore.Images.Media.DATA};
					// 好像是android多媒体数据库的封装接口，具体的看Android文档
					Cursor cursor = managedQuery(uri1, proj, null, null, null);
					// 按我个人理解 这个是获得用户选择的图片的索引值
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// 将光标移至开头 ，这个很重要，不小心很容易引起越界
					cursor.moveToFirst();
					// 最后根据索引值获取图片路径
					headerFilePath = cursor.getString(column_index);
					// If the path read from the media store does not exist, the method returns
					// without cropping.
					File fileTemp = new File(headerFilePath);
					if (fileTemp.exists()) {
						startPhotoZoom(Uri.fromFile(fileTemp));
					} else {
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
				break;
			}

			return;
		case FLAG_CUT:
			if (data != null) {

				Bundle bundle = null;
				try {
					bundle = data.getExtras();
					if (bundle != null) {
						// The crop intent asks for return-data, so the cropped bitmap arrives in
						// the extras under "data".
						bitmap = (Bitmap) bundle.getParcelable("data");
						if (bitmap != null) {
						
							// The bitmap is saved to the app cache under the fixed name
							// header.jpg, and its cached path is looked up again for the upload.
							AppUtils.saveBitmapToCache(
									getApplicationContext(), bitmap,"header.jpg");
												
							String filePath = AppUtils.findCachedFile(
									getApplicationContext(), "header.jpg");
							brushFace(new File(filePath), filePath);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
			break;
			
		case FLAG_CAMERA_EDIT:
		{				
			if (data != null)
			{
				try{
					// CameraActivity reports the photo through the "imgPath" extra; a missing file
					// ends handling here.
					String path = data.getStringExtra("imgPath");
					
					File file = new File(path);
					if (file.exists())
					{
						startPhotoZoom(Uri.fromFile(file));
					}
					else
					{
						return;
					}
				}catch (Exception e) {
					e.printStackTrace();
				}catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
				break;
			}
			
			return;
		}
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens the system crop action on the image at uri and asks for a 1:1 crop scaled to 300 by
	 * 300 pixels, with the bitmap returned in the result intent under FLAG_CUT.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, FLAG_CUT);
	}

	@Override
	public void OnSelectPicClick(int position) {
		
		switch (position) {
		case 0:
			 String path = Environment.getExternalStorageDirectory().getPath()+ "/gaokao/temp/";
			 Intent intent = new Intent(Intent.ACTION_PICK, null);
			 intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
			 // The album branch of onActivityResult reads the picked image from the returned
			 // content uri, not from this EXTRA_OUTPUT file.
			 Uri uri = Uri.fromFile(new File(path + "/temp.jpg"));
			 intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			 startActivityForResult(intent, FLAG_ALBUM);
			
			break;
		case 1:
			 Intent intent2 = new Intent(UserBrushFaceActivity.this,CameraActivity.class);
			 startActivityForResult(intent2,FLAG_CAMERA_EDIT);
			 
			break;

		default:
			break;
		}
	}
}
