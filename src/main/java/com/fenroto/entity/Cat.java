/*
 * Drives one falling piece through a state machine in b_CatState, advanced each time drawCat is
 * called. From CAT_ARC the piece moves left along a parabola until its x reaches a column target,
 * then CAT_FALL drops it until it passes the row top, after which it writes itself into
 * GameMap.gameMapSite and sets the map to MAP_RIGHT_ROTATE. It reads and writes static GameMap
 * fields and reads GameView.initCat1X, so these must be set before arcing starts. CAT_DISAPPEAR
 * draws nothing.
 */
package com.fenroto.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.fenroto.map.GameMap;
import com.fenroto.view.GameView;

public class Cat {
	private GameImage gameImage;
	private float catX;
	private float catY;
	/**
	 * Holds one of the CAT_* values; the constructor starts in CAT_START, and within Cat only
	 * drawArcCat, drawFallCat and disappear change it.
	 */
	public int b_CatState = -1;
	/**
	 * tx, ty, my and dx are overwritten from the current map index on every arc frame; tx is the x
	 * at which arcing ends, and these starting values equal case 0's.
	 */
	private float tx = 10;
	private float ty = 150;
	private float my = 50;
	private float dx = -1;
	private float vy = 10;
	private onActionListener fallListener;
	/**
	 * State codes are instance constants, so they are read through a Cat instance.
	 */
	public final int CAT_ARC=0;
	public final int CAT_FALL=1;
	public final int CAT_MOVE=2;
	public final int CAT_STATIC=3;
	public final int CAT_START=4;
	public final int CAT_DISAPPEAR=5;
	public Cat(float x,float y,GameImage image) {
		this.catX = x;
		this.catY = y;
		this.gameImage = image;
		b_CatState = CAT_START;
	}

	public void drawCat(Canvas canvas, Paint paint,Matrix matrix) {
		switch (b_CatState) {
			case CAT_ARC:
				drawArcCat(canvas, paint);
				break;
			case CAT_FALL:
				drawFallCat(canvas, paint);
				break;
			case CAT_MOVE:
				drawMoveCat(canvas, paint);
				break;
			case CAT_STATIC:
				// While the map is static, draw at the plain position
				if(GameMap.b_MapState != GameMap.MAP_STATIC_ROTATE && matrix !=null)
				{
					canvas.drawBitmap(gameImage.getImage(), matrix, paint);
				}
				else
				{
					canvas.drawBitmap(gameImage.getImage(), catX	, catY, paint);
				}
				break;
			case CAT_START:
				canvas.drawBitmap(gameImage.getImage(), catX	, catY, paint);
				break;
			case CAT_DISAPPEAR:
				break;
		}
	}
	public void setOnFallListener(onActionListener listener)
	{
		this.fallListener = listener;
	}
	/**
	 * The check runs before moving, so the frame that finds catX <= tx switches to CAT_FALL but
	 * still draws at the current spot. An index outside 0 to 6 matches no case and the piece does
	 * not move.
	 */
	public void drawArcCat(Canvas canvas,Paint paint)
	{
		if(catX<=tx)
		{
			b_CatState = CAT_FALL;
		}
		else
		{
			switch (GameMap.gameMapIndex) {
			case 0:
				tx = 10;
				ty = 150;
				my = 50;
				dx = -1;
				catX += dx*15;
				// With GameView.initCat1X 410 and tx 10 the half span is 200, so catY = (100 /
				// 40000) * (catX - 200)^2 + 50 - 200: catX 200 gives -150 and catX 10 gives about
				// -59.75.
				catY = (float) (((ty - my ) / Math.pow((GameView.initCat1X - tx)
						/ 2, 2)) * Math.pow((catX - (GameView.initCat1X - tx)
								/ 2), 2)
						+ my) - 200;
				break;
			case 1:
				// From index 1 up the target is that column's left edge plus 10, e.g. index 2 with
				// gameMapPreW 60 gives tx 130; cases 2 to 6 use identical constants.
				tx = GameMap.gameMapIndex * GameMap.gameMapPreW + 10;
				ty = 70;
				my = 40;
				dx = -1;
				catX += dx*14;
				catY = (float) (((ty - my ) / Math.pow(
						(GameView.initCat1X - tx) / 2, 2)) * Math.pow(
						(catX - (GameView.initCat1X - tx) / 2), 2)
						+ my) - 200;
				break;
			case 2:
				tx = GameMap.gameMapIndex
						* GameMap.gameMapPreW
						+ 10;
				ty = 40;
				my = 30;
				dx = -1;
				catX += dx*14;
				catY = (float) (((ty - my ) / Math.pow(
						(GameView.initCat1X - tx) / 2, 2)) * Math
						.pow((catX - (GameView.initCat1X - tx)
								/ 2), 2)
						+ my) - 200;
				break;				
			case 3:
				tx = GameMap.gameMapIndex
						* GameMap.gameMapPreW
						+ 10;
				ty = 40;
				my = 30;
				dx = -1;
				catX += dx*14;
				catY = (float) (((ty - my ) / Math.pow(
						(GameView.initCat1X - tx) / 2, 2)) * Math
						.pow((catX - (GameView.initCat1X - tx)
								/ 2), 2)
						+ my) - 200;
				break;
			case 4:
				tx = GameMap.gameMapIndex
						* GameMap.gameMapPreW
						+ 10;
				ty = 40;
				my = 30;
				dx = -1;
				catX += dx*14;
				catY = (float) (((ty - my ) / Math.pow(
						(GameView.initCat1X - tx) / 2, 2)) * Math
						.pow((catX - (GameView.initCat1X - tx)
								/ 2), 2)
						+ my) - 200;								
				break;
			case 5:
				tx = GameMap.gameMapIndex
						* GameMap.gameMapPreW
						+ 10;
				ty = 40;
				my = 30;
				dx = -1;
				catX += dx*14;
				catY = (float) (((ty - my ) / Math.pow(
						(GameView.initCat1X - tx) / 2, 2)) * Math
						.pow((catX - (GameView.initCat1X - tx)
								/ 2), 2)
						+ my) - 200;	
				break;
			case 6:
				tx = GameMap.gameMapIndex
						* GameMap.gameMapPreW
						+ 10;
				ty = 40;
				my = 30;
				dx = -1;
				catX += dx*14;
				catY = (float) (((ty - my ) / Math.pow(
						(GameView.initCat1X - tx) / 2, 2)) * Math
						.pow((catX - (GameView.initCat1X - tx)
								/ 2), 2)
						+ my) - 200;	
				break;				
			}
		}
		canvas.drawBitmap(gameImage.getImage(), catX	, catY, paint);

	}

