/*
 * Recovers an account by phone through two chained requests. The next button first checks the SMS
 * code with a GET to the validation endpoint. Only when that reply has errcode "0" and state "1"
 * does its callback start findPassword, which posts the same number and code. When the second
 * reply names a user id, the screen hands that id to UserResetPswActivity and finishes, so going
 * back from the reset screen skips this one.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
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
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.model.interfaceModel.UserForgetPswResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.HashMap;

/**
 * 忘记密码：手机号和短信验证码验证通过后，进入重置密码
 */
public class UserForgetPswActivity extends mBaseActivity implements View.OnClickListener {

	private MyAppTitle mNewAppTitle;
	private EditText etPhone, etAuthCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_forgetpsw);
		etPhone = (EditText) findViewById(R.id.etPhone);
		etAuthCode = (EditText) findViewById(R.id.etAuthCode);
		findViewById(R.id.tvGetAuthCode).setOnClickListener(this);
		findViewById(R.id.tvNext).setOnClickListener(this);
		setMyAppTitle();
	}

	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.setViewsVisibility(false, true, true, false, true);
		mNewAppTitle.setAppTitle("找回密码");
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
			// The number is sent trimmed but without the validatePhone check that validateAuthCode
			// applies.
			AppUtils.requestAuthCode(this, etPhone.getText().toString().trim(), "2");
			break;
		case R.id.tvNext:
			validateAuthCode();
			break;
		default:
			break;
		}
	}


	// 校验验证码，通过后查找该手机号的用户
	private void validateAuthCode() {
		// Both values are final because the validation callback passes them unchanged to
		// findPassword.
		final String phone = etPhone.getText().toString().trim();
		final String authcode = etAuthCode.getText().toString().trim();
		if (!AppUtils.validatePhone(getApplicationContext(), phone))
			return;
		if (TextUtils.isEmpty(authcode)) {
			ToastUtil.showToast(getApplicationContext(), "请输入验证码", 1000);
			return;
		}
		// Fills the format string with "2", the phone and the code, in that order. The same "2" is
		// passed to requestAuthCode for this screen.
		String url = String.format(ApiUrls.smsValidateUrl, "2", phone, authcode);
		HttpRequestManager.getString(url, new HttpResponseCallback() {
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
				// A failed check only toasts; findPassword runs only after both errcode "0" and
				// state "1".
				if (!"0".equals(result.errcode) || !"1".equals(result.state)) {
					ToastUtil.showToast(getApplicationContext(), result.errmsg, 1000);
				} else {
					// The second request starts from inside the first one's response, and its own
					// onStart shows the status tip again.
					findPassword(phone, authcode);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				getStatusTip().hide();
			}
		});
	}

	private void findPassword(String phone, String authcode) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mobile", phone);
		map.put("authcode", authcode);
		HttpRequestManager.postForm(ApiUrls.userFindPasswordUrl, map, new HttpResponseCallback() {
			@Override
			public void onStart() {
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				UserForgetPswResponseModel result;
				try {
					result = gson.fromJson(response, UserForgetPswResponseModel.class);
					if (result == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// Success needs errcode "0" plus a res carrying a non-empty user_id. A "0" reply
				// with no user id is treated as a failure and shows errmsg.
				if (!"0".equals(result.errcode) || result.res == null || TextUtils.isEmpty(result.res.user_id)) {
					ToastUtil.showToast(getApplicationContext(), result.errmsg, 1000);
					return;
				}
				Intent intent = new Intent(UserForgetPswActivity.this, UserResetPswActivity.class);
				// Only the user id travels to the reset screen; the phone and code are not passed
				// on.
				intent.putExtra("user_id", result.res.user_id);
				startActivity(intent);
				finish();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				getStatusTip().hide();
			}
		});
	}
}
