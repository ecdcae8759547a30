/*
 * Shows a results screen: a background, a description banner, a back button, three difficulty
 * labels and a 3 by 4 grid of stage windows, each showing a stage name and high score, or a lock
 * image for a stage not yet cleared. The constructor reads clear state and high scores from
 * Preference once, so the grid reflects saved data as of when the scene is built. Touches go to
 * the back button, and the hardware back key only sets a flag. proc checks both on its next call,
 * plays a sound, sets the next scene to the title and returns 2. draw uses only the cached scores
 * and the fixed layout constants.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;

/**
 * リザルトシーン
 */
public class SceneResult extends Scene {

	// 背景定数 320x480
	private static final float BG_IMAGE_W = 320.0f;
	private static final float BG_IMAGE_H = 480.0f;
	private static final float BG_IMAGE_X = 0.0f;
	private static final float BG_IMAGE_Y = 0.0f;
	private static final float BG_FILE_W = 512.0f;
	private static final float BG_FILE_H = 512.0f;
	private static final float BG_POS_X = 0.0f;
	private static final float BG_POS_Y = 0.0f;
	/**
	 * Texture coordinates are atlas pixels divided by the file size, so the 320x480 background in
	 * a 512 square file uses a u width of 320/512 = 0.625 and a v height of 480/512 = 0.9375,
	 * starting at the origin.
	 */
	private static final float BG_TEX_U = BG_IMAGE_X / BG_FILE_W;
	private static final float BG_TEX_V = BG_IMAGE_Y / BG_FILE_H;
	private static final float BG_TEX_W = BG_IMAGE_W / BG_FILE_W;
	private static final float BG_TEX_H = BG_IMAGE_H / BG_FILE_H;

	// 説明文定数 224x47
	private static final float DESCRIPTION_IMAGE_W = 208.0f + 16.0f;
	private static final float DESCRIPTION_IMAGE_H = 39.0f + 8.0f;
	private static final float DESCRIPTION_IMAGE_X = 0.0f;
	private static final float DESCRIPTION_IMAGE_Y = 96.0f;
	private static final float DESCRIPTION_FILE_W = 256.0f;
	private static final float DESCRIPTION_FILE_H = 256.0f;
	private static final float DESCRIPTION_POS_X = BG_POS_X + 13.0f;
	private static final float DESCRIPTION_POS_Y = BG_POS_Y + 21.0f;
	/**
	 * The 224x47 banner is cut from the 256 square atlas at (0, 96), so v starts at 96/256 =
	 * 0.375.
	 */
	private static final float DESCRIPTION_TEX_U = DESCRIPTION_IMAGE_X / DESCRIPTION_FILE_W;
	private static final float DESCRIPTION_TEX_V = DESCRIPTION_IMAGE_Y / DESCRIPTION_FILE_H;
	private static final float DESCRIPTION_TEX_W = DESCRIPTION_IMAGE_W / DESCRIPTION_FILE_W;
	private static final float DESCRIPTION_TEX_H = DESCRIPTION_IMAGE_H / DESCRIPTION_FILE_H;

	// stage定数 104x24
	private static final float STAGE_IMAGE_W = 96.0f + 8.0f;
	private static final float STAGE_IMAGE_H = 16.0f + 8.0f;
	private static final float STAGE_IMAGE_X = 96.0f;
	private static final float STAGE_IMAGE_Y = 160.0f;
	private static final float STAGE_FILE_W = 256.0f;
	private static final float STAGE_FILE_H = 256.0f;
	private static final float STAGE_POS_X = BG_POS_X + 0.0f;
	private static final float STAGE_POS_Y = BG_POS_Y + 8.0f;
	private static final float STAGE_TEX_U = STAGE_IMAGE_X / STAGE_FILE_W;
	/**
	 * STAGE_TEX_V is 160/256 = 0.625 for the first stage name; draw adds j * 24/256 per row, so
	 * the four names sit stacked in the atlas and row j=3 starts at 0.90625 and ends exactly at v
	 * 1.0.
	 */
	private static final float STAGE_TEX_V = STAGE_IMAGE_Y / STAGE_FILE_H;
	private static final float STAGE_TEX_W = STAGE_IMAGE_W / STAGE_FILE_W;
	private static final float STAGE_TEX_H = STAGE_IMAGE_H / STAGE_FILE_H;

