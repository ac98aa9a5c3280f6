/*
 * Holds the Resources and screen size that init stores, and decodes drawable resources into
 * Bitmaps cached by resource ID in an LRU cache sized 50.
 */
package com.fenroto;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenroto.view.LRUCache;

public class Tools {
	private static LRUCache<Integer, Bitmap> bitMapBuffer = new LRUCache<Integer, Bitmap>(
			50);
	private static Resources resources;
	/**
	 * Width and height stay 480 until init runs.
	 */
	private static int width = 480;
	private static int height = 480;

	public static void init(Resources res, int scW, int scH) {
		resources = res;
		width = scW;
		height = scH;
	}

	/**
	 * On a cache miss the bitmap is decoded and stored, so init must run first to supply
	 * Resources.
	 */
	public static Bitmap getBitmap(int id) {
		Bitmap bit = bitMapBuffer.get(id);
		if (bit == null) {
			bit = BitmapFactory.decodeResource(resources, id);
			bitMapBuffer.put(id, bit);
		}
		return bit;
	}

	public static int getScreenWidth() {
		return width;
	}

	public static int getScreenHeight() {
		return height;
	}
}
