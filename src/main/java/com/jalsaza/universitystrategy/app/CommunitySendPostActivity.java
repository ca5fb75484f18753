/*
 * Lets a user compose and publish a community post made of text, an optional leading topic tag of
 * the form #title#, and selected pictures. onCreate reads any topic passed by the caller, sizes
 * the picture grid and wires the emoji input panel. Pictures from the gallery picker or the camera
 * are added to slectedPicPath and mirrored into PicUploadCache, and a topic chosen in
 * CommunitySelectTopicActivity rewrites the tag at the start of the text. On send, the content is
 * validated, then either posted directly or, when pictures exist, each picture is uploaded first
 * and initNetData runs once every upload has succeeded. The shared isLoading flag blocks a second
 * send while one is running, and a successful post broadcasts a refresh event and closes the
 * screen.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.ixrofen.apppickimagev3.ui.PhotoWallTActivity;
import com.ixrofen.apppickimagev3.utils.ScreenUtils;
import de.greenrobot.event.EventBus;
import com.pelvevik.androidemojidemo.OnInputViewClickListener;
import com.pelvevik.androidemojidemo.ParseEmojiMsgUtil;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onCommunityRefreshEvent;
import com.jalsaza.universitystrategy.model.MyInterface.StringIntResulCallback;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySendPostResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.ImageSelectionManager;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.OssManager;
import com.jalsaza.universitystrategy.util.PicUploadCache;
import com.jalsaza.universitystrategy.util.TempDirectory;
import com.jalsaza.universitystrategy.widget.DeletePicDialog;
import com.jalsaza.universitystrategy.widget.FloatKeyboardMonitor;
import com.jalsaza.universitystrategy.widget.InputView;
import com.jalsaza.universitystrategy.widget.KeyBoardStateListener;
import com.jalsaza.universitystrategy.widget.OnSelectPicListener;
import com.jalsaza.universitystrategy.widget.PhotoSelectDialog;
import com.jalsaza.universitystrategy.widget.PicSelectListener;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区发贴
 */

