/*
 * A falling bullet that moves down 5 on every update. It damages each living player whose
 * rectangle overlaps its 16-pixel square, and deletes itself once it lies wholly outside the
 * vertical range 0 to 480. pos holds the center, and drawPos, the top-left corner used by draw, is
 * recomputed from it on every update.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Collision;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

/**
 * @brief 敵の弾
 */
public class EnemyBullet extends Actor {

	/*
	 * 構造体
	 */
	class Info {
		
		/**
		 * pos is the center; drawPos is pos minus rad on both axes.
		 */
		public PointF pos;  // 中心座標
		public PointF drawPos; // 描画用座標
		public float size;  // 弾サイズ
		public float rad;  // 弾半径
		public float vec;  // 移動速度
		
	}

	/*
	 * 定数
	 */
	// テクスチャ座標
	public static final PointF [] TEX_POS = {
		new PointF(0.5f,   0.25f),
		new PointF(0.625f, 0.25f),
		new PointF(0.75f,  0.25f),
		new PointF(0.875f, 0.25f),
		new PointF(0.5f,   0.5f),
		new PointF(0.625f, 0.5f),
		new PointF(0.755f, 0.5f),
		new PointF(0.875f, 0.5f)
	};
	
	
	/*
	 * Attribute
	 */
	private Info mInfo;

	/*
	 * Table
	 */
	 public static final int [] mImageTable = { 112 };


	/**
	 * @brief コンストラクタ.
	 * 
	 * @param x 入力座標
	 * @param y 入力座標
	 */
	public EnemyBullet(float x, float y) {
		// 稼動フラグ
		mActive = true;
		// 描画プライオリティ
		mPriority = 9472;
		// 3D用Z座標
		mPosZ = y;
		// 自身のパラメータを設定
		mInfo = new Info();
		// With size 16, rad is 8, so a bullet created at (100, 50) has drawPos (92, 42).
		mInfo.pos = new PointF(x, y);
		// サイズ
		mInfo.size = 16.0f;
		// 半径
		mInfo.rad = mInfo.size / 2.0f;
		// 描画用座標
		mInfo.drawPos = new PointF(mInfo.pos.x - mInfo.rad, mInfo.pos.y - mInfo.rad);
		// 移動速度
		mInfo.vec = 5.0f;
	}

	/**
	 * @brief 初期化
	 */
	@Override
	public void init() {}

	/**
	 * @brief 更新処理
	 */
	@Override
	public void update() {

		// 描画座標を補正
		mInfo.pos.y += mInfo.vec;
		// drawPos is recomputed after each move so the sprite follows pos. The overlap test runs
		// on every update, so a player who stays under the bullet takes 10 damage per frame.
		mInfo.drawPos.set(mInfo.pos.x - mInfo.rad, mInfo.pos.y - mInfo.rad);
		
		// プレイヤー達と弾の当たり判定をとる
		PlayerManager pMng = PlayerManager.getManager();
		// プレイヤーを取得
		Player[] player = pMng.getMember();
		// 弾と当たり判定
		for (int i = 0; i < player.length; i++) {
			// 死亡時は判定なし
			if (!player[i].getStatus().isLive) continue;
			// 当たっていたらダメージ
			if (Collision.isRectangleInside(
					mInfo.pos.x - mInfo.rad, mInfo.pos.y - mInfo.rad, mInfo.size, mInfo.size,
					player[i].getInfo().pos.x, player[i].getInfo().pos.y,
					player[i].getInfo().width, player[i].getInfo().height)) {
				// 攻撃
				player[i].damage(10.0f);
			}
		}

		// 画面外に出たら削除
		if (checkOutOfScreen()) ActorTask.delete(this);

	}

	/**
	 * @brief 描画処理
	 * 
	 * @param gl GLContextクラス
	 * @param texture テクスチャポインタ
	 */
	@Override
	public void draw(GL10 gl, int [] texture){

		// 画像を描画
		GraphicUtil.drawTexture(
				gl,
				mInfo.drawPos.x,
				mInfo.drawPos.y,
				mInfo.size, mInfo.size, texture[mImageTable[0]],
				1.0f, 1.0f, 1.0f, 1.0f);

	}

	/**
	 * @brief 画面外チェック
	 * 
	 * @return true:画面外に出た false:画面外には出ていない
	 */
	private boolean checkOutOfScreen() {
		// Deleted when the bottom edge is above 0 or the top edge is at or beyond 480. For
		// example, a pos.y of 490 gives a top of 482, so the bullet is deleted.
		if (mInfo.pos.y + mInfo.rad < 0) {
			return true;
		}
		if (mInfo.pos.y - mInfo.rad >= 480.0f) {
			return true;
		}
		return false;
	}

	/**
	 * @brief タッチ処理（何もしない）
	 */
	@Override
	public void touched(MotionEvent event, float x, float y)
	{
	}

}
