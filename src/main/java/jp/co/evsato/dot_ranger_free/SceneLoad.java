/*
 * Loading scene that restores or resets game state once and then hands off to scene 4. proc does
 * the load on its first call and picks the path from MyGameThread.PREV_SCENE: scenes 1 and 9
 * rebuild the party and system settings from saved preferences, with fallbacks. Any other scene
 * only clears the score. When a daily bonus is pending, init creates a DailyBonusManager whose
 * stamp is drawn and keeps the scene running while isStampAnim returns false. release then passes
 * that manager to GameSystem and resets PREV_SCENE.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class SceneLoad extends Scene{

	//-------------------------------------------------------------------------
	//Field
	//-------------------------------------------------------------------------
	private static int TIMER_MAX = 180;

	/**	フレームカウント*/
	private int mTimer;

	/** ロード完了フラグ */
	private boolean mIsLoadFinish;

	/**
	 * Text drawn at pos, which stays at (0, 0).
	 */
	public DinamicText dt = new DinamicText(197);
	private PointF pos = new PointF(0.0f, 0.0f);
	private DailyBonusManager mDBM = null;


	//-------------------------------------------------------------------------
	//Method
	//-------------------------------------------------------------------------
	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#init(int)
	 */
	//---------------------------------------------------------------------
	@Override
	public int init(final int i) {
		mTimer = 0;
		mIsLoadFinish = false;
		// ログインボーナスがあればスタンプ演出を出す
		if(DailyBonusManager.isDailyBonus()){
			// Created only when a bonus is due; otherwise it stays null, which both proc and draw
			// check.
			mDBM = new DailyBonusManager(1.0f);
		}

		return 1;
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#proc(int)
	 */
	//---------------------------------------------------------------------
	@Override
	public int proc(final int i){
		//ロード処理が未完了の場合
		if(!mIsLoadFinish){
			//ロード前のシーンに沿ってロードを行う(引継ぎ要素等があるため)
			switch(MyGameThread.PREV_SCENE){
			case 1:
			case 9:
				{
					// When create returns null the existing manager is reused, after its status is
					// reset.
					PlayerManager pMng = PlayerManager.create();
					if(pMng == null){
						pMng = PlayerManager.getManager();
						pMng.resetStatus();
						pMng.action();
					}
					//データをロードしてプレイヤーマネージャにセット
					PrefData[] p = Preference.prefPlayerLoad();
					// Saved player data holds 24 values, six per member for four members: int,
					// int, float, int, int, boolean.
					if (p != null) {
						pMng.createMember(p[0].mIValue, p[1].mIValue, p[2].mFValue, p[3].mIValue, p[4].mIValue, p[5].mBValue);
						pMng.createMember(p[6].mIValue, p[7].mIValue, p[8].mFValue, p[9].mIValue, p[10].mIValue, p[11].mBValue);
						pMng.createMember(p[12].mIValue, p[13].mIValue, p[14].mFValue, p[15].mIValue, p[16].mIValue, p[17].mBValue);
						pMng.createMember(p[18].mIValue, p[19].mIValue, p[20].mFValue, p[21].mIValue, p[22].mIValue, p[23].mBValue);
					}
					//プリファレンスが壊れている場合新規プレイのデータとしてセットする
					else {
						// Fallback party when player data cannot be read; members are added in the
						// order 0, 3, 1, 2.
						pMng.addMember(0);
						pMng.addMember(3);
						pMng.addMember(1);
						pMng.addMember(2);
					}
					//データをロードしてセットゲームセットへセット
					p = Preference.prefSystemLoad();
					//正常にデータがロードできた場合各種設定にセットする
					if (p != null) {
						GameSystem.setWave(p[0].mIValue);
						GameSystem.setFloor(p[1].mIValue);
						GameSystem.setScore(p[2].mIValue);
						GameSystem.setContinues(p[4].mIValue);
						// Difficulty is stored at index 3 and continues at 4; Global.mDifficulty
						// must be set before Player.setDifficulty below, which applies it.
						Global.mDifficulty	= p[3].mIValue;
						Global.mIsTutorial 	= p[5].mBValue;
						Global.mIsTrial 	= p[6].mBValue;
						GameSystem.setLife(p[7].mIValue);
						GameSystem.setIsWaveSpaceTime(Preference.getStageStatusData());
						//難易度設定をプレイヤーステータスに反映
						Player.setDifficulty();
						PlayerManager.updateRange();
					}
					//プリファレンスが壊れている場合各種の設定を行う
					else {
						GameSystem.setFloor(0);
						GameSystem.setWave(0);
						GameSystem.setScore(0);
						// Life comes from LIFE_MAX for whatever difficulty is currently set, since
						// the saved one could not be read.
						GameSystem.setLife(GameSystem.LIFE_MAX[Global.mDifficulty]);
						Log.w("SceneLoad", "---> System load failed!!");
					}

					// Monster textures are chosen from the floor, so this must follow the floor
					// being set in either branch.
					MyRenderer.setLoadTextureMonster(GameSystem.getFloor());

					MyGameThread.SCENE = 4;
				}
				break;
			// Scene 5 and any other previous scene take the same short path: only the score is
			// reset, and floor and the rest are kept.
			case 5:
				{
					GameSystem.setScore(0);

					MyRenderer.setLoadTextureMonster(GameSystem.getFloor());
					MyGameThread.SCENE = 4;
				}
				break;
			default:
				GameSystem.setScore(0);
				MyRenderer.setLoadTextureMonster(GameSystem.getFloor());
				MyGameThread.SCENE = 4;
				break;
			}

			// Set after every branch so the loading work runs once per init.
			mIsLoadFinish = true;
		}


		// Without a bonus the scene ends on the first call; with one it keeps returning 1 while
		// isStampAnim is false.
		if(mDBM != null){
			if(!mDBM.isStampAnim()){
				return 1;
			}
		}

		return 2;
	}

	/*	-------------------------------------------------------------------------
	 * @see	jp.co.evsato.dot_ranger_free.Scene#release(int)
	 *	-------------------------------------------------------------------------
	 */
	@Override
	public int release(int i) {
		//---------------------------------------------------------------------
		//ゲーム場作成前のタスクを解放
		//---------------------------------------------------------------------
		ActorTask.clear();
		// ログインボーナスの続き(ボーナスの加算)はメインゲームで行う
		GameSystem.setDailyBonus(mDBM);

		// -1 matches no case in proc, so a later load without a new PREV_SCENE takes the default
		// branch.
		MyGameThread.PREV_SCENE = -1;
		return 2;
	}

	/* ---------------------------------------------------------------------
	 * @see jp.co.evsato.dot_ranger_free.Scene#draw(javax.microedition.khronos.opengles.GL10, int[])
	 */
	//---------------------------------------------------------------------
	@Override
	public void draw(final GL10 gl, final int[] textures) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);

		//ロード文字列の描画
		dt.draw(gl, pos.x, pos.y, "Now Loading ...", 16, Color.BLACK, Paint.Style.FILL);

		// The stamp is drawn after the loading text so it appears on top.
		if(mDBM != null){
			mDBM.stampDraw(gl, textures);
		}

		gl.glDisable(GL10.GL_BLEND);
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#touched(android.view.MotionEvent, float, float)
	 */
	//---------------------------------------------------------------------
	@Override
	public void touched(final MotionEvent event, final float x, final float y){
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#onKeyDown(int)
	 */
	//---------------------------------------------------------------------
	@Override
	public void onKeyDown(final int key) {
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#onPause()
	 */
	//---------------------------------------------------------------------
	@Override
	public void onPause(){
	}


	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#onResume()
	 */
	//---------------------------------------------------------------------
	@Override
	public void onResume() {
	}
}
