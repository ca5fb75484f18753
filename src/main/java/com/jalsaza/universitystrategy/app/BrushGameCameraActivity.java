/*
 * Takes a face photo through CameraActivity, uploads it with OssManager, then sends the uploaded
 * object key to faceShualianUrl and opens the returned page in BrowserActivity. A tvBrushFace
 * click starts the camera, onActivityResult checks the returned path and starts the upload, and
 * the upload's success callback calls requestGame. isLoading is set when the upload starts and is
 * cleared on upload failure or when the game request finishes, so clicks in between are ignored.
 */
package com.jalsaza.universitystrategy.app;

import java.io.File;
import java.net.URLEncoder;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.UserGameFaceResponseModel;
import com.jalsaza.universitystrategy.util.OssManager;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 刷脸游戏：用 CameraActivity 拍一张脸，上传图片，再用图片名请求 faceShualianUrl，打开返回的游戏页面。
 */
public class BrushGameCameraActivity extends mBaseActivity implements View.OnClickListener {

	/**
	 * Request code that links the CameraActivity result to this screen; onActivityResult ignores
	 * results with any other code.
	 */
	private static final int FLAG_CAMERA = 140;
	private ImageView ivPic;
	/**
	 * True from the start of an upload until the upload fails or the game request finishes; while
	 * it is true, tvBrushFace clicks do nothing.
	 */
	private boolean isLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views exist when the base activity's
		// onCreate runs.
		setContentView(R.layout.activity_brush_game_camera);
		super.onCreate(savedInstanceState);
		ivPic = (ImageView) findViewById(R.id.ivPic);
		findViewById(R.id.tvBack).setOnClickListener(this);
		findViewById(R.id.tvBrushFace).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			finish();
			break;
		case R.id.tvBrushFace:
			if (!isLoading) {
				startActivityForResult(new Intent(this, CameraActivity.class), FLAG_CAMERA);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is not checked; what ends the flow is a missing Intent or, below, a
		// missing file.
		if (requestCode != FLAG_CAMERA || data == null) {
			return;
		}
		String path = data.getStringExtra("imgPath");
		// The path must name an existing file; an empty extra or a deleted file stops here, before
		// any loading state is set.
		if (TextUtils.isEmpty(path) || !new File(path).exists()) {
			return;
		}
		// The photo is decoded without sampling options and shown as a preview before the upload
		// starts.
		ivPic.setImageBitmap(BitmapFactory.decodeFile(path));
		isLoading = true;
		getStatusTip().show();
		// OssManager's config is loaded again before every upload.
		OssManager.getInstance().loadConfig(this);
		OssManager.getInstance().uploadFile(this, path, 0, 0, new OssManager.UploadImageCallBack() {
			@Override
			public void onSuccess(String objectKey, String imgUrl, int index) {
				// requestGame receives the object key, not imgUrl; the status tip stays visible
				// until that request finishes.
				requestGame(objectKey);
			}

			@Override
			public void onSuccessAll() {
			}

			@Override
			public void onFailure(String objectKey, String output, int index, String errMsg) {
				// On failure requestGame is never reached, so its onFinsh cannot reset the loading
				// state; it is reset here instead.
				isLoading = false;
				getStatusTip().hide();
				ToastUtil.show(getApplicationContext(), "图片上传失败", 1000);
			}
		});
	}

	/** Asks for the game page of the uploaded face and opens it. */
	private void requestGame(String img) {
		String url;
		try {
			// The key is URL-encoded as UTF-8 and placed into the faceShualianUrl template; if
			// encoding throws, the method returns without sending a request.
			url = String.format(ApiUrls.faceShualianUrl, URLEncoder.encode(img, "UTF-8"));
		} catch (Exception e) {
			return;
		}
		HttpRequestManager.getString(url, new HttpResponseCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onResponse(String response) {
				UserGameFaceResponseModel model;
				try {
					// A null parse result is turned into an exception, so it gets the same
					// JSON-error toast as malformed text.
					model = gson.fromJson(response, UserGameFaceResponseModel.class);
					if (model == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// The page opens only when errcode is "0" and res carries a non-empty url; any
				// other reply shows errmsg instead.
				if ("0".equals(model.errcode) && model.res != null && !TextUtils.isEmpty(model.res.url)) {
					Intent intent = new Intent(BrushGameCameraActivity.this, BrowserActivity.class);
					intent.putExtra(BrowserActivity.BROWSER_URL_INFO, model.res.url);
					intent.putExtra("SHARE_OPT_TYPE", 0);
					startActivity(intent);
				} else {
					ToastUtil.show(getApplicationContext(), model.errmsg, 1000);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				// Runs after either response path, so after a successful upload this is the one
				// place where loading ends.
				isLoading = false;
				getStatusTip().hide();
			}
		});
	}
}
