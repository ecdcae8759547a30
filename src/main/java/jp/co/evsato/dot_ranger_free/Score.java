/*
 * Keeps a target score that addScore and subScore change at once, and a displayed score that
 * update() moves toward it by 10 per call, so the drawn text counts up or down gradually.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Text.DinamicText;

/**
 * ゲーム中のスコアクラス
 */
public class Score {
	
	/** スコア表示用テキスト */
	private DinamicText mText;
	
	/** 現在のスコア */
	private int mScore;
	/** 累積スコア */
	private int mTmpScore;

	public Score() {
		// 0初期化
		scoreReset();
		// スコア生成
		mScore = 0;
		if (Global.YAMAKI == Global.AppMode.DEV) {
			mScore = 90000;
			mTmpScore = 90000;
		}
		mText = new DinamicText(157);
	}

	/** スコアを加算 */
	public void addScore(int add) {
		mTmpScore += add;
	}

	/** スコアを減算 */
	public void subScore(int sub) {
		mTmpScore -= sub;
	}

	/** 更新処理 */
	public void update() {
		// 小さければ加算
		if (mScore < mTmpScore) {
			// Each step is clamped to the target: going from 0 toward 25, the shown value goes 10,
			// 20, 25.
			mScore += 10;
			if (mScore > mTmpScore) {
				mScore = mTmpScore;
			}
		} else 
		// 大きければ減算
		if (mScore > mTmpScore) {
			mScore -= 10;
			if (mScore < mTmpScore) {
				mScore = mTmpScore;
			}
		}
	}

	/**
	 * 描画処理
	 * 
	 * @param gl
	 *            描画のためのGL10オブジェクト
	 */
	public void draw(GL10 gl) {
		// 数値の描画
		mText.draw(gl, 
				300,
				0, "SCORE : " + mScore, 10, Color.WHITE, Paint.Style.FILL);
	}

	public void scoreReset() {
		// スコアを0にセット
		mScore = 0;
		mTmpScore = 0;
	}

	/**
	 * Returns the displayed value, which can still lag behind the target.
	 */
	public int getScore() {
		return mScore;
	}

}
