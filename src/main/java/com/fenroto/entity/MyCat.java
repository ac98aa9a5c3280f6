/*
 * Animates a GameDrawable by cycling its bitmaps: the constructor picks a random starting frame,
 * and each onDraw variant draws through the superclass, then calls update. update moves index to
 * the next frame, wrapping at the array length, once more than 800 ms have passed. Frames change
 * only on draw calls, so a view that stops drawing keeps its frame.
 */
package com.fenroto.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.fenroto.view.GameDrawable;

import java.util.Random;

public class MyCat extends GameDrawable {
	private long lasttime;
	public MyCat(float x, float y, Bitmap[] bitmaps, int type) {
		super(x, y, bitmaps, type);
		lasttime = System.currentTimeMillis();
		Random random = new Random(type * System.currentTimeMillis());
		if(bitmaps !=null)
		{
			index = random.nextInt(bitmaps.length);
		}
	}
	
	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		super.onDraw(canvas, paint);
		update();
	}

	@Override
	public void onDraw(Canvas canvas, Paint paint,float dx,float dy) {
		super.onDraw(canvas, paint,dx,dy);
		update();
	}
	@Override
	public void onDraw(Canvas canvas, Paint paint, Matrix matrix) {
		super.onDraw(canvas, paint, matrix);
		update();
	}
	
	private void update()
	{
		if(bitmaps != null)
		{
			long now = System.currentTimeMillis();
			if(now - lasttime > 800)
			{
				lasttime = now;
				index = (index + 1) % bitmaps.length;
			}
		}
	}

}
