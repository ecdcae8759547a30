/*
 * Plays sprite-sheet animations with OpenGL ES. Each instance registers with EffectManager, which
 * also adds it to ActorTask, as soon as it is constructed. update counts frames and, once the
 * current entry of waits is reached, steps to the next entry of sprites; after repeats full passes
 * it stops and clears mIsExist, and EffectManager.update then removes it. draw recomputes the
 * scaled, aligned position and pivot into mInfo and draws one quarter-by-quarter cell of the
 * texture. The no-argument constructor leaves mInfo, mPos, mPivot and mColor null, so these must
 * be set before update or draw runs.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * エフェクトクラス
 *
 */
public class Effect extends Actor {
	/**
	 * Holds the playback state and the draw geometry from the last frame; draw overwrites all the
	 * draw fields on every call.
	 */
	class AnimationInfo {
		public boolean isPlay;	// 	アニメーションしているかどうかを示すフラグ
		public int num;			// 	アニメーションのインデックス
		public int maxNum;		// 	アニメーションの最大数
		public int[] waits;		// 	アニメーションのウエイトセットが入った配列
		public int[] sprites;	// 	アニメーションのスプライトセットが入った配列
		public int repeats;		// 	アニメーションのリピート数
		public int frame;		// 	アニメーションフレーム

		public PointF drawPos;	//	描画位置
		public PointF drawPivot;//	描画中心
		public float drawWidth;	//	描画幅
		public float drawHeight;//	描画高さ
		public float drawAngle;	//	描画角度

		public AnimationInfo() {

		}

		public AnimationInfo(
							 int maxNum, int[] waits, int[] sprites, int repeats,
							 PointF pos, float width, float height, float angle) {
			// With zero or negative repeats the animation starts stopped, so update never advances
			// it and never marks it for removal.
			isPlay = (repeats > 0);
			num = 0;
			this.maxNum = maxNum;

			this.waits = waits;
			this.sprites = sprites;

			this.repeats = repeats;
			frame = 0;

			// drawPos is a separate point, so draw can move it without touching the pos passed in,
			// which is kept as mPos.
			drawPos = new PointF(pos.x, pos.y);
			drawPivot = new PointF(pos.x + width / 2, pos.y + height / 2);
			drawWidth = width;
			drawHeight = height;
			drawAngle = angle;
		}
	}

	/* クラス定数 */

	/*
	 * スプライトシートの座標を格納するクラスフィールド ... すべてのエフェクトで共通の座標を使用する
	 */
	public static final PointF[] sSpritePos = {
		new PointF(0.0f, 0.0f),		new PointF(0.25f, 0.0f),
		new PointF(0.5f, 0.0f),		new PointF(0.75f, 0.0f),
		new PointF(0.0f, 0.25f),	new PointF(0.25f, 0.25f),
		new PointF(0.5f, 0.25f),	new PointF(0.75f, 0.25f),
		new PointF(0.0f, 0.5f),		new PointF(0.25f, 0.5f),
		new PointF(0.5f, 0.5f),		new PointF(0.75f, 0.5f),
		new PointF(0.0f, 0.75f),	new PointF(0.25f, 0.75f),
		new PointF(0.5f, 0.75f),	new PointF(0.75f, 0.75f)
	};

	/**
	 * These values match the 4x4 grid of sSpritePos, so sprite index n picks column n % 4 and row
	 * n / 4; for example, index 6 gives (0.5, 0.25).
	 */
	public static final float TEXTURE_WIDTH = 0.25f;
	public static final float TEXTURE_HEIGHT = 0.25f;

	/**
	 * A 32-pixel cell in a 128-pixel sheet is the 0.25 fraction used for the texture size.
	 */
	public static final float RES_IMAGE_WIDTH = 32.0f;
	public static final float RES_IMAGE_HEIGHT = 32.0f;

	public static final float WIDTH = 64.0f;
	public static final float HEIGHT = 64.0f;

	public static final float FILE_WIDTH = 128.0f;
	public static final float FILE_HEIGHT = 128.0f;

	/*
	 *  正規化座標上での、位置のアラインメントを示す定数
	 */
	public static final float ALIGN_TOP    = 0.0f;	// 上
	/**
	 * This is the share of the size gained or lost by scaling that draw adds to the position; at
	 * 0.5 the sprite grows around its centre.
	 */
	public static final float ALIGN_BOTTOM = 1.0f;	// 下
	public static final float ALIGN_LEFT   = 0.0f;	// 左
	public static final float ALIGN_RIGHT  = 1.0f;	// 右
	public static final float ALIGN_CENTER = 0.5f;	// 中央

	/*
	 * アルファブレンドモードを示す定数
	 *  - glBlendFunc()関数の引数にそのまま渡すことが出来る
	 */
	public static final int[] BLEND_TRANSPARENT = { GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA };	// 透明色あり
	public static final int[] BLEND_ADD			= { GL10.GL_SRC_ALPHA, GL10.GL_ONE };					// 加算ブレンド

	/*
	 * フィールド
	 */

