package com.jalsaza.universitystrategy.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures already queued for the post or reply being written; the picker offers only the
 * rest of the 5 places.
 */
public class PicUploadCache {
	private static PicUploadCache instance;
	private List<String> paths = new ArrayList<String>();

	public static synchronized PicUploadCache getInstance() {
		if (instance == null) {
			instance = new PicUploadCache();
		}
		return instance;
	}

	public int getUploadCount() {
		return paths.size();
	}

	/**
	 * Replaces the whole list, and null leaves it empty. The entries are copied in, so later
	 * changes to list do not show here.
	 */
	public void saveList(List<String> list) {
		paths.clear();
		if (list != null) {
			paths.addAll(list);
		}
	}

	public void setPaths(List<String> list) {
		saveList(list);
	}

	public void clear() {
		paths.clear();
	}
}
