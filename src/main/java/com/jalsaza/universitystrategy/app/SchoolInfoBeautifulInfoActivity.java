/*
 * Shows a single image loaded from the URL passed as STUDENT_IMAGE_URL_FLAG. Tapping the image or
 * pressing back closes the screen, and the tap listener is cleared on destroy.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.util.AppUtils;

/*草根图片详情*/
public class SchoolInfoBeautifulInfoActivity extends mBaseActivity {

	private String STUDENT_IMAGE_URL_FLAG="STUDENT_IMAGE_URL_FLAG";
	
	private String studentURL="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_schoolinfo_beautifulitem);
		super.onCreate(savedInstanceState);
		initIntentData();
		initLayout();
		initListener();
		initData();
	}

	private void initData() {
		// A null or empty URL skips loading, so the image view keeps whatever the layout gives it.
		if(!TextUtils.isEmpty(studentURL))
			AppUtils.loadHeaderImage(ivImg, studentURL);
	}

	private ImageView ivImg;
	private void initLayout() {
		ivImg=(ImageView)findViewById(R.id.ivImg);
	}
	
	private void initIntentData(){
		studentURL=getIntent().getStringExtra(STUDENT_IMAGE_URL_FLAG);
	}
	
	private void initListener() {
		ivImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void unRegisterListener(){
		if(ivImg!=null)
			ivImg.setOnClickListener(null);
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		try {
			// Any failure while clearing the listener is ignored, so super.onDestroy still runs.
			unRegisterListener();
		} catch (Exception e) {
		}
		super.onDestroy();
	}
}
