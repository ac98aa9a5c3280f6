/*
 * Moves a GameObject from y toward end_y under acceleration G, advancing time by 0.2 each run,
 * bounces on landing and calls finish after the third landing.
 */
package com.fenroto.entity;

public class FallAction extends Action{
	private float V0 = 0;
	private float Vt = 0;
	private float G = 0;
	private float T = 0;
	private float x;
	private float y;
	private float end_y;
	private int time = 0;
	
	public FallAction(GameObject object, float v0, float g,float x,float y,float endy) {
		super(object);
		V0 = v0;
		G =g;
		this.x = x;
		this.y = y;
		this.end_y = endy;
	}

	@Override
	protected void onRun(GameObject obj) {
		if(time < 3)
		{
			T = T + 0.2f;
			obj.x = x;
			float ey = y + V0 * T + (float) 0.5 * G * T * T;
			if (ey >= end_y) {
				time++;
				ey = end_y;
				Vt = V0 + G * T;
				// A bounce restarts the curve from end_y at 30% of the impact speed, reversed;
				// when a rising object's speed turns non-negative, the else branch restarts from
				// rest at the peak.
				V0 = (float) (-0.3 * Vt);
				T = 0;
				y = ey;
			} else {
				Vt = V0 + G * T;
				if (V0 < 0 && Vt >= 0) {
					y = ey;
					T = 0;
					V0 = 0;
				}
			}
			obj.y = ey;
			if(time >= 3)
			{
				finish();
			}
		}		
	}

}
