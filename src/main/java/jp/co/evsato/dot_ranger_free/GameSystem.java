package jp.co.evsato.dot_ranger_free;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Audio.SoundManager;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Enemy.GroupMonster;
import jp.co.evsato.dot_ranger_free.Orb.Orb;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Wave.Data;
import jp.co.evsato.dot_ranger_free.Wave.GroupPattern;
import jp.co.evsato.dot_ranger_free.Wave.WavePattern;

/**
 * ゲームシステムクラス
 * The static part is the run state that the other scenes read and write (floor, wave, score,
 * continues, life...). SceneMainGame builds one instance per floor: it runs the waves of the
 * floor's wave table through EnemySystem, and owns the HUD, the game speed, the SP navi button
 * and the enemy info window (Log). The constructor leaves the static state as the scenes set it.
 */
public class GameSystem {

	//=============================================================
	//	プレイ状態 (シーンをまたいで保持)
	//=============================================================
	// ライフ（敵の突破を許せる数）の最大値 [難易度]
	public static final int[]		LIFE_MAX = { 10, 7, 5 };

	// ライフ。EnemySystem が敵の突破で直接減らす
	public static int				sLife = LIFE_MAX[0];
	private static int				sFloor = 0;
	// 進行中のウェーブ番号（1から。0 は開始前）
	private static int				sWave = 0;
	private static int				sScore = 0;
	private static int				sContinues = 3;
	private static boolean			sIsWaveSpaceTime = false;
	private static boolean			sIsNoEscape = true;
	// コンティニューで上がる隠し難易度
	private static int				sMaskDifficulty = 0;
	// ログインボーナスの演出 (SceneLoad から引き継ぐ。無ければ null)
	private static DailyBonusManager	sDailyBonus = null;

	public static int getLife() { return sLife; }
	public static void setLife(int life) { sLife = life; }
	public static int getFloor() { return sFloor; }
	public static void setFloor(int floor) { sFloor = floor; }
	public static int getWave() { return sWave; }
	public static void setWave(int wave) { sWave = wave; }
	public static int getScore() { return sScore; }
	public static void setScore(int score) { sScore = score; }
	public static void addScore(int score) { sScore += score; }
	public static void subScore(int score) { sScore -= score; }
	public static int getContinues() { return sContinues; }
	public static void setContinues(int continues) { sContinues = continues; }
	public static boolean getIsWaveSpaceTime() { return sIsWaveSpaceTime; }
	public static void setIsWaveSpaceTime(boolean isWaveSpaceTime) { sIsWaveSpaceTime = isWaveSpaceTime; }
	public static void setIsNoEscape(boolean isNoEscape) { sIsNoEscape = isNoEscape; }
	public static int getMaskDifficulty() { return sMaskDifficulty; }
	public static void setMaskDifficulty(int mask) { sMaskDifficulty = mask; }
	public static void addMaskDifficulty(int add) { sMaskDifficulty += add; }
	public static void setDailyBonus(DailyBonusManager dailyBonus) { sDailyBonus = dailyBonus; }

	//=============================================================
	//	ウェーブの状態
	//=============================================================
	public static final int			WAVE_STATE_NONE = 0;		// setWave 前
	/**
	 * Between two waves, and after the last one. SceneMainGame fades the boss BGM here.
	 */
	public static final int			WAVE_STATE_INTERVAL = 1;
	public static final int			WAVE_STATE_APPEAR = 2;		// 敵情報ウィンドウ表示中
	/**
	 * Enemies are spawned and fought. SceneMainGame starts the boss BGM here.
	 */
	public static final int			WAVE_STATE_BATTLE = 3;
	public static final int			WAVE_STATE_CLEAR = 4;		// オーブ回収・クリアボーナス

	// ウェーブ間のフレーム
	public static final int			WAVE_INTERVAL_FRAME = 60;
	public static final int			GAME_SPEED_MAX = 2;

	// SP ナビのアイテム番号 (billingShop のボタン順)
	public static final int			SP_NAVI_NONE = -1;
	public static final int			SP_NAVI_MACHO_BITONGUE = 0;
	public static final int			SP_NAVI_LARGO = 1;
	public static final int			SP_NAVI_RISARISA = 2;
	public static final int			SP_NAVI_MEGA_FLASH_BULD = 3;

