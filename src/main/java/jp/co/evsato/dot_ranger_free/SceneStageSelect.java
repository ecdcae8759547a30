/*
 * Runs the stage-select screen. The constructor builds one start button and four toggle stage
 * buttons, proc() polls them every frame, draw() paints the background, labels and buttons, and
 * touched() and onKeyDown() feed input in. Picking a stage stores its slot as the floor,
 * highlights only that button and makes the start button touchable, which it is not until then.
 * Pressing start saves player and system state and sets MyGameThread.SCENE to 7. The back key only
 * raises a flag, which proc() handles on its next call by setting SCENE to S_DIFFICULTY.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

public class SceneStageSelect extends Scene {
	
	/** Bgのシーン切り替え時イメージX位置 */
	private static final float BG_IMAGE_X = 0;
	/** Bgのシーン切り替え時イメージY位置 */
	private static final float BG_IMAGE_Y = 0;
	/** Bgのシーン切り替え時イメージ横幅 */
	private static final float BG_IMAGE_W = 320;
	/** BGのシーン切り替え時イメージ縦幅 */
	private static final float BG_IMAGE_H = 480;

	/** BG描画位置X */
	private static final float BG_POS_X = 0;
	/** BG描画位置Y */
	private static final float BG_POS_Y = 0;

	/** ファイルの横幅 */
	private static final float BG_FILE_W = 512;
	/** ファイルの縦幅 */
	private static final float BG_FILE_H = 512;

	/** BGテクスチャX位置 */
	private static final float BG_TEX_U = BG_IMAGE_X / BG_FILE_W;
	/** BGテクスチャY位置 */
	private static final float BG_TEX_V = BG_IMAGE_Y / BG_FILE_H;

	/** テクスチャ幅 */
	private static final float BG_TEX_W = BG_IMAGE_W / BG_FILE_W;
	/** テクスチャ高さ */
	private static final float BG_TEX_H = BG_IMAGE_H / BG_FILE_H;
	
	/** LevelのイメージX位置 */
	private static final float LEVEL_IMAGE_X = 320;
	/** LevelのイメージY位置 */
	private static final float LEVEL_IMAGE_Y = 64;
	/** Levelのシーン切り替え時イメージ横幅 */
	private static final float LEVEL_IMAGE_W = 144;
	/** Levelのシーン切り替え時イメージ縦幅 */
	private static final float LEVEL_IMAGE_H = 48;

	/** ファイルの横幅 */
	private static final float OBJ_FILE_W = 512;
	/** ファイルの縦幅 */
	private static final float OBJ_FILE_H = 512;

	/** テクスチャX位置 */
	private static final float LEVEL_TEX_U = LEVEL_IMAGE_X / OBJ_FILE_W;
	/** テクスチャY位置 */
	private static final float LEVEL_TEX_V = LEVEL_IMAGE_Y / OBJ_FILE_H;

	/** テクスチャ幅 */
	private static final float LEVEL_TEX_W = LEVEL_IMAGE_W / OBJ_FILE_W;
	/** テクスチャ高さ */
	private static final float LEVEL_TEX_H = LEVEL_IMAGE_H / OBJ_FILE_H;

	/** タイトルバーのイメージX位置 */
	private static final float BAR_IMAGE_X = 0;
	/** タイトルバーのイメージY位置 */
	private static final float BAR_IMAGE_Y = 0;
	/** タイトルバーのイメージ横幅 */
	private static final float BAR_IMAGE_W = 160;
	/** タイトルバーのイメージ縦幅 */
	private static final float BAR_IMAGE_H = 32;

	/** タイトルバーの描画位置X */
	private static final float BAR_POS_X = 0;
	/** タイトルバーの描画位置Y */
	private static final float BAR_POS_Y = 65;

	/** テクスチャX位置 */
	private static final float BAR_TEX_U = BAR_IMAGE_X / OBJ_FILE_W;
	/** テクスチャY位置 */
	private static final float BAR_TEX_V = BAR_IMAGE_Y / OBJ_FILE_H;

	/** テクスチャ幅 */
	private static final float BAR_TEX_W = BAR_IMAGE_W / OBJ_FILE_W;
	/** テクスチャ高さ */
	private static final float BAR_TEX_H = BAR_IMAGE_H / OBJ_FILE_H;

	/** ステージボタンの横幅 */
	private static final float STAGE_IMAGE_W = 264;
	/** ステージボタンの縦幅 */
	private static final float STAGE_IMAGE_H = 64;

	/** テクスチャ幅 */
	private static final float STAGE_TEX_W = STAGE_IMAGE_W / OBJ_FILE_W;
	/** テクスチャ高さ */
	private static final float STAGE_TEX_H = STAGE_IMAGE_H / OBJ_FILE_H;
	
	/** STARTのイメージX位置 */
	private static final float START_IMAGE_X = 272;
	/** STARTのイメージY位置 */
	private static final float START_IMAGE_Y = 0;
	/** Startの描画位置 */
	private static final float START_POS_X = 240;
	/** Startの描画位置 */
	private static final float START_POS_Y = 3;

	/** Startの横幅 */
	private static final float START_IMAGE_W = 88;
	/** Startの縦幅 */
	private static final float START_IMAGE_H = 80;

	/** テクスチャX位置 */
	private static final float START_TEX_U = START_IMAGE_X / OBJ_FILE_W;
	/** テクスチャY位置 */
	private static final float START_TEX_V = START_IMAGE_Y / OBJ_FILE_H;

	/** テクスチャ幅 */
	private static final float START_TEX_W = START_IMAGE_W / OBJ_FILE_W;
	/** テクスチャ高さ */
	private static final float START_TEX_H = START_IMAGE_H / OBJ_FILE_H;
	
	/** V-Easyボタンのイメージ位置X */
	private static final float V_EASY_IMAGE_X = 0;
	/** V-Easyボタンのイメージ位置Y */
	private static final float V_EASY_IMAGE_Y = 384;
	/** V-Easyボタンの描画位置X */
	private static final float V_EASY_POS_X = 32;
	/** V-Easyボタンの描画位置Y */
	private static final float V_EASY_POS_Y = 166 - 24;

	/** ファイルの横幅 */
	private static final float OBJ_2_FILE_W = 512;
	/** ファイルの縦幅 */
	private static final float OBJ_2_FILE_H = 128;

	/** テクスチャX位置 */
	private static final float V_EASY_TEX_U = V_EASY_IMAGE_X / OBJ_FILE_W;
	/** テクスチャY位置 */
	private static final float V_EASY_TEX_V = V_EASY_IMAGE_Y / OBJ_FILE_H;
	
	/** ボタンのイメージ位置X */
	private static final float EASY_IMAGE_X = 0;
	/** ボタンのイメージ位置Y */
	private static final float EASY_IMAGE_Y = 0;
	/** ボタンの描画位置X */
	private static final float EASY_POS_X = 32;
	/** ボタンの描画位置Y */
	private static final float EASY_POS_Y = 166 - 64;

	/** テクスチャX位置 */
	private static final float EASY_TEX_U = EASY_IMAGE_X / OBJ_FILE_W;
	/** テクスチャY位置 */
	private static final float EASY_TEX_V = EASY_IMAGE_Y / OBJ_FILE_H;
	
	/** ボタンのイメージ位置X */
	private static final float NORMAL_IMAGE_X = 0;
	/** ボタンのイメージ位置Y */
	private static final float NORMAL_IMAGE_Y = 128;
	/** ボタンの描画位置X */
	private static final float NORMAL_POS_X = 32;
	/** ボタンの描画位置Y */
	private static final float NORMAL_POS_Y = 166;

	/** テクスチャX位置 */
	private static final float NORMAL_TEX_U = NORMAL_IMAGE_X / OBJ_FILE_W;
	/** テクスチャY位置 */
	private static final float NORMAL_TEX_V = NORMAL_IMAGE_Y / OBJ_FILE_H;
	
	/** ボタンのイメージ位置X */
	private static final float HARD_IMAGE_X = 0;
	/** ボタンのイメージ位置Y */
	private static final float HARD_IMAGE_Y = 256;
	/** ボタンの描画位置X */
	private static final float HARD_POS_X = 32;
	/** ボタンの描画位置Y */
	private static final float HARD_POS_Y = 166 + 64;

	/** テクスチャX位置 */
	private static final float HARD_TEX_U = HARD_IMAGE_X / OBJ_FILE_W;
	/** テクスチャY位置 */
	private static final float HARD_TEX_V = HARD_IMAGE_Y / OBJ_FILE_H;
	
	/** ボタンのイメージ位置X */
	private static final float STAGE4_IMAGE_X = 0;
	/** ボタンのイメージ位置Y */
	private static final float STAGE4_IMAGE_Y = 384;
	/** ボタンの描画位置X */
	private static final float STAGE4_POS_X = 32;
	/** ボタンの描画位置Y */
	private static final float STAGE4_POS_Y = 166 + 64 + 64;

	/** テクスチャX位置 */
	private static final float STAGE4_TEX_U = STAGE4_IMAGE_X / OBJ_FILE_W;
	/** テクスチャY位置 */
	private static final float STAGE4_TEX_V = STAGE4_IMAGE_Y / OBJ_FILE_H;
	
	/** Trialボタンの描画位置X */
	private static final float TRIAL_POS_X = 32;
	/** Trialボタンの描画位置Y */
	private static final float TRIAL_POS_Y = 222;
	
	/** Descriptionのイメージ位置X */
	private static final float DESCRIPTION_IMAGE_X = 272;
	/** Descriptionのイメージ位置Y */
	private static final float DESCRIPTION_IMAGE_Y = 80;
	/** Descriptionの描画位置X */
	private static final float DESCRIPTION_POS_X = 13;
	/** Descriptionの描画位置Y */
	private static final float DESCRIPTION_POS_Y = 21;

	/** Descriptionの横幅 */
	private static final float DESCRIPTION_IMAGE_W = 224;
	/** Descriptionの縦幅 */
	private static final float DESCRIPTION_IMAGE_H = 47;

	/** ファイルの横幅 */
	private static final float DESCRIPTION_FILE_W = 512;
	/** ファイルの縦幅 */
	private static final float DESCRIPTION_FILE_H = 512;

	/** テクスチャX位置 */
	private static final float DESCRIPTION_TEX_U = DESCRIPTION_IMAGE_X / DESCRIPTION_FILE_W;
	/** テクスチャY位置 */
	private static final float DESCRIPTION_TEX_V = DESCRIPTION_IMAGE_Y / DESCRIPTION_FILE_H;

	/** テクスチャ幅 */
	private static final float DESCRIPTION_TEX_W = DESCRIPTION_IMAGE_W / DESCRIPTION_FILE_W;
	/** テクスチャ高さ */
	private static final float DESCRIPTION_TEX_H = DESCRIPTION_IMAGE_H / DESCRIPTION_FILE_H;

	/** MoreBtnのボタンインデックス */
	private static final int MORE_BUTTON_INDEX = 2;
	/** チュートリアルボタンのボタンインデックス */
	private static final int TUTORIAL_BUTTON_INDEX = 0;
	/** お試しボタンのボタンインデックス */
	private static final int TRIAL_BUTTON_INDEX = 1;

	/** ステージボタンのテクスチャリスト */
	private static final int[] STAGE_TEX_ID_LIST = { 23, 23, 23, 23, 23 };
	/** ステージボタンのテクスチャ高さリスト */
	private static final float STAGE_TEX_H_LIST[] = { STAGE_TEX_H,
			STAGE_TEX_H, STAGE_TEX_H, STAGE_TEX_H, STAGE_TEX_H };
	/** ステージボタンのテクスチャリスト X座標 */
	private static final float STAGE_TEX_U_LIST[] = { 0, 0, 0, 0, 0 };
	/** ステージボタンのテクスチャリスト Y座標 */
	private static final float STAGE_TEX_V_LIST[] = { V_EASY_TEX_V,
			EASY_TEX_V, NORMAL_TEX_V, HARD_TEX_V, STAGE4_TEX_V };

	/** 無料版のステージボタンのインデックスリスト */
	private static final int[] STAGE_BUTTON_INDEX_LIST_FREE;
	/** ステージボタンのインデックスリスト */
	private static final int[] STAGE_BUTTON_INDEX_LIST;
	static {
		// Entries are slots in the STAGE_TEX_*_LIST arrays: 0, 2 and 4 are the V-Easy, Normal and
		// Stage4 rows.
		STAGE_BUTTON_INDEX_LIST_FREE = new int[3];
		STAGE_BUTTON_INDEX_LIST_FREE[0] = 0;
		STAGE_BUTTON_INDEX_LIST_FREE[1] = 2;
		STAGE_BUTTON_INDEX_LIST_FREE[2] = 4;

		// Each entry maps on-screen slot i to an atlas slot, so slot i takes its rows from slot
		// i+1: Easy at V 0, Normal at 128/512 = 0.25, Hard at 256/512 = 0.5 and Stage4 at 384/512
		// = 0.75. Its length of 4 sets how many stage buttons are built, updated, drawn and
		// polled. It must match the four entries of the two STAGE_BUTTON_POS lists.
		STAGE_BUTTON_INDEX_LIST = new int[4];
		STAGE_BUTTON_INDEX_LIST[0] = 1;
		STAGE_BUTTON_INDEX_LIST[1] = 2;
		STAGE_BUTTON_INDEX_LIST[2] = 3;
		STAGE_BUTTON_INDEX_LIST[3] = 4;
	}
	/** ステージボタンのX位置リスト */
	private static final float[] STAGE_BUTTON_POS_X_LIST = { EASY_POS_X,
			EASY_POS_X, EASY_POS_X, EASY_POS_X };
	/** ステージボタンのY位置リスト */
	private static final float[] STAGE_BUTTON_POS_Y_LIST = { EASY_POS_Y,
			NORMAL_POS_Y, HARD_POS_Y, STAGE4_POS_Y };

	/** スタートボタン */
	private MyButton mStart;
	/** ステージボタン */
	private MyButton[] mStageButton;

	/** 選択されたか */
	private boolean mIsSelected;
	/** 戻るか */
	private boolean mIsToBack;

	/**
	 * Buttons are built first, so their lock state is read from saved clear data and
	 * Global.mDifficulty at construction; only this constructor calls createButton, so the locks
	 * are not refreshed while the scene runs.
	 */
	public SceneStageSelect() {
		// ボタン生成
		createButton();
		// セレクトフラグをオフ
		mIsSelected = false;
		// 戻るフラグをオフ
		mIsToBack = false;
		// プレイヤーアクション
		PlayerManager.getManager().action();
	}

	@Override
	public int init(int prevScene) {
		// No setup is done on entry; buttons and flags are already prepared by the constructor.
		return 1;
	}

	/**
	 * Called once per frame: it updates actors, the player and the buttons, then handles a start
	 * press, a pending back request and stage presses, in that order. It returns 2 on the two
	 * paths that assign MyGameThread.SCENE and 1 otherwise.
	 */
	@Override
	public int proc(int prevScene) {
		// アクタータスクの更新
		ActorTask.update();
		// プレイヤーマネージャー処理
		PlayerManager.getManager().manage();
		// SelectUI
		mStart.update();
		// ボタンの更新
		for (int i = 0; i < STAGE_BUTTON_INDEX_LIST.length; i++) {
			mStageButton[i].update();
		}
		// キラキラのボタンが押されたら
		if (mStart.checkAction()) {
			// お試しの場合
			if (Global.mIsTrial) {
				// 最初のフロア
				GameSystem.setFloor(1);
			}
			// コンティニューは3回
			GameSystem.setContinues(3);
			// セーブ
			PlayerManager manager = PlayerManager.getManager();
			// The system save reads the floor after the trial override above, so in trial mode it
			// records floor 1 whichever stage button was picked.
			Preference.prefPlayerSave(manager.getMember());
			// システムセーブ
			Preference.prefSystemSave(GameSystem.getFloor(), 0, 0,
					Global.mDifficulty, 3,
					Global.mIsTutorial, Global.mIsTrial, GameSystem.getLife());
			// 敵の居ないゾーンを解除
			GameSystem.setIsWaveSpaceTime(false);
			// セーブ
			Preference.prefStageStatusSave(GameSystem.getIsWaveSpaceTime());
			// SE
			MySE.play(R.raw.se_00);
			// レベルセレクトに戻るようにする
			MyGameThread.PREV_SCENE = 5;
			// おっけーならスタート
			MyGameThread.SCENE = 7;
			// Returning here skips the back and stage-button checks, so a start press takes
			// priority over a back request or stage press in the same frame.
			return 2;
		}

		// 前のシーンに
		if (mIsToBack) {
			// 効果音
			MySE.play(R.raw.se_01);
			// レベルセレクトに戻るようにする
			MyGameThread.SCENE = MyGameThread.S_DIFFICULTY;
			// 戻る
			return 2;
		}

		// ステージボタンが押されたら
		for (int i = 0; i < STAGE_BUTTON_INDEX_LIST.length; i++) {
			// The loop does not break, so if several buttons report an action in one frame, the
			// highest slot sets the floor and the toggle last. The floor is the screen slot i (0
			// to 3), not the atlas slot: pressing Normal (slot 1, atlas slot 2) sets floor 1.
			if (mStageButton[i].checkAction()) {
				// ステージ番号をセットする
				GameSystem.setFloor(i);
				// ボタン選択のトグルアクション
				actionToggle(i);
				// スタートボタンのスプライト変更
				mStart.setIsTouchable(true);
				// Sprite 1 uses the START_TEX_U column given in createButton. The initial sprite 2
				// uses the column one image width (88 px) to the right.
				mStart.setSprite(1);
				// SE
				MySE.play(R.raw.se_00);
			}
		}

		// Returned on every frame that did not assign MyGameThread.SCENE.
		return 1;
	}

	/**
	 * Clears the actor tasks when the scene is left and returns 2, the same value proc() returns
	 * on a scene change.
	 */
	@Override
	public int release(int nextScene) {
		// アクタータスクをクリア
		ActorTask.clear();

		return 2;
	}

	/**
	 * Layers are drawn back to front with blending on: background, description, title bar,
	 * difficulty label, start button, stage buttons, then the player interface and actors on top.
	 * Blending is switched off at the end so later drawing is not blended.
	 */
	@Override
	public void draw(GL10 gl, int[] gameTexture) {
		// 透過をONにする
		gl.glEnable(GL10.GL_BLEND);
		// Each pixel is mixed by its own alpha, so the title bar's 0.8 alpha lets the background
		// show through. The bar is stretched to 2 × 160 = 320 px, the full background width. The
		// difficulty label's row is LEVEL_TEX_V + mDifficulty × LEVEL_TEX_H: difficulty 2 gives
		// (64 + 2 × 48) / 512 = 0.3125, drawn at half its 144×48 source size.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// 背景の表示---------------------------------------------------------------------------------------
		GraphicUtil.drawTexture(
				gl,
				BG_POS_X,
				BG_POS_Y,
				BG_IMAGE_W,
				BG_IMAGE_H,
				gameTexture[25]
				, BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H, 1, 1, 1, 1);
		
		// 説明文の表示---------------------------------------------------------------------------------------
		GraphicUtil.drawTexture(
				gl,
				DESCRIPTION_POS_X,
				DESCRIPTION_POS_Y,
				DESCRIPTION_IMAGE_W,
				DESCRIPTION_IMAGE_H,
				gameTexture[23]
				, DESCRIPTION_TEX_U, DESCRIPTION_TEX_V, DESCRIPTION_TEX_W, DESCRIPTION_TEX_H, 1, 1, 1, 1);
		
		// タイトルバー(横に2倍に引き伸ばして描画)-----------------------------------------------------------
		GraphicUtil.drawTexture(
				gl,
				BAR_POS_X,
				BAR_POS_Y,
				BAR_IMAGE_W * 2,
				BAR_IMAGE_H,
				gameTexture[148]
						, BAR_TEX_U, BAR_TEX_V, BAR_TEX_W, BAR_TEX_H, 1, 1, 1, 0.8f);
		
		// 難易度の表示---------------------------------------------------------------------------------------
		GraphicUtil.drawTexture(
				gl, 
				124,
				70,
				72, 
				24, 
				gameTexture[148]
				, 		LEVEL_TEX_U
						, LEVEL_TEX_V
						+ Global.mDifficulty * LEVEL_TEX_H
						, 		LEVEL_TEX_W
						, LEVEL_TEX_H, 1, 1, 1, 1
				);

		// SelectUI
		mStart.draw(gl, gameTexture);

		// ボタン
		for (int i = 0; i < STAGE_BUTTON_INDEX_LIST.length; i++) {
			// Drawn after the start button and before the player interface and actors, so those
			// two layers cover the buttons.
			mStageButton[i].draw(gl, gameTexture);
		}

		// プレイヤーマネージャー描画
		PlayerManager.getManager().drawInterface(gl, gameTexture);

		// アクタータスク描画
		ActorTask.draw(gl, gameTexture);

		// 透過をOFFにする
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * Passes the touch to every stage button and then to the start button. The presses themselves
	 * are read back in proc() through checkAction().
	 */
	@Override
	public void touched(MotionEvent event, float touchX, float touchY) {
		// ボタンにタッチ
		for (int i = 0; i < STAGE_BUTTON_INDEX_LIST.length; i++) {
			mStageButton[i].touched(event, touchX, touchY);
		}

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		}

		mStart.touched(event, touchX, touchY);
	}

	@Override
	public void onKeyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the flag is set here; proc() makes the scene change on its next call, and a
			// start press in that frame is handled first.
			mIsToBack = true;
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	/**
	 * 画面に表示するボタンの生成
	 */
	private void createButton() {
		// キラキラのボタン
		mStart = new MyButton(START_POS_X, START_POS_Y, START_IMAGE_W, START_IMAGE_H,
				23,
				new float[] { START_TEX_U, START_TEX_U,
						START_TEX_U + START_TEX_W },
				new float[] { START_TEX_V, START_TEX_V, START_TEX_V },
				START_TEX_W, START_TEX_H, 1, 1, 1, 1);
		// Start uses texture id 23 with three frames at V 0. Frames 0 and 1 sit at U 272/512 ≈
		// 0.531, and frame 2 one width further right at (272 + 88) / 512 ≈ 0.703.
		mStart.setIsDraw(true);
		mStart.setIsUndulate(true);
		mStart.setEffectiveAngle(0);
		// Start begins untouchable on frame 2 and stays so until proc() handles a stage press.
		mStart.setIsTouchable(false);
		mStart.setSprite(2);

		// ステージボタン
		mStageButton = new MyButton[STAGE_BUTTON_INDEX_LIST.length];
		// The loop runs over screen slots i. indexList picks each slot's atlas row, while
		// positions are read by i directly. That stacks buttons at y 102, 166, 230 and 294, 64 px
		// apart, which is exactly STAGE_IMAGE_H.
		int[] indexList = STAGE_BUTTON_INDEX_LIST;
		float[] posXList = STAGE_BUTTON_POS_X_LIST;
		float[] posYList = STAGE_BUTTON_POS_Y_LIST;
		for (int i = 0; i < mStageButton.length; i++) {
			int curIndex = indexList[i];
			int textureId = STAGE_TEX_ID_LIST[curIndex];
			float uv_h = STAGE_TEX_H_LIST[curIndex];
			float[] uv_u = new float[] { STAGE_TEX_U_LIST[curIndex], STAGE_TEX_U_LIST[curIndex], STAGE_TEX_U_LIST[curIndex], };
			// Frames 0 and 2 use the button's own row, and frame 1, the selected look set by
			// actionToggle, uses the row one button height below. For Easy that is V 0 and then
			// 64/512 = 0.125.
			float[] uv_v = new float[] { STAGE_TEX_V_LIST[curIndex], STAGE_TEX_V_LIST[curIndex] + uv_h, STAGE_TEX_V_LIST[curIndex], };
			mStageButton[i] = new MyButton(posXList[i], posYList[i], STAGE_IMAGE_W, STAGE_IMAGE_H,
					textureId, uv_u, uv_v, STAGE_TEX_W, uv_h, 1, 1, 1, 1);			
					
			// 判定を行う
			mStageButton[i].setIsDraw(true);
			mStageButton[i].setButtonType(MyButton.BUTTON_TOGGLE);

			// スプライトの変更
			if (i == TUTORIAL_BUTTON_INDEX) {
				// Slot 0 is never checked for clears, so the first stage button can always be
				// selected.
				continue;
			}
			// クリアしていなければ選択不可能にする
			if (!Preference.checkStageClear(Global.mDifficulty, Math.max(i - 1, 0))) {
				// Slot i needs stage i − 1 cleared at the current difficulty; the Hard button in
				// slot 2, for example, needs stage 1. Without that clear it cannot be touched and
				// is redrawn from texture 24.
				mStageButton[i].setIsTouchable(false);
				mStageButton[i].setTexture(24);

				float margin = 0.247f;
				float meshMargin = i - 1;
				// Locked images in texture 24 sit in rows 0.247 tall, indexed by i − 1: slot 1
				// uses V 0, slot 2 uses 0.247 and slot 3 uses 0.494. All three frames get the same
				// UV, so a locked button looks the same in every sprite state.
				float uv_v_cur = 0 + margin * meshMargin;
				mStageButton[i].setTexH(margin);
				mStageButton[i].setU(new float[] { 0, 0, 0 });
				mStageButton[i].setV(new float[] { uv_v_cur, uv_v_cur, uv_v_cur });
			}
		}
	}

	/** ボタン選択のトグルアクション */
	private void actionToggle(int toggleTarget) {

		// 数を設定
		int maxButtonNum;
		// In the free version the reset loop stops at slot 2, so the last slot's toggle and sprite
		// are left as they were.
		if (Global.mIsFreeVersion) {
			maxButtonNum = STAGE_BUTTON_INDEX_LIST.length - 1;
		}
		else {
			maxButtonNum = STAGE_BUTTON_INDEX_LIST.length;
		}

		// 全てのボタンをオフ
		for (int i = 0; i < maxButtonNum; i++) {
			mStageButton[i].setToggle(false);
			mStageButton[i].setSprite(0);
		}
		// 選択されたものをオンにする
		mStageButton[toggleTarget].setToggle(true);
		// The target is switched on after the reset loop, so among the reset buttons it is the
		// only one toggled on, showing frame 1.
		mStageButton[toggleTarget].setSprite(1);
	}
}
