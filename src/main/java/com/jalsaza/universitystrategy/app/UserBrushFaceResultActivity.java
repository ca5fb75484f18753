/*
 * Shows the outcome of the face upload: a description text and a tag list drawn together with the
 * uploaded image. All three come from intent extras read in onCreate before the views are filled.
 * The my-page button opens a user center screen chosen by the user's role and closes this one, and
 * back acts like the system back key.
 */
package com.jalsaza.universitystrategy.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import de.greenrobot.event.EventBus;
import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.BaseInfo.HttpRequestManager;
import com.jalsaza.universitystrategy.model.EventBusModel.onFinishPageEvent;
import com.jalsaza.universitystrategy.widget.ViewUserTagResult;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class UserBrushFaceResultActivity extends mBaseActivity implements View.OnClickListener  {

	private TextView tvDesc;
	private ViewUserTagResult mViewUserTagResult;
	private String myface_desc;
	private List<String> myface_tags;
	private Bitmap headerImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_brushface_result);
		init();
		initIntentData();
		initLayout();
		initListener();
		initData();
		
	}

	@Override
	protected void onDestroy() {
		try {
			// Same teardown as the upload screen: pending requests are reset and listeners
			// removed, and errors are ignored so super.onDestroy still runs.
			HttpRequestManager.resetRequestQueue();
			unRegisterListener();
		} catch (Exception e) {
		}
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tvBack:
			onBackPressed();
			break;
		case R.id.myPage:
			// Posts a finish-page event carrying CommunityUserCenterActivity's simple name on the
			// default EventBus and logs an analytics event before the new screen opens.
			onFinishPageEvent e1 = new onFinishPageEvent();
			e1.finishPageName = CommunityUserCenterActivity.class.getSimpleName();
			EventBus.getDefault().post(e1);
			MobclickAgent.onEvent(getApplicationContext(),"homepage");
			// Role "2" opens the teacher center with the user id passed along; any other role
			// opens the regular user center.
			if ("2".equals(mUserInfo.role))
			{
				 intent = new Intent(UserBrushFaceResultActivity.this,CommunityTeacherUserCenterActivity.class);
				 intent.putExtra("user_id", mUserInfo.user_id);
			}
			else
			{
				intent = new Intent(UserBrushFaceResultActivity.this,CommunityUserCenterActivity.class);
			}
			
			break;

		default:
			break;
		}
		
		// Only the my-page branch sets an intent, so only that branch starts a screen and closes
		// this one.
		if (intent != null)
		{
			startActivity(intent);
			this.finish();
		}

	}
	
	private void init() {
	}

	private void initIntentData() {
		// Extras set by UserBrushFaceActivity; imgPath is decoded into a bitmap for the tag view.
		myface_tags = getIntent().getStringArrayListExtra("myface_tags");
		myface_desc = getIntent().getStringExtra("myface_desc");
		headerImage = BitmapFactory.decodeFile(getIntent().getStringExtra("imgPath"));
		
	}

	private void initLayout() {
		tvDesc = (TextView)findViewById(R.id.tvDesc);
		mViewUserTagResult = (ViewUserTagResult)findViewById(R.id.mViewUserTagResult);
	}

	private void initListener() {
		findViewById(R.id.tvBack).setOnClickListener(this);
		findViewById(R.id.myPage).setOnClickListener(this);
	}

	private void initData() {
		// An empty description leaves the layout's own text, and without a tag list the tag view
		// is not filled at all.
		if (!TextUtils.isEmpty(myface_desc))
			tvDesc.setText(myface_desc);
		
		if (myface_tags != null)
		{
			mViewUserTagResult.setData(myface_tags, headerImage);
		}
	}

	private void unRegisterListener() {
		findViewById(R.id.tvBack).setOnClickListener(null);
		findViewById(R.id.myPage).setOnClickListener(null);
	}
}
