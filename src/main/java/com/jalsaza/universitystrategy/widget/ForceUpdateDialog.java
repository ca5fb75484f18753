/*
 * Shows a non-cancelable update prompt that downloads a new APK to a fixed path under external
 * storage and hands it to the package installer. setUpdateInfo supplies the message and the
 * download URL. Tapping the confirm view deletes any earlier file, marks a download as in
 * progress, and starts ApkDownloader with a DownloadCallback that updates the progress text and
 * calls installApk on success.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;

import com.jalsaza.universitystrategy.model.interfaceModel.ForceUpdateModel;
import com.jalsaza.universitystrategy.util.ApkDownloader;

import java.io.File;

public class ForceUpdateDialog extends Dialog implements View.OnClickListener {
	private TextView noticeView;
	private TextView messageView;
	private String apkPath;
	private ForceUpdateModel model;
	TextView progressView;
	TextView sureView;
	Context context;
	boolean downloading=false;

	public ForceUpdateDialog(Context context) {
		super(context);
		initDialog(context);
	}

	private void initViews() {
		noticeView = (TextView) findViewById(R.id.tvNotice);
		messageView = (TextView) findViewById(R.id.tvMessage);
		progressView = (TextView) findViewById(R.id.tvPrograss);
		sureView = (TextView) findViewById(R.id.tvSure);
		sureView.setOnClickListener(this);
		noticeView.setText("更新提示！");
	}

	private void initDialog(Context context) {
		this.context = context;
		// Because the dialog is not cancelable, the back key and outside taps cannot dismiss the
		// prompt.
		setCancelable(false);
		String apkPath2 = Environment.getExternalStorageDirectory() + "/temp";
		File dirFile = new File(apkPath2);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		apkPath = apkPath2 + "/gaokao.apk";
		// The platform requires the no-title feature to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_force_update);
		initViews();
	}

	public void setUpdateInfo(ForceUpdateModel model) {
		this.model=model;
		if (null != model) {
			// The message is rendered as HTML, so markup in it is formatted instead of shown
			// literally.
			messageView.setText(Html.fromHtml(model.message));
		}
	}

	protected void installApk(File f) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(f),
				"application/vnd.android.package-archive");
		context.startActivity(intent);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSure:
			// Ignoring taps while a download runs keeps a second download from writing to the same
			// file.
			if (downloading) {
				return;
			}
			File file = new File(apkPath);
			if (file.exists()) {
				// Deleting first means the path holds only what this download writes.
				file.delete();
			}
			downloading=true;
			sureView.setTextColor(context.getResources().getColor(R.color.gray));
			ApkDownloader downloader=new ApkDownloader();
			if (model == null||TextUtils.isEmpty(model.download)) {
				return;
			}
			 downloader.downloadApk(model.download,apkPath);
			 downloader.setListener(new DownloadCallback(this));
			break;
		}
	}
}
