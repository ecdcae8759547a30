/*
 * Animates a booster puff launched opposite a given angle. For its first updates it grows and
 * travels along a direction 90 degrees past that reversed angle; at update 10 it reports finished,
 * then it fades its alpha and is marked non-existent on update 21. Size, spin, sprite and travel
 * distance come from the PATTERN_DATA row chosen by the pattern index. draw recentres the sprite
 * on mPos every frame with additive blending.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * ブースターエフェクト。
 */
public class EffJet extends Effect
{
	/** データ配列のインデックス：拡大率 */
	private static final int INDEX_SCALE = 0;
	/** データ配列のインデックス：回転角度 */
	private static final int INDEX_ROTATE_DEG = 1;
	/** データ配列のインデックス：スプライト番号 */
	private static final int INDEX_SPRITE_POS = 2;
	/** データ配列のインデックス：画像サイズ */
	private static final int INDEX_SIZE = 3;
	/** データ配列のインデックス：射出距離 */
	private static final int INDEX_LENGTH = 4;

	/** スプライト画像に番号を付けた際の各パターンのデータ配列 */
	private float[][] PATTERN_DATA = {
//			拡大率,回転率,画像,サイズ,射出距離

			// 放出パターン１
			{ 1.28f,	0f,		2f,		128f,	16f},

			// 放出パターン２
			{ 1.00f,	5f,		3f,		128f,	16f},
			{ 1.28f,	-5f,	3f,		128f,	16f},
	};

	private int _mTimer;

	/** 各フレームでの拡大率 */
	private float mScale;
	/** 回転角度 */
	private float mRotateDeg;

	/** 拡大終了フラッグ */
	private boolean mIsFinish;
	/** 経過フレーム数 */
	private int mTimer;

	/** ジェットが拡大を終了するフレーム */
	private int mExpandFrame;
	/** ジェットが消えるフレーム */
	private int mFrame;

	/** 発射時角度 */
	private float mDefAngle;
	/** ブースター自身の角度 */
	private float mJetAngle;

	/** 放出速度 */
	private float mV;
	/** 透明度 */
	private float mAlpha;
	/** 透明度操作値 */
	private float mVanish;

	/** 拡大処理用(横縦) */
	private PointF mScaling;

	/**
	 * コンストラクタ
	 * @param pos				基準座標
	 * @param angle				発射角度
	 * @param pattern			放出パターンのID
	 */
	public EffJet(PointF pos, float angle, int pattern)
	{
		int spriteNum = (int)PATTERN_DATA[pattern][INDEX_SPRITE_POS];
		float size = PATTERN_DATA[pattern][INDEX_SIZE];
		float rotateDeg = PATTERN_DATA[pattern][INDEX_ROTATE_DEG];
		float scale =  PATTERN_DATA[pattern][INDEX_SCALE];
		float v =  PATTERN_DATA[pattern][INDEX_LENGTH];

		// パラメータ初期化
		mPos = new PointF(pos.x, pos.y);
		mInfo = new Effect.AnimationInfo();
		mInfo.drawPos = new PointF(mPos.x - mWidth / 2, mPos.y - mHeight / 2);
		mSpriteNum = spriteNum;
		mWidth = size;
		mHeight = size;
		mScale = scale; // 拡大率設定
		mRotateDeg = rotateDeg; // 回転率設定
		mDefAngle = 180f + angle; // 射出角度設定（発射角度を反転）
		mAngle = mDefAngle;
		// For angle 30, mDefAngle is 210 and the travel direction is (210 + 90) % 360 = 300.
		mJetAngle = (mAngle + 90f) % 360f; // ブースター自身の回転角度設定
		// Timing below: growth lasts 10 frames and life 20; speed is 16 / 10 = 1.6 per update,
		// fade is 0.5 / 10 = 0.05 per update, and pattern 0 grows each side by (128 * 1.28 - 128)
		// / 10 = 3.584 per update.
		mTimer = 0;

		// 発射後ジェットを拡大する時間
		mExpandFrame = 10;
		// 寿命
		mFrame = mExpandFrame + 10;
		// 放出速度設定
		mV = v / (float)mExpandFrame;
		
		// 透明度
		mAlpha = 0.5f;
		// 透明度係数
		mVanish = mAlpha / (mFrame - mExpandFrame);

		// 拡大率
		mScaling = new PointF((mHeight * mScale - mHeight) / mExpandFrame, (mWidth * mScale - mWidth) / mExpandFrame);

		mTexture = 132;
	}

	// ブースターのメイン更新処理
	@Override
	public void update()
	{
		mTimer++;

		// Spin is applied on every update, including the fade: 0, 5 or -5 degrees depending on the
		// pattern.
		mAngle += mRotateDeg;

		// 射出時間[ mExpandFrame ]は、移動と共に拡大率を変化させる
		if (mTimer < mExpandFrame) {

			/* 画像を拡大 */
			mWidth += mScaling.x;
			// Because the timer is incremented first, growth and movement run only for updates 1
			// to 9, so the size gains nine steps, not ten.
			mHeight += mScaling.y;

			/* 座標を移動 */
			mPos.x += Trigon.cos((int)mJetAngle) * mV;
			// The direction is truncated to an int before the Trigon lookup.
			mPos.y += Trigon.sin((int)mJetAngle) * mV;

		} else if (mTimer == mExpandFrame) {

			/* タイミング終了告知 */
			mIsFinish = true;

		} else if (mTimer < mFrame) {

			/* 徐々に透明にしていく */
			mAlpha -= mVanish;

		} else if (mTimer > mFrame) {

			/* 消す */
			mIsExist = false;
		}

	}

	// 描画処理
	@Override
	public void draw(GL10 gl, int[] texture)
	{
		// アルファブレンドを有効に
		gl.glEnable(GL10.GL_BLEND);

		// ブレンドモードを変更 ( 加算ブレンド )
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		// 座標を計算
		mInfo.drawPos.set(mPos.x - mWidth / 2, mPos.y - mHeight / 2);

		// 負の値などの数を補正
		mInfo.drawAngle = (mAngle + 360) % 360;

		// 描画処理
		GraphicUtil.drawTexture(gl, mInfo.drawPos.x, mInfo.drawPos.y, mWidth, mHeight, mInfo.drawAngle, texture[mTexture],
			mSpritePos[mSpriteNum].x, mSpritePos[mSpriteNum].y, 1f / 4f, 1f / 4f, 1f, 1f, 1f, mAlpha);

		// 透過を解除
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * Returns the point 32 units along +y from mPos, rotated about mPos by the launch angle
	 * mDefAngle through Trigon.rotationAxes.
	 */
	public PointF getNextPos() {

		// 仮：次フレームでどの座標に行くか
		PointF p = new PointF();

		float x = mPos.x;
		float y = mPos.y + 32f;
		float ox = mPos.x;
		float oy = mPos.y;

		p = Trigon.rotationAxes(x, y, ox, oy, mDefAngle);
		return p;
	}

	/**
	 * 演出終了の判定取得処理
	 * @return mIsFinish	一定フレームで拡大を止める
	 */
	public boolean getIsFinish() {
		// True from update 10 onward, and never reset.
		return mIsFinish;
	}
}
