/*
 * Holds a MainActivity reference that neither callback reads. onGetNetworkState prints for every
 * error code, while onGetPermissionState prints only for code 300.
 */
package com.jalsaza.universitystrategy.app;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Receives the map SDK network and key-check callbacks; both only print to the console.
 */
class MainKeyListener implements MKGeneralListener {
	
	final MainActivity activity;
	
	MainKeyListener(MainActivity activity){
		this.activity = activity;
	}
	// 网络错误回调
	@Override
	public void onGetNetworkState(int iError) {
		System.out.println("net error");
	}

	// 验证错误回调
	@Override
	public void onGetPermissionState(int iError) {
		// iError == 300 验证key有问题
		if (iError == 300) {
			System.out.println("key error");
		}
	}
}
