/*
 * Moves a game object along a throw arc to (end_x, end_y), peaking DeltaHeigh above its start. The
 * constructor fixes the motion constants, and each onRun call advances time by 0.2 until either
 * coordinate reaches its target.
 */
package com.fenroto.entity;

public class ThrowAction extends Action {

	public float Vy0 = 0.0f;
	private float Vx0 = 0.0f;
	private float G = 0.0f;
	private float A = 0.0f;
	private float T = 0.0f;
	
	public int rowindex = 0;
	public int colindex = 0;

	public float Vy = 0.0f;
	private boolean run = false;
	private float x,y,end_x,end_y;

	public ThrowAction(GameObject cato, float DeltaHeigh, float Gravity,float x, float y, float end_x, float end_y,int rowindex,int colindex) {

		super(cato);
		
		Vy0 = -(float) Math.sqrt(Math.abs(2 * Gravity * DeltaHeigh));
		double t1 = Math.sqrt(2 * Math.abs(DeltaHeigh / Gravity));
		float s = end_y - (y - DeltaHeigh);
		double t2 = Math.sqrt(2 * Math.abs(s / Gravity));
		float z = (float) (t1 + t2);
		// A makes x stop exactly at end_x after flight time z, since D(z) = x - A·z²/2 = end_x.
		// Example: Gravity 10, DeltaHeigh 20 and s 45 give t1 2, t2 3 and z 5; then x 0 and end_x
		// 50 give A -4 and Vx0 20.
		A = 2 * (x - end_x) / (z * z);
		Vx0 = -A * z;
		G = Gravity;
		
		
		this.x = x;
		this.y = y;
		this.end_x = end_x;
		this.end_y = end_y;
		run = true;
		T=0.0f;
		this.colindex = colindex;
		this.rowindex = rowindex;

	}

	@Override
	protected void onRun(GameObject catobj) {
		if (run) {
			float D = x + Vx0 * T + A * 0.5f * T * T;
			if (A > 0) {
				if (D <= end_x) {
					D = end_x;
					run = false;
				}
			} else if (A < 0) {
				if (D >= end_x) {
					D = end_x;
					run = false;
				}
			}
			float Y = y + Vy0 * T + G * 0.5f * T * T;
			if (Y >= end_y) {
				Y = end_y;
				run = false;
			}
			catobj.y = Y;
			catobj.x = D;
			T += 0.2f;
			Vy = Vy0 + G * 0.5f * T * T;
			if (!run) {
				this.finish();
			}
		}
	}

}