	protected boolean mIsExist;			// 存在状態フラグ (true: 存在している / false: 破棄待ち)

	protected int mTexture;				// テクスチャID

	protected AnimationInfo mInfo;		// アニメーションの状態を格納する変数

	protected PointF[] mSpritePos;	//	スプライトの座標配列
	protected int mSpriteNum;		//	スプライトの添字

	protected PointF mPos;			// 位置
	protected float mWidth;			// 幅
	protected float mHeight;		// 高さ

	protected float mTexWidth;		// テクスチャ幅
	protected float mTexHeight;		// テクスチャ高さ

	protected float mScaleX;		// X方向拡大率
	protected float mScaleY;		// Y方向拡大率

	protected float mAlignX;		// x方向アラインメント ... 正規化座標上での位置
	protected float mAlignY;		// y方向アラインメント ... 正規化座標上での位置

	protected float mAngle;			// 表示角度
	protected PointF mPivot;		// 回転の中心座標

	protected int[] mBlendMode;		// アルファブレンドモード

	protected float[] mColor;		// 色

	/**
	 * draw adds these to the position. Neither constructor sets them, so they stay 0 unless
	 * changed.
	 */
	protected float mDiffX, mDiffY;		// オフセット補正量

	/**
	 * This counts the updates since the sprite last changed, and update compares it with
	 * waits[num].
	 */
	protected int mTimer;

	/* クラスコンストラクタ (引数なし) */
	public Effect() {

		// アクター基本フィールドの初期化
		mActive = true;
		mPosZ = 0.0f;
		mPriority = 16384;

		mIsExist = true;		// 存在フラグを立てる
		mTexture = 0x00000000;	// テクスチャ0

		mInfo = null;			// アニメーションなし

		// The array is shared and not copied, so changing an element would move the sprite cells
		// of every effect.
		mSpritePos = sSpritePos;// スプライト座標はクラス共通のもの
		mSpriteNum = 0x00000000;// スプライトインデックス ... 0番目の画像

		mPos = null;			// 座標情報
		mWidth  = 0.0f;
		mHeight = 0.0f;

		mTexWidth = TEXTURE_WIDTH;	// テクスチャは1/4サイズ
		mTexHeight = TEXTURE_HEIGHT;

		mScaleX = 1.0f;			// 拡縮倍率はなし
		mScaleY = 1.0f;

		mAlignX = ALIGN_CENTER;	// アラインメントは中央
		mAlignY = ALIGN_CENTER;

		mAngle = 0.0f;			// 回転もなし
		mPivot = null;

		mBlendMode = BLEND_TRANSPARENT;	// 透明色ありの通常ブレンドモード

		mColor = null;			// 色の変更もなし

		mTimer = 0;

		// Registration runs inside the constructor, so a subclass is already listed before its own
		// constructor body runs.
		EffectManager.add(this);
	}

	/* クラスコンストラクタ */
	public Effect(int texture,							// テクスチャID
				  int maxNum, int[] waits, int[] sprites, int repeats,	// アニメーション情報
				  PointF pos, float width, float height, float angle) {	// 描画情報

		// アクター基本フィールドの初期化
		mActive = true;
		mPosZ = 0.0f;
		mPriority = 16384;

		mIsExist = true;			// 存在フラグを立てる

		mTexture = texture;			// テクスチャID

		mInfo = new AnimationInfo(maxNum, waits, sprites, repeats, pos, width, height, angle);	// アニメーション情報

		mSpritePos = sSpritePos;	// スプライト座標はクラス共通のもの
		// sprites needs at least one element, because its first entry is shown at once.
		mSpriteNum = mInfo.sprites[mInfo.num];

		mPos = pos;					// 座標情報
		mWidth  = width;
		mHeight = height;

		mTexWidth = TEXTURE_WIDTH;	// テクスチャは1/4サイズ
		mTexHeight = TEXTURE_HEIGHT;

		mScaleX = 1.0f;				// 拡縮倍率はなし
		mScaleY = 1.0f;

		mAlignX = ALIGN_CENTER; 	// アラインメントは中央
		mAlignY = ALIGN_CENTER;

		mAngle = angle;				// 回転角度
		// The pivot is relative to the draw position and sits at the centre of the sprite.
		mPivot = new PointF(mInfo.drawWidth / 2, mInfo.drawHeight / 2);

		mBlendMode = BLEND_TRANSPARENT;	// 透明色ありの通常ブレンドモード

		mColor = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };	// 色は白＆完全不透明

		mTimer = 0;

