/*
 * Converts density-independent values to pixels in two ways, and switches activities.
 */
package com.fenroto.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.fenroto.entity.Constant;

/**
 * 
 * 统一调用到getpixel的地方
 *
 */
public class GeneralUtil {

	//以160dpi为基准换算成当前手机的像素
	public static float getPixel(float number){
		// Scales from a 160 dpi baseline: 110 at a DENSITYDPI of 240 gives 165 px.
		return (Constant.DENSITYDPI * number) / 160f;
	}
	
	public static float getPixel2(Context c,float number){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number, c.getResources().getDisplayMetrics());
	}
	
	public static <T> void forword(Activity nowActivity,Class<T> activity,boolean boo) {
		Intent intent = new Intent();
		intent.setClass(nowActivity,activity);
		// When boo is true, finish is called on the current activity before the new one is
		// started.
		if(boo)
		nowActivity.finish();
		nowActivity.startActivity(intent);
	}
}
