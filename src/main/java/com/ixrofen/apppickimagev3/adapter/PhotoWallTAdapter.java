/*
 * Binds each image path to a grid cell that loads the file through the shared ImageLoader and
 * shows, on its check box, whether the ImageSelectionManager singleton holds that path. A
 * check-box tap updates that global selection first. It then records the new state per position in
 * selectionMap and reports type 0 to the listener, while a picture tap only reports type 1. The
 * number of new picks allowed is 5 minus the count PicUploadCache already holds, so both
 * singletons must be current before the grid is tapped. Callers read or reset selectionMap through
 * its two accessors.
 */
package com.ixrofen.apppickimagev3.adapter;

import java.util.ArrayList;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.util.ImageSelectionManager;
import com.jalsaza.universitystrategy.util.PicUploadCache;
import com.jalsaza.universitystrategy.widget.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The photo wall's grid: each cell shows a local picture and a check box. Tapping the picture asks
 * for the preview (type 1), the check box adds or removes it from the shared selection, within
 * the places left of 5 (type 0).
 */
public class PhotoWallTAdapter extends BaseAdapter {
	private Activity context;
	private ArrayList<String> imagePathList;
	/**
	 * Checked state per grid position, written only after a check-box tap that was not refused;
	 * binding a cell never reads it back.
	 */
	private SparseBooleanArray selectionMap = new SparseBooleanArray();
	/**
	 * Null until setOnPicSeleteClickListener is called; both click handlers skip the callback
	 * while it is null.
	 */
	private OnPicSeleteClickListener listener;

	public interface OnPicSeleteClickListener {
		void onPicSeleteClick(int type, int position);
	}

	public PhotoWallTAdapter(Activity context, ArrayList<String> imagePathList) {
		this.context = context;
		this.imagePathList = imagePathList;
	}

	public void setOnPicSeleteClickListener(OnPicSeleteClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list yields an empty grid instead of an exception.
		return imagePathList == null ? 0 : imagePathList.size();
	}

	@Override
	public Object getItem(int position) {
		return imagePathList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(R.layout.photo_wall_item, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final String path = imagePathList.get(position);
		// Cleared before setChecked so that restoring the shared selection on a recycled cell
		// fires no checked-change callback; the adapter reacts to clicks instead.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(ImageSelectionManager.getInstance().isSelected(path));
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				if (cb.isChecked()) {
					// By the time onClick runs the box has already toggled, so isChecked means a
					// new pick. Example: with 2 pictures in PicUploadCache and 3 already selected,
					// 3 >= 5 - 2 refuses the pick and unchecks the box again.
					if (ImageSelectionManager.getInstance().getSelectedCount() >= 5 - PicUploadCache.getInstance().getUploadCount()) {
						cb.setChecked(false);
						ToastUtil.show(context.getApplicationContext(), "最多只能选择5张图片！", 1000);
						return;
					}
					ImageSelectionManager.getInstance().addSelectedPath(path);
				} else {
					ImageSelectionManager.getInstance().removeSelectedPath(path);
				}
				selectionMap.put(position, cb.isChecked());
				if (listener != null) {
					listener.onPicSeleteClick(0, position);
				}
			}
		});
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onPicSeleteClick(1, position);
				}
			}
		});
		ImageLoader.getInstance().displayImage("file://" + path, holder.imageView);
		return convertView;
	}

	public SparseBooleanArray getSelectionMap() {
		return selectionMap;
	}

	public void clearSelectionMap() {
		selectionMap.clear();
	}

	private static class ViewHolder {
		ImageView imageView;
		CheckBox checkBox;
	}
}
