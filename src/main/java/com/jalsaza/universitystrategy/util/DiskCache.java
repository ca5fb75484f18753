package com.jalsaza.universitystrategy.util;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * Disk LRU cache of the image cache: Jake Wharton's DiskLruCache under this name.
 */
public class DiskCache {

	private final DiskLruCache cache;

	/**
	 * Instances come only from open().
	 */
	private DiskCache(DiskLruCache cache) {
		this.cache = cache;
	}

	public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
		return new DiskCache(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
	}

	/**
	 * Null when the key has no readable entry, so callers must check before reading.
	 */
	public CacheSnapshot get(String key) throws IOException {
		DiskLruCache.Snapshot snapshot = cache.get(key);
		return snapshot == null ? null : new CacheSnapshot(snapshot);
	}

	/**
	 * Null when the entry is already being edited, so callers must check before writing.
	 */
	public CacheEditor edit(String key) throws IOException {
		DiskLruCache.Editor editor = cache.edit(key);
		return editor == null ? null : new CacheEditor(editor);
	}

	public void flush() throws IOException {
		cache.flush();
	}
}
