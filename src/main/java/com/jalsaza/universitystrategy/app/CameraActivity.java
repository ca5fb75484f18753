/*
 * Shows a live camera preview on a SurfaceView, lets the user switch between the front and back
 * cameras, and takes a photo whose data goes to MyPictureCallback. The front camera is chosen
 * first, with the back camera as fallback. The camera is opened in onResume and released in
 * onPause, onDestroy and surfaceDestroyed. The surface callbacks attach and restart the preview on
 * whatever camera is open. The fields camera and cameraPosition are shared by the lifecycle, click
 * and surface methods, and MyPictureCallback also reads cameraPosition and bundle and calls the
 * save and degree helpers.
 */
package com.jalsaza.universitystrategy.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.TempDirectory;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class CameraActivity extends Activity implements SurfaceHolder.Callback,View.OnClickListener {
	/**
	 * The single open device; null whenever no camera is held, and every use checks for that.
	 */
	private Camera camera = null;
	/**
	 * Filled by MyPictureCallback with the raw picture bytes under the key "bytes".
	 */
	Bundle bundle = null; // 声明一个Bundel对象，用来存储数据
	/**
	 * Index of the selected camera as used by Camera.open, or -1 when no front or back camera was
	 * found.
	 */
	int cameraPosition = -1;
	private SurfaceHolder holder;
	private SurfaceView surfaceView;
	private ImageView ivTakePic, ivChange;
	private TextView ivCancel;

	/**
	 * Scans every camera index in order and returns the first back-facing one, or -1 if there is
	 * none.
	 */
	private int FindBackCamera() {
		int cameraCount = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		cameraCount = Camera.getNumberOfCameras(); // get cameras number

		for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
			Camera.getCameraInfo(camIdx, cameraInfo); // get camerainfo
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				// 代表摄像头的方位，CAMERA_FACING_FRONT前置
				// CAMERA_FACING_BACK后置
				return camIdx;
			}
		}
		return -1;
	}

	/**
	 * Same scan as FindBackCamera but for the front camera; package-private because
	 * MyPictureCallback calls it too.
	 */
	final int FindFrontCamera() {
		int cameraCount = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		cameraCount = Camera.getNumberOfCameras(); // get cameras number

		for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
			Camera.getCameraInfo(camIdx, cameraInfo); // get camerainfo
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				// 代表摄像头的方位，CAMERA_FACING_FRONT前置
				// CAMERA_FACING_BACK后置
				return camIdx;
			}
		}
		return -1;
	}

	/**
	 * The current camera must be released before opening another one, since two cameras cannot be
	 * open at once; it returns at once when no camera is open.
	 */
	private void changeCamera(int id) {
		if (camera == null) {
			return;
		}
		camera.stopPreview();
		camera.release();

		camera = null;

		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(id, info);
		int rotation = info.orientation;
		System.out.println(rotation);

		camera = Camera.open(id);
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// cameraPosition has already been set to id by onClick, so setCameraDegree picks the
		// orientation rule for the new camera.
		setCameraDegree();

		camera.startPreview();
	}

	// 根据前置摄像头的安装方向计算预览角度
	final int getFrontDegree() {
		int cameraDegree = 90;
		int cameraOrientation = FindFrontCamera();
		if (cameraOrientation != -1) {
			Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
			Camera.getCameraInfo(cameraPosition, cameraInfo);
			switch (cameraInfo.orientation) {
			case 90:
				cameraDegree = 270;
				break;
			case 180:
				cameraDegree = 180;
				break;
			case 270:
				cameraDegree = 90;
				break;
			default:
				cameraDegree = 0;
				break;
			}
		}
		return cameraDegree;
	}

	/**
	 * Maps display rotation to a preview angle: ROTATION_0 gives 90, ROTATION_90 gives 0,
	 * ROTATION_180 gives 270, ROTATION_270 gives 180, any other value 0. Static so
	 * MyPictureCallback can rotate the saved bitmap the same way.
	 */
	public static int getPreviewDegree(Activity activity) {
		int degree = 0;
		// 获得手机的方向
		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		// 根据手机的方向计算相机预览画面应该选择的角度
		switch (rotation) {
		case Surface.ROTATION_0:
			degree = 90;
			break;
		case Surface.ROTATION_90:
			degree = 0;
			break;
		case Surface.ROTATION_180:
			degree = 270;
			break;
		case Surface.ROTATION_270:
			degree = 180;
			break;
		}
		return degree;
	}

	private void init() {
		// If neither camera exists, cameraPosition stays -1 and initCamera opens nothing.
		cameraPosition = FindFrontCamera();
		if (cameraPosition == -1) {
			cameraPosition = FindBackCamera();
		}
	}

	private void initCamera() {
		try {
			int frontCamera = FindFrontCamera();
			int backCamera = FindBackCamera();
			// Opens only when cameraPosition is a real front or back index; otherwise it shows a
			// toast and camera stays null. Any Exception or Error from opening is printed and also
			// leaves camera null.
			if ((cameraPosition == frontCamera && cameraPosition != -1)
					|| (cameraPosition == backCamera && cameraPosition != -1)) {
				camera = Camera.open(cameraPosition);
			} else {
				ToastUtil.show(getApplicationContext(), "请检查后置相机是否可用！", 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on every onResume because releseCamera clears holder.
	 */
	private void initHolder() {
		holder = surfaceView.getHolder();// 获得SurfaceHolder对象
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);// 指定Surface的类型
		// The buffer is fixed at 800x480 whatever the view's size.
		holder.setFixedSize(800, 480);
		// 宽度和高度设置为800x480
		holder.setKeepScreenOn(true);// 屏幕保持高亮
		holder.addCallback(this);// 添加回调
	}

	private void initLayout() {
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
	}

	private void initListener() {
		ivTakePic = (ImageView) findViewById(R.id.ivTakePic);
		ivTakePic.setOnClickListener(this);
		ivChange = (ImageView) findViewById(R.id.ivChange);
		ivChange.setOnClickListener(this);
		ivCancel = (TextView) findViewById(R.id.ivCancel);
		ivCancel.setOnClickListener(this);
	}

	/**
	 * Clears the preview callback before stopping and releasing, then nulls the field so later
	 * null checks skip the camera; a second call leaves the camera alone. It also drops holder,
	 * which initHolder restores.
	 */
	private void releseCamera() {
		try {
			if (camera != null) {
				// 如果camera不为null,
				// 释放摄像头
				camera.setPreviewCallback(null);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			if (holder != null) {
				holder = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * 设置相机预览角度
     */
    private void setCameraDegree() {
		int cameraDegree = CameraActivity.getPreviewDegree(this);
		// The front camera uses its own sensor-based angle and ignores display rotation; any other
		// camera follows the display rotation.
		if (cameraPosition == FindFrontCamera()) {
			camera.setDisplayOrientation(getFrontDegree());
		} else {
			camera.setDisplayOrientation(cameraDegree);
		}
	}

	private void unRegisterListener() {
		if (ivTakePic != null) {
			ivTakePic.setOnClickListener(null);
		}
		if (ivChange != null) {
			ivChange.setOnClickListener(null);
		}
		if (ivCancel != null) {
			ivCancel.setOnClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the JPEG callback is given, so MyPictureCallback receives the compressed bytes.
		case R.id.ivTakePic:
			if (camera != null) {
				camera.takePicture(null, null, new MyPictureCallback(this));// 调用takePicture()拍照
			}

			break;
		case R.id.ivChange:
			// Toggles between the two cameras; if the other one is missing it shows a toast and
			// keeps the current one. If cameraPosition matches neither, it is left unchanged and
			// changeCamera reopens the same index, or does nothing when no camera is open.
			if (cameraPosition == FindFrontCamera()) {
				if (FindBackCamera() == -1) {
					ToastUtil.show(getApplicationContext(), "请检查后置相机是否可用！", 1000);
					return;
				}
				cameraPosition = FindBackCamera();
			} else if (cameraPosition == FindBackCamera()) {
				if (FindFrontCamera() == -1) {
					ToastUtil.show(getApplicationContext(), "请检查前置相机是否可用！", 1000);
					return;
				}
				cameraPosition = FindFrontCamera();
			}

			changeCamera(cameraPosition);
			break;
		case R.id.ivCancel:
			finish();
			break;
		}
	}

    @Override
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);

		init();// 初始化相机位置

		initLayout();

		initListener();

	}

	@Override
	protected void onDestroy() {
		try {
			unRegisterListener();

			releseCamera();
			System.gc();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Frees the device camera while the activity is in the background; onResume reopens it.
		releseCamera();
		super.onPause();
	}

	@Override
	protected void onResume() {
		try {
			// The holder must exist before initCamera, because the preview is attached to it
			// straight after opening.
			initHolder();

			initCamera();// 打开相机

			// camera is null here when no usable camera was found or opening failed.
			if (camera != null) {
				camera.setPreviewDisplay(holder);// 通过surfaceview显示取景画面

				setCameraDegree();

				camera.startPreview();// 开始预览
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	/**
	 * @param bitmap
	 *            图片源
	 * @param filePath
	 *            文件存储路径
	 */
	public void saveIconBitmap(Bitmap bitmap, String filePath) {
		// 判断SD卡是否存在并具有读写权限
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// Only runs when external storage is mounted; writes the bitmap as PNG over the file
			// at filePath, creating the file first if needed.
			File file = new File(filePath);
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (file.exists()) {
				try {
					FileOutputStream fos = new FileOutputStream(file);
					if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
						fos.flush();
						fos.close();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
	}

	/***
	 * 图片的存储
	 */
	@SuppressLint("SimpleDateFormat")
	public String saveToSDCard1(byte[] data) throws IOException {
		// The literal "null" is returned when the temp directory is empty or starts with "null",
		// and MyPictureCallback checks for that prefix.
		String imgPath = "null";
		Date dt = new Date();
		// The name is a 14-digit yyyyMMddHHmmss timestamp plus ".jpg", so two shots in the same
		// second share a name and the later overwrites the earlier.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String ss = sdf.format(dt);
		String filename = ss + ".jpg";
		String tempPath = TempDirectory.getInstance().getTempDirectory(this);
		if (!TextUtils.isEmpty(tempPath)) {
			if (tempPath.startsWith("null")) {
				
			} else {
				File dir = new File(tempPath);
				if (!dir.exists()) {
					// mkdir creates only the last directory level.
					dir.mkdir();
				}
				File mPreviewFile = new File(dir, filename);
				imgPath = mPreviewFile.getAbsolutePath();
				FileOutputStream fos = new FileOutputStream(mPreviewFile);
				// The camera's JPEG bytes are written unchanged; the rotated image replaces them
				// later.
				fos.write(data);
				fos.close();
			}
		}

		return imgPath;
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
		// j and k are the new surface width and height and become the preview size; the preview is
		// stopped before the parameters change and restarted after.
		if (surfaceholder == null) {
			return;
		}
		if (surfaceholder.getSurface() == null) {// 预览surface是否存在
			return;
		}
		try {
			if (camera != null) {
				camera.stopPreview(); // 停止预览
			}
		} catch (Exception e) {
		}

		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters(); // 获取相机参数
			parameters.setPreviewSize(j, k); // 设置预览大小

			try {
				camera.setParameters(parameters); // 设置相机参数
			} catch (Exception e) {
				// If the size is rejected, the preview restarts with the previous parameters.
				e.printStackTrace();
			}
			setCameraDegree();
		}
		try {
			if (camera != null) {
				camera.setPreviewDisplay(surfaceholder);// 通过surfaceview显示取景画面
				camera.startPreview(); // 开启预览
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// Attaches the preview when onResume has already opened the camera.
		try {
			if (camera != null) {
				camera.setPreviewDisplay(surfaceHolder); // 通过surfaceview显示取景画面
			}
		} catch (IOException exception) {
			exception.printStackTrace();
		}
		try {
			if (camera != null) {
				camera.startPreview();// 开始预览
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// Releasing here means the camera is reopened only on the next onResume.
		releseCamera();
	}

}
