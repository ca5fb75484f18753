/*
 * Creates an account from a phone number, an SMS code and a password. The get-code button has
 * AppUtils.requestAuthCode send a code. The register button validates the three fields in order
 * and then posts them to the self-create endpoint. On success the new account is handed to
 * initUserInfo, the phone and password are stored through saveLoginInfo, and the screen is
 * replaced by UserCompletePersonalInfoActivity.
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
import com.jalsaza.universitystrategy.model.interfaceModel.UserRegisterResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import java.util.HashMap;

/**
 * 手机号注册：获取短信验证码，设置密码
 */
public class UserRegisterActivity extends mBaseActivity implements View.OnClickListener {

	private MyAppTitle mNewAppTitle;
	private EditText etPhone, etAuthCode, etPsw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_register);
		etPhone = (EditText) findViewById(R.id.etPhone);
		etAuthCode = (EditText) findViewById(R.id.etAuthCode);
		etPsw = (EditText) findViewById(R.id.etPsw);
		findViewById(R.id.tvGetAuthCode).setOnClickListener(this);
		findViewById(R.id.tvRegister).setOnClickListener(this);
		setMyAppTitle();
	}

	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle) findViewById(R.id.myNewAppTitle);
		mNewAppTitle.setViewsVisibility(false, true, true, false, true);
		mNewAppTitle.setAppTitle("注册");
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
			// Sends the trimmed number without the validatePhone check that register applies.
			AppUtils.requestAuthCode(this, etPhone.getText().toString().trim(), "1");
			break;
		case R.id.tvRegister:
			register();
			break;
		default:
			break;
		}
	}


	private void register() {
		// phone and psw are final because the success callback saves them as login info.
		final String phone = etPhone.getText().toString().trim();
		final String psw = etPsw.getText().toString().trim();
		String authcode = etAuthCode.getText().toString().trim();
		// The checks run phone, then code, then password. The first failure returns, and no
		// request is sent.
		if (!AppUtils.validatePhone(getApplicationContext(), phone))
			return;
		if (TextUtils.isEmpty(authcode)) {
			ToastUtil.showToast(getApplicationContext(), "请输入验证码", 1000);
			return;
		}
		if (!AppUtils.validatePassword(getApplicationContext(), psw))
			return;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("mobile", phone);
		map.put("authcode", authcode);
		map.put("password", psw);
		HttpRequestManager.postForm(ApiUrls.userSelfCreateUrl, map, new HttpResponseCallback() {
			@Override
			public void onStart() {
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				UserRegisterResponseModel result;
				try {
					result = gson.fromJson(response, UserRegisterResponseModel.class);
					if (result == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.showToast(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// Success needs errcode "0", state "1" and a non-null res. Otherwise errmsg is
				// shown and the form stays filled for another try.
				if (!"0".equals(result.errcode) || !"1".equals(result.state) || result.res == null) {
					ToastUtil.showToast(getApplicationContext(), result.errmsg, 1000);
					return;
				}
				// The new account is handed to initUserInfo before mUserInfo is read below for the
				// id and type extras; keep that order.
				initUserInfo(result.res);
				AppUtils.saveLoginInfo(getApplicationContext(), phone, psw);
				ToastUtil.showToast(getApplicationContext(), "注册成功", 1000);
				// 注册后完善资料，完善后由资料页发送登录事件并关闭登录页
				Intent intent = new Intent(UserRegisterActivity.this, UserCompletePersonalInfoActivity.class);
				// The flag value "register" goes to the profile form along with user_id and type,
				// both read from mUserInfo rather than from result.res.
				intent.putExtra("flag", "register");
				intent.putExtra("user_id", mUserInfo.user_id);
				intent.putExtra("type", mUserInfo.type);
				startActivity(intent);
				// finish removes the register screen from the back stack, so leaving the profile
				// form does not return here.
				finish();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// A network failure only toasts, and the typed phone, code and password remain for
				// a retry.
				ToastUtil.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				getStatusTip().hide();
			}
		});
	}
}