	// normal定数 80x24
	private static final float NORMAL_IMAGE_W = 64.0f + 16.0f;
	private static final float NORMAL_IMAGE_H = 16.0f + 8.0f;
	private static final float NORMAL_IMAGE_X = 0.0f;
	private static final float NORMAL_IMAGE_Y = 184.0f;
	private static final float NORMAL_FILE_W = 256.0f;
	private static final float NORMAL_FILE_H = 256.0f;
	/**
	 * The three labels share y 94 and differ only in atlas row (160 easy, 184 normal, 208 hard)
	 * and screen x (13, 120, 227); with width 80 their centres 53, 160, 267 sit over the window
	 * columns centred at 54, 160, 266.
	 */
	private static final float NORMAL_POS_X = BG_POS_X + 120.0f;
	private static final float NORMAL_POS_Y = BG_POS_Y + 94.0f;
	private static final float NORMAL_TEX_U = NORMAL_IMAGE_X / NORMAL_FILE_W;
	private static final float NORMAL_TEX_V = NORMAL_IMAGE_Y / NORMAL_FILE_H;
	private static final float NORMAL_TEX_W = NORMAL_IMAGE_W / NORMAL_FILE_W;
	private static final float NORMAL_TEX_H = NORMAL_IMAGE_H / NORMAL_FILE_H;

	// easy定数 80x24
	private static final float EASY_IMAGE_W = 64.0f + 16.0f;
	private static final float EASY_IMAGE_H = 16.0f + 8.0f;
	private static final float EASY_IMAGE_X = 0.0f;
	private static final float EASY_IMAGE_Y = 160.0f;
	private static final float EASY_FILE_W = 256.0f;
	private static final float EASY_FILE_H = 256.0f;
	private static final float EASY_POS_X = BG_POS_X + 13.0f;
	private static final float EASY_POS_Y = BG_POS_Y + 94.0f;
	private static final float EASY_TEX_U = EASY_IMAGE_X / EASY_FILE_W;
	private static final float EASY_TEX_V = EASY_IMAGE_Y / EASY_FILE_H;
	private static final float EASY_TEX_W = EASY_IMAGE_W / EASY_FILE_W;
	private static final float EASY_TEX_H = EASY_IMAGE_H / EASY_FILE_H;

	// hard定数 80x24
	private static final float HARD_IMAGE_W = 64.0f + 16.0f;
	private static final float HARD_IMAGE_H = 16.0f + 8.0f;
	private static final float HARD_IMAGE_X = 0.0f;
	private static final float HARD_IMAGE_Y = 208.0f;
	private static final float HARD_FILE_W = 256.0f;
	private static final float HARD_FILE_H = 256.0f;
	private static final float HARD_POS_X = BG_POS_X + 227.0f;
	private static final float HARD_POS_Y = BG_POS_Y + 94.0f;
	private static final float HARD_TEX_U = HARD_IMAGE_X / HARD_FILE_W;
	private static final float HARD_TEX_V = HARD_IMAGE_Y / HARD_FILE_H;
	private static final float HARD_TEX_W = HARD_IMAGE_W / HARD_FILE_W;
	private static final float HARD_TEX_H = HARD_IMAGE_H / HARD_FILE_H;

	// base定数 96x24
	private static final float HIGH_SCORE_IMAGE_W = 96.0f;
	private static final float HIGH_SCORE_IMAGE_H = 16.0f + 8.0f;
	private static final float HIGH_SCORE_IMAGE_X = 0.0f;
	private static final float HIGH_SCORE_IMAGE_Y = 232.0f;
	private static final float HIGH_SCORE_FILE_W = 256.0f;
	private static final float HIGH_SCORE_FILE_H = 256.0f;
	private static final float HIGH_SCORE_POS_X = BG_POS_X + 1.0f;
	private static final float HIGH_SCORE_POS_Y = BG_POS_Y + 32.0f;
	private static final float HIGH_SCORE_TEX_U = HIGH_SCORE_IMAGE_X / HIGH_SCORE_FILE_W;
	private static final float HIGH_SCORE_TEX_V = HIGH_SCORE_IMAGE_Y / HIGH_SCORE_FILE_H;
	private static final float HIGH_SCORE_TEX_W = HIGH_SCORE_IMAGE_W / HIGH_SCORE_FILE_W;
	private static final float HIGH_SCORE_TEX_H = HIGH_SCORE_IMAGE_H / HIGH_SCORE_FILE_H;