public class CommunitySendPostActivity extends mBaseActivity implements View.OnClickListener, OnInputViewClickListener,
		PicSelectListener, OnSelectPicListener {

	private FloatKeyboardMonitor mFloatKeyboardMonitor;// 监听键盘状态
	EditText etPostContent;// 编辑内容
	private GridView gvSelectedPic;// 已选择图片
	private PhotoSelectDialog mSelectHeader;// 选择图片dialog
	InputView mInputView;
	private MyAdapter mAdapter;
	private TextView tvCommunityTopic;// 选择的话题
	/**
	 * Set true when a post request starts or picture uploading begins, and cleared on request
	 * finish, request error or a failed upload.
	 */
	boolean isLoading = false; // 正在处理
	/**
	 * The topic whose #title# tag is currently expected at the start of the text. It is used to
	 * detect, strip, replace or delete that tag as a whole.
	 */
	String oldSubjectTitle = "";

	/**
	 * Sent as subject_id. ContentIsEmpty clears it when the text no longer starts with the topic
	 * tag, so a post whose tag was removed goes out without a topic.
	 */
	private String subjectId = ""; // 话题ID
	private String subjectTitle = "";// 话题名称
	private String intentTopicId = "";
	private String intentTopicName = "";

	List<String> slectedPicPath;// 已选择图片路径
	/**
	 * Keyed by the picture's index in slectedPicPath, so the returned IDs can be sorted back into
	 * selection order whatever order the uploads finish in.
	 */
	Map<Integer, String> upLoadSuccesssMap;// 上传成功的图片
	private String imgsStr = ""; // 上传成功的图片ID集合

	/**
	 * Path the camera app was told to write to. onActivityResult only adds it if a file now exists
	 * there.
	 */
	private String cameraFilePath = "";
	private final int FLAG_CAMERA = 110;
	public static final int FLAG_PREVIEW = 140;
	public static final int COMMUNITY_CODE_TOPIC = 100;
	public static final int COMMUNITY_CODE_PICTURE = 120;

	/**
	 * Side length in pixels of each square grid cell, computed in init.
	 */
	int picSize = 0;// 图片宽度

	/**
	 * Returns true and shows a toast when the post cannot be sent. As a side effect it clears
	 * subjectId if the tag is gone. Example: subjectTitle "Math" and text "#Math#hi" strip six
	 * characters, leaving "hi" (length 2), which passes.
	 */
	private boolean ContentIsEmpty() {
		if (etPostContent == null) {
			return true;
		}
		Editable edit = etPostContent.getText();
		if (TextUtils.isEmpty(edit.toString().trim())) {
			ToastUtil.show(CommunitySendPostActivity.this, "请输入内容！", 1000);
			return true;
		} else {
			// This check uses subjectTitle. Because chgangeToTopicStyle turns an empty title into
			// an empty tag, startsWith is then true and nothing is stripped.
			if (!edit.toString().startsWith(chgangeToTopicStyle(subjectTitle))) {
				subjectId = "";
			} else
				edit = (Editable) edit.subSequence(chgangeToTopicStyle(subjectTitle).length(), edit.length());
			if (TextUtils.isEmpty(edit.toString().trim())) {
				ToastUtil.show(getApplicationContext(), "请输入内容！", 1000);
				return true;
			} else if (edit.length() < 1) {
				ToastUtil.show(getApplicationContext(), "最少1个字符", 1000);
				return true;
			} else if (edit.length() > 300) {
				ToastUtil.show(getApplicationContext(), "最多300个字符", 1000);
				return true;
			} else {
				return false;
			}
		}
	}

	final String chgangeToTopicStyle(String temp) {
		if (TextUtils.isEmpty(temp)) {
			return "";
		}
		temp = "#" + temp + "#";
		return temp;
	}

	// 获取上传图片IDs
	private String getUploadImgIds() {
		// Joins uploaded IDs in ascending index order with "#" between them. Example: {2:"c",
		// 0:"a", 1:"b"} gives "a#b#c". With no uploads the result is empty.
		String imgs = "";
		if (upLoadSuccesssMap != null && upLoadSuccesssMap.size() > 0) {
			Object[] keys = upLoadSuccesssMap.keySet().toArray();
			Arrays.sort(keys);
			imgs = "";
			for (int i = 0; i < keys.length; i++) {
				int serial = (Integer) keys[i];
				String imgPath = upLoadSuccesssMap.get(serial);
				LogUtils.log(serial + "       " + imgPath);
				imgs += imgPath + "#";
			}
		}

		// Drops the separator added after the last ID.
		if (imgs.endsWith("#")) {
			imgs = imgs.substring(0, imgs.length() - 1);
		}
		return imgs;
	}

	private void init() {
		ScreenUtils.initScreen(this);
		// 初始化图片上传成功map
		upLoadSuccesssMap = new HashMap<Integer, String>();
		// Four cells share the screen width minus 24dp of spacing. For example, a 1080px screen
		// where dpToPx(24) returns 72 gives (1080-72)/4 = 252.
		picSize = (AppUtils.getScreenWidth(this) - AppUtils.dpToPx(24f, this)) / 4;
	}

	/**
	 * Must run after initIntentData and initLayout, because it reads subjectTitle and
	 * etPostContent. It pre-fills the tag and puts the cursor after it.
	 */
	private void initData() {
		if (!TextUtils.isEmpty(subjectTitle)) {
			etPostContent.setText("#" + subjectTitle + "#");
			etPostContent.setSelection(etPostContent.getText().length());
		}
		slectedPicPath = new ArrayList<String>();
		mAdapter = new MyAdapter();
		gvSelectedPic.setAdapter(mAdapter);
	}

	private void initIntentData() {
		intentTopicId = getIntent().getStringExtra("topicId");
		intentTopicName = getIntent().getStringExtra("topicName");
		// A caller-supplied topic is treated as the current tag, so oldSubjectTitle is set too.
		// Later stripping and whole-tag deletion then recognise it.
		if (!TextUtils.isEmpty(intentTopicId)) {
			subjectId = intentTopicId;
			subjectTitle = intentTopicName;
			oldSubjectTitle = intentTopicName;
		} else {
			subjectId = "";
			subjectTitle = "";
		}
	}

	private void initLayout() {
		mFloatKeyboardMonitor = (FloatKeyboardMonitor) findViewById(R.id.mFloatKeyboardMonitor);
		etPostContent = (EditText) findViewById(R.id.etPostContent);
		gvSelectedPic = (GridView) findViewById(R.id.gvSelectedPic);
		tvCommunityTopic = (TextView) findViewById(R.id.tvCommunityTopic);
		mInputView = (InputView) findViewById(R.id.mInputView);

		mInputView.setScreenWidth(AppUtils.getScreenWidth(this));
		mInputView.setEditView(etPostContent);
		mInputView.setOnInputViewClickListener(this);

		// 设置按钮显示
		if (TextUtils.isEmpty(intentTopicId)) {
			tvCommunityTopic.setText(getResources().getString(R.string.topic_select));
		} else {
			tvCommunityTopic.setText(getResources().getString(R.string.topic_change));
		}

	}

	private void initListener() {
		findViewById(R.id.tvSendPost).setOnClickListener(this);
		findViewById(R.id.tvBack).setOnClickListener(this);

		// Lets a delete key press right after the leading tag remove the whole tag. Example: with
		// oldSubjectTitle "Math", text "#Math#hello" and the cursor at 6, the text becomes
		// "hello". Returning true consumes the key so no extra character is deleted.
		etPostContent.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				LogUtils.log("event:" + event.getAction());
				switch (event.getAction()) {
				case KeyEvent.ACTION_DOWN:
					int cursorPos = etPostContent.getSelectionStart();
					if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
						String str = etPostContent.getText().toString();
						if (str.startsWith(chgangeToTopicStyle(oldSubjectTitle)) && cursorPos == chgangeToTopicStyle(oldSubjectTitle).length()) {
							// 光标在话题后删除时整体删除话题
							Editable edit = etPostContent.getText();
							CharSequence sequence = edit.subSequence(chgangeToTopicStyle(oldSubjectTitle).length(), edit.length());
							etPostContent.setText(sequence);
							return true;
						}
					}
					break;
				case KeyEvent.ACTION_UP:
					break;
				default:
					break;
				}
				return false;
			}
		});

		// Both states end with setEmotionStata(true); state 0 only changes it when the emotion
		// panel is not showing. runOnUiThread keeps these view changes on the main thread
		// whichever thread reports the state.
		mFloatKeyboardMonitor.setOnKeyBoardStateChangeListener(new KeyBoardStateListener() {

			@Override
			public void OnKeyBoardState(int state) {
				switch (state) {
				case 0:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mInputView != null && !mInputView.getEmotionIsShow()) {
								mInputView.setEmotionStata(true);
							}
						}
					});
					break;
				case 1:
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mInputView != null) {
								mInputView.setEmotionStata(true);
							}
						}
					});
					break;
				}
			}
		});

	}

	// 请求发贴接口
	final void initNetData(boolean showProgress, final boolean showDialog) {
		// Drops repeat sends while a request or upload batch is in progress.
		if (isLoading) {
			return;
		}
		Editable edit = etPostContent.getText();
		// This validation runs before params are built, because it may clear subjectId.
		if (ContentIsEmpty()) {
			return;
		}
		// Converts emoji spans in the text into their message form before sending.
		final String content = ParseEmojiMsgUtil.convertToMsg(edit, this);
		final String url = String.format(ApiUrls.postSendUrl);
		// Returns without a toast here; onClick already warns about the network before reaching
		// this.
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			return;
		}
		// 去掉开头的话题标签
		final String content2 = (TextUtils.isEmpty(oldSubjectTitle) || !content.startsWith(chgangeToTopicStyle(oldSubjectTitle))) ? content : content
				.substring(chgangeToTopicStyle(oldSubjectTitle).length());

		// 上传图片IDs
		imgsStr = getUploadImgIds();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", mUserInfo.user_id);
		params.put("gkptoken", AppUtils.buildGkpToken(mUserInfo.user_id));
		params.put("content", content2);
		params.put("subject_id", subjectId);
		params.put("img", imgsStr);
		// onStart marks loading. showDialog only controls whether the loading indicator is shown,
		// and the upload path passes false because onClick already showed it.
		HttpRequestManager.postLongForm(url, params, new HttpResponseCallback() {
			@Override
			public void onErrorResponse(VolleyError error) {
				getStatusTip().hideLoading();
				isLoading = false;
				ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);

			}

			@Override
			public void onFinsh() {
				// Clears both picture singletons and the loading flag when the request ends.
				getStatusTip().hideLoading();
				PicUploadCache.getInstance().clear();
				ImageSelectionManager.getInstance().clear();
				isLoading = false;
			}

			@Override
			public void onResponse(String json) {

				InterfaceResponseBase responseData = null;
				try {
					responseData = gson.fromJson(json, InterfaceResponseBase.class);
					if (responseData == null) {
						return;
					}
				} catch (Exception e) {

					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// Success needs errcode "0" and state other than "0". Only then is the reply
				// parsed again for its detail and cached under the request URL, with cache
				// failures ignored.
				if (!"0".equals(responseData.errcode)) {
					ToastUtil.show(getApplicationContext(), responseData.errmsg, 1000);
				} else {
					if ("0".equals(responseData.state)) {
						ToastUtil.show(getApplicationContext(), responseData.errmsg, 1000);
					} else {
						try {
							setNetResponse(json);
						} catch (Exception e) {
							ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
						}
						try {
							GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(url, json);
						} catch (Exception e) {
						}
					}
				}

			}

			@Override
			public void onStart() {
				if (showDialog)
					getStatusTip().showLoading();
				isLoading = true;
			}
		});

	}

	/**
	 * The post counts as added only when res equals the success text. Then listeners get a refresh
	 * event, a task-progress toast is shown if the first ext_1 entry asks for it, and the screen
	 * closes; any other res leaves the screen open with no message.
	 */
	final void setNetResponse(String json) {
		CommunitySendPostResponseModel responseData = null;
		try {
			responseData = gson.fromJson(json, CommunitySendPostResponseModel.class);
			if (responseData == null) {
				return;
			}
		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}
		if (!"0".equals(responseData.errcode)) {
			ToastUtil.show(getApplicationContext(), responseData.errmsg, 1000);
		} else {
			if ("0".equals(responseData.state)) {
				ToastUtil.show(getApplicationContext(), responseData.errmsg, 1000);
			} else {
				if (responseData.res.equals("添加成功")) {
					onCommunityRefreshEvent event = new onCommunityRefreshEvent();
					event.needRefresh = true;
					EventBus.getDefault().post(event);
					if (responseData.ext_1 != null && responseData.ext_1.size()>0) {
						if(responseData.ext_1.get(0) !=null){
							if ("1".equals(responseData.ext_1.get(0).show_task)) {
								ToastUtil.showTask(getApplicationContext(), 1, -1, responseData.ext_1.get(0).task_process, 0);
								ToastUtil.show(getApplicationContext(), "添加成功", 1000);
							} else {
								ToastUtil.show(getApplicationContext(), "添加成功", 1000);
							}
						}else {
							ToastUtil.show(getApplicationContext(), "添加成功", 1000);
						}
					} else {
						ToastUtil.show(getApplicationContext(), "添加成功", 1000);
					}
					finish();
				}
			}
		}
	}

	// 显示选择图片dialog
	final void showSelectPicDialog() {
		// Closes the keyboard and emoji panel first so the dialog is not hidden behind them.
		if (mInputView != null) {
			mInputView.hideEmotionAndKeyboard();
		}
		mSelectHeader = new PhotoSelectDialog(this, R.style.mydialog_dialog);
		mSelectHeader.setOnSelectPicListener(this);
		mSelectHeader.show();
	}

	/**
	 * Grid of picked pictures plus one trailing add-more cell, capped at nine cells. Example:
	 * three paths give four cells, and nine or more paths give exactly nine with no add cell. An
	 * empty list gives zero cells.
	 */
	class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			int count = 0;
			if (slectedPicPath != null) {
				if (slectedPicPath.size() >= 1 && slectedPicPath.size() < 9) {
					count = slectedPicPath.size() + 1;
				} else if (slectedPicPath.size() >= 9) {
					count = 9;
				}
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(CommunitySendPostActivity.this).inflate(R.layout.adapter_send_post_selected_pic, null);
				holder.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Positions past the last path are the add-more cell, which opens the picture source
			// dialog.
			if (slectedPicPath.size() - 1 < position || position > 9) {// 添加更多图片
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(picSize, picSize);
				holder.ivPic.setLayoutParams(layoutParams);
				holder.ivPic.setImageResource(R.drawable.icon_community_addmore);
				holder.ivPic.setOnClickListener(new OnSelectedPicListener(true, ""));
			} else {
				String imgPath = slectedPicPath.get(position);
				int ratation = AppUtils.getExifRotation(imgPath);
				System.out.println("图片旋转角度： " + ratation);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(picSize, picSize);
				holder.ivPic.setLayoutParams(layoutParams);
				// Each bind decodes a downsampled bitmap from disk and rotates it by its EXIF
				// angle, so it displays upright; nothing is cached between binds.
				Bitmap bitmap = AppUtils.decodeSampledBitmap(imgPath, 200f);
				bitmap = AppUtils.rotateBitmap(ratation, bitmap);
				holder.ivPic.setImageBitmap(bitmap);
				holder.ivPic.setOnClickListener(new OnSelectedPicListener(false, imgPath));
			}
			return convertView;
		}

		class ViewHolder {
			ImageView ivPic;
		}

	}

	/**
	 * Click handler for a grid cell: the add cell opens the source dialog, and a picture cell asks
	 * to delete that path.
	 */
	class OnSelectedPicListener implements View.OnClickListener {
		private boolean isAddMore = true;// 是否加号按钮
		private String picUrl = "";

		public OnSelectedPicListener(boolean isAddMore, String picUrl) {
			super();
			this.isAddMore = isAddMore;
			this.picUrl = picUrl;
		}

		@Override
		public void onClick(View v) {
			if (isAddMore) {
				showSelectPicDialog();
			} else {
				deleteSelectPicDialog(picUrl);
			}
		}

	}

	/**
	 * Detaches click, key and keyboard listeners during onDestroy.
	 */
	private void unRegisterListener() {
		findViewById(R.id.tvSendPost).setOnClickListener(null);
		findViewById(R.id.tvBack).setOnClickListener(null);
		if (etPostContent != null) {
			etPostContent.setOnKeyListener(null);
		}
		if (mFloatKeyboardMonitor != null) {
			mFloatKeyboardMonitor.setOnKeyBoardStateChangeListener(null);
		}
	}

	// 图片上传并发表
	private void uploadPicToServer() {
		// Clears IDs from an earlier attempt so they are not counted toward this batch.
		upLoadSuccesssMap.clear();
		if (slectedPicPath.size() > 0) {
			// Each picture i is decoded compressed, rotated upright, saved to cache as
			// temp-uploadpic{i}.jpg and uploaded with request code i. The callback stores its ID
			// under that index.
			isLoading = true;
			imgsStr = "";
			for (int i = 0; i < slectedPicPath.size(); i++) {
				int time = AppUtils.getExifRotation(slectedPicPath.get(i));
				Bitmap bitMap = AppUtils.decodeCompressedBitmap(slectedPicPath.get(i));
				bitMap = AppUtils.rotateBitmap(time, bitMap);
				AppUtils.saveBitmapToCache(getApplicationContext(), bitMap, "temp-uploadpic" + i + ".jpg");
				String filePath = AppUtils.findCachedFile(getApplicationContext(), "temp-uploadpic" + i + ".jpg");
				OssManager.getInstance().loadConfig(CommunitySendPostActivity.this);
				OssManager.getInstance().uploadFile(CommunitySendPostActivity.this, filePath, i, 0, new StringIntResulCallback() {
					@Override
					public void onStringResul(String object, int requestCode, boolean isSuccessfully) {
						if (isSuccessfully) {
							upLoadSuccesssMap.put(requestCode, object);
							// 成功上传图片数量=要上传图片总数量
							if (slectedPicPath.size() == (upLoadSuccesssMap.size())) {
								if (upLoadSuccesssMap.size() > 0) {
									isLoading = false;
									initNetData(true, false);
								}
							}
						} else {
							// Each failed picture shows its own toast. Uploads already started are
							// not cancelled, but the count can no longer match, so no post is
							// sent.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ToastUtil.show(CommunitySendPostActivity.this, "图片上传失败！", 1000);
									getStatusTip().hideLoading();
									isLoading = false;
								}
							});
						}
					}
				});
			}
		}
	}

	/**
	 * Type 1 removes the first list entry equal to the path and rewrites the cache from the new
	 * list.
	 */
	@Override
	public void OnDeletePicClick(int type, String picPath) {
		switch (type) {
		// 删除图片
		case 1:
			slectedPicPath.remove(picPath);
			PicUploadCache.getInstance().clear();
			PicUploadCache.getInstance().saveList(slectedPicPath);

			mAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void OnSelectPicClick(int type) {
		switch (type) {
		/** 相册选取 **/
		case 0:
			// 清除之前选取过的图
			ImageSelectionManager.getInstance().clear();
			Intent intent = new Intent(this, PhotoWallTActivity.class);
			startActivityForResult(intent, COMMUNITY_CODE_PICTURE);
			break;
		/** 拍照 **/
		case 1:
			// 清除之前选取过的图
			ImageSelectionManager.getInstance().clear();
			Intent intentCB = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String path = Environment.getExternalStorageDirectory().toString() + "/gaokao/temp/";
			File v = new File(path);
			if (!v.exists()) {
				v.mkdirs();
			}
			// A millisecond timestamp name gives each capture its own file, and its path is kept
			// for onActivityResult.
			File file = new File(v, System.currentTimeMillis() + ".jpg");
			cameraFilePath = file.getPath();
			Uri u = Uri.fromFile(file);
			intentCB.putExtra("orientation", 0);
			intentCB.putExtra(MediaStore.EXTRA_OUTPUT, u);
			startActivityForResult(intentCB, FLAG_CAMERA);
			break;

		default:
			break;
		}
	}

	/**
	 * 删除图片dialog
	 */
	public void deleteSelectPicDialog(String picPaht) {
		DeletePicDialog difDialog = new DeletePicDialog(this, R.style.mydialog_dialog);
		difDialog.setPicPath(picPaht);
		difDialog.setOnSelectPicListener(this);
		difDialog.show();
	}

	/**
	 * resultCode is not checked. The topic branch relies on data being present, and the camera
	 * branch relies on the output file existing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case COMMUNITY_CODE_TOPIC:
			if (data != null) {
				subjectTitle = data.getStringExtra("subjectTitle");
				subjectId = data.getStringExtra("subjectId");
				if (TextUtils.isEmpty(oldSubjectTitle)) {// 话题为空
					Editable edit = etPostContent.getText();
					SpannableStringBuilder builder = new SpannableStringBuilder();
					builder.append(chgangeToTopicStyle(subjectTitle));
					builder.append(edit);
					etPostContent.setText(builder);
				} else {// 话题不为空
					// When the text starts with the old tag, only that prefix is replaced.
					// Example: old "Math" and new "Art" turn "#Math#hi" into "#Art#hi". Otherwise
					// the new tag is put in front of the text.
					if (etPostContent.getText().toString().startsWith(chgangeToTopicStyle(oldSubjectTitle))) {// 编辑内容是话题开头
						Editable edit = etPostContent.getText();
						edit.replace(0, chgangeToTopicStyle(oldSubjectTitle).length(), chgangeToTopicStyle(subjectTitle));
						etPostContent.setText(edit);
					} else {
						Editable edit = etPostContent.getText();
						SpannableStringBuilder builder = new SpannableStringBuilder();
						builder.append(chgangeToTopicStyle(subjectTitle));
						builder.append(edit);
						etPostContent.setText(builder);
					}
				}
				etPostContent.setSelection(etPostContent.getText().toString().length());
				// The new topic becomes the tag expected at the start of the text for later
				// stripping and deletion.
				oldSubjectTitle = subjectTitle;
			}

			break;
		case FLAG_CAMERA:// 相机后的回调
			if (new File(cameraFilePath).exists()) {
				try {
					slectedPicPath.add(cameraFilePath);
					PicUploadCache.getInstance().clear();
					PicUploadCache.getInstance().saveList(slectedPicPath);
					mAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
			break;
		case COMMUNITY_CODE_PICTURE:// 相册后的回调
			if (slectedPicPath != null) {
				if (ImageSelectionManager.getInstance().getSelected() != null) {

					if (ImageSelectionManager.getInstance().getSelected().size() > 0) {
						// Adds the gallery picks after any existing paths, then rewrites the cache
						// from the full list.
						slectedPicPath.addAll(ImageSelectionManager.getInstance().getSelected());
					}
					mAdapter.notifyDataSetChanged();
					PicUploadCache.getInstance().clear();
					PicUploadCache.getInstance().saveList(slectedPicPath);
				}
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		if (mInputView != null) {
			if (mInputView.getEmotionIsShow()) {
				mInputView.hideEmotionPanels();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:// 返回
			onBackPressed();
			break;
		case R.id.tvSendPost:// 发表

			// Checks run in this order: content, then a send in progress, then network. Only then
			// is the work chosen.
			boolean isEmpty = ContentIsEmpty(); // 内容是否为空
			if (isEmpty) {
				return;
			}
			if (isLoading) {
				ToastUtil.show(CommunitySendPostActivity.this, "正在处理中，请稍后再试！", 1000);
				return;
			}
			if (!AppUtils.isNetworkConnected(getApplicationContext())) {
				ToastUtil.show(CommunitySendPostActivity.this, "网络异常，请检查网络转态！", 1000);
				return;
			}
			// With pictures, the loading indicator is shown here and posting waits for the
			// uploads.
			if (slectedPicPath.size() > 0) {
				getStatusTip().showLoading();
				uploadPicToServer();// 上传图片
			} else {
				initNetData(true, true);// 请求发表接口
			}
			break;
		}

	}

	/**
	 * initIntentData must come before initLayout and initData, which read the intent topic; init
	 * creates the upload map and cell size used later.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_sendpost);
		initIntentData();
		init();
		initLayout();
		initListener();
		initData();
	}

	/**
	 * Clears the shared selection and upload caches, empties the temp directory and resets the
	 * request queue. Any exception is ignored so super.onDestroy still runs.
	 */
	@Override
	protected void onDestroy() {
		// 退出activity 清空内存
		try {
			upLoadSuccesssMap.clear();
			ImageSelectionManager.getInstance().clear();
			PicUploadCache.getInstance().clear();

			String cachePath = TempDirectory.getInstance().getTempDirectory(getApplicationContext());
			AppUtils.clearDirectory(cachePath);

			HttpRequestManager.resetRequestQueue();
			unRegisterListener();
		} catch (Exception e) {
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onInputViewClick(int index, int inputType, Editable txt) {

	}

	/**
	 * Index 4 opens picture selection, index 5 opens topic selection for a result, and index 0
	 * acts as backspace.
	 */
	@Override
	public void onInputViewClick(int index, int inputType, String txt) {

		switch (index) {
		/** 插入图片 **/
		case 4:
			MobclickAgent.onEvent(getApplicationContext(),"insert_pic");
			showSelectPicDialog();
			break;
		/** 插入话题 **/
		case 5:
			// 进入插入话题界面
			MobclickAgent.onEvent(getApplicationContext(),"insert_topic");
			startActivityForResult(new Intent(this, CommunitySelectTopicActivity.class), COMMUNITY_CODE_TOPIC);
			break;
		/** 删除一个表情或一个字符 **/
		case 0:
			// With the cursor at 0 there is nothing to delete.
			int selectionStart = etPostContent.getSelectionStart();// 获取光标的位置
			String str2 = etPostContent.getText().toString();
			if (selectionStart > 0) {
				// A "]" just before the cursor counts as an emoji end. In that case everything
				// from the nearest "[" before it up to the cursor is removed in one step.
				String body = str2.substring(selectionStart - 1, selectionStart);
				if ("]".equals(body)) {// 判断是否为表情符 如果是 一次性删除表情
					int end = str2.lastIndexOf("[", selectionStart - 1);// 获取光标前最后一个"["位置
					// Example: "ab[smile]" with the cursor at 9 finds "[" at 2 and deletes
					// positions 2 to 9. If no "[" exists, only the "]" is removed.
					etPostContent.getText().delete(end < 0 ? selectionStart - 1 : end, selectionStart);
				} else {
					etPostContent.getText().delete(selectionStart - 1, selectionStart);// 删除一个字符
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onInputViewClick(int index, int inputType, SpannableString txt) {
		switch (index) {
		/** 点击表情 **/
		case 2:
			if (txt != null) {
				etPostContent.append(txt);
			}
			break;
		}
	}
}
