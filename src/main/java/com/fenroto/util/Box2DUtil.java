/*
 * Thin JBox2D helpers that build a world, fixed bounds from -100 to 100 on both axes, and
 * rectangular bodies from pixel rectangles.
 */
package com.fenroto.util;

import com.fenroto.entity.Constant;

import org.jbox2d.collision.AABB;
import org.jbox2d.collision.PolygonDef;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

public class Box2DUtil {

	public static World createWorld(AABB aabb, Vec2 gravity, boolean doSleep){
		return new World(aabb, gravity, doSleep);
	}
	
	
	/**
	 *  创建一个矩形的lower and upper bounds对象
	 * @return
	 */
	public static AABB createAABB(){
		AABB aabb = new AABB();
		aabb.lowerBound.set(-100.0f, -100.0f);
		aabb.upperBound.set(100.0f, 100.0f);
		
		return aabb;
	}
	
	public static Vec2 createVec2(float x, float y){
		return new Vec2(x,y);
	}
	
	
	public static Body createPolygon(float x, float y, float width, float height, boolean IsStatic, World world, float restitution){
		// 准备创建一个矩形形状
		PolygonDef pd = new PolygonDef();	
		if (IsStatic) {
			// Zero density leaves setMassFromShapes with zero mass, which JBox2D treats as a
			// static body.
			pd.density = 0.0f;      //密度为0
		    pd.friction = 0.0f;     //摩擦力为0   
		    pd.restitution = restitution;   //弹力 如果为1 则表示碰撞后不损失能量
		}else{
			pd.density = 1.0f;      //密度为1f
		    pd.friction = 0.0f;     //摩擦力为0 该值越大 接触地面后越不容易滚动
		    pd.restitution = restitution;   //弹力 如果为1 则表示碰撞后不损失能量
		}
		// 像素与物理世界的比例为30
	    pd.setAsBox(width/2/Constant.RATE, height/2/Constant.RATE);
		
		BodyDef bd = new BodyDef(); //定义一个身体，设置它的位置，并且创建它
		// The rectangle is given by its top-left corner, but Box2D places a body by its center, so
		// half the width and height are added before dividing by Constant.RATE. With a RATE of 30,
		// x 0 and width 60 give a center x of 1.0.
		bd.position.set((width/2 + x)/Constant.RATE,(height/2+y)/Constant.RATE);
		Body body = world.createBody(bd);
		body.createShape(pd); //将该刚体使用PolygonDef初始化
		body.setMassFromShapes(); //计算该刚体的质量分布
		return body;
	}
	
	public static void worldClose(World world, Body... body){
		// Destroys each listed body, but the world itself remains.
		for (Body body2 : body) {
			world.destroyBody(body2);
		}
	}
}