	// base定数 104x80
	private static final float WND_NORMAL_IMAGE_W = 104.0f;
	private static final float WND_NORMAL_IMAGE_H = 80.0f;
	private static final float WND_NORMAL_IMAGE_X = 0.0f;
	private static final float WND_NORMAL_IMAGE_Y = 80.0f;
	private static final float WND_EASY_IMAGE_W = 104.0f;
	private static final float WND_EASY_IMAGE_H = 80.0f;
	private static final float WND_EASY_IMAGE_X = 104.0f;
	private static final float WND_EASY_IMAGE_Y = 0.0f;
	private static final float WND_HARD_IMAGE_W = 104.0f;
	private static final float WND_HARD_IMAGE_H = 80.0f;
	private static final float WND_HARD_IMAGE_X = 104.0f;
	private static final float WND_HARD_IMAGE_Y = 80.0f;
	private static final float WND_LOCK_IMAGE_W = 104.0f;
	private static final float WND_LOCK_IMAGE_H = 80.0f;
	private static final float WND_LOCK_IMAGE_X = 0.0f;
	private static final float WND_LOCK_IMAGE_Y = 0.0f;
	private static final float WND_FILE_W = 256.0f;
	private static final float WND_FILE_H = 256.0f;
	private static final float WND_NORMAL_TEX_U = WND_NORMAL_IMAGE_X / WND_FILE_W;
	private static final float WND_NORMAL_TEX_V = WND_NORMAL_IMAGE_Y / WND_FILE_H;
	private static final float WND_NORMAL_TEX_W = WND_NORMAL_IMAGE_W / WND_FILE_W;
	private static final float WND_NORMAL_TEX_H = WND_NORMAL_IMAGE_H / WND_FILE_H;
	private static final float WND_EASY_TEX_U = WND_EASY_IMAGE_X / WND_FILE_W;
	private static final float WND_EASY_TEX_V = WND_EASY_IMAGE_Y / WND_FILE_H;
	private static final float WND_EASY_TEX_W = WND_EASY_IMAGE_W / WND_FILE_W;
	private static final float WND_EASY_TEX_H = WND_EASY_IMAGE_H / WND_FILE_H;
	private static final float WND_HARD_TEX_U = WND_HARD_IMAGE_X / WND_FILE_W;
	private static final float WND_HARD_TEX_V = WND_HARD_IMAGE_Y / WND_FILE_H;
	private static final float WND_HARD_TEX_W = WND_HARD_IMAGE_W / WND_FILE_W;
	private static final float WND_HARD_TEX_H = WND_HARD_IMAGE_H / WND_FILE_H;
	private static final float WND_LOCK_TEX_U = WND_LOCK_IMAGE_X / WND_FILE_W;
	private static final float WND_LOCK_TEX_V = WND_LOCK_IMAGE_Y / WND_FILE_H;
	private static final float WND_LOCK_TEX_W = WND_LOCK_IMAGE_W / WND_FILE_W;
	private static final float WND_LOCK_TEX_H = WND_LOCK_IMAGE_H / WND_FILE_H;
	private static final float WND_POS_X = BG_POS_X + 2.0f;
	private static final float WND_POS_Y = BG_POS_Y + 126.0f;
	/**
	 * These arrays are indexed by the column i in draw, in the order easy, normal, hard, matching
	 * the left-to-right order of the labels above the columns.
	 */
	private static final float WND_TEX_U[] = { WND_EASY_TEX_U, WND_NORMAL_TEX_U, WND_HARD_TEX_U };
	private static final float WND_TEX_V[] = { WND_EASY_TEX_V, WND_NORMAL_TEX_V, WND_HARD_TEX_V };
	private static final float WND_TEX_W[] = { WND_EASY_TEX_W, WND_NORMAL_TEX_W, WND_HARD_TEX_W };
	private static final float WND_TEX_H[] = { WND_EASY_TEX_H, WND_NORMAL_TEX_H, WND_HARD_TEX_H };

	// ハイスコア数値の窓内オフセット
	private static final float NUMBER_POS_X = 4.0f;
	private static final float NUMBER_POS_Y = 52.0f;

	// base定数 88x80
	private static final float BACK_IMAGE_W = 40.0f + 24.0f + 24.0f;
	private static final float BACK_IMAGE_H = 40.0f + 20.0f + 20.0f;
	private static final float BACK_IMAGE_X = 0.0f;
	private static final float BACK_IMAGE_Y = 0.0f;
	private static final float BACK_FILE_W = 256.0f;
	private static final float BACK_FILE_H = 256.0f;
	private static final float BACK_POS_X = BG_POS_X + 320.0f - 80.0f;
	private static final float BACK_POS_Y = BG_POS_Y + 0.0f + 7.0f;
	private static final float BACK_TEX_U = BACK_IMAGE_X / BACK_FILE_W;
	private static final float BACK_TEX_V = BACK_IMAGE_Y / BACK_FILE_H;
	private static final float BACK_TEX_W = BACK_IMAGE_W / BACK_FILE_W;
	private static final float BACK_TEX_H = BACK_IMAGE_H / BACK_FILE_H;

