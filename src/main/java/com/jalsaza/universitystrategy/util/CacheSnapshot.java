package com.jalsaza.universitystrategy.util;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.InputStream;

/**
 * A DiskCache entry being read (DiskLruCache.Snapshot).
 */
public class CacheSnapshot {

	private final DiskLruCache.Snapshot snapshot;

	CacheSnapshot(DiskLruCache.Snapshot snapshot) {
		this.snapshot = snapshot;
	}

	/**
	 * index picks one value slot of the entry and must be below the count the cache was opened
	 * with.
	 */
	public InputStream getInputStream(int index) {
		return snapshot.getInputStream(index);
	}
}