	// HUD の配置
	private static final float		LIFE_POS_X = 0.0f;
	private static final float		LIFE_POS_Y = 24.0f;
	private static final float		LIFE_IMAGE_W = 96.0f;
	private static final float		LIFE_IMAGE_H = 32.0f;
	private static final float		LIFE_NUM_X = 56.0f;
	private static final float		WAVE_NUM_X = 104.0f;
	private static final float		HUD_NUM_Y = 28.0f;
	private static final float		NUM_W = 16.0f;
	private static final float		NUM_H = 24.0f;
	private static final float		ICON_FILE_SIZE = 256.0f;
	private static final float		SPEED_POS_X = 256.0f;
	private static final float		SPEED_POS_Y = 88.0f;
	private static final float		SPEED_IMAGE_W = 64.0f;
	private static final float		SPEED_IMAGE_H = 40.0f;
	private static final float		NAVI_POS_X = 256.0f;
	private static final float		NAVI_POS_Y = 136.0f;
	private static final float		NAVI_IMAGE_SIZE = 56.0f;
	/**
	 * The navi icons sit in the row at 128 px of the 256 px sheet, so V is 0.5.
	 */
	private static final float		NAVI_TEX_V = 128.0f / ICON_FILE_SIZE;

	//=============================================================
	//	インスタンス
	//=============================================================
	private EnemySystem				mESystem;
	private Score					mScore;
	private int						mShowScore;			// mScore に渡したスコア
	private GroupPattern[]			mGroups;			// このフロアのウェーブテーブル
	private int						mGroupIndex;
	private int						mWaveState;
	private int						mFrame;
	private boolean					mIsAllWaveClear;
	private Log						mLog;				// 敵情報ウィンドウ
	private boolean					mIsLogEnemyState;
	private WaveClearBonus			mBonus;
	private int						mGameSpeed;
	private int						mDemoPlay;
	private boolean					mIsEnd;				// ゲームオーバー後はウェーブを進めない
	private MyButton				mSpeedButton;
	private MyButton				mSpNaviButton;
	private boolean					mIsButtonVisible;
	private boolean					mIsSpNaviActive;
	private int						mSpNaviIndex;

	/**
	 * コンストラクタ
	 */
	public GameSystem() {
		mESystem = new EnemySystem();
		mScore = new Score();
		mShowScore = 0;
		mWaveState = WAVE_STATE_NONE;
		mGameSpeed = 1;
		// Starting at NONE makes the first suggestion count as a change, so it plays the change
		// sound and sets the icon.
		mSpNaviIndex = SP_NAVI_NONE;

		// 速度切り替えボタン
		mSpeedButton = new MyButton(SPEED_POS_X, SPEED_POS_Y, SPEED_IMAGE_W, SPEED_IMAGE_H, 150,
				new float[]{0.0f, 0.0f, 0.0f},
				new float[]{0.0f, SPEED_IMAGE_H / ICON_FILE_SIZE, SPEED_IMAGE_H * 2.0f / ICON_FILE_SIZE},
				SPEED_IMAGE_W / ICON_FILE_SIZE, SPEED_IMAGE_H / ICON_FILE_SIZE,
				1.0f, 1.0f, 1.0f, 1.0f);
		mSpeedButton.setButtonType(MyButton.BUTTON_TOGGLE);
		// SP ナビボタン (アイテムごとに U を切り替える)
		mSpNaviButton = new MyButton(NAVI_POS_X, NAVI_POS_Y, NAVI_IMAGE_SIZE, NAVI_IMAGE_SIZE, 150,
				new float[]{0.0f, 0.0f, 0.0f},
				new float[]{NAVI_TEX_V, NAVI_TEX_V, NAVI_TEX_V},
				NAVI_IMAGE_SIZE / ICON_FILE_SIZE, NAVI_IMAGE_SIZE / ICON_FILE_SIZE,
				1.0f, 1.0f, 1.0f, 1.0f);
		mSpNaviButton.setIsUndulate(true);
	}

	/**
	 * ウェーブのセット
	 * Loads this floor's wave table and resumes at the saved wave (the group in play when it was
	 * saved), or at the first group.
	 */
	public void setWave() {
		mGroups = WavePattern.getWaveTable(sFloor, !Global.mIsFreeVersion);
		// sWave is 1-based with 0 for not started, so 0 and 1 both resume at group 0. A save at
		// wave 3 resumes at index 2.
		mGroupIndex = (sWave > 0) ? sWave - 1 : 0;
		// A saved wave past the table's end means the floor is done, and update then idles in
		// INTERVAL.
		mIsAllWaveClear = (mGroupIndex >= mGroups.length);
		mESystem.setEnemyRest(0);
		mFrame = 0;
		mWaveState = WAVE_STATE_INTERVAL;
	}

