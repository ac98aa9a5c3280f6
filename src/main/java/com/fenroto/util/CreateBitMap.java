package com.fenroto.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class CreateBitMap {
	/**
	 * 根据Id获到单个bitmap对象
	 * @param res
	 * @param id
	 * @return
	 */
	public static Bitmap createBmp(Resources res, int id){
		// decodeResource returns null if the resource cannot be decoded.
		return BitmapFactory.decodeResource(res, id);
	}
	
	/**
	 * 将图片每一帧放到数组中 这里的count代表的是图片一共有多少帧  id传过来的是一组图片ID的集合
	 * @param res
	 * @param id
	 * @param count
	 * @return
	 */
	public static Bitmap[] createBmp(Resources res, int[] id, int count){
		// count must not exceed id.length, and any ids after count are ignored.
		final Bitmap[] bmp = new Bitmap[count];
		for(int i=0;i<bmp.length;i++){
			bmp[i] = BitmapFactory.decodeResource(res, id[i]);
		}
		return bmp;
		
	}

}
