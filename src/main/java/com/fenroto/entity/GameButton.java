/*
 * Draws a clickable bitmap with normal, focus or pressed looks and can play a timed move-and-scale
 * animation. state keeps PRESS and FOUCS as bits, with MOVEING as a separate value that replaces
 * them while the animation runs. onPreTouch hit-tests touches against the last drawn bitmap and
 * passes hits to onTouch, which sets the press bit on down and calls onClick on up. setAnimetion
 * starts the animation and move ends it by returning to NORMAL after the last step.
 */
package com.fenroto.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class GameButton extends GameObject{
	private Bitmap normalBitmap;
	private Bitmap onFocusBitmap;
	private Bitmap onPressedBitmap;
	private Bitmap drawBitmap;
	/**
	 * PRESS (1) and FOUCS (2) may combine, e.g. 3 draws the pressed bitmap; MOVEING (4) is tested
	 * by equality, so it is never combined.
	 */
	private int state;
	public static final int NORMAL = 0;
	public static final int PRESS = 1;
	public static final int FOUCS = 2;
	public static final int MOVEING = 4;
	private boolean visiblity;
	/**
	 * These hide any x and y declared in GameObject; drawing, hit testing and move all use these.
	 */
	public float x;
	public float y;

	float scalefx;
	float scaletx;
	float scalefy;
	float scalety;
	float translatefx;
	float translatetx;
	float translatefy;
	float translatety;
	/**
	 * sdx and sdy give the scale pivot as a fraction of the bitmap's width and height; time is the
	 * number of steps, delay the milliseconds between steps and index the current step.
	 */
	float sdx;
	float sdy;
	long delay;
	int time;
	int index;
	private long lasttime;

	public GameButton(Bitmap normalBitmap, float x, float y) {
		this.normalBitmap = normalBitmap;
		this.onFocusBitmap = normalBitmap;
		this.onPressedBitmap = normalBitmap;
		state = NORMAL;
		this.x = x;
		this.y = y;
		visiblity = true;
	}
	
	public GameButton(Bitmap normalBitmap, Bitmap onFoucsBitmap,
			Bitmap onPressedBitmap,float x,float y) {
		super();
		this.normalBitmap = normalBitmap;
		this.onFocusBitmap = onFoucsBitmap;
		this.onPressedBitmap = onPressedBitmap;
		state = NORMAL;
		this.x = x;
		this.y = y;
		visiblity = true;
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		if(visiblity)
		{
			if(state == MOVEING)
			{
				move(canvas, paint);
			}
			else
			{
				if ((state & PRESS) == PRESS) {
					drawBitmap = onPressedBitmap;
				} else if ((state & FOUCS) == FOUCS) {
					drawBitmap = onFocusBitmap;
				} else {
					drawBitmap = normalBitmap;
				}
				// drawBitmap stays null until the first non-animated draw, and onPreTouch ignores
				// touches until then.
				if (drawBitmap != null) {
					canvas.drawBitmap(drawBitmap, x, y, paint);
				}
			}
		}

	}

	public final void setFoucs(boolean flag) {
		if (flag) {
			state = state | FOUCS;
		} else {
			if ((state & PRESS) == PRESS) {
				state = PRESS;
			} else {
				state = NORMAL;
			}
		}
	}

	@Override
	public boolean onPreTouch(View v, MotionEvent event) {
		boolean flag = false;
		if(drawBitmap != null)
		{
			// A release clears the press bit even when the finger lifts outside the button, so the
			// pressed look does not stick.
			if(event.getAction() == MotionEvent.ACTION_UP)
			{
				if ((state & FOUCS) == FOUCS) {
					state = FOUCS;
				} else {
					state = NORMAL;
				}
			}
			// Bounds are strict, so a touch exactly on the left or top edge misses.
			if (event.getX() > x
					&& event.getX() < (x + drawBitmap.getWidth()))
			{
				if (event.getY() > y
						&& event.getY() < (y + drawBitmap
								.getHeight())) {
					onTouch(v, event);
					flag = true;
				}
			}
		}
		return flag;
	}
	public void setNormal()
	{
		state = NORMAL;
	}
	public void setVisibility(boolean flag)
	{
		this.visiblity= flag;
	}
	private void move(Canvas canvas,Paint paint)
	{
		if(normalBitmap !=null)
		{
			Matrix matrix = new Matrix();
			paint.setAntiAlias(true);
			// Linear interpolation: moving from 0 to 100 in 10 steps, index 3 gives x 30; scale
			// uses the same form.
			x = translatefx + (index * (translatetx - translatefx) / (time));
			y = translatefy + (index * (translatety - translatefy) / (time));
			Log.i("ss",x+" "+y);
			matrix.setTranslate(x, y);
			float dx = scalefx + (index * (scaletx - scalefx) / (time));
			float dy = scalefy + (index * (scalety - scalefy) / (time));
			matrix.preScale(dx, dy, normalBitmap.getWidth() * sdx, normalBitmap
					.getHeight()
					* sdy);
			canvas.drawBitmap(normalBitmap, matrix, paint);
			long cutTime = System.currentTimeMillis();
			// Steps advance only after more than delay ms, whatever the draw rate; state returns
			// to NORMAL once index passes time, so the frame at index equal to time draws exactly
			// at the target values.
			if(cutTime - lasttime > delay)
			{
				lasttime = cutTime;
				index ++;
				if(index > time)
				{
					state = NORMAL;
				}
			}
		}
		

	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// While MOVEING, touches change nothing, yet the method still reports them handled by
		// returning true.
		if(state != MOVEING)
		{
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				state = state | PRESS;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if ((state & FOUCS) == FOUCS) {
					state = FOUCS;
				} else {
					state = NORMAL;
				}
				onClick(v);
			}
		}
		return true;
	}

	public final void setPostion(float x, float y) {
		this.x = x;
		this.y = y;
	}
	/**
	 * Arguments are scale from, to and pivot fraction for x then for y, translation from and to
	 * for x then for y, step count and step delay; time must be non-zero because move divides by
	 * it.
	 */
	public void setAnimetion(float sfx,float stx, float sdx,
									float sfy,float sty,float sdy,
									float tfx, float ttx,
									float tfy, float tty,int time,long delay)
	{
		visiblity = true;
		this.scalefx = sfx;
		this.scaletx = stx;
		this.sdx = sdx;
		this.scalefy = sfy;
		this.scalety = sty;
		this.sdy = sdy;
		this.translatefx = tfx;
		this.translatetx = ttx;
		this.translatefy = tfy;
		this.translatety = tty;
		this.delay = delay;
		this.time = time;
		this.lasttime = System.currentTimeMillis();
		index = 0;
		state = MOVEING;

	}
	public Bitmap getNormalBitmap() {
		return normalBitmap;
	}

	public void setNormalBitmap(Bitmap normalBitmap) {
		this.normalBitmap = normalBitmap;
	}

	public Bitmap getOnFocusBitmap() {
		return onFocusBitmap;
	}

	public void setOnFocusBitmap(Bitmap onFoucsBitmap) {
		this.onFocusBitmap = onFoucsBitmap;
	}

	public Bitmap getOnPressedBitmap() {
		return onPressedBitmap;
	}

	public void setOnPressedBitmap(Bitmap onPressedBitmap) {
		this.onPressedBitmap = onPressedBitmap;
	}


}
