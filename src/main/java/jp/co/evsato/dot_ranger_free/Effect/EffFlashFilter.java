/*
 * Covers a 320-by-480 area from the origin with a flat-colour rectangle at the frontmost depth. It
 * starts at an alpha set by the flash level and lowers it by a fixed step on each playing update,
 * so it fades out over flashDuration frames. flashDuration is also passed to the base Effect as
 * its play count.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * 画面フラッシュエフェクト。
 */
public class EffFlashFilter extends Effect
{
	/* * *
	 *  定数の宣言
	 */
	/** インスタンス最大数 */
	public static final int MAX_NUM					= 1;
	/** テクスチャID */
	public static final int TEXTURE_HEAD			= 116;

	/** インスタンスが画像を呼び出す順番の配列 */
	public static final int[] sSprites = {
		0
	};

	/** アニメーションの各コマ待機時間の配列 */
	public static final int[] sWaits = {
		1
	};

	/** スケールの拡縮幅 */
	public static final float SCALE_MAX			= 0.750f;
	/** スケールの拡縮幅 */
	public static final float SCALE_MIN			= 0.250f;
	/** スケールの拡縮幅 */
	public static final float SCALE_UNIT			= 0.025f;
	/** 通常時スケール */
	public static final float SCALE_REGULAR		= 1.000f;

	/** 拡縮種別 */
	public static final float SCALING_STEADY		=  0f;
	/** 拡縮種別 */
	public static final float SCALING_EXPAND		=  1f;
	/** 拡縮種別 */
	public static final float SCALING_REDUCE		= -1f;


	/* * *
	 *  変数の宣言
	 */

	/** フィルタ量 {0 ~ 8:最大 } */
	private int mLevel;

	/** 透明度操作量 */
	private float mAlphaReduce;
	
	
	
	/**
	 * コンストラクタ
	 * @param flashLevel	フィルタ量 {0 ~ 8:最大 }
	 * @param flashDuration	フィルタ表示時間
	 */
	public EffFlashFilter(int flashLevel, int flashDuration)
	{
		super(0, MAX_NUM, sWaits, sSprites, flashDuration, new PointF(0f, 0f), 320f, 480f, 0f);

		// 常に一番手前に
		mPosZ = -10000f;

		// 色を設定 < 0フレーム以降はアルファしか操作しないので他は値を変えない >
		mColor[3] = ((float)flashLevel) * 0.5f / 8f + 0.5f;
		// Alpha runs from 0.5 at level 0 to 1.0 at level 8; level 4 gives 0.75.
		mLevel			= flashLevel;
		// Level 8 over 20 frames removes 0.05 per update, reaching 0 after 20 playing updates.
		mAlphaReduce	= mColor[ 3 ] / flashDuration;
	}

	/**
	 * Position and size are read from mInfo as they stand; this class never recomputes them.
	 */
	@Override
	public void draw(GL10 gl, int[] texture)
	{
		// 再生時のみ描画処理を行う
		if (mInfo.isPlay == true)
		{
			// αブレンドを有効にする
			gl.glEnable(GL10.GL_BLEND);
			// ブレンドモードを変更 ( デフォルトは通常ブレンド )
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);

			// 図形を描画
			GraphicUtil.drawRectangle(gl, mInfo.drawPos.x, mInfo.drawPos.y, mInfo.drawWidth, mInfo.drawHeight,
									mColor[0], mColor[1], mColor[2], mColor[3]);

			// αブレンドを無効にする
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	/**
	 * The base animation runs first, and alpha drops only while playing.
	 */
	@Override
	public void update()
	{
		// 基本アニメーション
		super.update();
	
		// 再生時のみ更新処理を行う
		if (mInfo.isPlay == true)
		{
			// 透明度を減算
			mColor[3] -= mAlphaReduce;
		}
	}

}
