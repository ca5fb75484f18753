/*
 * Builds the album list from three parallel lists of folder, cover path and picture count. Index 0
 * is the latest-pictures row, filled from the intent, and each later index is a MediaStore folder
 * added by loadFolders. A row tap, or the back key, starts the photo wall with REORDER_TO_FRONT,
 * so a running wall is brought forward, and FORWARD_RESULT, so a result the wall returns goes to
 * whoever started this screen. This activity then finishes. Cancel instead empties the shared
 * ImageSelectionManager selection and only closes.
 */
package com.ixrofen.apppickimagev3.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsaza.universitystrategy.R;
import com.jalsaza.universitystrategy.util.ImageSelectionManager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The albums (folders holding pictures) for the photo wall. The first row is the latest pictures
 * (count and cover from the wall's extras "latest_count" / "latest_first_img"); a tap goes back to
 * the wall with "code" 200, a folder with "code" 100 and its "folderPath".
 */
public class PhotoAlbumTActivity extends Activity {

	/**
	 * folders, covers and counts share indexes and always grow together, so an index valid in one
	 * is valid in all three.
	 */
	private ArrayList<String> folders = new ArrayList<String>();
	private ArrayList<String> covers = new ArrayList<String>();
	private ArrayList<Integer> counts = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_album_t);
		((TextView) findViewById(R.id.topbar_title_tv)).setText(R.string.photo_album);
		Button cancel = (Button) findViewById(R.id.topbar_right_btn);
		cancel.setText(R.string.main_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageSelectionManager.getInstance().clearSelection();
				finish();
			}
		});

		String latestFirst = getIntent().getStringExtra("latest_first_img");
		// A null folder marks the latest-pictures row: the adapter labels it with the latest_image
		// string and the click handler sends no folderPath for it.
		folders.add(null);
		covers.add(latestFirst);
		// Defaults to 0 when the wall passes no count.
		counts.add(getIntent().getIntExtra("latest_count", 0));
		loadFolders();

		ListView listView = (ListView) findViewById(R.id.select_img_listView);
		listView.setAdapter(new AlbumAdapter());
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(PhotoAlbumTActivity.this, PhotoWallTActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				// Code 200 asks the wall for the latest pictures; code 100 asks for the folder in
				// folderPath, which is that folder's absolute path.
				if (position == 0) {
					intent.putExtra("code", 200);
				} else {
					intent.putExtra("code", 100);
					intent.putExtra("folderPath", folders.get(position));
				}
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
				finish();
			}
		});
	}

	/** Folders of the JPG/PNG pictures in MediaStore, newest first, with their count and newest picture. */
	private void loadFolders() {
		// Both maps keep insertion order and rows arrive newest-modified first, so folders are
		// listed by their newest picture and each cover is the first path seen in that folder.
		LinkedHashMap<String, Integer> found = new LinkedHashMap<String, Integer>();
		LinkedHashMap<String, String> cover = new LinkedHashMap<String, String>();
		// Matches three MIME strings (jpg, jpeg and png) and reads only the file path column.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA },
				MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpg", "image/jpeg", "image/png" },
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				File parent = new File(path).getParentFile();
				// Rows with no parent folder, or whose file no longer exists on disk, are skipped
				// so they count toward no album.
				if (parent == null || !new File(path).exists()) {
					continue;
				}
				String folder = parent.getAbsolutePath();
				// The first sight of a folder seeds its count at 0 and takes this newest path as
				// its cover, and the line after counts it. Example: three files in one folder give
				// a count of 3 and the first file's path as cover.
				if (!found.containsKey(folder)) {
					found.put(folder, 0);
					cover.put(folder, path);
				}
				found.put(folder, found.get(folder) + 1);
			}
			// A null cursor leaves only the latest-pictures row.
			cursor.close();
		}
		for (String folder : found.keySet()) {
			folders.add(folder);
			covers.add(cover.get(folder));
			counts.add(found.get(folder));
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, PhotoWallTActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		intent.putExtra("code", 200);
		startActivity(intent);
		finish();
	}

	private class AlbumAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
		public Object getItem(int position) {
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.photo_album_item, parent, false);
			}
			ImageView iv = (ImageView) convertView.findViewById(R.id.select_img_gridView_img);
			TextView tv = (TextView) convertView.findViewById(R.id.select_img_gridView_path);
			String folder = folders.get(position);
			// A folder row is labelled with the last path segment; for example, a folder ending in
			// /DCIM/Camera that holds 12 pictures shows Camera(12).
			String name = folder == null ? getString(R.string.latest_image) : folder.substring(folder.lastIndexOf(File.separator) + 1);
			tv.setText(name + "(" + counts.get(position) + ")");
			// Clears the recycled cell's old cover, so a row with no cover doesn't show another
			// row's picture.
			iv.setImageDrawable(null);
			if (covers.get(position) != null) {
				ImageLoader.getInstance().displayImage("file://" + covers.get(position), iv);
			}
			return convertView;
		}
	}
}
