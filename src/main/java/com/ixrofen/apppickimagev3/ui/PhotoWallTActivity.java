/*
 * Shows a grid of image paths, either the newest images found by MediaStore or the image files of
 * one folder picked in PhotoAlbumTActivity, and lets the user pick images for a post. The chosen
 * paths are kept in the ImageSelectionManager singleton, which other screens share, and the
 * counter compares them with 5 minus the count from PicUploadCache. onCreate loads the first
 * images, wraps the list in the adapter and then reads the launching intent. Later intents with
 * code 100 or 200 refill that same list through updateView. Previews open ImagePreviewActivity for
 * a result, and handlerAdapterData merges the returned flags back into the shared selection.
 */
package com.ixrofen.apppickimagev3.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.ixrofen.apppickimagev3.adapter.PhotoWallTAdapter;
import com.ixrofen.apppickimagev3.adapter.PhotoWallTAdapter.OnPicSeleteClickListener;
import com.ixrofen.apppickimagev3.utils.Utility;
import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.app.CommunitySendPostActivity;
import com.jalsaza.universitystrategy.app.ImagePreviewActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.OnPicturePreviewCompleteEvent;
import com.jalsaza.universitystrategy.model.usuallyModel.PreviewImageBean;
import com.jalsaza.universitystrategy.util.ImageSelectionManager;
import com.jalsaza.universitystrategy.util.PicUploadCache;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Serves as both the click listener for the buttons and the adapter's selection callback, so grid
 * taps and button taps reach one object.
 */
