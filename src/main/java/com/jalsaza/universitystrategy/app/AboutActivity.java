/*
 * Shows the app's About screen. The title bar's left button closes it, and the version name is
 * read from the package manager and shown in a text view. Every 25th tap on the icon shows the
 * channel value stored in the app's meta-data, and onDestroy detaches the icon's click listener.
 */
package com.jalsaza.universitystrategy.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.BaseInfo.mBaseActivity;
import com.jalsaza.universitystrategy.util.AppUtils;
import com.jalsaza.universitystrategy.widget.LeftButton2ClickListener;
import com.jalsaza.universitystrategy.widget.MyAppTitle;
import com.jalsaza.universitystrategy.widget.ToastUtil;

public class AboutActivity extends mBaseActivity {
	/**
	 * Tap counter for the icon. It goes back to zero each time it reaches 25, so taps 25, 50, 75
	 * and so on each show the channel toast.
	 */
	int clickCount=0;
	/**
	 * Looks up this app's own package info with flag 0 and takes its versionName; if the lookup
	 * throws, the trace is printed and null is returned.
	 */
	private String getVersionName(){
		String versionName=null;
		try{
			versionName =this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;	
		}catch(Exception ee){
			ee.printStackTrace();
		}
		return versionName;
	}
	
	private void setMyAppTitle() {
		MyAppTitle appTitle=(MyAppTitle)findViewById(R.id.myNewAppTitle);
		appTitle.initViewsVisible(false, true, true, false, true);

		appTitle.setAppTitle(this.getString(R.string.toptitle_about));
		appTitle.setLeftButton(-1, -1, "返回");
		appTitle.setOnLeftButton2ClickListener(new LeftButton2ClickListener(){
			@Override
			public void onLeftButton2Click(View v) {
				onBackPressed();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// Finishes the activity, then asks the runtime for a garbage collection; the title bar's
		// left button also routes here.
		finish();
		System.gc();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_about);
		super.onCreate(savedInstanceState);
		setMyAppTitle();
		((TextView)findViewById(R.id.tvVersion)).setText(getVersionName());
		findViewById(R.id.ivIcon).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				clickCount++;
				// Checked after the increment, so the 25th tap triggers it and the counter
				// restarts at zero.
				if(clickCount==25){
					showChannelInfo();
					clickCount=0;
				}
			}});
		
	}
	//显示渠道
	final void showChannelInfo(){
		try{
			// Reads the meta-data value under the channel key from the application context and
			// passes it to the toast helper; any exception is printed and the screen carries on.
			ToastUtil.show(getApplicationContext(), AppUtils.getMetaData(getApplicationContext(), "UMENG_CHANNEL"), 1000);
		}catch(Exception ee){
			ee.printStackTrace();
		}
	}
	@Override
	protected void onDestroy() {
		try{
			// Exceptions from clearing the listener are swallowed so that super.onDestroy always
			// runs.
			unRegisterListener();
		 }catch(Exception ee){}
		 super.onDestroy();
	}
	//解注册监听器
    private void unRegisterListener(){
    	findViewById(R.id.ivIcon).setOnClickListener(null);
    }
}
