/*
 * Provides the shared state, drawing and collision tests for player projectiles, and leaves
 * per-frame movement to subclasses through update. The constructor resets every field with
 * ZeroClear and then marks the bullet live at its start point; subclasses then set size, texture,
 * sprite frame and mSpec. draw renders the current 4x4 sprite cell, scaled and rotated from mAngle
 * and offset by the shake point. The two circle tests and checkOutOfScreen let update decide when
 * mIsExist turns false.
 */
package jp.co.evsato.dot_ranger_free.Player.PlyBullet;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Shake;

public abstract class Bullet extends Actor {
	
	@Override
	abstract public void update();
	
	@Override
	public void init() {}
	
	@Override
	public final void touched(MotionEvent event, float x, float y) {}
	
	public static final int TYPE_FIREBALL = 0;
	public static final int TYPE_FIREWALL = 1;
	public static final int TYPE_THUNDER = 2;
	public static final int TYPE_FIRE = 3;
	public static final int TYPE_EXPLOSION = 4;
	public static final int TYPE_ARROW = 5;
	public static final int TYPE_HOMING = 6;
	public static final int TYPE_TRAP = 7;
	public static final int TYPE_SLASH_WAVE = 8;
	
	/**
	 * Holds a projectile's hit size and life span; the circle tests read only hitWidth.
	 */
	class BulletSpec {
		public float hitWidth;
		public float hitHeight;
		public int lifeSpan;
		
		BulletSpec(float w, float h, int n) {
			hitWidth = w;
			hitHeight = h;
			lifeSpan = n;
		}
	}
	
	public static final float ALIGN_LEFT = 0.0f;
	public static final float ALIGN_RIGHT = 1.0f;
	public static final float ALIGN_TOP = 0.0f;
	public static final float ALIGN_BOTTOM = 1.0f;
	public static final float ALIGN_CENTER = 0.5f;
	
	protected float mVelocity;
	
	protected float mWidth;
	protected float mHeight;
	protected BulletSpec mSpec;
	protected PointF mPivot;
	
	protected int mTimer;
	protected int mFrame;
	protected int mTexture;
	protected int mType;
	
	protected int mAnimationNum;
	protected int mImageNum;
	
	protected float mDrawWidth;
	protected float mDrawHeight;
	protected PointF mPos;
	protected PointF mDrawPos;
	protected PointF mDrawPivot;
	protected float mAngle;
	
	protected float[] mColor;
	protected float mScaleX;
	protected float mScaleY;
	protected float mAlignX;
	protected float mAlignY;
	
	protected float mTexWidth;
	protected float mTexHeight;
	protected PointF[] mSpritePos;
	protected int[] mBlendMode;
	
	protected boolean mIsExist;
	protected boolean mIsDraw;
	
	// 4x4 に分割したテクスチャの各コマの左上座標
	public static final PointF[] sSpritePos = {
		new PointF(0.00f, 0.00f), new PointF(0.25f, 0.00f),
		new PointF(0.50f, 0.00f), new PointF(0.75f, 0.00f),
		new PointF(0.00f, 0.25f), new PointF(0.25f, 0.25f),
		new PointF(0.50f, 0.25f), new PointF(0.75f, 0.25f),
		new PointF(0.00f, 0.50f), new PointF(0.25f, 0.50f),
		new PointF(0.50f, 0.50f), new PointF(0.75f, 0.50f),
		new PointF(0.00f, 0.75f), new PointF(0.25f, 0.75f),
		new PointF(0.50f, 0.75f), new PointF(0.75f, 0.75f),
	};
	
	/**
	 * Blend factor pairs that draw passes to glBlendFunc: normal alpha blending, or additive
	 * blending.
	 */
	public static final int BLEND_TRANSPARENT[] = {GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA};
	public static final int BLEND_ADD[] = {GL10.GL_SRC_ALPHA, GL10.GL_ONE};
	
	protected PointF mShakePos;
	
	public Bullet(int type, float x, float y, float angle, float posZ) {
		mActive = true;
		mPriority = 1000;
		mPosZ = posZ;
		
		// ZeroClear allocates mPos and the other points, so it must run before mPos.set below. It
		// also clears mIsExist, which is set back to true afterwards.
		ZeroClear();
		
		mSpritePos = sSpritePos;
		
		mIsExist = true;
		mIsDraw = true;
		mPos.set(x, y);
		mAngle = angle;
		
		mShakePos = new PointF(0, 0);
		// draw adds mShakePos to the draw position, so whatever Shake.set does with this point
		// shifts the sprite.
		Shake.set(mShakePos);
	}
	
