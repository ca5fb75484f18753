/*
 * Takes a face photo through CameraActivity, uploads it with ImageUploader to changeFaceTagUrl,
 * and shows the returned description and tags below the preview. The camera click,
 * onActivityResult and the upload callback run in that order. isLoading covers the time from the
 * start of the upload to the callback, so repeated clicks during an upload are ignored.
 */
package com.jalsaza.universitystrategy.app;

import java.io.File;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.MyInterface.UserBrushFaceResponsModel;
import com.jalsaza.universitystrategy.util.ImageUploader;
import com.jalsaza.universitystrategy.widget.ToastUtil;

/**
 * 刷脸认证：用 CameraActivity 拍一张脸，上传到 changeFaceTagUrl，显示识别出的描述和标签。
 */
public class BrushfaceVerificationActivity extends mBaseActivity implements View.OnClickListener {

	/**
	 * Request code for this screen's camera request; results with any other code are ignored.
	 */
	private static final int FLAG_CAMERA = 140;
	private ImageView ivPic;
	private TextView tvResult;
	private boolean isLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_brushface_verification);
		super.onCreate(savedInstanceState);
		ivPic = (ImageView) findViewById(R.id.ivPic);
		tvResult = (TextView) findViewById(R.id.tvResult);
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
		if (requestCode != FLAG_CAMERA || data == null) {
			return;
		}
		String path = data.getStringExtra("imgPath");
		// An empty path extra or a file that no longer exists stops here, before any upload starts
		// or loading state is set.
		if (TextUtils.isEmpty(path) || !new File(path).exists()) {
			return;
		}
		ivPic.setImageBitmap(BitmapFactory.decodeFile(path));
		isLoading = true;
		getStatusTip().show();
		// Uploads with the logged-in user's id and a fixed "1" argument, so mUserInfo must be
		// non-null at this point.
		ImageUploader.uploadImage(this, mUserInfo.user_id, "1", new File(path), ApiUrls.changeFaceTagUrl, new StringResulCallback() {
			@Override
			public void onStringResul(String result, boolean isSuccess) {
				// Loading ends before any parsing, so every outcome below leaves the screen ready
				// for another photo.
				isLoading = false;
				getStatusTip().hide();
				if (!isSuccess) {
					ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
					return;
				}
				UserBrushFaceResponsModel model;
				try {
					model = gson.fromJson(result, UserBrushFaceResponsModel.class);
					if (model == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// Success needs errcode "0", state "1" and a res object; otherwise errmsg is shown
				// and the previous result text stays.
				if ("0".equals(model.errcode) && "1".equals(model.state) && model.res != null) {
					StringBuilder sb = new StringBuilder();
					// The description is followed by one "#tag" line per tag. For example, desc
					// "A" with tags x and y gives "A\n#x\n#y". A null description adds nothing, so
					// the text then starts with a newline.
					sb.append(model.res.myface_desc == null ? "" : model.res.myface_desc);
					if (model.res.myface_tags != null) {
						for (String tag : model.res.myface_tags) {
							sb.append("\n#").append(tag);
						}
					}
					tvResult.setText(sb.toString());
					ToastUtil.show(getApplicationContext(), "刷脸认证成功", 1000);
				} else {
					ToastUtil.show(getApplicationContext(), model.errmsg, 1000);
				}
			}
		});
	}
}
