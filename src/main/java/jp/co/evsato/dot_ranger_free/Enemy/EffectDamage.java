/*
 * A floating damage number that adds itself to ActorTask when it is built, flies out in a random
 * direction, bounces on a height axis and is then removed. update applies drag to the horizontal
 * velocity, gravity to vz and a bounce at z 0, and copies the result into drawPos. After
 * STAY_FRAME frames it lowers mAlpha each frame until it deletes itself. draw renders mNum at
 * drawPos with GraphicUtil.drawNumbers inside an alpha-blend block.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * @brief 敵が攻撃を受けたときに表示される数字エフェクト
 */
public class EffectDamage extends Actor {

	public static final float GRAVITY = 0.2f; //!< 重力
	public static final int STAY_FRAME = 50; //!< 静止するフレーム数


	/**
	 * @brief 色管理用構造体
	 * @note RGBA
	 */
	class MyColor {

		float r; //!< 赤
		float g; //!< 緑
		float b; //!< 青
		float a; //!< 透明度

		/**
		 * @brief コンストラクタ
		 */
		MyColor(float r, float g, float b, float a) {
			this.r = r;
			this.g = g;
			this.b = b;
			this.a = a;
		}

	}

	/**
	 * @brief エフェクトの座標やサイズなどをまとめた構造体
	 */
	class EffectInfo {

		float x; //!< X座標
		float y; //!< Y座標
		float z; //!< Z座標
		PointF drawPos;
		float num;
		float vx;
		float vy;
		float vz;
		float width;
		float height;

		EffectInfo(float x, float y, float z, float vx, float vy, float vz, float width, float height) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.drawPos = new PointF(x, y);
			this.vx = vx;
			this.vy = vy;
			this.vz = vz;
			this.width = width;
			this.height = height;
		}

	}

	private EffectInfo mInfo; //!< ダメージエフェクト情報

	private float mAlpha; //!< エフェクトのアルファ値（透明度）
	private int mColor;
	private int mNum;
	private int mTimer;


	/*
	 * *****************************************************************
	 * * コンストラクタ
	 * * param : 座標, 表示する数値, 色
	 * *****************************************************************
	 */
	public EffectDamage(float x, float y, float num, int color) {

		// 稼動フラグ
		mActive = true;
		// 描画プライオリティ
		mPriority = 8192;
		// 3D用Z座標
		mPosZ = -15.0f;
		// 自身のタイプID
		mTypeID = "DAMAGE_EFFECT";

		// 飛び出す方向
		int angle = 230 + Global.rand.nextInt(45);
		// angle is an integer from 230 to 274 passed to Trigon, and the resulting velocity has
		// length 3. vz starts at -4, which lifts the number because the drawn y is y plus z.
		float vx = (Trigon.cos(angle) * 3);
		float vy = (Trigon.sin(angle) * 3);
		float vz = -4.0f;
		// x is shifted 6 to the left, and each number is drawn with width 8 and height 16.
		mInfo = new EffectInfo(x - 6.0f, y, 0, vx, vy, vz, 8.0f, 16.0f);

		mAlpha = 1.0f;
		mNum = (int)num;
		mTimer = 0;
		mColor = color;

		ActorTask.add(this);

	}

	/**
	 * @brief 初期化
	 */
	@Override
	public void init() {}

	/**
	 * @brief 座標を更新（移動）
	 */
	@Override
	public void update() {

		// スローをかける（減速）
		mInfo.vx *= 0.99f;
		mInfo.vy *= 0.99f;
		// 重力をかける
		mInfo.vz += GRAVITY;

		// 移動
		mInfo.x += mInfo.vx;
		mInfo.z += mInfo.vz;

		// 描画用に一時保存
		mInfo.drawPos.x = mInfo.x;
		// A negative z moves the number up the screen, so the hop shows up as a rise and a fall.
		mInfo.drawPos.y = mInfo.y + mInfo.z;

		// 跳ね返り
		if (mInfo.vz > 0 && mInfo.z > 0) {
			// When the number is falling and has passed z 0, it is clamped there and bounces back
			// at 70% speed; for example, a vz of 3 becomes -2.1.
			mInfo.z = 0;
			mInfo.vz *= -0.7f;
		}

		// 一定時間で減衰する
		if (++mTimer > STAY_FRAME) {
			// From 1.0, alpha drops by 0.075 per frame and goes below zero after 14 steps, at
			// -0.05. With mTimer starting at 51, deletion happens on mTimer 64.
			mAlpha -= 0.075f;
			// 透明になったら削除
			if (mAlpha < 0) ActorTask.delete(this);
		}

	}

	/**
	 * @brief 描画
	 * 
	 * @param gl GLContextクラス
	 * @param texture テクスチャポインタ
	 */
	@Override
	public void draw(GL10 gl, int[] texture) {

		// Blending is switched on only for this draw and switched off afterwards, so later draws
		// start with it off.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		GraphicUtil.drawNumbers(gl, mInfo.drawPos.x, mInfo.drawPos.y,
				mInfo.width, mInfo.height, texture,
				mNum, 4, GraphicUtil.Alignment.CENTER,
				0.0f, 1.0f, 1.0f, 1.0f, 1.0f,
				mColor);

		gl.glDisable(GL10.GL_BLEND);

	}

	/**
	 * @brief タッチ処理（何もしない）
	 */
	@Override
	public void touched(MotionEvent event, float x, float y)
	{
	}

}
