/*
 * Shows and submits a user profile form: nickname, province, subject type, gender, grade,
 * birthday, signature, avatar and face tags. On creation it reads the page flag and user id from
 * the intent, binds the views, loads the current profile from the server or from the local cache,
 * and, outside edit mode, starts a location lookup that can prefill the province. Popups, dialogs
 * and the area event each write both a visible label and a code field (subtype, gender, grade,
 * selectAreaID), and initCompleteData checks those codes before posting the form. A new avatar
 * goes through camera or album, then system crop, then uploadHeader, which submits the form only
 * after the upload succeeds. The shared isLoading flag makes profile loads, form submits and face
 * uploads return early while a request it covers is still running.
 */
package com.jalsaza.universitystrategy.app;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKGeneralListener;
import de.greenrobot.event.EventBus;
import com.google.gson.Gson;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onFinishPageEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onSelectAreaChangedEvent;
import com.jalsaza.universitystrategy.model.EventBusModel.onUserLoginEvent;
import com.jalsaza.universitystrategy.model.MyInterface.StringResulCallback;
import com.jalsaza.universitystrategy.model.MyInterface.UserBrushFaceResponsModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.ProvInfoResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.UserRegisterResponseModel;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.util.GaokaoDatabaseHelper;
import com.jalsaza.universitystrategy.util.ImageUploader;
import com.jalsaza.universitystrategy.util.LogUtils;
import com.jalsaza.universitystrategy.util.UserPrefs;
import com.jalsaza.universitystrategy.widget.GenderSelectDialog;
import com.jalsaza.universitystrategy.widget.GenderSelectListener;
import com.jalsaza.universitystrategy.widget.GradeSelectListener;
import com.jalsaza.universitystrategy.widget.PhotoSelectDialog;
import com.jalsaza.universitystrategy.widget.PicSelectListener;
import com.jalsaza.universitystrategy.widget.RoundedImageView;
import com.jalsaza.universitystrategy.widget.SelectGradePopup;
import com.jalsaza.universitystrategy.widget.SubjectSelectListener;
import com.jalsaza.universitystrategy.widget.SubjectSelectPopup;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户完善个人信息
 */
