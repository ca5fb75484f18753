/*
 * Lets the signed-in user type a short post and submit it to postSendUrl as a long form with an
 * empty subject_id and an empty img. The "ToWho" extra only changes the title; the request is the
 * same either way. On success it posts an onCommunityRefreshEvent with needRefresh set through
 * EventBus, then closes.
 */
package com.jalsaza.universitystrategy.app;

import java.util.HashMap;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalsaza.universitystrategy.ApiUrls;
import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.HttpResponseCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.EventBusModel.onCommunityRefreshEvent;
import com.jalsaza.universitystrategy.model.interfaceModel.CommunitySendPostResponseModel;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 发广播：一段话发到圈子里（postSendUrl，没有话题和图片）。Extra "ToWho": "all" 对所有人说，
 * "someone" 对 "user_id" 这个人说。
 */
public class SendBoastActivity extends mBaseActivity implements View.OnClickListener {

	private EditText etContent;
	/**
	 * Set from onStart to onFinsh; send() returns early while it is true, so a second tap does not
	 * post twice.
	 */
	private boolean isLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_send_boast);
		super.onCreate(savedInstanceState);
		// Any value other than "someone", including a missing extra, gives the broadcast title.
		boolean toAll = !"someone".equals(getIntent().getStringExtra("ToWho"));
		((TextView) findViewById(R.id.tvTitle)).setText(toAll ? "发广播" : "对TA说");
		etContent = (EditText) findViewById(R.id.etContent);
		findViewById(R.id.tvBack).setOnClickListener(this);
		findViewById(R.id.tvSend).setOnClickListener(this);
	}

	private void send() {
		// The text is trimmed first, so input made only of spaces counts as empty and gets the
		// prompt toast.
		String content = etContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(getApplicationContext(), "请输入内容", 1000);
			return;
		}
		// Without a logged-in user that has a user_id, the tap does nothing and shows no message.
		if (isLoading || mUserInfo == null || TextUtils.isEmpty(mUserInfo.user_id)) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", mUserInfo.user_id);
		// The token is derived from the user id by AppUtils.buildGkpToken and sent alongside uid.
		params.put("gkptoken", AppUtils.buildGkpToken(mUserInfo.user_id));
		params.put("content", content);
		params.put("subject_id", "");
		params.put("img", "");
		HttpRequestManager.postLongForm(ApiUrls.postSendUrl, params, new HttpResponseCallback() {
			@Override
			public void onStart() {
				isLoading = true;
				getStatusTip().show();
			}

			@Override
			public void onResponse(String response) {
				CommunitySendPostResponseModel model;
				try {
					model = gson.fromJson(response, CommunitySendPostResponseModel.class);
					if (model == null) throw new IllegalStateException();
				} catch (Exception e) {
					ToastUtil.show(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// Success needs errcode "0" and a state other than "0"; for example, errcode "0"
				// with state "0" falls through and shows errmsg.
				if ("0".equals(model.errcode) && !"0".equals(model.state)) {
					ToastUtil.show(getApplicationContext(), "发送成功", 1000);
					onCommunityRefreshEvent event = new onCommunityRefreshEvent();
					event.needRefresh = true;
					EventBus.getDefault().post(event);
					finish();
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
				isLoading = false;
				getStatusTip().hide();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			finish();
			break;
		case R.id.tvSend:
			send();
			break;
		}
	}
}
