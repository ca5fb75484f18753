package com.jalsaza.universitystrategy.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The local pictures picked in the photo wall and its preview, shared with the screen that opened
 * the picker. At most 5 pictures go with one post or reply.
 */
public class ImageSelectionManager {
	private static ImageSelectionManager instance;
	/**
	 * getSelectedPaths returns this list itself, so a caller's changes alter the shared selection.
	 */
	private List<String> selectedPaths = new ArrayList<String>();

	public static synchronized ImageSelectionManager getInstance() {
		if (instance == null) {
			instance = new ImageSelectionManager();
		}
		return instance;
	}

	public List<String> getSelectedPaths() {
		return selectedPaths;
	}

	public List<String> getSelected() {
		return getSelectedPaths();
	}

	public int getSelectedCount() {
		return selectedPaths.size();
	}

	public boolean isSelected(String path) {
		return selectedPaths.contains(path);
	}

	public void addSelectedPath(String path) {
		// Adding a path that is already selected does nothing, so a path is never counted twice.
		if (!selectedPaths.contains(path)) {
			selectedPaths.add(path);
		}
	}

	public void addPath(String path) {
		addSelectedPath(path);
	}

	public void removeSelectedPath(String path) {
		// Removing a path that is not in the list does nothing.
		selectedPaths.remove(path);
	}

	public void clear() {
		selectedPaths.clear();
	}

	public void clearSelection() {
		clear();
	}
}
