/*
 * Lets a user enter a new password twice and submit it to the reset-password endpoint. onCreate
 * reads an optional user_id extra, binds the views, sets up the title bar and registers this
 * activity as the click listener for the commit button and the two eye icons. commit validates the
 * input locally, then posts uid, gkptoken and password. On success it opens ThirdLoginActivity and
 * finishes. The two visibility toggles switch each field between masked and plain text, each
 * tracked by its own flag. onDestroy calls HttpRequestManager.resetRequestQueue and detaches the
 * listeners.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalsaza.universitystrategy.R;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalsaza.universitystrategy.AppConstants;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.BaseInfo.RequestCallback;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.model.interfaceModel.InterfaceResponseBase;
import com.jalsaza.universitystrategy.util.CommonUtils;
import com.jalsaza.universitystrategy.widget.CustomToast;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.OnLeftButton2ClickListener;

import java.util.HashMap;

/**
 * 修改密码
 *
 */
public class UserResetPswActivity extends mBaseActivity implements View.OnClickListener{

	private MyAppTitle mNewAppTitle;
	
	private EditText etPsw,etRePsw;
	
	private ImageView ivVisiblePsw,ivVisibleRePsw;
	
	/**
	 * Optional target user taken from the launching intent; when null or empty, commit falls back
	 * to mUserInfo.user_id.
	 */
	private String user_id;
	
	private boolean isLoading = false;
	
	/**
	 * True while etPsw shows plain text; flipped only by setPswVisibleStata.
	 */
	private boolean pswStata = false;
	
	/**
	 * Same as pswStata, but for etRePsw and setRePswVisibleStata.
	 */
	private boolean rePswStata = false;
	
	private void init(){
	
	}
	
	private void initIntentData(){
		user_id = getIntent().getStringExtra("user_id");
	}
	
	private void initLayout(){
		etPsw = (EditText) findViewById(R.id.etPsw);
		etRePsw = (EditText) findViewById(R.id.etRePsw);
		ivVisibleRePsw = (ImageView) findViewById(R.id.ivVisibleRePsw);
		ivVisiblePsw = (ImageView) findViewById(R.id.ivVisiblePsw);
	}
	
	private void initListener(){
		findViewById(R.id.tvCommit).setOnClickListener(this);
		ivVisibleRePsw.setOnClickListener(this);
		ivVisiblePsw.setOnClickListener(this);
	}
	
