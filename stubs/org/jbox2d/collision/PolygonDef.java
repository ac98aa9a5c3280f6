// Stand-in for JBox2D 2.0's polygon shape definition; only boxes are made.
package org.jbox2d.collision;

public class PolygonDef {
	public float density;
	public float friction;
	public float restitution;
	public float halfWidth;
	public float halfHeight;

	public void setAsBox(float hx, float hy) {
		halfWidth = hx;
		halfHeight = hy;
	}
}
