/*
 * Shakes registered points. play() sets a timer and amplitude, and each update() writes a new
 * random offset within ±shape on both axes into every point in mShakeList, replacing its value
 * rather than adding to it.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.PointF;

import java.util.ArrayList;

public class Shake {

	private static int mShakeTimer;
	private static float mShape;
	/** 揺れを実行するかのフラグ */
	private static boolean mIsShake;
	/** 揺れさせるもの */
	public static ArrayList<PointF> mShakeList = new ArrayList<PointF>();

	// 揺らす座標を登録
	public static void set(PointF p){
		mShakeList.add(p);
	}
	
	public static void play(float shape, int time, boolean isVibrate) {
		// 振動を行うかのフラグ
		if(isVibrate){
			Global.vibrate();
		}
		
		mShape = shape;
		mShakeTimer = time;
		mIsShake = true;
	}

	public static void update() {
		if (mIsShake) {
			PointF shakePoint = new PointF();
			// 揺れ幅の範囲でランダムにずらす
			shakePoint.x = mShape * (((float)Math.random() * 2) - 1);
			shakePoint.y = mShape * (((float)Math.random() * 2) - 1);

			mShakeTimer--;
			// On the last tick the offset is zeroed, so every registered point ends at rest.
			if (mShakeTimer <= 0) {
				shakePoint.x = 0;
				shakePoint.y = 0;
				mIsShake = false;
			}
			for(int i = 0; i < mShakeList.size(); i++){
				mShakeList.get(i).set(shakePoint);
			}
		}
	}
}