	/**
	 * 更新 (ゲーム速度の回数だけ呼ばれる)
	 */
	public void update() {
		// スコア表示
		if (sScore != mShowScore) {
			// Only the difference goes to mScore, which counts from what it has already been
			// given. mShowScore records that amount.
			if (sScore > mShowScore) {
				mScore.addScore(sScore - mShowScore);
			} else {
				mScore.subScore(mShowScore - sScore);
			}
			mShowScore = sScore;
		}
		mScore.update();

		// 速度切り替え
		mSpeedButton.update();
		if (mSpeedButton.checkAction()) {
			MySE.play(R.raw.se_00);
			mGameSpeed = mSpeedButton.getToggle() ? GAME_SPEED_MAX : 1;
		}
		mSpNaviButton.update();

		// ゲームオーバー後・ウェーブのセット前は進めない (全ウェーブクリア後は INTERVAL で止まる)
		if (mIsEnd || isGameOver() || mWaveState == WAVE_STATE_NONE) {
			return;
		}

		// Enemies keep moving in INTERVAL and CLEAR too, not only in BATTLE.
		mESystem.enemyManage();
		updateSpNavi();

		switch (mWaveState) {
		case WAVE_STATE_INTERVAL:
			// ゲーム開始時のログインボーナスは演出が終わってからウェーブを始める
			if (sDailyBonus != null) {
				// The interval frames start counting only once wave_proc reports the effect done.
				if (sDailyBonus.wave_proc()) {
					sDailyBonus = null;
				}
			} else if (!mIsAllWaveClear && ++mFrame >= WAVE_INTERVAL_FRAME) {
				startGroup();
			}
			break;
		case WAVE_STATE_APPEAR:
			// The wave starts when the window has shown for its time or was touched closed.
			if (mLog.outputState()) {
				// The spawn timeline starts from 0 when the window closes.
				mFrame = 0;
				mWaveState = WAVE_STATE_BATTLE;
			}
			break;
		case WAVE_STATE_BATTLE:
			spawn();
			// The rest counts enemies not yet spawned too, so 0 means the whole group is gone.
			if (mESystem.getEnemyRest() == 0) {
				mWaveState = WAVE_STATE_CLEAR;
			}
			break;
		case WAVE_STATE_CLEAR:
			if (mBonus != null) {
				// Polled each frame. The next group waits until the bonus display ends.
				if (mBonus.proc()) {
					mBonus = null;
					nextGroup();
				}
			} else if (Orb.getUncountedOrbsScore() == 0) {
				// All the wave's orbs are scored: a wave with no escape and no life lost by the
				// party gets the clear bonus.
				if (sIsNoEscape && PlayerManager.getWaveLifeDamage() == 0) {
					// The bonus is built from the survivors and the group's enemy count.
					mBonus = new WaveClearBonus(PlayerManager.countSurvivePlayer(),
							mGroups[mGroupIndex].mData.length);
				}
				// Runs whether or not a bonus is shown, before the bonus plays.
				PlayerManager.waveClear();
				sIsWaveSpaceTime = false;
				if (mBonus == null) {
					nextGroup();
				}
			}
			break;
		}
	}

	/**
	 * グループ（ウェーブ）の開始
	 */
	private void startGroup() {
		GroupPattern group = mGroups[mGroupIndex];
		// 1-based, the inverse of setWave's sWave - 1.
		sWave = mGroupIndex + 1;
		// Reset per group. The clear bonus needs it still true when CLEAR is reached.
		sIsNoEscape = true;
		// EnemySystem keeps the kind shifted up by one (0 = none).
		mESystem.setCurrentType(group.mType + 1);
		// Counts every enemy of the group before any spawn. spawn lowers it for kinds it cannot
		// create.
		mESystem.setEnemyRest(group.mData.length);
		// このグループの敵の声 (倒れた時の音など)
		SoundManager.releaseVoiceSE();
		SoundManager.createVoiceSE(Global.mainActivity, group.mType);
		mFrame = 0;
		mWaveState = WAVE_STATE_BATTLE;
		// 初めて出会ったグループは敵情報ウィンドウを出す
		if (!Preference.checkEncounter(Global.mDifficulty, sFloor, sWave)) {
			// Saved at once, so the window shows only the first time per difficulty, floor and
			// wave.
			Preference.prefEncounterSave(Global.mDifficulty, sFloor, sWave, true);
			Log log = new Log();
			log.setting(group.mType, group.mData.length);
			// A boss is shown as unknown, as in the pause menu's log.
			mIsLogEnemyState = !EnemySystem.isBoss(group.mType);
			mLog = log;
			// Replaces the BATTLE set above, so spawning waits for the window.
			mWaveState = WAVE_STATE_APPEAR;
		}
		// 途中セーブ (コンティニューはこのウェーブから)
		if (!isDemoPlay()) {
			// The save holds sWave, so a continue resumes this wave through setWave. Nothing is
			// saved in demo play.
			PlayerManager pMng = PlayerManager.getManager();
			Preference.prefPlayerSave(pMng.getMember());
			Preference.prefSystemSave(sFloor, sWave, sScore, Global.mDifficulty, sContinues,
					Global.mIsTutorial, Global.mIsTrial, sLife);
			Preference.prefStageStatusSave(sIsWaveSpaceTime);
		}
		Global.Log("GameSystem", "wave " + sWave + "/" + mGroups.length + " type " + group.mType);
	}

