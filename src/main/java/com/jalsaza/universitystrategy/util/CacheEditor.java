package com.jalsaza.universitystrategy.util;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A DiskCache entry being written (DiskLruCache.Editor).
 */
public class CacheEditor {

	private final DiskLruCache.Editor editor;

	CacheEditor(DiskLruCache.Editor editor) {
		this.editor = editor;
	}

	public OutputStream newOutputStream(int index) throws IOException {
		return editor.newOutputStream(index);
	}

	/**
	 * Every editor has to end in commit or abort, because DiskLruCache allows only one open editor
	 * per key.
	 */
	public void commit() throws IOException {
		editor.commit();
	}

	public void abort() throws IOException {
		editor.abort();
	}
}
