/*
 * Draws a spinning, growing, fading glow centred on an orb, using additive blending. The
 * constructor registers the glow with ActorTask. Each update re-centres it on the OrbObject.Info
 * it was given, which the orb keeps moving, so the glow follows the orb and its height. It removes
 * itself once its frame count runs out.
 */
package jp.co.evsato.dot_ranger_free.Orb;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.GraphicUtil;

public class EffectOrb extends Actor {
	private static final float ALPHA_SPEED = 0.03f;
	private static final float SIZE_SPEED = 4;
	private float mAlpha;
	private float mPositionX;
	private float mPositionY;
	private float mAngle;
	private float mDeg;
	private float mWidth;
	private float mHeight;
	private OrbObject.Info mInfo;
	private int mMotion;
	private int mTimer;
	private int mTexture;
	private static final int TEXTURE = 120;
	public static final PointF[] TEX_POS = {
		new PointF(0,0.125f), 
		new PointF(0.5f,0.125f) 
	};
	public EffectOrb(OrbObject.Info info, int motion, int timer){
		mActive = true;
		mPriority = 4352;
		mPosZ = 0.0f;
		mTypeID = "ORB_EFFECT";
		
		mInfo = info;
		mWidth = 32;
		mHeight = 32;
		mPositionX = mInfo.x+mInfo.width/2 - mWidth/2;
		mPositionY = mInfo.y+mInfo.height/2 - mHeight/2;
		mAlpha = 1.0f;
		// Motion 0 turns by +4 each frame and any other motion by -4. Motion also indexes TEX_POS,
		// so only 0 and 1 are valid.
		mDeg = motion==0?4:-4;
		mAngle = 0;
		mTimer = timer;
		mMotion = motion;
		mTexture = TEXTURE;
		ActorTask.add(this);
	}
	@Override
	public void init() {
	}

	@Override
	public void update() {
		// The check uses post-decrement, so a timer of 30 requests deletion on the 32nd update,
		// when the value tested is -1. The rest of update still runs that frame.
		if(mTimer--<0){
			ActorTask.delete(this);
		}
		mPositionX = mInfo.x+mInfo.width/2 - mWidth/2;
		mPositionY = mInfo.y+mInfo.height/2 - mHeight/2 - mInfo.z;
		mWidth += SIZE_SPEED;
		mHeight += SIZE_SPEED;
		// The size grows by 4, and the position was computed from the pre-growth size, so shifting
		// back by half the growth keeps the larger quad centred on the orb.
		mPositionX += -SIZE_SPEED/2;
		mPositionY += -SIZE_SPEED/2;
		mAlpha -= ALPHA_SPEED;
		mAngle += mDeg;
	}

	@Override
	public void draw(GL10 gl, int[] textureArray) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		GraphicUtil.drawTexture(gl, mPositionX,mPositionY, mWidth, mHeight, mAngle, textureArray[mTexture],
						TEX_POS[mMotion].x,TEX_POS[mMotion].y,0.5f,0.5f,0.6f,0.6f,0.6f,mAlpha);
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void touched(MotionEvent event, float x, float y) {
	}

}
