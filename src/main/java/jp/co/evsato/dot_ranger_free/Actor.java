/*
 * Base class for objects kept in ActorTask's list, carrying the priority, type id, depth, active
 * and deleted state that the list sorts and filters on, while subclasses supply init, update, draw
 * and touch handling.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public abstract class Actor {
	
	public float mPosZ = 0;
	
	public boolean mIsDelete;
	public boolean mActive;
	public int mPriority;
	public String mTypeID;
	
	public String getTypeID() {
		return this.mTypeID;
	}
	
	public abstract void init();
	public abstract void update();
	public abstract void draw(GL10 gl, int texture[]);
	public abstract void touched(MotionEvent event, float toX, float toY);
}