	private void initData(){
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_resetpsw);
		init();
		initIntentData();
		initLayout();
		setMyAppTitle();
		// Must run after initLayout, because it dereferences ivVisibleRePsw and ivVisiblePsw,
		// which initLayout assigns.
		initListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Any exception from the queue reset or unregistering is swallowed, so super.onDestroy
		// always runs.
		try{
			HttpRequestManager.resetRequestQueue();
			unRegisterListener();
		}catch(Exception e){
			
		}
		System.gc();
		super.onDestroy();
	}
	
	private void unRegisterListener(){
		findViewById(R.id.tvCommit).setOnClickListener(null);
		// Null checks keep teardown from throwing if the image fields were never assigned.
		if(ivVisibleRePsw != null){
			ivVisibleRePsw.setOnClickListener(null);
		}
		if(ivVisiblePsw != null){
			ivVisiblePsw.setOnClickListener(null);
		}
	}

	private void commit(){
		String psw = etPsw.getText().toString();
		String rePsw = etRePsw.getText().toString();
		// A false result from checkPassword returns without a toast here. The confirmation is then
		// checked in order: empty, shorter than 6, then not equal. For example, psw "abc123" with
		// rePsw "abc12" fails the length check, since length 5 < 6.
		if(!CommonUtils.checkPassword(getApplicationContext(), psw)){
			return;
		}
		if(TextUtils.isEmpty(rePsw)){
			CustomToast.showToast(getApplicationContext(), "确认密码不能为空！", 1000);
			return;
		}
		if(rePsw.length() < 6){
			CustomToast.showToast(getApplicationContext(), "确认密码不能少于6位！", 1000);
			return;
		}
		
		if(!rePsw.equals(psw)){
			CustomToast.showToast(getApplicationContext(), "两次密码不相同，请检查！", 1000);
			return;
		}
		// The intent extra wins when it is non-empty; otherwise the logged-in user's id is used.
		String id = TextUtils.isEmpty(user_id) ? mUserInfo.user_id : user_id;
		String gkptoken = "";
		// With no id, gkptoken stays an empty string and is still sent.
		if(!TextUtils.isEmpty(id)){
			gkptoken = CommonUtils.getGkpToken(id);
		}
		
		String url = String.format(AppConstants.URL_RESET_PASSWORD);
		HashMap<String,String> map = new HashMap<String,String>();
		map.put("uid", id);
		map.put("gkptoken", gkptoken);
		map.put("password", psw);
		HttpRequestManager.postForm(url, map, new RequestCallback(){

			@Override
			public void onErrorResponse(VolleyError error) {
				CustomToast.showToast(getApplicationContext(), R.string.connect_server_fail, 1000);
			}

			@Override
			public void onFinsh() {
				// Dismisses the status tip that onStart showed, whatever the outcome.
				getStatusTip().dismiss();
			}

			@Override
			public void onResponse(String response) {
				Gson gson;
				InterfaceResponseBase result;
				try {
					gson = new GsonBuilder().create();
					result = gson.fromJson(response, InterfaceResponseBase.class);
					// Gson can return null, for example for an empty body. Throwing here routes
					// that case to the same JSON-error toast as a parse failure.
					if (result == null) throw new IllegalStateException();
				} catch (Exception e) {
					CustomToast.showToast(getApplicationContext(), R.string.info_json_error, 1000);
					return;
				}
				// A non-"0" errcode shows the server's errmsg. Only errcode "0" together with
				// state "1" counts as success; any other state shows a generic failure toast.
				if (!"0".equals(result.errcode)) {
					CustomToast.showToast(getApplicationContext(), result.errmsg, 1000);
				} else {
					if ("1".equals(result.state)) {//修改成功
						CustomToast.showToast(getApplicationContext(), "修改密码成功，请重新登录！", 1000);
						Intent it = new Intent(UserResetPswActivity.this,ThirdLoginActivity.class);
						// Marks the login screen as opened with the ThiredLoginSource_First
						// source, and finish() removes this screen from the back stack.
						it.putExtra(ThirdLoginActivity.ThiredLoginSource_Flag, ThirdLoginActivity.ThiredLoginSource_First);
						startActivity(it);
						finish();
					} else {
						CustomToast.showToast(getApplicationContext(), "修改密码失败，请检查！", 1000);
					}
				}
			}

			@Override
			public void onStart() {
				getStatusTip().show();
			}});
		
	}
	
	private void setMyAppTitle() {
		mNewAppTitle = (MyAppTitle)findViewById(R.id.myNewAppTitle);
		mNewAppTitle.setTitleFlags(false, true, true, false, true);
		mNewAppTitle.setAppTitle("重置密码");
		mNewAppTitle.setRightButton(true, AppConstants.TITLE_RIGHT_TEXT, 0);
		mNewAppTitle.setLeftButton(-1, -1, "返回");
		mNewAppTitle.setOnLeftButton2ClickListener(new OnLeftButton2ClickListener() {
			@Override
			public void onLeftButton2Click(View view) {
				// The left title button behaves exactly like the system back key.
				onBackPressed();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCommit://提交修改密码
			commit();
			break;
		case R.id.ivVisiblePsw://密码是否可见切换
			setPswVisibleStata();
			break;
		case R.id.ivVisibleRePsw://确认密码是否可见切换
			setRePswVisibleStata();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 确认密码显示状态切换
	 */
	private void setRePswVisibleStata(){
		// When the field is plain, it switches back to the masked method and the "invisible" icon;
		// otherwise it switches to plain text and the "visible" icon.
		if (rePswStata) {
			etRePsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
			rePswStata = false;
			ivVisibleRePsw.setImageResource(R.drawable.icon_usercenr_edit_invisible);
		} else {
			etRePsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			rePswStata = true;
			ivVisibleRePsw.setImageResource(R.drawable.icon_usercenr_edit_visible);
		}
		// Moves the cursor back to the end of the text after the transformation method is swapped.
		etRePsw.setSelection(etRePsw.getText().length());
	}
	
	/**
	 * 密码显示状态切换
	 */
	private void setPswVisibleStata(){
		// Mirrors setRePswVisibleStata for the first password field, using pswStata and
		// ivVisiblePsw.
		if (pswStata) {
			etPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
			pswStata = false;
			ivVisiblePsw.setImageResource(R.drawable.icon_usercenr_edit_invisible);
		} else {
			etPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			pswStata = true;
			ivVisiblePsw.setImageResource(R.drawable.icon_usercenr_edit_visible);
		}
		etPsw.setSelection(etPsw.getText().length());
	}

}
