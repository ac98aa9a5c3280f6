// Stand-in for JBox2D 2.0's body: a box that, once it has density, falls under the world's
// gravity, lands on static boxes, bounces by its restitution and then sleeps.
package org.jbox2d.dynamics;

import org.jbox2d.collision.PolygonDef;
import org.jbox2d.common.Vec2;

public class Body {
	final Vec2 position;
	final Vec2 velocity = new Vec2();
	float halfWidth;
	float halfHeight;
	float density;
	float restitution;
	float invMass;
	boolean dynamic;
	boolean sleeping;
	float restTime;

	Body(BodyDef def) {
		position = new Vec2(def.position.x, def.position.y);
	}

	public void createShape(PolygonDef def) {
		halfWidth = def.halfWidth;
		halfHeight = def.halfHeight;
		density = def.density;
		restitution = def.restitution;
	}

	/** Zero density leaves the body static. */
	public void setMassFromShapes() {
		float mass = density * 4 * halfWidth * halfHeight;
		dynamic = density > 0;
		invMass = mass > 0 ? 1 / mass : 0;
	}

	public void applyImpulse(Vec2 impulse, Vec2 point) {
		if (dynamic) {
			velocity.x += impulse.x * invMass;
			velocity.y += impulse.y * invMass;
			sleeping = false;
			restTime = 0;
		}
	}

	public Vec2 getPosition() {
		return position;
	}

	public Vec2 getWorldCenter() {
		return position;
	}

	public boolean isSleeping() {
		return sleeping;
	}
}
