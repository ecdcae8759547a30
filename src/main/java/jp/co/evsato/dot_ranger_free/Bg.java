/*
 * Draws a scrolling background as two copies of one texture, one stacked above the other, pulled
 * back by a margin and moved by a shake offset. The constructor registers the instance in
 * Global.mBg, publishes its scroll speed to Global.mScrollSpeed and hands mShakePos to Shake.set.
 * update copies the shake offset into mX and mY, and draw uses those values. The scroll speed is
 * only stored and shared through Global here.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

public class Bg {

	public static final float BG_FILE_WIDTH  = 256.0f;                 // 背景画像対応幅
	public static final float BG_FILE_HEIGHT = 256.0f;                 // 背景画像対応高
	public static final float BG_RES_WIDTH   = 170.0f;                 // 背景解像度サイズ
	public static final float BG_RES_HEIGHT  = 250.0f;                 // 背景解像度サイズ
	/**
	 * BG_U = 170/256 ≈ 0.664 and BG_V = 250/256 ≈ 0.977, the part of the 256-pixel texture that
	 * holds the image.
	 */
	public static final float BG_U           = BG_RES_WIDTH/ BG_FILE_WIDTH;     // 描画時のテクスチャの解像度
	public static final float BG_V           = BG_RES_HEIGHT/BG_FILE_HEIGHT;     // 描画時のテクスチャの解像度
	
	public static final float BG_MARGIN      = 10.0f;                  // 黒枠幅
	/**
	 * The image is drawn at twice its pixel size, 340 by 500.
	 */
	public static final float BG_WIDTH       = (BG_RES_WIDTH*2);        // 背景幅サイズ
	public static final float BG_HEIGHT      = BG_RES_HEIGHT*2;         // 背景高さサイズ
	
	private float mX;
	private float mY;
	private float mScrollSpeed;
	
	private PointF mShakePos;
	private int mTexture;
	
	//--------------------------------------------------------------
	/** コンストラクタ */
	//--------------------------------------------------------------
	public Bg( int texture ) {
		mX           = -BG_MARGIN;
		mY           = -BG_MARGIN;
		mScrollSpeed = 0.5f;
		Global.mScrollSpeed = mScrollSpeed;
		Global.mBg   = this;
		mTexture     = texture;
		mShakePos    = new PointF();
		
		Shake.set( mShakePos );
	}
	
	
	public void update() {
		// The position is rebuilt every frame from the shared shake point, so the offset moves the
		// background only through mShakePos.
		mX = mShakePos.x + ( -BG_MARGIN );
		mY = mShakePos.y + ( -BG_MARGIN );
	}

	
	//--------------------------------------------------------------
	/** 描画 */
	//--------------------------------------------------------------
	public void draw( GL10 gl, int[] texture ) {
		// ブレンド
		gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
    
		// Keeps mY below BG_HEIGHT (500), so the copy drawn one height above still covers the top
		// of the screen.
		if( mY >= BG_HEIGHT ){ mY -= BG_HEIGHT; }
		
		GraphicUtil.drawTexture( gl, mX, mY, BG_WIDTH, BG_HEIGHT, texture[mTexture], 0.0f, 0.0f, BG_U, BG_V, 1.0f, 1.0f, 1.0f, 1.0f );
		// The second copy sits exactly one height above the first, covering the area above it.
		GraphicUtil.drawTexture( gl, mX, mY+(-BG_HEIGHT), BG_WIDTH, BG_HEIGHT, texture[mTexture], 0.0f, 0.0f, BG_U, BG_V, 1.0f, 1.0f, 1.0f, 1.0f );
        
        // Blending is switched off again so it does not carry into later drawing calls.
        gl.glDisable(GL10.GL_BLEND);
	}
	
	//--------------------------------------------------------------
	/** スクロールスピード変更 */
	//--------------------------------------------------------------
	public void changeScrollSpeed( float spd ) {
		mScrollSpeed = spd;
		Global.mScrollSpeed = mScrollSpeed;
	}
}
