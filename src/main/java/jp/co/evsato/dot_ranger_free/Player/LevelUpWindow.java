/*
 * Shows a level-up panel of up to four buttons in a two-by-two grid. Each button raises the
 * player's level by the amount in a slot table, for a score cost taken from a per-job cost table.
 * Visibility is switched by changeIsShow or setIsShow, and while hidden draw renders nothing and
 * both touch handlers ignore input. toucheDown records the pressed button index and toucheUp
 * completes the purchase, so toucheDown must run first. toucheUp needs the release to land on the
 * same button and the score to cover the cost; it then calls levelUp, hides the window and
 * subtracts the cost.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.R;

public class LevelUpWindow {
	/**
	 * Source of the level, job and alive state, read on every draw and touch.
	 */
	private Player mPlayer;							// プレイヤー

	/**
	 * Index 0 to 3 of the button pressed in the last toucheDown, or TOUCH_BLANK when that press
	 * began outside a button, outside the window or while the player was dead; toucheUp does not
	 * reset it.
	 */
	private int mTouchIdx;							// レベルアップボタンのタッチ判定用インデックス
	private boolean mIsShow;						// 表示中のフラグ

	/**
	 * Window rectangle that toucheDown uses to accept a press: x from 10 up to but not including
	 * 310, y from 100 up to but not including 300.
	 */
	public static final int WINDOW_POS_X = 10;		// ウィンドウ位置
	public static final int WINDOW_POS_Y = 100;
	public static final int WINDOW_WIDTH = 300;	// ウィンドウサイズ
	public static final int WINDOW_HEIGHT = 200;
	public static final int BUTTON_WIDTH = 145;	// ボタンサイズ
	public static final int BUTTON_HEIGHT = 80;

	public static final int TOUCH_BLANK = -1;		// タッチ判定
	public static final float ENABLED_ALPHA = 1.0f;	// 透明度
	public static final float DISABLED_ALPHA = 0.5f;

	/**
	 * Slot values 1 to 3 are the number of levels a button adds; SLOT_BLANK marks a position with
	 * no button and also serves as the 0 in the cost tables.
	 */
	public final static int SLOT_BLANK = 0;
	public final static int SLOT_LEVELUP_1 = 1;
	public final static int SLOT_LEVELUP_2 = 2;
	public final static int SLOT_LEVELUP_3 = 3;
	public final static int SLOT_CHANGE_A = 4;
	public final static int SLOT_CHANGE_B = 5;
	public final static int SLOT_CHANGE_C = 6;
	public final static int SLOT_CHANGE_D = 7;

	// レベルアップテーブル
	public final static int[][][] sLevelUpSlotTable = new int[][][] { 
	{				// Fighter
			{ 1, 2, 3, SLOT_BLANK },
			{ 1, 2, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ SLOT_BLANK, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK } },
	{				// Mage
			{ 1, 2, 3, SLOT_BLANK },
			{ 1, 2, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ SLOT_BLANK, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK } },
	{				// Monk
			{ 1, 2, 3, SLOT_BLANK },
			{ 1, 2, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ SLOT_BLANK, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK } },
	{				// Hunter
			{ 1, 2, 3, SLOT_BLANK },
			{ 1, 2, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ SLOT_BLANK, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK } } };
	/**
	 * Indexed [block][level - 1][slot]. The shown methods read only block 0, whose non-zero
	 * entries line up with the first block of the slot table, so a blank slot costs 0;
	 * sLevelUpCostTable reaches this table as job index 0.
	 */
	public final static int[][][] sFighterCostTable = new int[][][] {
	{ { 42, 200, 450, SLOT_BLANK },
			{ 200, 450, SLOT_BLANK, SLOT_BLANK },
			{ 450, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1200, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 3000, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 5200, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 9400, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ SLOT_BLANK, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK } },
	{			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 250, 500, 1000, 1500 },
			{ 250, 1000, 1500, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK } },
	{			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 250, 500, 1000, 1500 },
			{ 250, 500, 1500, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK } },
	{			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 250, 500, 1000, 1500 },
			{ 250, 500, 1000, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK },
			{ 250, 1000, 1500, SLOT_BLANK } } };
	/**
	 * Reached through sLevelUpCostTable as job index 1.
	 */
	public final static int[][][] sMageCostTable = new int[][][] {
	{ { 38, 180, 420, SLOT_BLANK },
			{ 180, 420, SLOT_BLANK, SLOT_BLANK },
			{ 420, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 980, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 2940, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 5000, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 8900, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ SLOT_BLANK, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK } },
	{			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 320, 640, 1200, 1500 },
			{ 320, 1200, 1500, SLOT_BLANK },
			{ 320, 1200, 1500, SLOT_BLANK },
			{ 320, 1200, 1500, SLOT_BLANK },
			{ 320, 1200, 1500, SLOT_BLANK },
			{ 320, 1200, 1500, SLOT_BLANK } },
	{			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 320, 640, 1200, 1500 },
			{ 320, 640, 1500, SLOT_BLANK },
			{ 320, 640, 1500, SLOT_BLANK },
			{ 320, 640, 1500, SLOT_BLANK },
			{ 320, 640, 1500, SLOT_BLANK },
			{ 320, 640, 1500, SLOT_BLANK } },
	{			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 320, 640, 1200, 1500 },
			{ 320, 640, 1200, SLOT_BLANK },
			{ 320, 640, 1200, SLOT_BLANK },
			{ 320, 640, 1200, SLOT_BLANK },
			{ 320, 640, 1200, SLOT_BLANK },
			{ 320, 640, 1200, SLOT_BLANK } } };
	/**
	 * Reached through sLevelUpCostTable as job index 2.
	 */
	public final static int[][][] sMonkCostTable = new int[][][] {
	{ { 56, 250, 620, SLOT_BLANK },
			{ 250, 620, SLOT_BLANK, SLOT_BLANK },
			{ 620, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 1480, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 3480, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 5620, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ 9800, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
			{ SLOT_BLANK, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK } },
	{			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 700, 1500, 1500, 1500 },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK } },
	{			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 700, 1500, 1500, 1500 },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK } },
	{			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 700, 1500, 1500, 1500 },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK },
			{ 700, 1500, 1500, SLOT_BLANK } } };
	/**
	 * Reached through sLevelUpCostTable as job index 3.
	 */
	public final static int[][][] sHunterCostTable = new int[][][] {
	{ { 18, 180, 300, SLOT_BLANK }, 
		{ 180, 300, SLOT_BLANK, SLOT_BLANK }, 
		{ 300, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK }, 
		{ 860, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK }, 
		{ 2800, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK }, 
		{ 4800, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK }, 
		{ 7400, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK },
		{ SLOT_BLANK, SLOT_BLANK, SLOT_BLANK, SLOT_BLANK } 
	}, {			{ 0, 0, 0, 0 }, 
			{ 0, 0, 0, 0 }, 
			{ 280, 500, 800, 1200 }, 
			{ 280, 800, 1200, SLOT_BLANK }, 
			{ 280, 800, 1200, SLOT_BLANK }, 
			{ 280, 800, 1200, SLOT_BLANK }, 
			{ 280, 800, 1200, SLOT_BLANK }, 
			{ 280, 800, 1200, SLOT_BLANK } 
	}, {			{ 0, 0, 0, 0 }, 
		{ 0, 0, 0, 0 }, 
		{ 280, 500, 800, 1200 }, 
		{ 280, 500, 1200, SLOT_BLANK }, 
		{ 280, 500, 1200, SLOT_BLANK }, 
		{ 280, 500, 1200, SLOT_BLANK }, 
		{ 280, 500, 1200, SLOT_BLANK }, 
		{ 280, 500, 1200, SLOT_BLANK } 
	}, {			{ 0, 0, 0, 0 }, 
		{ 0, 0, 0, 0 }, 
		{ 280, 500, 800, 1200 }, 
		{ 280, 500, 800, SLOT_BLANK }, 
		{ 280, 500, 800, SLOT_BLANK }, 
		{ 280, 500, 800, SLOT_BLANK }, 
		{ 280, 500, 800, SLOT_BLANK }, 
		{ 280, 500, 800, SLOT_BLANK } 
	} 
	};
	// レベルアップコストテーブル
	public final static int[][][][] sLevelUpCostTable = new int[][][][] {
			sFighterCostTable, 
			sMageCostTable, 
			sMonkCostTable,
			sHunterCostTable
	};
	/**
	 * Texture coordinates (pixel offsets divided by 800) of each button icon, indexed by idx +
	 * level - 1; from level 1 with slots 1 to 3 up to level 7 with slot 1, that index runs from 1
	 * to 7.
	 */
	public static final float[][] sSprites = new float[][] { { 500 / 800f, 0.0f},
			{ 650 / 800f, 0.0f }, { 500 / 800f, 150 / 800f }, {650 / 800f, 150 / 800f }, { 500 / 800f, 300 / 800f }, { 650 / 800f, 300 / 800f }, { 500 / 800f, 450 / 800f }, { 650 / 800f, 450 / 800f } };

	/**
	 * 星テーブル
	 */
	public final static int[][] sStars = new int[][] {
			{ 1, 2, 1, 2, 1, 2, 1, 2 },
			{ 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 1, 1, 1, 1, 1, 1, 1 },
			{ 1, 2, 1, 2, 3, 1, 2, 3 }
	};

	// 星の表示X座標
	public final static float[][] sStarX = new float[][] {
			{ 24 },
			{ 19, 30 },
			{ 13, 24, 35 },
			{ 8, 19, 30, 41 }
	};

	/**
	 * Border, gap and description-strip sizes that checkTouchButton adds to the window origin to
	 * place the hit rectangles.
	 */
	public final static int EDGE = 4;		// 枠サイズ
	public final static int BETWEEN = 2;		// 間幅
	public final static int DESCRIPTION = 30;		// 説明欄の幅

	/**
	 * コンストラクタ
	 * 
	 * @param player
	 */
	public LevelUpWindow(Player player) {
		mPlayer = player;
		// Starts with no pending press, so a toucheUp before any toucheDown does nothing; mIsShow
		// defaults to false, so the window starts hidden.
		mTouchIdx = TOUCH_BLANK;
	}

	/**
	 * 描画処理
	 * 
	 * @param gl
	 * @param textures
	 */
	public void draw(GL10 gl, int[] textures) {
		if (!mIsShow)
			return;

		// Level is 1-based: level - 1 picks the row in the slot and cost tables, which have eight
		// rows, so only levels 1 to 8 stay in range.
		int level = mPlayer.getStatus().level;
		// Becomes true once any drawn button is affordable, and then lights the header.
		boolean enable = false;
		// 透明処理
		gl.glEnable(GL10.GL_BLEND);
		// Alpha blending lets buttons drawn at DISABLED_ALPHA show at half opacity.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		for (int i = 0; i < 4; ++i) {
			// Slot value comes from the first block of the slot table (four blocks of eight level
			// rows, four slots each); at level 2 the row is { 1, 2, SLOT_BLANK, SLOT_BLANK }, so
			// only slots 0 and 1 are drawn.
			int idx = sLevelUpSlotTable[0][level - 1][i];
			if (idx != SLOT_BLANK) {
				// 本描画
				int job = mPlayer.getStatus().job;
				// Slots form a 2x2 grid with 142-pixel columns and 104-pixel rows: slot 0 at (17,
				// 119), slot 1 at (159, 119), slot 2 at (17, 223), slot 3 at (159, 223).
				float screenX = i % 2 * 142.0f + 17.0f;
				float screenY = i / 2 * 104.0f + 119.0f;
				// テクスチャ
				int texture = textures[143 + job];
				// Cost comes from block 0 of the job's table; for job 1 at level 2, slot 1 costs
				// sMageCostTable[0][1][1] = 420.
				int cost = sLevelUpCostTable[job][0][level - 1][i];
				final float alpha;
				// A button is dimmed when the player is dead or the score is below its cost;
				// toucheUp uses the same score check to allow the purchase.
				if (!mPlayer.getStatus().isLive || GameSystem.getScore() < cost) {
					alpha = DISABLED_ALPHA; 
				} else {
					enable = true;
					alpha = ENABLED_ALPHA; 
				}
				// 枠描画
				GraphicUtil.drawTexture(gl, screenX, screenY, 144.0f, 104.0f, textures[140],
						0.0f, 0.0f, 0.5625f, 0.40625f, ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, alpha);
				// バー描画
				GraphicUtil.drawTexture(gl, screenX + 12, screenY + 2, 120.0f, 24.0f, texture, 0.0f,
						24 * (idx + level - 1) / 256f, 120 / 256f, 12 * 2 / 256f, ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, alpha);
				// Row idx + level - 1 selects both the bar strip (24 pixels per row in a 256-pixel
				// texture) and the icon; at level 2 with idx 2 it is row 3, bar top 72/256, icon
				// sSprites[3]. The resulting level, level + idx, and the cost in four digits are
				// drawn next.
				GraphicUtil.drawTexture(gl, screenX + 80, screenY + 24, 48.0f, 48.0f, texture, 
						sSprites[idx + level - 1][0], sSprites[idx + level - 1][1], 48 / 256f, 48 / 256f, ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, alpha);
				// レベル表記(ex. Lv.2→3)
				GraphicUtil.drawNumbers(gl, screenX + 52, screenY + 32, 16.0f, 24.0f, textures, level + idx,
						1, GraphicUtil.Alignment.RIGHT, 0.0f, ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, alpha, 7);
				// コスト表示
				GraphicUtil.drawNumbers(gl, screenX + 64, screenY + 72 + 4, 16.0f, 24.0f,
						textures, cost, 4, GraphicUtil.Alignment.RIGHT, 0.0f, ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, alpha, 1);
			}
		}
		// ヘッダー描画
		{
			// The header at (97, 76) is drawn whenever the window is shown, and dims when no
			// button is affordable, which includes every case where the player is dead.
			float alpha = (enable) ? ENABLED_ALPHA : DISABLED_ALPHA;
			GraphicUtil.drawTexture(gl, 97.0f, 76.0f, 128.0f, 40.0f, textures[140],
				0.0f, 0.8125f, 0.5f, 40 / 256f, ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, alpha);
		}

		// Blending is turned off again so later draws are not blended.
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * タッチ時
	 * 
	 * @param event
	 * @param vx
	 * @param vy
	 */
	public void toucheDown(MotionEvent event, float vx, float vy) {
		// A hidden window ignores presses and leaves mTouchIdx as it was.
		if (!mIsShow)
			return;

		// ダウン時、一度リセット
		if (vx >= WINDOW_POS_X && vx < WINDOW_POS_X + WINDOW_WIDTH && vy >= WINDOW_POS_Y && vy < WINDOW_POS_Y + WINDOW_HEIGHT && mPlayer.getStatus()
				.isLive) {
			// The first button whose hit rectangle holds the point wins; a position with no button
			// in the slot table still records its index.
			for (int i = 0; i < 4; ++i) {
				if (checkTouchButton(vx, vy, i)) {
					mTouchIdx = i;
					return;
				}
			}
		}
		// A press outside the window, outside every button, or while the player is dead clears the
		// pending press.
		mTouchIdx = TOUCH_BLANK;
	}

	/**
	 * リリース時
	 * 
	 * @param event
	 * @param vx
	 * @param vy
	 */
	public void toucheUp(MotionEvent event, float vx, float vy) {
		// A release only completes a press that toucheDown recorded on a button.
		if (!mIsShow || mTouchIdx == TOUCH_BLANK)
			return;

		int level = mPlayer.getStatus().level;
		// Cost is read before the slot is checked; for job 0 at level 1 pressing slot 2, the cost
		// is 450 and the slot value is 3.
		int cost = sLevelUpCostTable[mPlayer.getStatus().job][0][level - 1][mTouchIdx];
		// The release must fall inside the button that was pressed, so dragging off it cancels the
		// purchase; alive state is not checked again here.
		if (GameSystem.getScore() >= cost && checkTouchButton(vx, vy, mTouchIdx)) {
			// Each level-up case calls levelUp with the slot's amount (3 in the example above) and
			// then hides the window.
			switch (sLevelUpSlotTable[0][level - 1][mTouchIdx]) {
				case SLOT_LEVELUP_1:
					mPlayer.levelUp(1);
					mIsShow = false;
					break;
				case SLOT_LEVELUP_2:
					mPlayer.levelUp(2);
					mIsShow = false;
					break;
				case SLOT_LEVELUP_3:
					mPlayer.levelUp(3);
					mIsShow = false;
					break;
				default:
					break;
			}
			// Cost is subtracted for any matching press; a blank slot passes its block-0 cost of
			// 0.
			GameSystem.subScore(cost);
		}
	}

	/**
	 * 表示切り替え
	 */
	public void changeIsShow() {
		// Closing always plays se_01; opening plays se_00 and only happens when the player's
		// getIsDraw is true, otherwise the call does nothing.
		if (mIsShow) {
			MySE.play(R.raw.se_01);
			mIsShow = false;
		} else if (mPlayer.getIsDraw()) {
			MySE.play(R.raw.se_00);
			mIsShow = true;
		}
	}

	/**
	 * ボタン判定
	 * 
	 * @param vx
	 * @param vy
	 * @param num
	 */
	public boolean checkTouchButton(float vx, float vy, int num) {
		float left, top, right, bottom;
		// Left is 10 + 4 + 2 = 16 for even slots and 161 for odd; top is 100 + 4 + 30 + 2 = 136
		// for slots 0 and 1 and 216 for slots 2 and 3.
		left = WINDOW_POS_X + EDGE + BETWEEN + (num % 2 * BUTTON_WIDTH);
		top = WINDOW_POS_Y + EDGE + DESCRIPTION + BETWEEN + (num / 2 * BUTTON_HEIGHT);
		right = left + BUTTON_WIDTH;
		bottom = top + BUTTON_HEIGHT;
		// Half-open test: the left and top edges count as inside, the right and bottom do not; for
		// num 3 the rectangle spans x 161 to 306 and y 216 to 296.
		return !(vx < left || vy < top || vx >= right || vy >= bottom);
	}

	/**
	 * setter / getter
	 */
	public void setIsShow(boolean isShow) {
		// Sets visibility directly, without the sound or the getIsDraw check that changeIsShow
		// applies.
		mIsShow = isShow;
	}

	public boolean getIsShow() {
		return mIsShow;
	}
}
