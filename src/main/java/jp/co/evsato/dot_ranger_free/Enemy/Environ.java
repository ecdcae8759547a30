package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

/**
 * @brief 敵エンビロン
 * 
 * ゆっくり画面下に向かってくる。
 */
public class Environ extends Enemy {


	/*!
	 * @brief コンストラクタ
	 * @param eSystem 敵システムクラス
	 * @param line ライン
	 * @param ID 敵のID
	 * @param name 名前
	 * @param hp 体力
	 * @param v 移動速度
	 * @param exp 経験値
	 * @param feature 特徴（特殊行動、耐性等）
	 */
	public Environ(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature) {

		// Size, sprite and shadow values are set here; the slow approach comes from
		// set_move_slowly(60).
		super(eSystem, line, 102.0f, 102.0f, 64.0f, 32.0f, v, hp, 5.0f, exp,
				feature, 5, ID);

		// 画像を設定
		mTexture = 85;
		// 死亡時のSEを設定
		mDeath.se = R.raw.se_126;
		mDeath.isPlaySe = true;
		// 影の画像を設定
		mShadow.setCenterPos(new PointF(51.0f, 32.0f * 2.375f));
		// ゆっくり行動を設定
		mMotion.set_move_slowly(60);

	}

}
