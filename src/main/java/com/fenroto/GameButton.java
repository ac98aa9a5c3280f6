/*
 * Draws a bitmap button at a fixed position that shrinks around its centre while pressed and calls
 * onClick when a touch is released. onPreTouch hit-tests each event and forwards hits to onTouch,
 * which sets the isPress state that drawScale reads on the next frame.
 */
package com.fenroto;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.fenroto.entity.GameObject;

/**
 * 游戏按钮
 */
public class GameButton extends GameObject {

	private Bitmap drawBitmap;
	private boolean isPress;
	private float x;
	private float y;
	/**
	 * Scale used while pressed, with fx and fy used otherwise. For example, a 100 px wide bitmap
	 * draws 90 px wide when pressed, inset 5 px on each side.
	 */
	private float sx = 0.9f;
	private float sy = 0.9f;
	private float fx = 1f;
	private float fy = 1f;
	
	/**
	 * Only the second constructor sets this. When it is true, onDraw also draws the bitmap
	 * unscaled beneath the scaled copy.
	 */
	private boolean flag;
	private Bitmap daoju_count;
	private Resources res;
	public GameButton(Bitmap bitmap, float x, float y) {
		this.drawBitmap = bitmap;
		this.x = x;
		this.y = y;
		isPress = false;
	}
	public GameButton(Bitmap bitmap, float x, float y,boolean flag,Bitmap fg_b,Resources res){
		this.drawBitmap=bitmap;
		this.x=x;
		this.y=y;
		this.flag=flag; 
		this.daoju_count=fg_b;
		this.res=res;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		if (flag){
		canvas.drawBitmap(drawBitmap, x, y, paint);}
		drawScale(canvas, paint);
	}

	public void drawScale(Canvas canvas, Paint paint) {
		Matrix m = new Matrix();
		// preScale runs first, in bitmap space about the bitmap's centre, and then the translate
		// moves the result to (x, y).
		m.setTranslate(x, y);
		if (isPress) {
			m.preScale(sx, sy, drawBitmap.getWidth() * 0.5f,
					drawBitmap.getHeight() * 0.5f);
		} else {
			m.preScale(fx, fy, drawBitmap.getWidth() * 0.5f,
					drawBitmap.getHeight() * 0.5f);
		}
		if (drawBitmap != null) {
			canvas.drawBitmap(drawBitmap, m, paint);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			isPress = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			isPress = false;
			onClick(v);
		}
		return true;
	}

	@Override
	public boolean onPreTouch(View v, MotionEvent ev) {
		// A release clears the pressed state even outside the bounds, so a finger lifted elsewhere
		// does not leave the button shrunk.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			isPress = false;
		}
		// The comparisons are strict: with x = 10 and width 100, only 10 < ex < 110 counts as a
		// hit.
		if (ev.getX() > x && ev.getX() < x + drawBitmap.getWidth()
				&& ev.getY() > y && ev.getY() < y + drawBitmap.getHeight()) {
			onTouch(v, ev);
			return true;
		}
		return false;
	}
	
	//数量
	private int number;
	public int getNumber(){
		return number;
	}	
	public void setNumber(int number){
		this.number=number;
	}

}
