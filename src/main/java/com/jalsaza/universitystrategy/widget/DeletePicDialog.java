/*
 * Untitled dialog that previews one local picture with delete and cancel buttons; call setPicPath
 * before showing so the path and image are set, since a delete tap passes code 1 and that path to
 * the optional listener before closing.
 */
package com.jalsaza.universitystrategy.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.jalsaza.universitystrategy.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows one picked picture with a delete button; deleting reports type 1 and the path.
 */
public class DeletePicDialog extends Dialog implements View.OnClickListener {

	private OnSelectPicListener listener;
	private String picPath;

	public DeletePicDialog(Context context, int theme) {
		super(context, theme);
		// Window features can only be requested before content is added, so this must precede
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_delete_pic);
		findViewById(R.id.tvDelete).setOnClickListener(this);
		findViewById(R.id.tvCancel).setOnClickListener(this);
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
		// The path is a plain file path, so the file scheme is prefixed for ImageLoader.
		ImageLoader.getInstance().displayImage("file://" + picPath, (ImageView) findViewById(R.id.ivPic));
	}

	public void setOnSelectPicListener(OnSelectPicListener l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvDelete:
			if (listener != null)
				listener.OnDeletePicClick(1, picPath);
			dismiss();
			break;
		case R.id.tvCancel:
			dismiss();
			break;
		}
	}
}
