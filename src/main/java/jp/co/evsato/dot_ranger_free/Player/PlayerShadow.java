/*
 * Draws a semi-transparent shadow sprite for one player as an Actor whose init, update and touched
 * do nothing, so all behaviour lives in draw and the setters. The owner positions it through
 * setPos, fixUnderfoot and the add methods, and scales it through the scale setters. Each draw
 * recomputes size and screen position from the scale, a fixed offset from the unit and a shake
 * offset.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Shake;

/**
 * プレイヤーにつく影のデータ。
 */
public class PlayerShadow extends Actor {

	/**
	 * Unscaled shadow size; draw multiplies these by the current scales.
	 */
	public static final float SHADOW_WIDTH			= 	30.720001f;
	public static final float SHADOW_HEIGHT			=	15.360001f;
	/**
	 * Fixed offset from the stored position to the shadow's drawn corner.
	 */
	public static final float UNIT_TO_SHADOW_X		=	10.24f;
	public static final float UNIT_TO_SHADOW_Y		=	40.0f;

	public static final float CENTER_TO_BOTTOM		=	3.5200002f;

	/** 対応するプレイヤー */
	private Player mPlayer;

	/** 実際の影表示座標 */
	private PointF mPos;
	/** 実際に描写する時に使うX座標 */
	private float mDrawX;
	/** 実際に描写する時に使うY座標 */
	private float mDrawY;
	/** 実際に表示する時に使うＸスケール */
	private float mScaleX;
	/** 実際に表示する時に使うＹスケール */
	private float mScaleY;
	/** 実際に表示する時に使う幅 */
	private float mWidth;
	/** 実際に表示する時に使う高さ */
	private float mHeight;
	/** ユニットからのXオフセット */
	private float mDiffX;
	/** ユニットからのYオフセット */
	private float mDiffY;
	/** 揺らし幅 */
	private PointF mShakePos;



	public PlayerShadow(Player player) {
		mPlayer = player;

		mPos			= new PointF(0.0f, 0.0f);
		mScaleX			= 1.0f;
		mScaleY			= 1.0f;
		mWidth			= SHADOW_WIDTH;
		mHeight			= SHADOW_HEIGHT;
		mDiffX			= UNIT_TO_SHADOW_X;
		mDiffY			= UNIT_TO_SHADOW_Y;
		mShakePos		= new PointF();
		// Hands mShakePos to Shake.set, and draw adds its x and y every frame.
		Shake.set(mShakePos);
	}

	@Override
	public void init() {
	}

	@Override
	public void update() {

	}

	@Override
	public void touched(MotionEvent event, float evX, float evY) {
	}

	@Override
	public void draw(GL10 gl, int[] textures) {
		// 実際に描写する時に使う幅と高さ調整
		mWidth = SHADOW_WIDTH * mScaleX;
		mHeight = SHADOW_HEIGHT * mScaleY;

		//	実際に描写する座標へ変換
		mDrawX = mPos.x + (1.0f - mScaleX) * SHADOW_WIDTH * 0.5f + mDiffX + mShakePos.x;
		// Shifting by half the lost size keeps a scaled shadow centered; e.g. scaleX 0.5 gives
		// width 15.36 and a shift of 7.68, before the 10.24 unit offset and the shake are added.
		mDrawY = mPos.y + (1.0f - mScaleY) * SHADOW_HEIGHT * 0.5f + mDiffY + mShakePos.y;

		// Drawn from texture slot 37 with untinted color at alpha 0.75.
		GraphicUtil.drawTexture(gl, mDrawX, mDrawY, mWidth, mHeight,
				textures[37], 1.0f, 1.0f, 1.0f, 0.75f);
	}

	/** Ｘスケールセット */
	public void setScaleX(float _scaleX){
		mScaleX	= _scaleX;
	}
	/** Ｙスケールセット */
	public void setScaleY(float _scaleY){
		mScaleY	= _scaleY;
	}
	/** Ｘスケール加算 */
	public void addScaleX(float _scaleX){
		mScaleX	+= _scaleX;
	}
	/** Ｙスケール加算 */
	public void addScaleY(float _scaleY){
		mScaleY	+= _scaleY;
	}
	/** 座標セット */
	public void setPos(float x, float y){
		mPos.x	= x;
		mPos.y	= y;
	}
	/** Ｘ座標加算 */
	public void addPosX(float x){
		mPos.x	+= x;
	}
	/** Ｙ座標加算 */
	public void addPosY(float y){
		mPos.y	+= y;
	}
	/** Ｘ座標取得 */
	public float getPosX(){
		return mPos.x;
	}
	/** Ｙ座標取得 */
	public float getPosY(){
		return mPos.y;
	}
	/** 足下座標を固定する*/
	public void fixUnderfoot(PointF unitPos){
		// Copies the coordinates rather than keeping the PointF, so later changes to unitPos do
		// not move the shadow.
		mPos.x = unitPos.x;
		mPos.y = unitPos.y;
	}

}
