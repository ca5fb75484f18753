/*
 * Two-level bitmap cache for Volley's ImageLoader. A lookup checks an in-memory LRU keyed by the
 * request URL first, then a disk LRU keyed by CacheKeys.toKey of that URL, and a disk hit is
 * copied back into memory. A store writes to both levels. getInstance builds the single instance
 * lazily: its constructor sizes the memory level and opens the disk level. If opening the disk
 * level fails, diskCache stays null and both disk paths are skipped.
 */
package com.jalsaza.universitystrategy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

public class BitmapCache implements ImageLoader.ImageCache {

	private static BitmapCache instance = null;

	private static LruCache<String, Bitmap> memoryCache=null;
	DiskLruCache diskCache = null;

	private BitmapCache() {
		
		// The memory budget is one eighth of the heap limit, in bytes, because
		// BitmapMemoryCache.sizeOf also counts bytes; a 256 MB limit gives 32 MB.
		int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 8);
		memoryCache = new BitmapMemoryCache(this, maxMemory );
		openDiskCache();
	}

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	private Bitmap loadFromDisk(String requestUrl) {
		if (diskCache != null) {
			
			try {
				String key = CacheKeys.toKey(requestUrl);
				DiskLruCache.Snapshot snapshot = diskCache.get(key);
				
				if(snapshot != null){

					Bitmap bm = BitmapFactory.decodeStream(snapshot.getInputStream(0));
					
					// Copies the disk hit into memory so that the next getBitmap for this URL is
					// answered from memory.
					memoryCache.put(requestUrl, bm);
					
					return bm;
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return null;
	}
	
	private void saveToDisk(String requestUrl, Bitmap bitmap) {
		
		if (diskCache != null) {
			try {
				String key = CacheKeys.toKey(requestUrl);
				
				// DiskLruCache returns null while another edit of the same key is open, and this
				// store is then skipped.
				DiskLruCache.Editor cacheEditor = diskCache.edit(key);
				
				if(cacheEditor != null){

					boolean succ = bitmap.compress(Bitmap.CompressFormat.PNG, 100, cacheEditor.newOutputStream(0));
					if(succ){
						
						cacheEditor.commit();
					}else{
						
						cacheEditor.abort();
					}
				}
				
				diskCache.flush();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		
		
	}
	
	@Override
	public Bitmap getBitmap(String requestUrl) {
		
		Bitmap bm = memoryCache.get(requestUrl);
		if(bm != null){
			
			return bm;
		}
		
		bm = loadFromDisk(requestUrl);

		return bm;
	}

	@Override
	public void putBitmap(String requestUrl, Bitmap bitmap) {
		
		memoryCache.put(requestUrl, bitmap);
		
		saveToDisk(requestUrl, bitmap);
	}
	
	public DiskLruCache openDiskCache() {
		
		if(diskCache != null)
			return diskCache;
		
		try {
			
			File localFile = new File(ImageCacheUtils.getDefaultCacheDir());
			// The budget is 5*1024*1024*6 = 31,457,280 bytes (30 MB) with one value per entry,
			// which is why the streams use index 0. DiskLruCache discards its contents when the
			// app version passed in changes.
			diskCache = DiskLruCache.open(localFile, CacheKeys.getAppVersion(), 1, 5 * 1024 * 1024 * 6);
			
			return diskCache;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
