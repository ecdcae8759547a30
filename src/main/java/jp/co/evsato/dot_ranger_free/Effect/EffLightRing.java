/*
 * Draws a ring sprite with additive blending that travels along Y into a resting offset and stays
 * there. The constructor starts the vertical offset mDiffY at -370.8, and each playing frame
 * update adds DOWN_PER_FRAME until the offset reaches HEIGHT / 8. draw builds the scaled, aligned
 * rectangle, adds mDiffY to its Y and passes it to GraphicUtil.drawTexture.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * 光っている魔法陣.
 */
public class EffLightRing extends Effect {
        //-- 定数 ------------------------------------------------------------//
        //--- スプライト画像情報 ---//
	public static final int TEXTURE = 123; ///< スプライトテクスチャ
	public static final float WIDTH = 32.0f * 2.0f; ///< スプライトの表示幅
	public static final float HEIGHT = 32.0f * 2.0f; ///< スプライトの表示高さ
	
	//--- スプライト設定 ---//
	public static final int MAX_NUM = 1; ///< 最大表示数
	public static final int[] sWaits = {60}; ///< スプライトのウェイト
	public static final int[] sSprites = {7}; ///< スプライトの番号順
	
	public static final float DOWN_PER_FRAME = 6.4203386f; ///< 1フレームに下降する量
	//--- 終了定数 ---//
	
	
	//-- インスタンスデータ ----------------------------------------------//
	private float mDiffY; ///< Y座標の移動量
	
	
	//-- 関数 ------------------------------------------------------------//
	public EffLightRing(PointF pos) {
		super(
			TEXTURE,
			MAX_NUM,
			sWaits,
			sSprites,
			MAX_NUM,
			new PointF(
				pos.x,
				pos.y
			),
			WIDTH,
			HEIGHT,
			0.0f
		);
		
		mPosZ = -10000.0f;
		mBlendMode = BLEND_ADD;
		
		mDiffY = -370.8f;
	}
	
	public void update() {
		super.update();
		
		if (mInfo.isPlay) {
			// HEIGHT / 8 is 8 units. From -370.8 it takes 59 steps of 6.42 to get there (-370.8 +
			// 59 × 6.42 ≈ 8.0), and the else branch pins the offset at exactly 8 from then on.
			if (mDiffY < HEIGHT / 8.0f) {
				mDiffY += DOWN_PER_FRAME;
			} else {
				mDiffY = HEIGHT / 8.0f;
			}
		}
	}
	
	public void draw(GL10 gl, int[] texture) {
		if (mInfo.isPlay) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);
			
			//-- 実際の表示情報設定 --//
			mInfo.drawWidth = mScaleX * mWidth;
			mInfo.drawHeight = mScaleY * mHeight;
			// Shifts the origin by the size lost to scaling times the alignment factor, so a
			// sprite scaled below 1 stays anchored to the side that mAlignX and mAlignY select.
			mInfo.drawPos.x = mPos.x + mWidth * (1.0f - mScaleX) * mAlignX;
			mInfo.drawPos.y = mPos.y + mHeight * (1.0f - mScaleY) * mAlignY;
			// The travel offset is added after the alignment correction, so it moves the whole
			// sprite without changing its size.
			mInfo.drawPos.y += mDiffY;
			mInfo.drawPivot.x = mPivot.x + mWidth * (mScaleX - 1.0f) / 2.0f;
			mInfo.drawPivot.y = mPivot.y + mHeight * (mScaleY - 1.0f) / 2.0f;
			mInfo.drawAngle = mAngle;
			
			//-- 表示処理 --//
			GraphicUtil.drawTexture(
					gl,
					mInfo.drawPos.x, mInfo.drawPos.y,
					mInfo.drawWidth, mInfo.drawHeight,
					mInfo.drawAngle,
					mInfo.drawPivot.x, mInfo.drawPivot.y,
					texture[mTexture],
					mSpritePos[mSpriteNum].x, mSpritePos[mSpriteNum].y,
					mTexWidth, mTexHeight,
					mColor[0], mColor[1], mColor[2], mColor[3]
			);
			gl.glDisable(GL10.GL_BLEND);
		}
	}
}