	@Override
	public void draw(GL10 gl, int[] textures) {
		
		if(mIsDraw) {
		
    		int pAngle = (int)(mAngle + 0.5f);
    		// Rounds the angle and adds 90, so the default angle of 270 is drawn with angle 0.
    		pAngle = (pAngle + 90) % 360;
    		
    		mDrawWidth = mScaleX * mWidth;
    		mDrawHeight = mScaleY * mHeight;
    		// Keeps the align point fixed while scaling: with width 64, scale 0.5 and align 0.5,
    		// the sprite shifts by 16 and stays centred.
    		mDrawPos.x = mPos.x + mWidth * (1 - mScaleX) * mAlignX + mShakePos.x;
    		mDrawPos.y = mPos.y + mHeight * (1 - mScaleY) * mAlignY + mShakePos.y;
    		
    		// Moves the pivot along with the scaling: a centre pivot of 32 at scale 0.5 becomes
    		// 16, the centre of the 32-wide drawn sprite.
    		mDrawPivot.x = mPivot.x + mWidth * (mScaleX - 1) / 2.0f;
    		mDrawPivot.y = mPivot.y + mHeight * (mScaleY - 1) / 2.0f;
    		
    		gl.glEnable(GL10.GL_BLEND);
    		gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);
    		GraphicUtil.drawTexture(gl, mDrawPos.x, mDrawPos.y, mDrawWidth, mDrawHeight, pAngle, mDrawPivot.x, mDrawPivot.y, textures[mTexture], mSpritePos[mImageNum].x, mSpritePos[mImageNum].y, mTexWidth, mTexHeight, mColor[0], mColor[1], mColor[2], mColor[3]);
    		gl.glDisable(GL10.GL_BLEND);
		}
	}
	
	public void setWidth(int w) {
		mWidth = w;
	}
	
	public float getWidth() {
		return mWidth;
	}
	
	public void setHeight(int h) {
		mHeight = h;
	}
	
	public float getHeight() {
		return mHeight;
	}
	
	/**
	 * Stores the caller's PointF itself rather than a copy, and getPos returns the live object, so
	 * changing either moves the bullet.
	 */
	public void setPos(PointF pos) {
		mPos = pos;
	}
	
	public PointF getPos() {
		return mPos;
	}
	
	public void setVelocity(float velocity) {
		mVelocity = velocity;
	}
	
	public float getVelocity() {
		return mVelocity;
	}
	
	public void setAngle(float angle) {
		mAngle = angle;
	}
	
	public float getAngle() {
		return mAngle;
	}
	
	public boolean isExist() {
		return mIsExist;
	}
	
	public void ZeroClear() {
		mIsExist = false;
		// mSpec is left null, so a subclass must set it before any circle test reads
		// mSpec.hitWidth.
		mSpec = null;
		mTimer = 0;
		mFrame = 0;
		mPos = new PointF(0, 0);
		mAngle = 270.0f;
		mPivot = new PointF(0, 0);
		mTexture = 0;
		mAnimationNum = 0;
		mImageNum = 0;
		mDrawWidth = 0;
		mDrawHeight = 0;
		mDrawPos = new PointF(0, 0);
		mDrawPivot = new PointF(0, 0);
		mColor = new float[] {1.0f, 1.0f, 1.0f, 1.0f};
		mScaleX = 1.0f;
		mScaleY = 1.0f;
		mAlignX = ALIGN_CENTER;
		mAlignY = ALIGN_CENTER;
		// A quarter of the texture on each axis, matching one cell of sSpritePos.
		mTexWidth = 0.25f;
		mTexHeight = 0.25f;
		mBlendMode = BLEND_TRANSPARENT;
	}
	
	/**
	 * Treats both objects as circles: the bullet centre with radius hitWidth / 2, and the enemy
	 * rectangle centre with radius height / 2. Comparing squared values avoids a square root; for
	 * example, hitWidth 32 and height 40 touch within 36 units.
	 */
	public boolean checkTouchEnemy(Enemy enemy) {
		float dx, dy;
		float lengthSquare, lengthSum;
		
		PointF bPos = new PointF(mPos.x + mWidth / 2.0f, mPos.y + mHeight / 2.0f);
		PointF ePos = new PointF(enemy.getInfo().x + enemy.getInfo().width / 2.0f, enemy.getInfo().y + enemy.getInfo().height / 2.0f);
		
		dx = bPos.x - ePos.x;
		dy = bPos.y - ePos.y;
		lengthSquare = dx * dx + dy * dy;
		lengthSum = mSpec.hitWidth / 2.0f + enemy.getInfo().height / 2.0f;
		
		// 中心間の距離が半径の和以下なら接触
		if(lengthSquare <= lengthSum * lengthSum) {
			return true;
		}
		return false;
	}
	
	// 描画位置の敵との接触判定
	public boolean checkTouchDrawingEnemy(Enemy enemy, int num) {
		float dx, dy;
		float lengthSquare, lengthSum;
		
		PointF bPos = new PointF(mPos.x + mWidth / 2.0f, mPos.y + mHeight / 2.0f);
		PointF ePos = new PointF(enemy.getDrawPos().x + enemy.getInfo().width / 2.0f, enemy.getDrawPos().y + enemy.getInfo().height / 2.0f);
		
		dx = bPos.x - ePos.x;
		dy = bPos.y - ePos.y;
		lengthSquare = dx * dx + dy * dy;
		lengthSum = mSpec.hitWidth / 2.0f + enemy.getInfo().height / 2.0f;
		
		// 中心間の距離が半径の和以下なら接触
		if(lengthSquare <= lengthSum * lengthSum) {
			return true;
		}
		
		return false;
	}
	
	public boolean checkOutOfScreen() {
		// True once the sprite rectangle lies wholly left of x 0 or above y 0, or its top-left
		// corner reaches x 320 or y 480.
		if(mPos.x + mWidth < 0.0f || mPos.y + mHeight < 0.0f || mPos.x >= 320.0f || mPos.y >= 480.0f) return true;
		
		return false;
	};
}