		EffectManager.add(this);
	}

	/* 初期化 */
	@Override
	public void init() {

	}

	/* 更新 */
	@Override
	public void update() {
		if (!mActive) {
			return;
		}

		// For example, with waits {3,3}, maxNum 2 and repeats 1, updates 1-3 show sprites[0] and
		// the third moves to sprites[1]. Update 6 wraps num to 0 and drops repeats to 0, which
		// stops the animation and marks it for removal.
		if (mInfo.isPlay) {
			mInfo.frame++;
			mTimer++;

			if (mTimer >= mInfo.waits[mInfo.num]) {
				mInfo.num++;	// アニメーション位置を進める
				if (mInfo.num >= mInfo.maxNum) {
					mInfo.num = 0;	// アニメーションのインデックスを先頭に戻して

					// When the last pass runs out, mSpriteNum is still set to sprites[0], but draw
					// skips a stopped effect.
					if (--mInfo.repeats <= 0) {	// アニメーションのリピート処理を1減らす
						stop();
						mIsExist = false;	// リピート数が尽きたら、存在状態を破棄待ちに設定
					}
				}
				// スプライトを次のものへ進める
				mSpriteNum = mInfo.sprites[mInfo.num];
				mTimer = 0;
			}
		}
	}

	/* 描画 */
	@Override
	public void draw(GL10 gl, int[] texture) {
		// A stopped effect is not drawn, even while it is still listed.
		if (mInfo.isPlay) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);

			mInfo.drawWidth = mScaleX * mWidth;
			mInfo.drawHeight = mScaleY * mHeight;

			// For example, with width 64, scale 1.5 and align 0.5, drawWidth is 96 and x becomes
			// pos.x - 16, which centres the larger sprite.
			mInfo.drawPos.x = mPos.x + mWidth * (1.0f - mScaleX) * mAlignX + mDiffX;
			mInfo.drawPos.y = mPos.y + mHeight * (1.0f - mScaleY) * mAlignY + mDiffY;

			// With the same numbers, pivot.x = 32 + 64 * 0.5 / 2 = 48, which is half of the scaled
			// width 96.
			mInfo.drawPivot.x = mPivot.x + mWidth * (mScaleX - 1.0f) / 2.0f;
			mInfo.drawPivot.y = mPivot.y + mHeight * (mScaleY - 1.0f) / 2.0f;

			mInfo.drawAngle = mAngle;

			GraphicUtil.drawTexture(gl, mInfo.drawPos.x, mInfo.drawPos.y,
					mInfo.drawWidth, mInfo.drawHeight, mInfo.drawAngle, mInfo.drawPivot.x, mInfo.drawPivot.y,
					texture[mTexture],
					mSpritePos[mSpriteNum].x, mSpritePos[mSpriteNum].y, mTexWidth, mTexHeight,
					mColor[0], mColor[1], mColor[2], mColor[3]);

			gl.glDisable(GL10.GL_BLEND);
		}
	}

	/* 画面を触った */
	@Override
	public void touched(MotionEvent event, float tx, float ty) {

	}

	/* アニメーションを再生開始 */
	public void play() {
		// play does not reset num or repeats. After the repeats run out, the next wrap drops
		// repeats below zero and the animation stops again.
		mInfo.isPlay = true;
	}

	/* アニメーションを停止 */
	public void stop() {
		mInfo.isPlay = false;
	}

	/* 存在状態フラグの操作 */
	public void setIsExist(boolean flag) {
		// Passing false makes the next EffectManager.update remove this effect.
		mIsExist = flag;
	}

	/* アニメーションの再生/停止状態フラグの操作 */
	public void setIsPlay(boolean flag) {
		mInfo.isPlay = flag;
	}

	/* 存在状態フラグの参照 */
	public boolean getIsExist() {
		return mIsExist;
	}

	/* アニメーションの再生/停止状態フラグの参照 */
	public boolean getIsPlay() {
		return mInfo.isPlay;
	}

	/* インスタンス破棄 */
	@Override
	public void finalize() {
		Log.v("Effect", "texture -> " + mTexture);
	}

	public void setPos(PointF pos) {
		// The value is copied into mPos, which is the same point object given to the constructor.
		mPos.set(pos);
	}

	public void setPivot(PointF pos) {
		mPivot.set(pos);
	}

	public void updataAngle(float angle) {
		// The angle builds up over calls instead of being replaced.
		mAngle += angle;

		mAngle += 0.0f;
	}

	/**
	 * Keeps a given point centred on an enemy's body box. The constructor places the point at
	 * once, and each update returns false, leaving the point as it is, when the enemy is null or
	 * dead.
	 */
	class EnemyChaser {
		private Enemy enemy;
		private PointF pos;
		private float width;
		private float height;

		public EnemyChaser(Enemy enemy, PointF pos, float width, float height) {
			this.enemy  = enemy;
			this.pos    = pos;
			this.width  = width;
			this.height = height;

			update();
		}

		public boolean update() {
			if (enemy == null || enemy.getIsDeath()) {
				return false;
			}

			Enemy.EnemyInfo info = enemy.getInfo();

			// For example, with info.x 100, bwidth 48 and width 64, pos.x = 100 + (48 - 64) / 2 =
			// 92.
			pos.x = info.x + (info.bwidth  - width)  / 2;
			pos.y = info.y + (info.bheight - height) / 2;

			return true;
		}

		/**
		 * Later updates write into the new point instead of the old one.
		 */
		public void setPos(PointF pos) {
			this.pos = pos;
		}

		/**
		 * This requires a non-null enemy.
		 */
		public boolean getSpaceTime() {
			return enemy.getSpaceTime();
		}

	}
}
