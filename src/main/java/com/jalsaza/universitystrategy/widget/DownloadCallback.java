/*
 * Reports an APK download's progress and outcome back to the owning update dialog by writing its
 * package-visible fields directly.
 */
package com.jalsaza.universitystrategy.widget;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.util.DownloadListener;

import java.io.File;

class DownloadCallback implements DownloadListener {
    final ForceUpdateDialog dialog ;
    DownloadCallback(ForceUpdateDialog dialog){
    	this.dialog=dialog;
    }
	@Override
	public void onFailure() {
		// Clearing the flag lets the dialog's confirm button start a new download, and black text
		// marks the button as active again.
		dialog.downloading = false;
		dialog.sureView.setTextColor(dialog.context.getResources().getColor(R.color.black));
		dialog.progressView.setText("下载失败，请重试！");    
	}

	@Override
	public void onProgress(int progress) {
		dialog.progressView.setText("已下载：" + progress + "%");
	}

	@Override
	public void onSuccess(String apkPath) {
		dialog.downloading=false;
		dialog.sureView.setTextColor(dialog.context.getResources().getColor(R.color.black));
		dialog.progressView.setText("下载成功！");
		File file=new File(apkPath);
		dialog.installApk(file);
	}
   
}