	/**
	 * 次のグループへ
	 */
	private void nextGroup() {
		mGroupIndex++;
		// Past the last group, INTERVAL never starts another.
		if (mGroupIndex >= mGroups.length) {
			mIsAllWaveClear = true;
		}
		mFrame = 0;
		mWaveState = WAVE_STATE_INTERVAL;
	}

	/**
	 * 出現フレームに来た敵を出す
	 */
	private void spawn() {
		GroupPattern group = mGroups[mGroupIndex];
		for (Data d : group.mData) {
			// Each entry spawns on the single frame matching its mFrame. Entries sharing a frame
			// spawn together.
			if (d.mFrame != mFrame) {
				continue;
			}
			int kind = (d.mType != Data.DEFAULT_TYPE) ? d.mType : group.mType;
			// Data lanes are 1-based and create takes 0-based ones. The status row is picked by
			// kind and floor.
			Enemy ene = mESystem.create(d.mLine - 1, kind, GroupMonster.STATUS_TABLE[kind][sFloor]);
			if (ene != null) {
				ActorTask.add(ene);
			} else {
				// 作れない種類は数から外す
				mESystem.setEnemyRest(mESystem.getEnemyRest() - 1);
			}
		}
		// Counted up after the check, so an entry at frame 0 spawns on the first BATTLE frame.
		mFrame++;
	}

	/**
	 * SP ナビ: suggests the shop item that fits the battle (revive, heal, clear the screen, slow
	 * the boss, in that order).
	 */
	private void updateSpNavi() {
		int index = SP_NAVI_NONE;
		if (mWaveState == WAVE_STATE_BATTLE) {
			PlayerManager pMng = PlayerManager.getManager();
			boolean isDead = false;
			boolean isPinch = false;
			for (int i = 0; i < PlayerManager.PLAYER_MAX; ++i) {
				Player ply = pMng.getMember(i);
				if (ply == null) {
					continue;
				}
				Player.PlayerStatus st = ply.getStatus();
				if (!st.isLive) {
					isDead = true;
				} else if (st.hp <= st.maxHp / 2.0f) {
					isPinch = true;
				}
			}
			if (isDead) {
				index = SP_NAVI_RISARISA;
			} else if (isPinch) {
				index = SP_NAVI_MACHO_BITONGUE;
			} else if (ActorTask.getEnemyArray().length >= SceneMainGame.CRISIS_BORDER) {
				index = SP_NAVI_MEGA_FLASH_BULD;
			} else if (mESystem.isBoss() && !sIsWaveSpaceTime) {
				index = SP_NAVI_LARGO;
			}
		}
		// The sound and icon change only when the suggestion changes, not every frame.
		if (index != mSpNaviIndex) {
			mSpNaviIndex = index;
			if (index != SP_NAVI_NONE) {
				MySE.play(MySE.SP_NAVI_CHANGE);
				// u = index * 56 / 256, so LARGO (1) gives 0.21875.
				float u = index * NAVI_IMAGE_SIZE / ICON_FILE_SIZE;
				mSpNaviButton.setU(new float[]{u, u, u});
			}
		}
		// Recomputed every frame, so setIsSpNaviActive(false) lasts only until the next update.
		// Because that call resets the index to NONE, the suggestion then plays its sound again.
		mIsSpNaviActive = (index != SP_NAVI_NONE);
	}

	/**
	 * SP ナビボタンが押されたか（一度だけ true）
	 */
	public boolean checkSpNaviAction() {
		// checkAction runs before the active test, so it is called even while the navi is
		// inactive.
		return mSpNaviButton.checkAction() && mIsSpNaviActive;
	}

	public int getSpNaviActiveIndex() {
		return mSpNaviIndex;
	}

	public void setIsSpNaviActive(boolean isActive) {
		mIsSpNaviActive = isActive;
		if (!isActive) {
			mSpNaviIndex = SP_NAVI_NONE;
		}
		mSpNaviButton.setIsDraw(mIsButtonVisible && mIsSpNaviActive);
	}

