/*
 * Draws a spark at a random point inside the given rectangle. The spark rises 2.5 per update and
 * shrinks by 1 from a size of 24. It is drawn additively from a single texture cell and removes
 * itself once its size goes negative.
 */
package jp.co.evsato.dot_ranger_free.Orb;

import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;

public class Particle extends Actor {
	private static final float SIZE_SPEED = 1;
	private PointF mPos;
	private PointF mDrawPos;
	private float mSize;
	private int mTexture;

	private static final int TEXTURE = 120;
	public Particle(float x, float y, float w, float h, float z){
		mActive = true;
		mPriority = 4352;
		mPosZ = z;
		mTypeID = "ORB_EFFECT";
		Random rand = Global.rand;
		mPos = new PointF();
		mDrawPos = new PointF();
		// Random.nextInt rejects a bound of 0 or less, so w and h must truncate to at least 1.
		mPos.x = rand.nextInt((int)w)+x;
		mPos.y = rand.nextInt((int)h)+y;
		mSize = 24.0f;
		mTexture = TEXTURE;
		ActorTask.add(this);
	}
	@Override
	public void init() {
	}

	@Override
	public void update() {
		mPos.y += -2.5f;
		mSize += -SIZE_SPEED;
		mDrawPos.x = mPos.x-mSize/2;
		mDrawPos.y = mPos.y-mSize/2;
		// Starting from 24, the size reaches -1 on the 25th update, which is when removal is
		// requested.
		if(mSize<0){
			ActorTask.delete(this);
		}
	}

	@Override
	public void draw(GL10 gl, int[] textureArray) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		GraphicUtil.drawTexture(gl, mDrawPos.x, mDrawPos.y, mSize, mSize, textureArray[mTexture],
								0.625f,0,0.125f,0.125f,1,1,1,1);
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void touched(MotionEvent event, float x, float y) {

	}

}
