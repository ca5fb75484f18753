/*
 * Binds a phone number to the signed-in account in two user steps. The get-code button asks
 * AppUtils.requestAuthCode to send a code to the typed number. The bind button posts the number,
 * the code and the account id and token to the bind endpoint. The POST callback shows and hides
 * the shared status tip from onStart and onFinsh, and on success writes the number into the
 * in-memory mUserInfo before closing the screen.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.AuthCodeResponseModel;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.HashMap;

/**
 * 绑定手机号
 */
public class UserBindPhoneActivity extends mBaseActivity implements View.OnClickListener {

	private MyAppTitle mNewAppTitle;
	private EditText etPhone, etAuthCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_bind_phone);
		etPhone = (EditText) findViewById(R.id.etPhone);
		etAuthCode = (EditText) findViewById(R.id.etAuthCode);
		findViewById(R.id.tvGetAuthCode).setOnClickListener(this);
		findViewById(R.id.tvBind).setOnClickListener(this);
		setMyAppTitle();
	}

	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.setViewsVisibility(false, true, true, false, true);
		mNewAppTitle.setAppTitle("绑定手机");
		mNewAppTitle.setLeftButton(-1, -1, "返回");
		mNewAppTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener() {
			@Override
			public void onLeftButton2Click(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvGetAuthCode:
			// The trimmed phone text goes straight to requestAuthCode; unlike bindPhone, no
			// validatePhone check runs first here.
			AppUtils.requestAuthCode(this, etPhone.getText().toString().trim(), "3");
			break;
		case R.id.tvBind:
			bindPhone();
			break;
		default:
			break;
		}
	}


	private void bindPhone() {
		// phone is final because the success callback stores it into mUserInfo.mobile. The checks
		// run phone first, then code, and the first failure returns before any request is sent.
		final String phone = etPhone.getText().toString().trim();
		String authcode = etAuthCode.getText().toString().trim();
		if (!AppUtils.validatePhone(getApplicationContext(), phone))
			return;
		if (TextUtils.isEmpty(authcode)) {
			ToastUtil.showToast(getApplicationContext(), "请输入验证码", 1000);
			return;
		}
		String user_id = mUserInfo.user_id;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", user_id);
		// A signed-out user with an empty user_id sends an empty gkptoken rather than calling
		// buildGkpToken on an empty id.
		map.put("gkptoken", TextUtils.isEmpty(user_id) ? "" : AppUtils.buildGkpToken(user_id));
		map.put("mobile", phone);
		map.put("authcode", authcode);
		HttpRequestManager.postForm(ApiUrls.userBindMobileUrl, map, new HttpResponseCallback() {
			@Override
			public void onStart() {
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				InterfaceResponseBase result;
				try {
					result = gson.fromJson(response, InterfaceResponseBase.class);
					if (result == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// Both errcode "0" and state "1" are required. Any other pair, including a field
				// missing from the JSON and read as null, shows the server's errmsg and leaves the
				// screen open.
				if (!"0".equals(result.errcode) || !"1".equals(result.state)) {
					ToastUtil.showToast(getApplicationContext(), result.errmsg, 1000);
					return;
				}
				// The number is set on the shared user object before initUserInfo is called, so
				// the object handed over already carries it.
				mUserInfo.mobile = phone;
				initUserInfo(mUserInfo);
				ToastUtil.showToast(getApplicationContext(), "绑定成功", 1000);
				finish();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// A network failure only toasts. The form keeps its input, so the user can tap
				// bind again.
				ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				getStatusTip().hide();
			}
		});
	}
}
