/*
 * Cuts a strip image into count equal digit frames, stacked vertically or side by side, and
 * renders non-negative integers from them. Numbers below ten return a frame directly, and larger
 * numbers are drawn into a new bitmap.
 */
package com.fenroto.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitMapNumber {

	private Bitmap bitmaps[];
	private int width = 0;
	private int height = 0;
	
	public static final int vertical = 0;
	public static final int horizontal = 1;
	
	public BitMapNumber(Bitmap bp, int count, int type) {
		bitmaps = new Bitmap[count];

		if (bp != null) {
			if (type == vertical) {
				width = bp.getWidth();
				height = bp.getHeight() / count;
				for (int i = 0; i < count; i++) {
					bitmaps[i] = Bitmap.createBitmap(bp, 0, height * i, width, height);
				}
			}else{
				width = bp.getWidth() / count ;
				height = bp.getHeight();
				for (int i = 0; i < count; i++) {
					bitmaps[i] = Bitmap.createBitmap(bp, width * i, 0, width, height);
				}
			}
		}
	}

	public Bitmap getBitmapNumber(int index) {
		Bitmap newBp = null;
		// Zero and negative numbers both return frame 0.
		if (index <= 0) {
			newBp = bitmaps[0];
		} else if (index < 10) {
			newBp = bitmaps[index];
		} else {
			String s = index + "";
			Bitmap[] rs = new Bitmap[s.length()];
			
			newBp = Bitmap.createBitmap(width * rs.length, height, Bitmap.Config.ARGB_8888);
			
			Canvas cvs = new Canvas(newBp);
			
			// Digits are drawn right to left. For 305, i counts down from 2 while j%10 gives 5, 0
			// and then 3.
			for (int i = rs.length - 1, j = index; i >= 0; i--, j /= 10) {
				cvs.drawBitmap(bitmaps[j % 10], width * i, 0, null);
			}
			
		}

		return newBp;
	}
}
