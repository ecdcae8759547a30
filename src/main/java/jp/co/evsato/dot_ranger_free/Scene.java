package jp.co.evsato.dot_ranger_free;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * シーン抽象クラス
 * 各サブクラスにて継承
 * 
 *
 */
abstract class Scene {
	public static final int S_INIT = 0;
	public static final int S_PROC = 1;
	public static final int S_RELEASE = 2;
	
	/** シーン */
	public int mScene;
	
	/** コンストラクタ*/
	public Scene() {
		mScene = S_INIT;
	}
	
	/**
	 * シーン初期化
	 * サブクラスにて実装
	 * @param argScene	シーン
	 * @return	シーン
	 */
	public abstract int init(int argScene);
	
	/**
	 * シーン処理
	 * サブクラスにて実装
	 * @param argScene	シーン
	 * @return	シーン
	 */
	public abstract int proc(int argScene);
	
	/**
	 * シーン破棄
	 * サブクラスにて実装
	 * @param argScene	シーン
	 * @return	シーン
	 */
	public abstract int release(int argScene);
	
	/**
	 * 描画
	 * サブクラスにて実装
	 * @param gl				GL10
	 * @param mTexture			テクスチャ
	 */
	public abstract void draw(GL10 gl, int[] mTexture);
	
	/**
	 * ボタン以外のタッチイベント
	 * サブクラスにて実装
	 * @param event		イベント
	 * @param tx		x座標
	 * @param ty		y座標
	 */
	public abstract void touched(MotionEvent event, float tx, float ty);

	/**
	 * キーダウンイベント
	 * サブクラスにて実装
	 * @param keyCode	キーコード
	 */
	public abstract void onKeyDown(int keyCode);
	
	/**
	 * ポーズ時に呼ばれる
	 * サブクラスにて実装
	 */
	public abstract void onPause();
	
	/**
	 * レジューム時に呼ばれる
	 */
	public abstract void onResume();
	
	/**
	 * アクティブ
	 * @return	シーン
	 */
	public int active(){
		// Drives the scene one frame; init and proc return the next scene phase.
		switch(mScene){
		case S_INIT:
			mScene = init(mScene);
			break;
		case S_PROC:
			mScene = proc(mScene);
			break;
		case S_RELEASE:
			release(mScene);
			// After release, the value tells the game thread to switch scenes; every other phase
			// returns -1 to stay in this scene.
			return MyGameThread.SCENE;
		}
		
		return -1;
	}
}