public class PhotoWallTActivity extends Activity implements
		OnClickListener, OnPicSeleteClickListener {

	private GridView mPhotoWall;
	private TextView titleTV, tvSelectPicNumber;

	/**
	 * This instance is handed to the adapter in initData, so every refresh clears and refills it
	 * in place; assigning a new list would leave the adapter showing the old one.
	 */
	private ArrayList<String> list;
	private PhotoWallTAdapter adapter;
	
	/**
	 * Request codes for ImagePreviewActivity: 110 previews only the selected images, 120 previews
	 * the whole wall. 120 is also the result code set in onBackPressed.
	 */
	private final int FLAG_PREVIEW_SELECTPIC = 110, FLAG_PREVIEW_AllPIC = 120;

	private String currentFolder = null;
	/**
	 * True while the wall shows recent images; currentFolder only matters when this is false.
	 */
	private boolean isLatest = true;
	/**
	 * Makes only the first trip back to the album carry the latest_count and latest_first_img
	 * extras.
	 */
	private boolean firstIn = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_wall_t);

		// Must run before initData, which wraps this list. It may be null when nothing matches,
		// and initData then puts an empty list in its place.
		list = getLatestImagePaths(50);
		initLayout();
		initListener();
		initEvent();
		initData();
		// Calls adapter.notifyDataSetChanged, so it has to follow initData.
		initIntentData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		// Code 100 shows the folder in folderPath, and code 200 shows recent images; any other
		// code changes nothing. For example, from the recent view, code 100 with "/a/b" loads
		// folder b and clears isLatest, and the same folder sent again is skipped.
		int code = intent.getIntExtra("code", -1);
		if (code == 100) {
			String clickedFolder = intent.getStringExtra("folderPath");
			if (isLatest
					|| (clickedFolder != null && (!clickedFolder
							.equals(currentFolder)))) {
				currentFolder = clickedFolder;
				updateView(100, currentFolder);
				isLatest = false;
			}
		} else if (code == 200) {
			if (!isLatest) {
				updateView(200, null);
				isLatest = true;
			}
		}
	}

	private void initLayout() {
		titleTV = (TextView) findViewById(R.id.topbar_title_tv);
		titleTV.setText(R.string.latest_image);
		mPhotoWall = (GridView) findViewById(R.id.photo_wall_grid);
		tvSelectPicNumber = (TextView) findViewById(R.id.tvSelectPicNumber);
	}

	private void initListener() {

		Button topbar_left_btn = (Button) findViewById(R.id.topbar_left_btn);
		Button topbar_right_btn = (Button) findViewById(R.id.topbar_right_btn);
		topbar_left_btn.setText(R.string.photo_album);
		topbar_left_btn.setVisibility(View.VISIBLE);
		topbar_right_btn.setText(R.string.main_cancel);
		topbar_right_btn.setVisibility(View.VISIBLE);
		
		findViewById(R.id.llComplete).setOnClickListener(this);
		findViewById(R.id.tvPreView).setOnClickListener(this);
		
		topbar_right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel clears the shared selection before finishing, so the next wall starts
				// with nothing picked.
				ImageSelectionManager.getInstance().clearSelection();
				PhotoWallTActivity.this.finish();
			}
		});

		topbar_left_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backAction();
			}

		});
	}

	@Override
	protected void onResume() {
		// Refreshed on every resume because another screen may have changed the shared selection.
		setSelectNumber();
		super.onResume();
	}
	
	private void setSelectNumber(){
		int num = ImageSelectionManager.getInstance().getSelectedCount();
		// For example, 2 selected and 1 already uploaded gives "(2/4)".
		tvSelectPicNumber.setText("("+num+"/"+(5-PicUploadCache.getInstance().getUploadCount())+")");
	}

	private void initEvent() {
		try {
			// Registers under the name of the handler method OnPicturePreviewCompleteEvent below;
			// onDestroy undoes it.
			EventBus.getDefault().register(this,
					"OnPicturePreviewCompleteEvent");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initIntentData() {
		int code = getIntent().getIntExtra("code", -1);
		System.out.println("code");
		if (code == 100) {
			String clickedFolder = getIntent().getStringExtra("folderPath");
			if (isLatest
					|| (clickedFolder != null && (!clickedFolder
							.equals(currentFolder)))) {
				currentFolder = clickedFolder;
				updateView(100, currentFolder);
				isLatest = false;
			}
		} else if (code == 200) {
			// For code 200 the 50 images loaded in onCreate are swapped for up to 100. isLatest is
			// not touched here.
			list.clear();
			titleTV.setText(R.string.latest_image);
			ArrayList<String> latestPaths = getLatestImagePaths(100);
			if (latestPaths != null)
				list.addAll(latestPaths);
		}

		adapter.notifyDataSetChanged();
		if (list.size() > 0)
			mPhotoWall.smoothScrollToPosition(0);
	}

	private void initData() {
		if (list == null)
			list = new ArrayList<String>();
		adapter = new PhotoWallTAdapter(PhotoWallTActivity.this, list);
		adapter.setOnPicSeleteClickListener(this);
		mPhotoWall.setAdapter(adapter);
	}

	/**
	 * 预览完成后关闭照片墙
	 */
	public void OnPicturePreviewCompleteEvent(OnPicturePreviewCompleteEvent m) {
		// Sent once preview reports completion, so the wall closes together with it.
		if (m != null && m.isComplete) {
			this.finish();
		}
	}

	/**
	 * 获取文件夹中的图片路径，没有文件时返回 null
	 */
	private ArrayList<String> getAllImagePathsByFolder(String folderPath) {
		ArrayList<String> imagePaths = null;
		File folders = new File(folderPath);
		String[] allFileNames;
		// File.list gives null when the path is not a readable directory; that case and an empty
		// folder both return null.
		if ((allFileNames = folders.list()) == null
				|| allFileNames.length == 0) {
		} else {

			imagePaths = new ArrayList<String>();
			// Walks the names in reverse of the order File.list gave them and keeps those
			// Utility.isImage accepts, each as folder + separator + name.
			for (int i = allFileNames.length - 1; i >= 0; i--) {
				if (Utility.isImage(allFileNames[i])) {
					imagePaths.add(folderPath + File.separator
							+ allFileNames[i]);
				}

			}
		}

		return imagePaths;
	}

	/**
	 * 获取手机中最近的图片，最多 num 张
	 * 
	 * @param num
	 * @return
	 */
	private ArrayList<String> getLatestImagePaths(int num) {
		ArrayList<String> latestPaths = null;
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = getContentResolver();

		// Reads only the DATA column for jpg, jpeg and png rows, sorted by DATE_MODIFIED
		// ascending, so starting at the last row and moving back gives the newest first.
		Cursor cursor = mContentResolver.query(mImageUri, new String[] {
				MediaStore.Images.Media.DATA, },
				MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpg", "image/jpeg", "image/png" },
				MediaStore.Images.Media.DATE_MODIFIED);
		if (cursor != null) {
			if (cursor.moveToLast()) {
				latestPaths = new ArrayList<String>();
				do {
					String path = cursor.getString(0);
				
					// Skips paths under the cache_http folder and files no longer on disk. The
					// loop ends once num paths are kept or the first row is passed, so a cursor
					// with rows but none kept returns an empty list, not null.
					if (!path
							.startsWith("/storage/emulated/0/gaokao/pic/cache_http")
							&& new File(path).exists()) {
						latestPaths.add(path);
					}
				} while ((latestPaths.size() < num) && (cursor.moveToPrevious()));
			}
			cursor.close();
		}
		return latestPaths;
	}

	@Override
	public void onBackPressed() {
		// Back hands the caller an empty paths list under result code 120.
		ArrayList<String> imagePaths = new ArrayList<String>();
		Intent intent = new Intent(this, CommunitySendPostActivity.class);
		intent.putStringArrayListExtra("paths", imagePaths);
		setResult(FLAG_PREVIEW_AllPIC, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both request codes merge the result the same way, and resultCode is not checked.
		switch (requestCode) {
		case FLAG_PREVIEW_SELECTPIC:
			handlerAdapterData(data);
			break;
		case FLAG_PREVIEW_AllPIC:
			handlerAdapterData(data);
			break;
		}
	}
	
	/**
	 * 获取照片墙选中图片
	 * 
	 * @return
	 */
	private ArrayList<String> getSelectImagePaths() {
		ArrayList<String> list = null;
		SparseBooleanArray positionMap = adapter.getSelectionMap();

		if (positionMap.size() != 0) {
			list = new ArrayList<String>();
			for (int i = 0; i < ImageSelectionManager.getInstance().getSelectedCount(); i++) {
				if (positionMap.get(i)) {
					list.add(ImageSelectionManager.getInstance().getSelectedPaths().get(i));
				}
			}
		}
		return list;
	}
	
	private void handlerAdapterData(Intent data){
		if (data!=null) {
			ArrayList<PreviewImageBean> pictures = data.getParcelableArrayListExtra("preViewList");
			if (pictures!=null&&pictures.size()>0) {
				// Applies the preview's selected flags to the shared selection; an empty or
				// missing list leaves the selection unchanged.
				for (int i = 0; i < pictures.size(); i++) {
					String path = pictures.get(i).path;
					if (pictures.get(i).isSelected==1) {
						if (!ImageSelectionManager.getInstance().isSelected(path)) {
							ImageSelectionManager.getInstance().addSelectedPath(path);
						}
					} else {
						// Unselected entries are removed from the manager's own path list
						// directly.
						ImageSelectionManager.getInstance().getSelectedPaths().remove(path);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	final void backAction() {

		Intent intent = new Intent(this, PhotoAlbumTActivity.class);
		// Brings an existing album activity forward instead of creating another one.
		intent.addFlags(android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// The album hands the caller's result on to the wall it opens again.
		intent.addFlags(android.content.Intent.FLAG_ACTIVITY_FORWARD_RESULT);

		if (firstIn) {
			if (list != null && list.size() > 0) {
				intent.putExtra("latest_count", list.size());
				intent.putExtra("latest_first_img", list.get(0));
			}
			firstIn = false;
		}
		// Opens the album and closes this wall, so only one of the two stays on the back stack.
		startActivity(intent);

		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
		PhotoWallTActivity.this.finish();
		this.finish();
	}

	@Override
	public void onPicSeleteClick(int type, int pos) {
		switch (type) {
		case 0: // 选中照片后更新已选数量
			setSelectNumber();
			break;
		case 1: // 预览照片
			
			if (list!=null) {
				if (list.size()>0) {
					// One bean per wall image, in grid order, flagged from the shared selection;
					// for example, three images with only the middle one picked give flags 0, 1,
					// 0. The preview opens at pos.
					ArrayList<PreviewImageBean> pictures = new ArrayList<PreviewImageBean>();
					int isSelected = 0;
					for (int i = 0; i < list.size(); i++) {
						if (ImageSelectionManager.getInstance().isSelected(list.get(i))) {
							isSelected = 1;
						}else {
							isSelected = 0;
						}
						
						PreviewImageBean bean = new PreviewImageBean();
						bean.index = i;
						bean.path = list.get(i);
						bean.isSelected = isSelected;
						pictures.add(bean);
					}
					
					Intent intent = new Intent(this,ImagePreviewActivity.class);
					intent.putParcelableArrayListExtra("preViewList", pictures);
					intent.putExtra("type", 0);
					intent.putExtra("position", pos);
					intent.putExtra("selectNumber", ImageSelectionManager.getInstance().getSelectedCount());
					// Passes the same remaining slots the counter shows.
					intent.putExtra("restAccount", 5-PicUploadCache.getInstance().getUploadCount());
					startActivityForResult(intent, FLAG_PREVIEW_AllPIC);
				}else {
					ToastUtil.show(getApplicationContext(), "没有可以预览的图片！", 1000);
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 对照片文件夹操作后的显示
	 * 
	 * @param code
	 * @param folderPath
	 */
	private void updateView(int code, String folderPath) {

		// Empties the list and the adapter's selection map and redraws before loading, so the grid
		// never mixes old and new images.
		list.clear();
		adapter.clearSelectionMap();
		adapter.notifyDataSetChanged();

		if (code == 100) {// 通过选中文件夹
			// The title is the last path segment, for example "/sdcard/DCIM/Camera" gives
			// "Camera".
			String title = folderPath.substring(folderPath
					.lastIndexOf(File.separator) + 1);

			titleTV.setText(title);
			ArrayList<String> folderPaths = getAllImagePathsByFolder(folderPath);
			if (folderPaths != null)
				list.addAll(folderPaths);
		} else if (code == 200) {// 显示最近的图片
			titleTV.setText(R.string.latest_image);
			ArrayList<String> latestPaths = getLatestImagePaths(100);
			if (latestPaths != null)
				list.addAll(latestPaths);
		}

		adapter.notifyDataSetChanged();
		if (list.size() > 0)
			mPhotoWall.smoothScrollToPosition(0);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llComplete:
			// Finishing leaves the picked paths in ImageSelectionManager for the caller to read.
			finish();
			break;
		case R.id.tvPreView:
			// Shows a toast and opens no preview when nothing is selected.
			if (ImageSelectionManager.getInstance().getSelectedCount()<=0) {
				ToastUtil.show(getApplicationContext(), "请选择预览图片！", 1000);
				break;
			}
			int index = 0;
			ArrayList<PreviewImageBean> pictures = new ArrayList<PreviewImageBean>();
			// One bean per selected path, all flagged as selected, with the preview starting at
			// index 0.
			for (int i = 0; i < ImageSelectionManager.getInstance().getSelectedCount(); i++) {
				PreviewImageBean bean = new PreviewImageBean();
				bean.index = i;
				bean.path = ImageSelectionManager.getInstance().getSelectedPaths().get(i);
				bean.isSelected = 1;
				pictures.add(bean);
			}
			Intent intent = new Intent(this,ImagePreviewActivity.class);
			intent.putParcelableArrayListExtra("preViewList", pictures);
			intent.putExtra("type", 1);
			intent.putExtra("position", index);
			intent.putExtra("selectNumber", ImageSelectionManager.getInstance().getSelectedCount());
			intent.putExtra("restAccount", 5-PicUploadCache.getInstance().getUploadCount());
			startActivityForResult(intent, FLAG_PREVIEW_SELECTPIC);
			break;

		default:
			break;
		}
		
	}

	@Override
	protected void onDestroy() {
		try {
			// Matches the registration made in initEvent; a failure is only printed, so
			// destruction still goes on.
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
}