	/**
	 * HUD ボタンの表示・非表示
	 */
	public void setButtonVisible(boolean visible) {
		mIsButtonVisible = visible;
		mSpeedButton.setIsDraw(visible);
		mSpeedButton.setIsTouchable(visible);
		mSpNaviButton.setIsDraw(visible && mIsSpNaviActive);
		mSpNaviButton.setIsTouchable(visible && mIsSpNaviActive);
	}

	public int getGameSpeed() {
		return mGameSpeed;
	}

	public void setGameSpeed(int speed) {
		mGameSpeed = speed;
		// Keeps the toggle in step with the speed, so its next press flips from the right state.
		mSpeedButton.setToggle(speed > 1);
	}

	/**
	 * 現在のウェーブの残り敵数
	 */
	public int getEnemyRest() {
		return mESystem.getEnemyRest();
	}

	public boolean getIsAllWaveClear() {
		return mIsAllWaveClear;
	}

	/**
	 * ライフが尽きたらゲームオーバー
	 */
	public boolean isGameOver() {
		// sLife may drop below 0, and anything at or under 0 counts.
		return sLife <= 0;
	}

	public boolean isBossBattle() {
		return mESystem.isBoss();
	}

	public int getWaveState() {
		return mWaveState;
	}

	public boolean isDemoPlay() {
		return mDemoPlay != 0;
	}

	/**
	 * ゲームオーバー演出の開始。以後ウェーブは進まない
	 */
	public void setDemoPlay(int demoPlay) {
		mDemoPlay = demoPlay;
		// Nothing clears mIsEnd, EndDemoPlay included, so this instance never advances waves
		// again.
		mIsEnd = true;
	}

	public void EndDemoPlay() {
		mDemoPlay = 0;
	}

	/**
	 * デバッグ：現在のウェーブを終わらせる
	 */
	public void waveClear() {
		mESystem.allDeath();
		// NONE and INTERVAL are left as they are. CLEAR still waits for the wave's orbs to be
		// scored.
		mESystem.setEnemyRest(0);
		if (mWaveState == WAVE_STATE_APPEAR || mWaveState == WAVE_STATE_BATTLE) {
			mWaveState = WAVE_STATE_CLEAR;
		}
	}

	/**
	 * タッチ
	 */
	public void touched(MotionEvent event, float x, float y) {
		mSpeedButton.touched(event, x, y);
		mSpNaviButton.touched(event, x, y);
		Log log = mLog;
		if (log != null) {
			log.touched(event, x, y);
		}
	}

	/**
	 * 敵情報ウィンドウの描画
	 */
	public void outputLog(GL10 gl, int[] textures) {
		Log log = mLog;
		if (log != null) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			log.output(gl, textures, mIsLogEnemyState);
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	/**
	 * インターフェースの描画
	 */
	public void drawInterface(GL10 gl, int[] textures) {
		// 敵の HP
		mESystem.drawInterface(gl, textures);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// ライフ
		GraphicUtil.drawTexture(gl, LIFE_POS_X, LIFE_POS_Y, LIFE_IMAGE_W, LIFE_IMAGE_H, textures[139],
				0.0f, 0.0f, LIFE_IMAGE_W / ICON_FILE_SIZE, LIFE_IMAGE_H / ICON_FILE_SIZE, 1.0f, 1.0f, 1.0f, 1.0f);
		GraphicUtil.drawNumbers(gl, LIFE_NUM_X, HUD_NUM_Y, NUM_W, NUM_H, textures, sLife, 2,
				GraphicUtil.Alignment.RIGHT, 0, 1.0f, 1.0f, 1.0f, 1.0f, 1);
		// ウェーブ
		GraphicUtil.drawNumbers(gl, WAVE_NUM_X, HUD_NUM_Y, NUM_W, NUM_H, textures, sWave, 2,
				GraphicUtil.Alignment.RIGHT, 0, 1.0f, 1.0f, 1.0f, 1.0f, 11);
		// スコア
		mScore.draw(gl);
		// ボタン
		mSpeedButton.draw(gl, textures);
		mSpNaviButton.draw(gl, textures);
		// クリアボーナス
		WaveClearBonus bonus = mBonus;
		if (bonus != null) {
			bonus.draw(gl, textures);
		}
		// ログインボーナス
		DailyBonusManager dailyBonus = sDailyBonus;
		if (dailyBonus != null) {
			dailyBonus.wave_draw(gl, textures);
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * ポーズ中の表示: the pause menu shows the wave logs itself, so nothing is added over it.
	 */
	public void drawPauseLog(GL10 gl, int[] textures) {
	}
}
