/*
 * Spawns puffs of black fog that follow an enemy, rise, and chain into further puffs. The first
 * constructor builds an EnemyChaser for the target and plays a sound. On reaching CHAIN_FRAME, and
 * when the chaser's getSpaceTime() returns true, each puff creates another through the second
 * constructor, which shares the same chaser. A puff ends when the chaser's update() returns false.
 * draw() places the sprite from mPos plus this class's own random offset.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.R;

/**
 * 霧状の黒色のエフェクト
 */
public class EffBlackFog extends Effect {

	//使用するテクスチャー番号
	public static final int TEXTURE = 124;

	//画像サイズ
	public static final float WIDTH		= 64.0f;
	public static final float HEIGHT	= 64.0f;

	//スプライト上限数
	public static final int MAX_NUM = 7;

	//スプライトの各ステータス
	public static final int[] sWaits		= new int[] { 4, 4, 4, 4, 4, 4, 4 };
	/**
	 * Seven animation cells, four waits each.
	 */
	public static final int[] sSprites		= new int[] { 8, 9, 10, 11, 12, 13, 14 };

	//何Frameおきにガスを出すか
	public static final int CHAIN_FRAME = 16;

	//1Frameに上昇するY移動量
	public static final float RISE_PER_FRAME = 0.75f;

	//描画位置のオフセット（親クラスのものとは別に持つ）
	private float mDiffX;
	/**
	 * These shadow the parent's fields of the same name, so draw() here reads these while code in
	 * Effect sees its own copies.
	 */
	private float mDiffY;

	/**
	 * 連鎖の数
	 */
	private int mChains;

	/**
	 * 常にこのオブジェクトを追いかける。
	 */
	private EnemyChaser mChaser;

	/**
	 * コンストラクタ
	 * アニメーション開始時にキャラクターを追いかけ始めるタイプ。
	 *  @param	targetEne	追いかけるキャラクター
	 *  @param	chains 連鎖数
	 *  @param diffMinX エフェクトの位置の横方向オフセットの最小値
	 *  @param diffMaxX エフェクトの位置の横方向オフセットの最大値
	 *  @param diffMinY エフェクトの位置の縦方向オフセットの最小値
	 *  @param diffMaxY エフェクトの位置の縦方向オフセットの最大値
	 */
	public EffBlackFog(Enemy targetEne, int chains, float diffMinX, float diffMaxX, float diffMinY, float diffMaxY) {

		//エフェクトの親クラスを生成。
		super(TEXTURE, MAX_NUM, sWaits, sSprites,
				1, new PointF(), WIDTH, HEIGHT, 0.0f);

		mPosZ		= -10000.0f;
		mTypeID		= "EFF_BLACK_FOG";
		// Random uniform scale in [0.25, 0.75).
		mScaleX 	= 0.25f + (float)Math.random() * 0.50f;
		mScaleY		= mScaleX;

		mBlendMode	= BLEND_ADD;

		// The offset is uniform in [diffMin, diffMax); for example min -32, max 32 and a random
		// value of 0.25 give -16.
		mDiffX = (float)Math.random() * (diffMaxX - diffMinX) + diffMinX;
		mDiffY = (float)Math.random() * (diffMaxY - diffMinY) + diffMinY;

		mChains		= chains;
		// The new chaser is handed this puff's position object and size.
		mChaser		= new EnemyChaser(targetEne, mPos, mWidth, mHeight);

		MySE.play(R.raw.se_21);
	}

	/**
	 * コンストラクタ
	 * アニメーション開始時からキャラクター位置を引き継ぐタイプ。
	 *  @param	chaser 追いかけるキャラクター
	 *  @param	chains 連鎖数
	 *  @param diffMinX エフェクトの位置の横方向オフセットの最小値
	 *  @param diffMaxX エフェクトの位置の横方向オフセットの最大値
	 *  @param diffMinY エフェクトの位置の縦方向オフセットの最小値
	 *  @param diffMaxY エフェクトの位置の縦方向オフセットの最大値
	 */
	public EffBlackFog(EnemyChaser chaser, int chains, float diffMinX, float diffMaxX, float diffMinY, float diffMaxY) {

		//エフェクトの親クラスを生成。
		super(TEXTURE, MAX_NUM, sWaits, sSprites,
				1, new PointF(), WIDTH, HEIGHT, 0.0f);

		mPosZ		= -10000.0f;
		mTypeID		= "EFF_BLACK_FOG";
		mScaleX 	= 0.25f + (float)Math.random() * 0.50f;
		mScaleY		= mScaleX;
		// Follow-on puffs blend transparently, unlike the first puff's additive mode, and play no
		// sound.
		mBlendMode	= BLEND_TRANSPARENT;

		mDiffX = (float)Math.random() * (diffMaxX - diffMinX) + diffMinX;
		mDiffY = (float)Math.random() * (diffMaxY - diffMinY) + diffMinY;

		mChains = chains;
		mChaser = chaser;
		// Hands this puff's position object to the shared chaser.
		mChaser.setPos(mPos);
	}

	@Override
	public void update() {
		super.update();

		// Chaining, chaser tracking and rising happen only while the animation plays. Each update
		// lifts the puff by 0.75, so 16 updates raise it 12 units.
		if(mInfo.isPlay) {
			//連鎖
			if(mInfo.frame == CHAIN_FRAME && mChaser.getSpaceTime()) {
				new EffBlackFog(mChaser, mChains,
						-WIDTH/2.0f, WIDTH/2.0f,
						-HEIGHT/4.0f, HEIGHT/2.0f);
			}

			//チェイサー側のアップデート
			if (!mChaser.update()) {
				//更新できなかったらIsExistをfalseにして自分も消す。
				mIsExist = false;
			}

			//上昇
			mDiffY -= RISE_PER_FRAME;
		}
	}

	@Override
	public void draw(GL10 gl, int[] textures) {
		if(mInfo.isPlay) {
			//ブレンド設定
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);

			//エフェクトを描画する
			mInfo.drawWidth		= mScaleX * mWidth;
			mInfo.drawHeight	= mScaleY * mHeight;
			// Uses this class's mDiffX and mDiffY, so both the random offset and the accumulated
			// rise apply here.
			mInfo.drawPos.x		= mPos.x + mWidth  * (1-mScaleX)*mAlignX + mDiffX;
			mInfo.drawPos.y		= mPos.y + mHeight * (1-mScaleY)*mAlignY + mDiffY;
			mInfo.drawPivot.x	= mPivot.x + mWidth  * (mScaleX-1)/2;
			mInfo.drawPivot.y	= mPivot.y + mHeight * (mScaleY-1)/2;
			mInfo.drawAngle		= mAngle;

			//描画
			GraphicUtil.drawTexture(gl, mInfo.drawPos.x,	mInfo.drawPos.y,
					mInfo.drawWidth,	mInfo.drawHeight,
					mInfo.drawAngle,
					mInfo.drawPivot.x,	mInfo.drawPivot.y,
					textures[mTexture],
					mSpritePos[mSpriteNum].x, mSpritePos[mSpriteNum].y,
					mTexWidth, mTexHeight, mColor[0], mColor[1], mColor[2], mColor[3]);

			gl.glDisable(GL10.GL_BLEND);
		}
	}

}