public class UserCompletePersonalInfoActivity extends mBaseActivity implements View.OnClickListener, GenderSelectListener,
		GradeSelectListener, PicSelectListener, SubjectSelectListener {

	/**
	 * Container for the six face tags; it is shown in edit mode and hidden again by setShowTagMode
	 * unless the profile holds exactly six tags.
	 */
	private RelativeLayout rlTagContent;
	/**
	 * The six tag views are filled in list order; tvBack is visible only in edit mode and simply
	 * finishes the page.
	 */
	private TextView tvTag1, tvTag2, tvTag3, tvTag4, tvTag5, tvTag6, tvBack;
	private TextView tvSelectArea;
	private TextView tvSubject;
	private TextView tvGender;
	private TextView tvGrade;
	/**
	 * Updated by the signature TextWatcher with the number of characters left out of 50.
	 */
	TextView tvRemainNumber;
	private EditText etSignature;
	private EditText etNickName;
	/**
	 * Switched together with vSignatureLine, rlTagContent and tvBack by
	 * setShowTagAndSignatureMode.
	 */
	private RelativeLayout rlSignatureContent;
	private View vSignatureLine;

	/** 标记页面类型 修改为edit ，三方登陆 为 three **/
	private String flag;
	/** 用户id **/
	private String user_id;
	/**
	 * Shows either the server avatar or the freshly cropped bitmap; tapping it opens the photo
	 * source dialog.
	 */
	private RoundedImageView userHeader;

	/** 调用系统相机 **/
	private final int FLAG_CAMERA = 110;
	/** 调用系统相册获取图片 **/
	private final int FLAG_ALBUM = 120;
	/** 裁切图片 **/
	private final int FLAG_CUT = 130;
	/** 调用自定义相机 **/
	private final int FLAG_CAMERA_EDIT = 140;
	/** 调用自定义相机后裁切 **/
	private final int FLAG_CAMERA_EDIT_CUT = 150;

	/**
	 * Subject code sent as "subtype", "1" or "2" per the map comment in initCompleteData; an empty
	 * value blocks submission.
	 */
	private String subtype = "";

	/**
	 * Gender code, "0" or "1"; empty blocks submission.
	 */
	private String gender = "";

	/**
	 * Grade code "0" to "3"; note that getGradeStr also writes this field, not just
	 * OnSelectGradeClick.
	 */
	private String grade = "";

	/**
	 * Set in request start callbacks and in brushFace, cleared in finish, error and upload
	 * callbacks; initCompleteData, initNetData and brushFace return early while it is true, so
	 * only one of those requests runs at a time.
	 */
	boolean isLoading = false;

	/**
	 * Province id sent as prov_id. It starts at 11, which is also the fallback when parsing fails,
	 * and is replaced by the profile, the location lookup or an area event. setEmptyMode(false)
	 * sets it to -1, which initCompleteData rejects until the user picks an area.
	 */
	private int selectAreaID = 11;

	/** 头像 **/
	private Bitmap bitmap = null;

	/**
	 * A new dialog is created on every avatar tap; this field only keeps the latest one.
	 */
	private PhotoSelectDialog mSelectHeader;

	/**
	 * Path of the file the system camera is asked to write, chosen in OnSelectPicClick and read
	 * back in the FLAG_CAMERA result. uploadHeader and onActivityResult declare locals of the same
	 * name that shadow it.
	 */
	private String headerFilePath;

	private String mType;

	/**
	 * Province id and name resolved from the device coordinates, kept until updateLocation or the
	 * area click uses them.
	 */
	class MyLocation {
		public String gps_prov_id;
		public String gps_prov_name;
	}

	private String mStrKey = "YOUR_BAIDU_MAP_KEY";
	/**
	 * Created in initGps, started in onResume, stopped in stopGpsRequest and destroyed in
	 * onDestroy.
	 */
	private BMapManager mBMapMan = null;

	/**
	 * Stays null when initGps is skipped or fails, and onResume and stopGpsRequest check for that
	 * before touching the map manager.
	 */
	private LocationListener mLocationListener = null;

	MyLocation mLocation;

	/**
	 * Receives the map manager's init results and only prints them; no state of the page changes.
	 */
	class MyKeyListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int error) {
			System.out.println("net error");
		}

		@Override
		public void onGetPermissionState(int error) {
			if (error == 300) {
				// 授权Key错误

				System.out.println("key error");
			}
		}
	}

	/**
	 * True in edit mode or once a province has been resolved from location; while false, onResume
	 * keeps requesting location updates.
	 */
	boolean isHaveAddress = false;

	/**
	 * Uploads a cropped face photo and, on success, opens the face result page with the
	 * description and tags from the response, then closes this page. The status tip and isLoading
	 * are set before the file check, and the callback clears them once the upload answers.
	 */
	private void brushFace(final File file, final String uploadPath) {
		if (!isLoading) {
			getStatusTip().show();
			isLoading = true;
			if (file.exists()) {
				String uploadPicUrl = ApiUrls.changeFaceTagUrl;
				ImageUploader.uploadImage(UserCompletePersonalInfoActivity.this, mUserInfo.user_id, "1", file,
						uploadPicUrl, new StringResulCallback() {

							@Override
							public void onStringResul(String result, boolean isStatusOk) {
								// Cleared first so every return below leaves the page ready for
								// another upload.
								isLoading = false;
								getStatusTip().dismiss();
								InterfaceResponseBase m = null;
								// 返回结果正确性检测
								try {
									Gson gson = UserCompletePersonalInfoActivity.gson;
									m = gson.fromJson(result, InterfaceResponseBase.class);
									// Gson returns null for an empty body, so null is routed into
									// the same error toast as malformed JSON.
									if (m == null) throw new IllegalStateException();
								} catch (Exception e) {
									ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
									return;
								}

								// Two levels of checking: errcode "0" means the request was
								// accepted, and state "1" means the upload itself succeeded.
								if (!"0".equals(m.errcode)) {
									ToastUtil.show(getApplicationContext(), m.errmsg, 1000);
									return;
								}
								if (!"1".equals(m.state)) {
									ToastUtil.show(getApplicationContext(), "\u5237\u8138\u56fe\u7247\u4e0a\u4f20\u5931\u8d25\uff01", 1000);
									return;
								} else {
									ToastUtil.show(getApplicationContext(), "\u5237\u8138\u56fe\u7247\u4e0a\u4f20\u6210\u529f\uff01", 1000);
									// The same result string is parsed again into the richer model
									// to reach res, the description and the tags.
									UserBrushFaceResponsModel faceRes = null;
									try {
										Gson gson = UserCompletePersonalInfoActivity.gson;
										faceRes = gson.fromJson(result, UserBrushFaceResponsModel.class);
									} catch (Exception e) {
										ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
										return;
									}

									if (!"0".equals(faceRes.errcode)) {
										ToastUtil.show(getApplicationContext(), m.errmsg, 1000);
										return;
									}
									// The tags are copied into an ArrayList because
									// putStringArrayListExtra only takes that type.
									ArrayList<String> tags = new ArrayList<String>();
									if (faceRes.res.myface_tags != null) {
										for (String tag : faceRes.res.myface_tags) {
											tags.add(tag);
										}
										// The cached user's tag list is refilled in place only
										// when it already exists; a null list stays null.
										if (mUserInfo.myface_tags != null) {
											mUserInfo.myface_tags.clear();
											mUserInfo.myface_tags.addAll(faceRes.res.myface_tags);
										}
									}
									// 跳转刷脸结果页面
									Intent intent = new Intent(UserCompletePersonalInfoActivity.this,
											UserBrushFaceResultActivity.class);
									intent.putExtra("myface_desc", faceRes.res.myface_desc);
									intent.putStringArrayListExtra("myface_tags", tags);
									intent.putExtra("imgPath", uploadPath);
									startActivity(intent);
									// Finishing after starting the result page means going back
									// from it does not return to this form.
									finish();
								}
							}
						});
			}
		}
	}

	/**
	 * 将生日文本（x月x日）格式化为 MMdd 数字
	 */
	private String fomatBirth(String birth) {
		// Cuts everything up to the last year marker, so a text that also carries a year keeps
		// only its month and day part.
		if (birth.contains("\u5e74")) {
			birth = birth.substring(birth.lastIndexOf("\u5e74") + 1);
		}

		// When the day marker appears, the last character is dropped, which assumes the marker
		// ends the text, as onDateSet and setEmptyMode write it.
		if (birth.contains("\u65e5")) {
			birth = birth.substring(0, birth.length() - 1);
		}
		String moth = "";
		String day = "";
		// Without a month marker both parts stay empty and the result is an empty string. Example:
		// month index 2 and day 5 from the picker give "3", marker, "5", marker; this becomes "3",
		// marker, "5", splits into "03" and "05" and returns "0305".
		if (birth.contains("\u6708")) {
			String[] split = birth.split("\u6708");
			moth = getDoubleNumber(split[0]);
			day = getDoubleNumber(split[1]);

		}
		StringBuilder builder = new StringBuilder();
		builder.append(moth);
		builder.append(day);
		return builder.toString();
	}

	/**
	 * Pads a one-character part with a leading zero, so "5" becomes "05"; "12", longer values and
	 * the empty string come back unchanged.
	 */
	private String getDoubleNumber(String number) {
		if (number.length() == 1) {
			return "0" + number;
		} else {
			return number;
		}
	}

	/**
	 * Returns the label for a grade code and also rewrites the grade field. Any code other than
	 * "0" to "3", null included, falls back to the "1" label and sets grade to "1", so an unknown
	 * server grade turns into a submittable "1".
	 */
	private CharSequence getGradeStr(String grade2) {
		String gradeStr = "\u9ad8\u4e00";
		grade = "1";
		if ("0".equals(grade2)) {
			gradeStr = "\u5176\u4ed6";
			grade = "0";
		} else if ("1".equals(grade2)) {
			gradeStr = "\u9ad8\u4e00";
			grade = "1";
		} else if ("2".equals(grade2)) {
			gradeStr = "\u9ad8\u4e8c";
			grade = "2";
		} else if ("3".equals(grade2)) {
			gradeStr = "\u9ad8\u4e09";
			grade = "3";
		}
		return gradeStr;
	}

	/**
	 * Stores the picked date so the dialog reopens on it. monthOfYear is zero-based, hence the +1:
	 * picking index 0 and day 1 shows "1", marker, "1", marker.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			tvBirth.setText((mMonth + 1) + "\u6708" + mDay + "\u65e5");
		}
	};

	/**
	 * Seeds the picker's starting year, zero-based month and day; it must run before
	 * onCreateDialog first builds the dialog.
	 */
	private void init() {
		mYear = 1998;
		mMonth = 0;
		mDay = 1;
	}

	/**
	 * 选择后信息提交
	 */
	final void initCompleteData(boolean isHaveHeaderImage, boolean isLogin) {
		// A submit while another request holds isLoading is dropped without a message.
		if (isLoading) {
			return;
		}
		// Each check below shows the same "info missing" toast and stops: a trimmed nickname of 1
		// to 20 characters, an area label, an area id other than -1, then subtype, gender, grade
		// and birthday text.
		String nickName = etNickName.getText().toString().trim();
		if (TextUtils.isEmpty(nickName)) {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.user_completeinfo_lack), 1000);
			return;
		}
		if (etNickName.getText().toString().trim().length() > 20) {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.user_completeinfo_lack), 1000);
			return;
		}
		if (TextUtils.isEmpty(tvSelectArea.getText().toString())) {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.user_completeinfo_lack), 1000);
			return;
		}
		if (selectAreaID == -1) {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.user_completeinfo_lack), 1000);
			return;
		}
		if (TextUtils.isEmpty(subtype)) {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.user_completeinfo_lack), 1000);
			return;
		}
		if (TextUtils.isEmpty(gender)) {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.user_completeinfo_lack), 1000);
			return;
		}
		if (TextUtils.isEmpty(grade)) {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.user_completeinfo_lack), 1000);
			return;
		}
		if (TextUtils.isEmpty(tvBirth.getText().toString())) {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.user_completeinfo_lack), 1000);
			return;
		}
		// Without a user id there is nothing to submit, and no message is shown.
		if (TextUtils.isEmpty(user_id)) {
			return;
		}
		String gkptoken = AppUtils.buildGkpToken(user_id);

		// Measured untrimmed, like the 50-character countdown in the signature watcher.
		if (etSignature.getText().toString().length() > 50) {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.user_signature_toolong), 1000);
			return;
		}

		String signature = "";
		try {
			// Signature and nickname are URL-encoded as UTF-8 before they go into the form; UTF-8
			// is always supported in Java, so the catch blocks keep the empty default only in
			// theory.
			signature = URLEncoder.encode(etSignature.getText().toString().trim(), "utf-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		String nickname = "";
		try {
			nickname = URLEncoder.encode(etNickName.getText().toString().trim(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The display text is converted back into the four-digit MMdd form, as in the fomatBirth
		// trace.
		String birth = fomatBirth(tvBirth.getText().toString().trim());

		final String urlStr = String.format(ApiUrls.userFullMyInfoUrl);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", user_id);
		map.put("gkptoken", gkptoken);
		map.put("prov_id", String.valueOf(selectAreaID));
		map.put("subtype", subtype); // 1:文科，2:理科
		map.put("gender", gender); // 0:女 1:男
		map.put("grade", grade);// 0 其他，1 高一，2 高二 3 高三
		map.put("birth", birth);
		map.put("signature", signature);
		map.put("nickname", nickname);
		// The isLogin argument hides the status tip in onStart. When the call comes from
		// uploadHeader, that method has already dismissed its own tip. onFinsh dismisses it in
		// both cases.
		HttpRequestManager.postForm(urlStr, map, new HttpResponseCallback() {

			@Override
			public void onErrorResponse(VolleyError error) {
				isLoading = false;
				getStatusTip().dismiss();
				ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onResponse(String result) {
				// A null parse result returns silently, while malformed JSON shows a toast.
				InterfaceResponseBase m = null;
				// 返回结果正确性检测
				try {
					Gson gson = UserCompletePersonalInfoActivity.gson;
					m = gson.fromJson(result, InterfaceResponseBase.class);
					if (m == null) {
						return;
					}
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				if (!"0".equals(m.errcode)) {
					ToastUtil.show(getApplicationContext(), m.errmsg, 1000);
				} else {
					// State "0" counts as failure only when it carries a message; state "0" with
					// an empty message falls through to the success path.
					if ("0".equals(m.state) && !TextUtils.isEmpty(m.errmsg)) {
						ToastUtil.show(getApplicationContext(), m.errmsg, 1000);
					} else {
						try {
							setCompleteResponse(result, isHaveHeaderImage);
						} catch (Exception e) {
							ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
						}
						try {
							// The raw response is cached under the submit URL; any failure to
							// cache is ignored.
							GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(urlStr, result);
						} catch (Exception e) {
						}
					}
				}
			}

			@Override
			public void onStart() {
				// When true, the status tip is not shown here; isLoading is still set, and onFinsh
				// clears it.
				if (!isLogin) {
					getStatusTip().show();
				}
				isLoading = true;
			}

			@Override
			public void onFinsh() {
				getStatusTip().dismiss();
				isLoading = false;
			}
		});
	}

	/**
	 * Loads the profile once at creation; the true argument is passed on to setNetResponse.
	 */
	private void initData() {
		initNetData(true);
	}

	private void initEventBus() {
		try {
			// Registers with an explicit method name, so area picks posted by SelectAreaActivity
			// reach onSelectAreaChangedEvent; a failed registration is swallowed and area picks
			// then never arrive.
			EventBus.getDefault().register(this, "onSelectAreaChangedEvent");
		} catch (Exception e) {

		}
	}

	/**
	 * Only prepares the map manager and the listener; updates are requested in onResume. Both
	 * Exceptions and Errors from the map library are caught, so a failure just leaves the page
	 * without location prefill.
	 */
	private void initGps() {
		if (!isHaveAddress) {
			try {
				mBMapMan = new BMapManager(this);
				mBMapMan.init(mStrKey, new MyKeyListener());
				mLocationListener = new LocationListener() {

					@Override
					public void onLocationChanged(Location location) {
						// Each fix that arrives before a province is known sends another lookup;
						// once isHaveAddress is set, the next fix stops the updates instead.
						if (location != null) {
							if (isHaveAddress) {
								stopGpsRequest();
							} else {
								HttpRequestManager.getString(
										String.format(ApiUrls.userLocationUrl,
												String.valueOf(location.getLatitude()),
												String.valueOf(location.getLongitude())), new HttpResponseCallback() {

											@Override
											public void onErrorResponse(VolleyError error) {
											}

											@Override
											public void onResponse(String result) {
												// 返回结果正确性检测
												InterfaceResponseBase m = null;
												try {
													m = HttpRequestManager.getGson().fromJson(result,
															InterfaceResponseBase.class);
													if (m == null) throw new IllegalStateException();
												} catch (Exception e) {
													return;
												}
												// Lookup errors, whether transport, parse or nonzero
												// errcode, are ignored apart from the second parse
												// failure, so the user can still pick an area
												// manually.
												if ("0".equals(m.errcode)) {
													ProvInfoResponseModel response = null;
													try {
														response = HttpRequestManager.getGson().fromJson(result,
																ProvInfoResponseModel.class);
													} catch (Exception e) {
														ToastUtil.show(getApplicationContext(), R.string.info_json_error,
																1000);
														return;
													}
													// The province is stored three times: in mLocation
													// for the form, in the shared user model, and in
													// preferences.
													mLocation = new MyLocation();
													mLocation.gps_prov_id = response.res.prov_id;
													mLocation.gps_prov_name = response.res.prov_name;
													// userInfo is the same object as mUserInfo, so the
													// GPS fields set on the next lines are included when
													// it is saved.
													UserInfoModelNew userInfo = mUserInfo;
													mUserInfo.gps_prov_id = response.res.prov_id;
													mUserInfo.gps_prov_name = response.res.prov_name;
													UserPrefs shared = new UserPrefs(getApplicationContext());
													shared.saveGpsProvince(response.res.prov_id, response.res.prov_name);
													shared.saveUserInfo(userInfo);
													isHaveAddress = true;
													// Applies the province to the form unless the page
													// is in edit mode.
													updateLocation();
												}
											}

											@Override
											public void onStart() {

											}

											@Override
											public void onFinsh() {

											}
										});
							}
						}

					}
				};
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
	}

	private void initIntentData() {
		flag = getIntent().getStringExtra("flag");
		user_id = getIntent().getStringExtra("user_id");
		mType = getIntent().getStringExtra("type");
		// Only "edit" marks the address as known and skips location; "three", any other flag and
		// null all enable the lookup.
		if ("edit".equals(flag)) {
			isHaveAddress = true;
		} else {
			isHaveAddress = false;

		}
	}

	private void initLayout() {
		tvTag1 = (TextView) findViewById(R.id.tvTag1);
		tvTag2 = (TextView) findViewById(R.id.tvTag2);
		tvTag3 = (TextView) findViewById(R.id.tvTag3);
		tvTag4 = (TextView) findViewById(R.id.tvTag4);
		tvTag5 = (TextView) findViewById(R.id.tvTag5);
		tvTag6 = (TextView) findViewById(R.id.tvTag6);
		tvBack = (TextView) findViewById(R.id.tvBack);
		tvSelectArea = (TextView) findViewById(R.id.tvSelectArea);
		tvSubject = (TextView) findViewById(R.id.tvSubject);
		tvGender = (TextView) findViewById(R.id.tvGender);
		tvGrade = (TextView) findViewById(R.id.tvGrade);
		// tvBirth is declared near the date dialog fields at the end of the class.
		tvBirth = (TextView) findViewById(R.id.tvBirth);
		tvRemainNumber = (TextView) findViewById(R.id.tvRemainNumber);
		etSignature = (EditText) findViewById(R.id.etSignature);
		etNickName = (EditText) findViewById(R.id.etNickName);
		userHeader = (RoundedImageView) findViewById(R.id.userHeader);
		rlTagContent = (RelativeLayout) findViewById(R.id.rlTagContent);
		rlSignatureContent = (RelativeLayout) findViewById(R.id.rlSignatureContent);
		vSignatureLine = (View) findViewById(R.id.vSignatureLine);
	}

	/**
	 * Called after initLayout, because it attaches listeners to the views found there.
	 */
	private void initListener() {
		findViewById(R.id.llRight).setOnClickListener(this);
		findViewById(R.id.tvComplete).setOnClickListener(this);
		findViewById(R.id.rlSelectArea).setOnClickListener(this);
		findViewById(R.id.rlSelectSubject).setOnClickListener(this);
		findViewById(R.id.rlSelectGender).setOnClickListener(this);
		findViewById(R.id.rlSelectGrade).setOnClickListener(this);
		findViewById(R.id.rlBirth).setOnClickListener(this);
		userHeader.setOnClickListener(this);
		tvBack.setOnClickListener(this);
		etSignature.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Counts down from 50: 12 characters show 38 left. Past 50 the shown count goes
				// negative, and initCompleteData refuses the text.
				int length = s.length();
				if (length == 0) {
					tvRemainNumber.setText("\u6700\u591a50\u4e2a\u5b57");
				} else {
					tvRemainNumber.setText("\u8fd8\u53ef\u4ee5\u6dfb\u52a0" + (50 - s.length()) + "\u5b57");
				}

			}
		});
	}
	
	/**
	 * Returns early if a request is running or there is no user id. Offline, it reads the cache
	 * saved under the same URL, so an offline load only works after an earlier online load for
	 * this user id and token.
	 */
	private void initNetData(boolean isHaveHeaderImage) {
		if (isLoading) {
			return;
		}
		if (TextUtils.isEmpty(user_id)) {
			return;
		}
		String gkptoken = AppUtils.buildGkpToken(user_id);
		final String urlStr = String.format(ApiUrls.userMyInfoUrl, user_id, gkptoken);
		LogUtils.log("urlStr:" + urlStr);
		if (!AppUtils.isNetworkConnected(getApplicationContext())) {
			loadDataByCache(urlStr, isHaveHeaderImage);
		} else {
			HttpRequestManager.getString(urlStr, new HttpResponseCallback() {

				@Override
				public void onErrorResponse(VolleyError error) {
					getStatusTip().dismiss();
					isLoading = false;
					ToastUtil.show(getApplicationContext(), R.string.connect_server_fail, 1000);
				}

				@Override
				public void onResponse(String result) {
					// 返回结果正确性检测
					InterfaceResponseBase m = null;
					try {
						m = gson.fromJson(result, InterfaceResponseBase.class);
						if (m == null) throw new IllegalStateException();

					} catch (Exception e) {
						ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
						return;
					}
					// A nonzero errcode shows the server message and skips both the form update
					// and the cache write.
					if (!"0".equals(m.errcode)) {
						ToastUtil.show(getApplicationContext(), m.errmsg, 1000);
					} else {
						try {
							setNetResponse(result, isHaveHeaderImage);
						} catch (Exception e) {
							ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);

						}
						try {
							GaokaoDatabaseHelper.getInstance(getApplicationContext()).saveInterfaceCache(urlStr, result);
						} catch (Exception e) {
						}
					}
				}

				@Override
				public void onStart() {
					getStatusTip().show();
					isLoading = true;
				}

				@Override
				public void onFinsh() {
					getStatusTip().dismiss();
					isLoading = false;
				}
			});
		}

	}

	/**
	 * A missing or empty cache leaves the form as it was laid out, with no message.
	 */
	private void loadDataByCache(String urlStr, boolean isHaveHeaderImage) {
		GaokaoDatabaseHelper helper = GaokaoDatabaseHelper.getInstance(getApplicationContext());
		String result = helper.getInterfaceCache(urlStr);
		if (!TextUtils.isEmpty(result)) {
			try {
				setNetResponse(result, isHaveHeaderImage);
			} catch (Exception e) {
				ToastUtil.show(getApplicationContext(), R.string.info_loaddata_error, 1000);
			}
		}
	}

	/**
	 * Applies the submit response. State "0" shows the server message. Otherwise the returned
	 * profile becomes the current user, and when is_complete equals "0" a login event is posted,
	 * the result code is set, the third-party login page is asked to close through an event, and
	 * this page finishes; any other is_complete shows the "info missing" toast.
	 */
	final void setCompleteResponse(String result, boolean isLogin) {
		UserRegisterResponseModel response = null;
		try {
			response = gson.fromJson(result, UserRegisterResponseModel.class);
			if (response == null) {
				return;
			}
		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}

		if ("0".equals(response.state)) {
			ToastUtil.show(getApplicationContext(), response.errmsg, 1000);
		} else {
			// 保存基础用户信息
			initUserInfo(response.res);
			if ("0".equals(response.res.is_complete)) {
				onUserLoginEvent onUserLoginEvent = new onUserLoginEvent();
				onUserLoginEvent.isLogin = true;
				if (!TextUtils.isEmpty(response.res.type)) {
					// The type is parsed only when it is all digits, so a non-numeric type leaves
					// loginSource at its default.
					if (response.res.type.matches("[0-9]+")) {
						onUserLoginEvent.loginSource = Integer.parseInt(response.res.type);
					}
				}
				EventBus.getDefault().post(onUserLoginEvent);
				LogUtils.logError("UserLoginEvent", "UserComplementInfo onUserLoginEvent:" + "==================================");
				setResult(150);
				onFinishPageEvent finishEvent = new onFinishPageEvent();
				finishEvent.finishPageName = "ThirdLoginActivity";
				EventBus.getDefault().post(finishEvent);
				finish();
			} else {
				ToastUtil.show(getApplicationContext(), getResources().getString(R.string.user_completeinfo_lack), 1000);
			}
		}
	}

	/**
	 * With true, every widget is filled from the server profile; with false, the form is cleared
	 * and selectAreaID becomes -1 so the user must choose each value.
	 */
	private void setEmptyMode(UserRegisterResponseModel response, boolean isHaveHeaderImage) {
		if (isHaveHeaderImage) {

			String signature = "";
			try {
				if (!TextUtils.isEmpty(response.res.signature)) {
					signature = response.res.signature.trim();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println(signature);

			// The signature is rendered through the emoji helper; the cursor then goes to the end
			// of each filled text.
			etSignature.setText(AppUtils.toEmojiSpannable(UserCompletePersonalInfoActivity.this, signature, false));
			if (!TextUtils.isEmpty(etSignature.getText())) {
				if (etSignature.getText().length() > 0) {
					etSignature.setSelection(etSignature.getText().length());
				}
			}
			String nickName = response.res.nickname;
			etNickName.setText(nickName);
			if (!TextUtils.isEmpty(etNickName.getText())) {
				if (etNickName.getText().length() > 0) {
					etNickName.setSelection(etNickName.getText().length());
				}
			}

			String prov_name = response.res.prov_name;
			// The id is replaced only when prov_id is all digits; otherwise the previous
			// selectAreaID stays while the label shows prov_name.
			if (!TextUtils.isEmpty(response.res.prov_id)) {
				if (response.res.prov_id.matches("[0-9]+")) {
					try {
						selectAreaID = Integer.parseInt(response.res.prov_id);
					} catch (NumberFormatException e) {
						selectAreaID = 11;
					}
				}
			}

			tvSelectArea.setText(prov_name);
			subtype = response.res.subtype;
			// Any subtype other than "1" shows the second label, including an empty one, but an
			// empty subtype field still blocks submission.
			tvSubject.setText("1".equals(subtype) ? "\u6587\u79d1" : "\u7406\u79d1");

			gender = response.res.gender;
			if (!TextUtils.isEmpty(gender)) {
				// Likewise any non-empty gender other than "1" shows the second label.
				tvGender.setText(gender.equals("1") ? "\u7537" : "\u5973");
			} else {
				tvGender.setText("");
			}

			grade = response.res.grade;
			// getGradeStr also normalises the grade field, as described there.
			CharSequence gradeStr = getGradeStr(grade);
			tvGrade.setText(gradeStr);

			String birth = response.res.birth;
			// Only a four-character MMdd value is shown: "0305" becomes "03", marker, "05",
			// marker, which fomatBirth turns back into "0305" because two-character parts are not
			// padded.
			if (birth != null && birth.length() == 4) {
				String month = birth.substring(0, 2);
				String day = birth.substring(2, 4);
				StringBuilder builder = new StringBuilder();
				builder.append(month);
				builder.append("\u6708");
				builder.append(day);
				builder.append("\u65e5");

				tvBirth.setText(builder.toString());
			} else {
				tvBirth.setText("");
			}
			String avatar = response.res.avatar;
			if (!TextUtils.isEmpty(avatar)) {
				AppUtils.loadTopicImage(userHeader, avatar);
			}
			List<String> myface_tags = response.res.myface_tags;
			if (myface_tags != null) {
				// Tags are shown only when there are exactly six, one per tag view; any other
				// count hides the tag area.
				if (myface_tags.size() == 6) {
					setShowTagMode(true);
					tvTag1.setText(myface_tags.get(0));
					tvTag2.setText(myface_tags.get(1));
					tvTag3.setText(myface_tags.get(2));
					tvTag4.setText(myface_tags.get(3));
					tvTag5.setText(myface_tags.get(4));
					tvTag6.setText(myface_tags.get(5));
				} else {
					setShowTagMode(false);
				}
			} else {
				setShowTagMode(false);
			}

			String type = response.res.type;
		} else {
			etSignature.setText("");
			etNickName.setText("");
			selectAreaID = -1;
			tvSelectArea.setText("");
			subtype = "";
			tvSubject.setText("");
			gender = "";
			tvGender.setText("");
			grade = "";
			tvGrade.setText("");
			tvBirth.setText("");

		}
	}

	final void setNetResponse(String result, boolean isHaveHeaderImage) {
		UserRegisterResponseModel response = null;
		try {
			response = gson.fromJson(result, UserRegisterResponseModel.class);
			if (response == null) {
				return;
			}
		} catch (Exception e) {
			ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
			return;
		}

		// In edit mode the server profile becomes the current user. Otherwise an empty user model
		// is installed before updataData fills the widgets.
		if ("edit".equals(flag)) {
			// 初始化用户信息
			initUserInfo(response.res);
		} else {
			UserInfoModelNew userInfo = new UserInfoModelNew();
			initUserInfo(userInfo);
		}

		updataData(response);
	}

	/**
	 * 设置是否显示标签和签名区域，从编辑处来时显示
	 */
	private void setShowTagAndSignatureMode(boolean isShowTag) {
		if (isShowTag) {
			
			rlTagContent.setVisibility(View.VISIBLE);
			tvBack.setVisibility(View.VISIBLE);
			vSignatureLine.setVisibility(View.VISIBLE);
			rlSignatureContent.setVisibility(View.VISIBLE);
		} else {
			rlTagContent.setVisibility(View.GONE);
			tvBack.setVisibility(View.GONE);
			vSignatureLine.setVisibility(View.GONE);
			rlSignatureContent.setVisibility(View.GONE);

		}
	}

	/**
	 * Unlike setShowTagAndSignatureMode, this leaves the signature views and the back button as
	 * they are.
	 */
	private void setShowTagMode(boolean isShowTag) {
		if (isShowTag) {
			rlTagContent.setVisibility(View.VISIBLE);
		} else {
			rlTagContent.setVisibility(View.GONE);
		}
	}

	/**
	 * Prefills what a third-party account supplies (nickname, gender, avatar) and clears subject,
	 * grade and birthday so the user must pick them; the area is left for the location lookup or a
	 * manual choice.
	 */
	private void setThreeMode(UserRegisterResponseModel response, boolean isHaveHeaderImage) {

		String nickName = response.res.nickname;
		etNickName.setText(nickName);
		etNickName.setSelection(nickName.length());
		etNickName.setEnabled(true);

		subtype = "";
		tvSubject.setText("");

		gender = response.res.gender;
		if (!TextUtils.isEmpty(gender)) {
			tvGender.setText(gender.equals("1") ? "\u7537" : "\u5973");
		} else {
			tvGender.setText("");
		}

		grade = "";
		tvGrade.setText("");
		tvBirth.setText("");

		String avatar = response.res.avatar;
		if (!TextUtils.isEmpty(avatar)) {
			AppUtils.loadTopicImage(userHeader, avatar);
		}

	}

	/**
	 * Called from the location listener once a province is known; because onResume restarts
	 * updates only while isHaveAddress is false, the updates stay stopped.
	 */
	final void stopGpsRequest() {
		if (mLocationListener != null) {
			try {
				mBMapMan.getLocationManager().removeUpdates(mLocationListener);
				mBMapMan.stop();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * 取消按钮点击事件
	 */
	private void unRegisterListener() {
		// Called from onDestroy to detach the listeners that initListener set.
		findViewById(R.id.llRight).setOnClickListener(null);
		findViewById(R.id.tvComplete).setOnClickListener(null);
		findViewById(R.id.rlSelectArea).setOnClickListener(null);
		findViewById(R.id.rlSelectSubject).setOnClickListener(null);
		findViewById(R.id.rlSelectGender).setOnClickListener(null);
		findViewById(R.id.rlSelectGrade).setOnClickListener(null);
		findViewById(R.id.rlBirth).setOnClickListener(null);
		if (userHeader != null) {
			userHeader.setOnClickListener(null);
		}
		if (tvBack != null) {
			tvBack.setOnClickListener(null);
		}
		if (etSignature != null) {
			etSignature.addTextChangedListener(null);
		}

	}

	private void updataData(UserRegisterResponseModel response) {
		// Chooses how to fill the form: "edit" fills everything and shows tags and signature;
		// "three" uses the third-party prefill; any other flag fills or clears by res.type and
		// then blanks the birthday; a null flag clears only when type is "0" and otherwise leaves
		// the widgets untouched.
		if (response.res != null) {
			if (flag != null) {
				if ("edit".equals(flag)) {
					// 从编辑来
					setShowTagAndSignatureMode(true);
					setEmptyMode(response, true);
				} else if ("three".equals(flag)) {
					// 从第三方登录来
					setShowTagAndSignatureMode(false);
					setThreeMode(response, true);
				} else {
					setShowTagAndSignatureMode(false);
					if ("0".equals(response.res.type)) {
						setEmptyMode(response, false);
					} else {
						setEmptyMode(response, true);
					}
					tvBirth.setText("");
				}
			} else {
				setShowTagAndSignatureMode(false);
				if ("0".equals(response.res.type)) {
					setEmptyMode(response, false);
				}
			}

		}
	}

	/**
	 * Applies the located province outside edit mode, overwriting a province that came from the
	 * profile; the label is set even when a non-numeric id keeps the previous selectAreaID.
	 */
	final void updateLocation() {
		if (mLocation != null && !"edit".equals(flag)) {
			if (!TextUtils.isEmpty(mLocation.gps_prov_id)) {
				tvSelectArea.setText(mLocation.gps_prov_name);
				if (!TextUtils.isEmpty(mLocation.gps_prov_id)) {
					if (mLocation.gps_prov_id.matches("[0-9]+")) {
						try {
							selectAreaID = Integer.parseInt(mLocation.gps_prov_id);
						} catch (NumberFormatException e) {
							selectAreaID = 11;
						}
					}
				}
			}
		}
	}

	/**
	 * Saves the cropped bitmap as header.jpg and uploads it. Uploader mode "1" is used for
	 * registration and "0" for "edit". Only a successful upload goes on to submit the form, after
	 * dismissing its status tip so the submit shows its own. Every failure dismisses it.
	 */
	private void uploadHeader() {
		if (bitmap == null) {
			return;
		}
		// The cropped bitmap is written to the shared cache name header.jpg, which the face crop
		// also uses, so each write replaces the previous file.
		AppUtils.saveBitmapToCache(getApplicationContext(), bitmap, "header.jpg");
		String headerFilePath = AppUtils.findCachedFile(getApplicationContext(), "header.jpg");
		if (!TextUtils.isEmpty(headerFilePath)) {
			File file = new File(headerFilePath);
			if (file.exists()) {
				// Any flag other than "edit", null included, uploads in registration mode.
				boolean isRegister = true;
				if (flag != null) {
					if ("edit".equals(flag)) {
						isRegister = false;
					}
				}

				String uploadPicUrl = ApiUrls.userAvatarUploadUrl;
				getStatusTip().show();
				ImageUploader.uploadImage(UserCompletePersonalInfoActivity.this, user_id, isRegister ? "1" : "0", file,
						uploadPicUrl, new StringResulCallback() {

							@Override
							public void onStringResul(String result, boolean isStatusOk) {
								// A false isStatusOk is treated as a failed upload without parsing
								// the body.
								if (isStatusOk) {
									InterfaceResponseBase m = null;
									// 返回结果正确性检测
									try {
										m = gson.fromJson(result, InterfaceResponseBase.class);
										if (m == null) throw new IllegalStateException();
									} catch (Exception e) {
										getStatusTip().dismiss();
										ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
										return;
									}

									if (!"0".equals(m.errcode)) {
										getStatusTip().dismiss();
										ToastUtil.show(getApplicationContext(), m.errmsg, 1000);
										return;
									}
									if (!"1".equals(m.state)) {
										getStatusTip().dismiss();
										ToastUtil.show(getApplicationContext(), "\u4fee\u6539\u7528\u6237\u5934\u50cf\u5931\u8d25", 1000);
										return;
									} else {
										ToastUtil.show(getApplicationContext(), "\u4fee\u6539\u7528\u6237\u5934\u50cf\u6210\u529f", 1000);

										getStatusTip().dismiss();
										initCompleteData(true, false);

									}
								} else {
									getStatusTip().dismiss();
									ToastUtil.show(getApplicationContext(), "\u4fee\u6539\u7528\u6237\u5934\u50cf\u5931\u8d25", 1000);

								}
							}
						});
			}
		}
	}

	/**
	 * 1 and 0 set the code and the label; any other value keeps the previous choice.
	 */
	@Override
	public void OnSelectGenderClick(int flag) {
		if (flag == 1) {
			tvGender.setText("\u7537");
			gender = "1";
		} else if (flag == 0) {
			tvGender.setText("\u5973");
			gender = "0";
		}
	}

	/**
	 * Codes 0 to 3 match getGradeStr; any other value keeps the previous choice.
	 */
	@Override
	public void OnSelectGradeClick(int flag) {
		if (flag == 0) {
			tvGrade.setText("\u5176\u4ed6");
			grade = "0";
		} else if (flag == 1) {
			tvGrade.setText("\u9ad8\u4e00");
			grade = "1";
		} else if (flag == 2) {
			tvGrade.setText("\u9ad8\u4e8c");
			grade = "2";
		} else if (flag == 3) {
			tvGrade.setText("\u9ad8\u4e09");
			grade = "3";
		}
	}

	/**
	 * 0 opens the album picker, whose result is later read from the returned Uri rather than from
	 * the EXTRA_OUTPUT file. 1 opens the camera writing to a new file named by the current time in
	 * milliseconds, whose path is kept in headerFilePath for the FLAG_CAMERA result.
	 */
	@Override
	public void OnSelectPicClick(int flag) {
		switch (flag) {
			case 0:
				String PHOTO_DIR = Environment.getExternalStorageDirectory().getPath() + "/gaokao/temp/";
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PHOTO_DIR, "/" + "temp.jpg")));// 输出文件指定为 temp.jpg

				startActivityForResult(intent, FLAG_ALBUM);
				break;
			case 1:
				Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE"); // 照相

				String savePath = Environment.getExternalStorageDirectory().toString() + "/gaokao/temp/";
				File f = new File(savePath);
				if (!f.exists()) {
					f.mkdirs();
				}
				File f1 = new File(f, System.currentTimeMillis() + ".jpg");

				headerFilePath = f1.getPath();
				Uri u = Uri.fromFile(f1);

				intent1.putExtra("orientation", 0);
				intent1.putExtra(MediaStore.EXTRA_OUTPUT, u); // 根据指定的路径保存图片
				startActivityForResult(intent1, FLAG_CAMERA); // 返回后裁剪照片
				break;
			default:
				break;
		}
	}

	/**
	 * 1 and 2 set the code and the label; any other value keeps the previous choice.
	 */
	@Override
	public void OnSelectSubjectClick(int flag) {
		if (flag == 1) {
			tvSubject.setText("\u6587\u79d1");
			subtype = "1";
		} else if (flag == 2) {
			tvSubject.setText("\u7406\u79d1");
			subtype = "2";
		}
	}

	/**
	 * 裁剪给定图片
	 */
	protected void doCropPhoto(final Bitmap photo) {
		// The crop result comes back through the FLAG_CUT case, the same as the other avatar
		// sources.
		startActivityForResult(getCropImageIntent(photo), FLAG_CUT);
	}

	/**
	 * 调用系统裁剪图片
	 */
	public Intent getCropImageIntent(Bitmap bitmap) {
		// Requests a square 300 x 300 crop returned inline as the "data" extra, which the FLAG_CUT
		// case reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");
		intent.putExtra("data", bitmap);
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is never checked; cancelled results are caught by the missing file or null
		// data checks. Cases that break call super, while the early returns skip it.
		switch (requestCode) {
			case FLAG_CAMERA: // 调用系统Camera 照相,裁剪照片
				// The camera photo is rotated by its EXIF angle, downsampled toward 300, saved as
				// compressPicThum.jpg, and that copy is sent to crop. Any exception or Error ends
				// the case without cropping.
				if (!TextUtils.isEmpty(headerFilePath)) {
					File file = new File(headerFilePath);
					if (file.exists()) {
						try {
							int degrees = AppUtils.getExifRotation(headerFilePath);
							Bitmap decodeSampledBitmap = AppUtils.decodeSampledBitmap(headerFilePath, 300.0F);
							Bitmap rotaingImageView = AppUtils.rotateBitmap(degrees, decodeSampledBitmap);
							AppUtils.saveBitmapToCache(getApplicationContext(), rotaingImageView, "compressPicThum.jpg");
							String headerFilePath = AppUtils.findCachedFile(getApplicationContext(), "compressPicThum.jpg");
							file = new File(headerFilePath);
							if (file.exists()) {
								startPhotoZoom(Uri.fromFile(file), FLAG_CUT);
								break;
							}
							return;
						} catch (Exception e) {
							e.printStackTrace();
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						} catch (Error e) {
							e.printStackTrace();
						}
						break;
					}
				}
				return;

			case FLAG_ALBUM: // 获取相册图片，裁剪照片
				if (data != null) {
					try {
						Uri uri = data.getData();
						String[] filePathColumn = { MediaStore.Images.Media.DATA };

						// Resolves the picked content Uri to a file path through the media DATA
						// column of the first row.
						Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(filePathColumn[0]);
						cursor.moveToFirst();
						String imgPath = cursor.getString(column_index);
						File file = new File(imgPath);
						startPhotoZoom(Uri.fromFile(file), FLAG_CUT);
						System.out.println(imgPath);
					} catch (Exception e) {
						e.printStackTrace();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (Error e) {
						e.printStackTrace();
					}
					break;
				}
				return;

			// The cropped avatar is only previewed and stored in bitmap; the upload waits for the
			// Complete button.
			case FLAG_CUT: // 取得裁剪后的照片
				if (data != null) {
					try {
						Bundle extras = data.getExtras();
						if (extras != null) {
							bitmap = extras.getParcelable("data");
							if (bitmap != null) {
								Drawable drawable = new BitmapDrawable(bitmap);
								userHeader.setImageBitmap(bitmap);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (Error e) {
						e.printStackTrace();
					}
					break;
				}
				return;
			// 调用自定义相机相机
			case FLAG_CAMERA_EDIT:
				// The in-app camera returns its file path in the "imgPath" extra; the crop result
				// comes back as FLAG_CAMERA_EDIT_CUT.
				if (data != null) {

					try {
						String imgPath = data.getStringExtra("imgPath");
						File file = new File(imgPath);
						if (file.exists()) {
							startPhotoZoom(Uri.fromFile(file), FLAG_CAMERA_EDIT_CUT);
							break;
						}
						return;
					} catch (Exception e) {
						e.printStackTrace();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (Error e) {
						e.printStackTrace();
					}
					break;
				}
				return;
			case FLAG_CAMERA_EDIT_CUT:
				// A cropped face is saved as header.jpg and uploaded at once through brushFace,
				// unlike the avatar flow.
				if (data != null) {
					try {

						Bundle extras = data.getExtras();
						if (extras != null) {
							Bitmap photo = extras.getParcelable("data");

							if (photo != null) {
								AppUtils.saveBitmapToCache(getApplicationContext(), photo, "header.jpg");
								String brushFilePath = AppUtils.findCachedFile(getApplicationContext(), "header.jpg");
								final File file = new File(brushFilePath);
								brushFace(file, brushFilePath);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (Error e) {
						e.printStackTrace();
					}
					break;
				}
				return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only the edit page can be left with back; the other flags keep the user here with the "info
	 * missing" toast.
	 */
	@Override
	public void onBackPressed() {
		if ("edit".equals(flag)) {
			super.onBackPressed();
		} else {
			ToastUtil.show(getApplicationContext(), getResources().getString(R.string.user_completeinfo_lack), 1000);
			return;
		}
	}

	@Override
	public void onClick(View v) {
		// Complete uploads a new avatar first when one was cropped, and that upload submits the
		// form; without a new avatar it submits directly.
		switch (v.getId()) {
			case R.id.tvBack:
				finish();
				break;

			case R.id.llRight:
				Intent intent3 = new Intent(UserCompletePersonalInfoActivity.this, CameraActivity.class);
				startActivityForResult(intent3, FLAG_CAMERA_EDIT);
				break;
			case R.id.tvComplete:
				try {
					if (bitmap != null) {
						uploadHeader();
					} else {
						initCompleteData(true, false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}

				break;
			case R.id.userHeader:
				mSelectHeader = new PhotoSelectDialog(UserCompletePersonalInfoActivity.this);
				mSelectHeader.setOnSelectPicListener(this);
				mSelectHeader.show();
				break;
			case R.id.rlSelectArea:
				// A known location is copied into the stored user model before the area picker
				// opens, which receives the current selectAreaID and answers through the area
				// event.
				if (mLocation != null) {
					UserPrefs shared = new UserPrefs(UserCompletePersonalInfoActivity.this);
					mUserInfo = shared.getUserInfo();
					if (mUserInfo == null) {
						mUserInfo = new UserInfoModelNew();
					}
					mUserInfo.gps_prov_id = mLocation.gps_prov_id;
					mUserInfo.gps_prov_name = mLocation.gps_prov_name;
					shared.saveUserInfo(mUserInfo);
					initUserInfo(mUserInfo);
				}
				Intent intent = new Intent(this, SelectAreaActivity.class);
				intent.putExtra(IndexActivity.SELECT_AREA_SELECTID, selectAreaID);
				startActivity(intent);
				break;
			case R.id.rlSelectSubject:
				SubjectSelectPopup subjectSelectPopup = new SubjectSelectPopup(UserCompletePersonalInfoActivity.this);
				subjectSelectPopup.setSubjectSelectListener(UserCompletePersonalInfoActivity.this);
				subjectSelectPopup.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.rlSelectGender:
				GenderSelectDialog genderSelectDialog = new GenderSelectDialog(UserCompletePersonalInfoActivity.this);
				genderSelectDialog.setOnSelectGenderListener(UserCompletePersonalInfoActivity.this);
				genderSelectDialog.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.rlSelectGrade:
				SelectGradePopup selectGradePopup = new SelectGradePopup(UserCompletePersonalInfoActivity.this);
				selectGradePopup.setOnSelectGradeListener(UserCompletePersonalInfoActivity.this);
				selectGradePopup.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.rlBirth:
				// onCreateDialog builds the picker on the first call; showDialog reuses that
				// managed dialog afterwards.
				showDialog(DATE_DIALOG_ID);
				break;

			default:
				break;
		}
	}

	/**
	 * The order matters: init seeds the date before any dialog, initIntentData supplies flag and
	 * user_id to initData, and initLayout must precede initListener and initData, which use the
	 * views. initGps runs last and may fail without stopping creation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_complete_personal_info);
		init();
		initEventBus();
		initIntentData();
		initLayout();
		initListener();
		initData();
		try {
			initGps();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * 日期对话框ID
	 */
	private final int DATE_DIALOG_ID = 0;

	/**
	 * Date picker state, with a zero-based month, seeded by init and updated by mDateSetListener.
	 */
	int mYear;
	int mMonth;
	int mDay;
	/**
	 * Holds the month and day text written by onDateSet or setEmptyMode, which fomatBirth parses
	 * on submit.
	 */
	TextView tvBirth;

	/**
	 * Ids other than DATE_DIALOG_ID return null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case DATE_DIALOG_ID:
				dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
				break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// All teardown steps share one try, so an exception in one step skips the steps after it;
		// super runs either way.
		try {
			HttpRequestManager.resetRequestQueue();
			EventBus.getDefault().unregister(this);
			if (mBMapMan != null) {
				mBMapMan.stop();
				mBMapMan.destroy();
			}
			unRegisterListener();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		System.gc();
		super.onDestroy();
	}

	/**
	 * Location updates are requested again on every resume while no province is known and initGps
	 * created a listener.
	 */
	@Override
	public void onResume() {
		if (!isHaveAddress) {
			if (mLocationListener != null) {
				try {
					mBMapMan.getLocationManager().requestLocationUpdates(mLocationListener);
					mBMapMan.start();
				} catch (Exception e) {
					e.printStackTrace();
				} catch (Error e) {
					e.printStackTrace();
				}
			}
		}
		super.onResume();
	}

	/**
	 * 指定地区
	 */
	public void onSelectAreaChangedEvent(onSelectAreaChangedEvent event) {
		// A manual pick sets both id and label; a location result that arrives later can still
		// overwrite it through updateLocation outside edit mode.
		if (event != null) {
			selectAreaID = event.areaID;
			tvSelectArea.setText(event.areaName);
		}
	}

	/**
	 * 裁剪图片方法实现
	 */
	public void startPhotoZoom(Uri uri, int finishCode) {
		// Crops a file Uri to a scaled 1:1 image of 300 x 300 returned in the "data" extra;
		// finishCode decides whether the avatar case or the face case handles it.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("scale", true);
		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, finishCode);
	}

}
