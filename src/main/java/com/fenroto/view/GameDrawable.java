/*
 * A game object drawn from an array of bitmaps, in which index picks the one shown and the width
 * and height calls report that bitmap's size. Each draw and size call catches its own exceptions,
 * so a bad index or a missing bitmap draws nothing and reports 0.
 */
package com.fenroto.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.fenroto.entity.GameObject;

public class GameDrawable extends GameObject {
	public int index;
	// 按照drawable index的顺序
	protected Bitmap[] bitmaps;

	/**
	 * With varargs, GameDrawable(x, y, a, b) gets a two-element array. Passing no bitmaps leaves
	 * the array empty, so nothing is drawn.
	 */
	public GameDrawable(float x, float y, Bitmap... bitmaps) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		index = 0;
	}

	public GameDrawable(float x, float y, Bitmap[] bitmaps, int type) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		index = 0;
		setType(type);
	}

	public void onDraw(Canvas canvas, Paint paint) {
		try {
			if (matrix != null) {
				canvas.drawBitmap(bitmaps[index], matrix, paint);
			} else {
				canvas.drawBitmap(bitmaps[index], x, y, paint);
			}
		} catch (Exception e) {
		}

	}

	public void onDraw(Canvas canvas, Paint paint, float x, float y) {
		try {
			canvas.drawBitmap(bitmaps[index], x, y, paint);
		} catch (Exception e) {
		}

	}

	/**
	 * The matrix parameter hides the inherited field, and a null one draws at the stored x and y.
	 */
	public void onDraw(Canvas canvas, Paint paint, Matrix matrix) {
		try {
			if (matrix != null) {
				canvas.drawBitmap(bitmaps[index], matrix, paint);
			} else {
				canvas.drawBitmap(bitmaps[index], x, y, paint);
			}
		} catch (Exception e) {
		}

	}

	public int getHeight() {
		int height = 0;
		try {
			height = bitmaps[index].getHeight();
		} catch (Exception e) {
		}
		return height;
	}

	public int getWidth() {
		int width = 0;
		try {
			width = bitmaps[index].getWidth();
		} catch (Exception e) {
		}
		return width;
	}
}
