/*
 * Nothing fills this cache, unlike droid-fu's downloading loader.
 */
package com.github.droidfu.imageloader;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for droid-fu's ImageLoader, which no registry serves: the static in-memory cache of
 * downloaded images, with only the member that the app calls.
 */
public class ImageLoader {

	static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();

	public static void clearCache() {
		cache.clear();
	}
}