	/**
	 * The cat drops 20 px per frame until it passes the row top. For example, gameMapY 100, column
	 * 2 and row height 50 lands it once catY > 200. On the landing frame it records itself in the
	 * grid, sets map state MAP_RIGHT_ROTATE and is not drawn.
	 */
	public void drawFallCat(Canvas canvas,Paint paint)
	{
		// 是否落到容器中
		if (catY 
				> GameMap.gameMapY
						+ GameMap.gameMapColIndex
						* GameMap.gameMapPreH) {
			b_CatState = CAT_STATIC;
			// The first index is gameMapColIndex, the same value that set the landing height; the
			// second is the column gameMapIndex.
			GameMap.gameMapSite[GameMap.gameMapColIndex][GameMap.gameMapIndex] = this;
			GameMap.b_MapState = GameMap.MAP_RIGHT_ROTATE;
		} else {
			catY += 20;
			canvas.drawBitmap(gameImage.getImage(), catX	, catY, paint);

		}
	}
	public void drawDisappearCat(Canvas canvas,Paint paint)
	{
		canvas.drawBitmap(gameImage.getImage(), catX	, catY, paint);
	}
	public void drawMoveCat(Canvas canvas,Paint paint)
	{
		
	}
	/**
	 * disappear reuses the fallListener field, replacing any listener from setOnFallListener; Cat
	 * itself never calls that listener.
	 */
	public void disappear(onActionListener listener)
	{
		this.fallListener = listener;
		b_CatState = CAT_DISAPPEAR;
	}
	public GameImage getGameImage() {
		return gameImage;
	}

	public void setGameImage(GameImage gameImage) {
		this.gameImage = gameImage;
	}

	public float getCatX() {
		return catX;
	}

	public void setCatX(float catX) {
		this.catX = catX;
	}

	public float getCatY() {
		return catY;
	}

	public void setCatY(float catY) {
		this.catY = catY;
	}

	public interface onActionListener
	{
		public void onStart(Cat cat);
		public void onFinished(Cat cat);
	}
}
