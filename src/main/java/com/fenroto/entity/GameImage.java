/*
 * Pairs two bitmaps for one piece; Cat draws getImage in every drawn state and never reads
 * imageSleep.
 */
package com.fenroto.entity;

import android.graphics.Bitmap;

public class GameImage {
	private Bitmap image;
	private Bitmap imageSleep;
	public GameImage(Bitmap image,Bitmap sleep)
	{	
		this.image = image;
		this.imageSleep = sleep;
	}
	public Bitmap getImage() {
		return image;
	}
	public void setImage(Bitmap image) {
		this.image = image;
	}
	public Bitmap getImageSleep() {
		return imageSleep;
	}
	public void setImageSleep(Bitmap imageSleep) {
		this.imageSleep = imageSleep;
	}

}
