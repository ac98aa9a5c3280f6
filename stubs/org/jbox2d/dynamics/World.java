// Stand-in for JBox2D 2.0's world: it moves awake bodies under gravity and lands them on the
// tops of static boxes (gravity is taken to point along y).
package org.jbox2d.dynamics;

import org.jbox2d.collision.AABB;
import org.jbox2d.common.Vec2;

import java.util.ArrayList;
import java.util.List;

public class World {
	/** Below this speed (m/s) a landed body stops; after TIME_TO_SLEEP at rest it sleeps. */
	static final float REST_SPEED = 0.5f;
	static final float TIME_TO_SLEEP = 0.5f;
	final AABB bounds;
	final Vec2 gravity;
	final boolean doSleep;
	final List<Body> bodies = new ArrayList<Body>();

	public World(AABB bounds, Vec2 gravity, boolean doSleep) {
		this.bounds = bounds;
		this.gravity = gravity;
		this.doSleep = doSleep;
	}

	public Body createBody(BodyDef def) {
		Body body = new Body(def);
		bodies.add(body);
		return body;
	}

	public void destroyBody(Body body) {
		bodies.remove(body);
	}

	public void step(float dt, int iterations) {
		float down = Math.signum(gravity.y);
		for (Body body : bodies) {
			if (!body.dynamic || body.sleeping) {
				continue;
			}
			body.velocity.x += gravity.x * dt;
			body.velocity.y += gravity.y * dt;
			float oldBottom = body.position.y + down * body.halfHeight;
			body.position.x += body.velocity.x * dt;
			body.position.y += body.velocity.y * dt;
			boolean landed = false;
			for (Body ground : bodies) {
				if (ground.dynamic || down == 0
						|| Math.abs(body.position.x - ground.position.x) > body.halfWidth + ground.halfWidth) {
					continue;
				}
				float top = ground.position.y - down * ground.halfHeight;
				float bottom = body.position.y + down * body.halfHeight;
				// Lands when its bottom crosses the top of the static box while moving down.
				if ((oldBottom - top) * down <= 0 && (bottom - top) * down >= 0 && body.velocity.y * down >= 0) {
					body.position.y = top - down * body.halfHeight;
					body.velocity.y = -body.velocity.y * body.restitution;
					body.velocity.x = 0;
					landed = true;
				}
			}
			if (landed && Math.abs(body.velocity.y) < REST_SPEED) {
				body.velocity.y = 0;
			}
			if (landed && body.velocity.y == 0) {
				body.restTime += dt;
				body.sleeping = doSleep && body.restTime >= TIME_TO_SLEEP;
			} else if (!landed) {
				body.restTime = 0;
			}
		}
	}
}