	//ロックのステージナンバー
	private static final int LOCKED = -1;
	
	// ボタン
	private MyButton mBack;
	private boolean mIsSelected;
	/**
	 * Set by onKeyDown and acted on by the next proc call, so the scene change happens inside proc
	 * rather than in the key callback.
	 */
	private boolean mIsToBack;
	
	// ハイスコア
	private int mHighScore[][];

	/**
	 * コンストラクタ
	 */
	public SceneResult() {

		// ボタン生成
		createButton();

		// ハイスコア
		mHighScore = new int[3][4];
		// i runs over the three difficulty columns and j over the four stage rows, the same
		// indexing draw uses for placement.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				// Only cleared stages get a score; element 0 of the array returned by
				// prefHighScoreLoad is what is kept and shown.
				if (Preference.checkStageClear(i, j)) {
					// クリアしているならばハイスコアロード
					mHighScore[i][j] = Preference.prefHighScoreLoad(i, j)[0];
				} else {
					// クリアしていなければロックする(-1指定)
					mHighScore[i][j] = LOCKED;
				}
			}
		}

		// フラグ類初期化
		mIsSelected = false;
		mIsToBack = false;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.evsato.dot_ranger_free.Scene#init(int)
	 */
	@Override
	public int init(int step) {
		// Nothing needs loading, so init finishes at once by returning 1, the same value proc
		// returns while the scene stays.
		return 1;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.evsato.dot_ranger_free.Scene#proc(int)
	 */
	@Override
	public int proc(int step) {
		
		// ボタン更新
		mBack.update();

		// 戻るボタンが押されていれば
		if (mBack.checkAction()) {
			// The on-screen button is checked before the back-key flag; both paths play the same
			// sound, set the title scene and return 2, so at most one transition happens per call.
			MySE.play(R.raw.se_01);
			MyGameThread.SCENE = MyGameThread.S_TITLE;
			return 2;
		} else {
			// バックボタンが押されていれば
			if (mIsToBack) {
				MySE.play(R.raw.se_01);
				MyGameThread.SCENE = MyGameThread.S_TITLE;
				return 2;
			}
		}

		// Neither input fired, so 1 keeps the scene running.
		return 1;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.evsato.dot_ranger_free.Scene#release(int)
	 */
	@Override
	public int release(int step) {
		// アクタータスクリスト破棄
		ActorTask.clear();
		// Clears the shared actor task list before the scene is left.
		return 2;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.evsato.dot_ranger_free.Scene#draw(javax.microedition.khronos
	 * .opengles .GL10, int[])
	 */
	@Override
	public void draw(GL10 gl, int[] texture) {
		// Alpha blending lets transparent texels in the atlas sprites show the background drawn
		// first; the order of the calls below decides what is on top.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// 背景
		GraphicUtil.drawTexture(gl, BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H,
				texture[25], BG_TEX_U, BG_TEX_V, BG_TEX_W,
				BG_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		// 説明文
		GraphicUtil.drawTexture(gl, DESCRIPTION_POS_X, DESCRIPTION_POS_Y,
				DESCRIPTION_IMAGE_W, DESCRIPTION_IMAGE_H,
				texture[4], DESCRIPTION_TEX_U, DESCRIPTION_TEX_V,
				DESCRIPTION_TEX_W, DESCRIPTION_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		// ボタン
		mBack.draw(gl, texture);
		// 難易度文字
		// EASY
		GraphicUtil.drawTexture(gl, EASY_POS_X, EASY_POS_Y,
				EASY_IMAGE_W, EASY_IMAGE_H,
				texture[13], EASY_TEX_U, EASY_TEX_V,
				EASY_TEX_W, EASY_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		// NORMAL
		GraphicUtil.drawTexture(gl, NORMAL_POS_X, NORMAL_POS_Y,
				NORMAL_IMAGE_W, NORMAL_IMAGE_H,
				texture[13], NORMAL_TEX_U, NORMAL_TEX_V,
				NORMAL_TEX_W, NORMAL_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		// HARD
		GraphicUtil.drawTexture(gl, HARD_POS_X, HARD_POS_Y,
				HARD_IMAGE_W, HARD_IMAGE_H,
				texture[13], HARD_TEX_U, HARD_TEX_V,
				HARD_TEX_W, HARD_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		// ステージの窓と名前とハイスコア表示
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				// Cells holding LOCKED skip the window, name, label and score and draw only the
				// lock image.
				if (mHighScore[i][j] != LOCKED) {
					// Window origin is x = 2 + i*106, y = 126 + j*82 for 104x80 windows, leaving
					// 2-pixel gaps; e.g. i=2, j=3 gives (214, 372), with right edge 318 and bottom
					// 452 inside the 320x480 background.
					GraphicUtil.drawTexture(gl, WND_POS_X + i * 106.0f, WND_POS_Y + j * 82.0f,
							WND_NORMAL_IMAGE_W, WND_NORMAL_IMAGE_H,
							texture[13], WND_TEX_U[i], WND_TEX_V[i],
							WND_TEX_W[i], WND_TEX_H[i], 1.0f, 1.0f, 1.0f, 1.0f);
					// ステージ名
					GraphicUtil.drawTexture(gl, WND_POS_X + i * 106.0f + 0.0f, WND_POS_Y + j * 82.0f + 8.0f,
							STAGE_IMAGE_W, STAGE_IMAGE_H,
							texture[13], STAGE_TEX_U, STAGE_TEX_V + j * STAGE_IMAGE_H / STAGE_FILE_H,
							STAGE_TEX_W, STAGE_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
					// ハイスコアモジ
					GraphicUtil.drawTexture(gl, WND_POS_X + i * 106.0f + 1.0f, WND_POS_Y + j * 82.0f + 32.0f,
							HIGH_SCORE_IMAGE_W, HIGH_SCORE_IMAGE_H,
							texture[13], HIGH_SCORE_TEX_U, HIGH_SCORE_TEX_V,
							HIGH_SCORE_TEX_W, HIGH_SCORE_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
					// ハイスコア値
					// 表示最大値を超えているなら最大値で表示
					int score = mHighScore[i][j];
					// Scores are capped at 999999, the largest value with 6 digits, matching the 6
					// passed to drawNumbers.
					if (score > 999999) {
						score = 999999;
					}
					// Digits are 16x24 cells, right-aligned, placed at the window origin plus
					// (NUMBER_POS_X, NUMBER_POS_Y) = (4, 52).
					GraphicUtil.drawNumbers(gl, WND_POS_X + i * 106.0f + NUMBER_POS_X, WND_POS_Y + j * 82.0f + NUMBER_POS_Y,
							16.0f, 24.0f, texture, score,
							6, GraphicUtil.Alignment.RIGHT, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1);
				} else {
					// A locked cell uses the same lock image in every difficulty column, at the
					// same grid position the unlocked window would take.
					GraphicUtil.drawTexture(gl, WND_POS_X + i * 106.0f, WND_POS_Y + j * 82.0f,
							WND_LOCK_IMAGE_W, WND_LOCK_IMAGE_H,
							texture[13], WND_LOCK_TEX_U, WND_LOCK_TEX_V,
							WND_LOCK_TEX_W, WND_LOCK_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
				}
			}
		}

		// Turning blending off again keeps it from carrying over into drawing done after this
		// method.
		gl.glDisable(GL10.GL_BLEND);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * jp.co.evsato.dot_ranger_free.Scene#touched(android.view.MotionEvent,
	 * float, float)
	 */
	@Override
	public void touched(MotionEvent event, float x, float y) {
		// Only the default branch exists, so every touch action, including down, move and up, is
		// handed to the back button to track.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		default:
			mBack.touched(event, x, y);
			break;
		}
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.evsato.dot_ranger_free.Scene#onKeyDown(int)
	 */
	@Override
	public void onKeyDown(int keycode) {
		switch (keycode) {
		// The key only raises a flag; the sound and scene change happen in proc.
		case KeyEvent.KEYCODE_BACK: // バックボタン
			mIsToBack = true;
			break;
		}
	}

	/**
	 * 一時停止時は何もしない
	 */
	@Override
	public void onPause() {

	}

	/**
	 * 再開時は何もしない
	 */
	@Override
	public void onResume() {

	}

	/**
	 * ボタン配置
	 */
	private void createButton() {
		// The button uses texture slot 14 and three u/v pairs; the third u, 0.34375, is 88/256,
		// exactly one button width to the right of the first.
		mBack = new MyButton(BACK_POS_X, BACK_POS_Y,
				BACK_IMAGE_W, BACK_IMAGE_H, 14,
				new float[] { BACK_TEX_U, 0, 0.34375f },
				new float[] { BACK_TEX_V, 0, 0 },
				BACK_TEX_W, BACK_TEX_H, 1, 1, 1, 1);
		mBack.setIsDraw(true);
		mBack.setIsUndulate(true);
		mBack.setEffectiveAngle(0);

	}

}
