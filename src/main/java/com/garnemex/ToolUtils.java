/*
 * Static bitmap cache keyed by resource id, plus a screen size that stays 480 by 480 until init
 * replaces it. init must supply the Resources before the first getBitmap decode.
 */
package com.garnemex;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

public class ToolUtils {

	private static Resources resources;
	private static Map<Integer, Bitmap> bitMapBuffer = new HashMap<Integer, Bitmap>(50);
	private static int  width = 480;
	private static int  height = 480;
	
	public static void init(Resources rs ,int w,int h){
		resources = rs;
		width = w;
		height = h;
	}
	
	public static Bitmap getBitmap(int id){
		Bitmap bitmap = bitMapBuffer.get(id);
		// Each id is decoded once and the same Bitmap is returned to every later caller.
		if(bitmap == null){
			bitmap = BitmapFactory.decodeResource(resources, id);
			bitMapBuffer.put(id, bitmap);
		}
		return bitmap;
	}	
	
	
	public static int getScreenWidth(){
		return width;
	}
	
	public static int getScreenHeight(){
		return height;
	}
}
