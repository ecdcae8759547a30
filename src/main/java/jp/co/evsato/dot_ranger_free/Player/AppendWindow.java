/*
 * Shows a 2×2 window of upgrades that the player buys with the game score: attack up, defence up,
 * an extra life gauge and a heal. draw renders the buttons only while the window is shown, dimming
 * any that checkButtonEnable rejects. toucheDown records which button was pressed. toucheUp then
 * buys that upgrade if the release lands on the same button and the score, the player's state and
 * the button's state allow it. A purchase subtracts the cost, plays a sound and hides the window.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class AppendWindow{

	/**
	 * When false, draw draws nothing and both touch handlers return at once; changeIsShow,
	 * setIsShow and a matched purchase in toucheUp change it.
	 */
	private boolean mIsShow;

	private static DinamicText dtAtk;
	private static DinamicText dtDef;
	private static DinamicText dtLife;
	private static DinamicText[] dtList;


	//画面のx, 縦方向の場合にはy
	public static final int WINDOW_POS_X = 10;
	public static final int WINDOW_POS_Y = 100;
	//画面のwidth
	public static final int WINDOW_WIDTH = 300;
	//画面のheight
	public static final int WINDOW_HEIGHT = 200;


	//ウィンドウの端からアイテムまでピクセル
	public static final int EDGE = 4;
	//アイテム同士のピクセル
	public static final int BETWEEN = 2;
	//ボタンの幅・縦
	public static final int BUTTON_WIDTH  = (WINDOW_WIDTH  - (EDGE * 2 + BETWEEN)) / 2;
	public static final int BUTTON_HEIGHT = 80;
	//説明文の高さ
	public static final int DESCRIPTION = 30;

	//ボタンが有効な時の、ボタンの透明度
	public static final float ENABLED_ALPHA = 1.0f;
	//ボタンが無効な時の、ボタンの透明度
	public static final float DISABLED_ALPHA = 0.5f;


	//振られていないことを示すスロット番号
	public static final int SLOT_BLANK = 0;

	//攻撃力上昇
	public static final int SLOT_ATK_PLUS = 1;
	//防御力上昇
	public static final int SLOT_DEF_PLUS = 2;
	//ライフゲージ獲得
	public static final int SLOT_LIFE_GAIN = 3;
	//プレイヤー回復
	public static final int SLOT_HEAL = 4;

	private static final double HEAL_MIN = 25.0;
	private static final double HEAL_MAX = 30.0;

	//画像座標の配列
	//(画像テクスチャの中での現在位置)
	public static final float[][] sSprites = {
		//攻撃力上昇
		{0.625f,   0.0f},
		//防御力上昇
		{0.8125f,  0.0f},
		//ライフゲージ獲得
		{0.625f,   0.375f},
		//プレイヤー回復
		{0.8125f,  0.375f},
	};
	//ボタンのエネミーを表記の順番のテーブル
	//スロット番号を入れる(0はブランク)
	public static final int[] sAppendTable = {1, 2, 3, 4};
	//ボタンの価格表記
	public static final int[] sCostTable = {420, 280, 540, 160};
	private Player mPlayer;

	//押されているボタン番号
	private int mTouchIdx;
	//-1のときボタンは押されていない
	public static final int TOUCH_BLANK = -1;

    /**
     * The static texts stay null until this runs, and every AppendWindow shares them.
     */
    public static void createDT(){
    	dtAtk  = new DinamicText(204);
    	dtDef  = new DinamicText(205);
    	dtLife = new DinamicText(206);
    	dtAtk.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
    	dtDef.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
    	dtLife.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
    	dtList = new DinamicText[]{dtAtk, dtDef, dtLife};
    }

	public AppendWindow(Player mPlayer) {

		this.mPlayer = mPlayer;

		mTouchIdx = TOUCH_BLANK;
	}

	public void draw(GL10 gl, int [] textures){

		if (!mIsShow) { return; }

		// Becomes true when any button is enabled, and then the header image drawn after the loop
		// is opaque instead of half transparent.
		boolean status = false;

		// Blending is what lets DISABLED_ALPHA show a button at half opacity.
		gl.glEnable(gl.GL_BLEND);
		gl.glBlendFunc(gl.GL_SRC_ALPHA, gl.GL_ONE_MINUS_SRC_ALPHA);

		for (int i=0; i<sAppendTable.length; i++) {
			int idx    = sAppendTable[i];
			if (idx == SLOT_BLANK) {continue;}
			// Two columns and two rows: i = 0 gives 17, 119 and i = 3 gives 159, 223, the same
			// grid checkTouchButton tests.
			float left = 17 + ((i % 2) * 142);
			float top = 119 + ((i / 2) * 104);
			//ボタンの透明度
			float buttonAlpha = DISABLED_ALPHA;
			int cost = sCostTable[i];

			if (checkButtonEnable(idx)) {
				buttonAlpha = ENABLED_ALPHA;
				status = true;
			}

			//ボタン
			GraphicUtil.drawTexture(
					gl, left, top, 144, 104,
					textures[140], 0.0f, 0.40625f, 0.5625f, 0.40625f, 1.0f, 1.0f, 1.0f, buttonAlpha
			);
			// Offsets add up from the button corner, so the name sits at +12, +2, the picture at
			// +48, +24 and the price at +64, +76; names are 24/128 of the texture apart
			// vertically, so slot 3 reads from v = 48 / 128 = 0.375.
			left += 12;
			top += 2;
			//アイテム名
			GraphicUtil.drawTexture(
					gl, left, top,
					120, 24,
					textures[141], 0.0f, 24 * (idx - 1) / 128.0f, 0.46875f, 0.1875f, 1.0f, 1.0f, 1.0f, buttonAlpha
			);
			left += 36;
			top += 22;
			//アイテム画像
			GraphicUtil.drawTexture(
					gl, left, top, 48, 48,
					textures[141], sSprites[idx - 1][0], sSprites[idx - 1][1], 0.1875f, 0.375f, 1.0f, 1.0f, 1.0f, buttonAlpha
			);
			left += 16;
			top += 52;
			//金額
			GraphicUtil.drawNumbers(
					gl, left, top, 16.0f, 24.0f, textures, cost, 4, GraphicUtil.Alignment.RIGHT, 0.0f, 1.0f, 1.0f, 1.0f, buttonAlpha, 1
			);
		}

		GraphicUtil.drawTexture(
				gl, 97, 76, 128, 40,
				textures[140], 0.5f, 0.8125f, 0.5f, 0.15625f, 1.0f, 1.0f, 1.0f, status ? ENABLED_ALPHA : DISABLED_ALPHA
		);

		gl.glDisable(GL10.GL_BLEND);
	}

	public void toucheDown(MotionEvent event, float x, float y) {

		// Touches are ignored while the player is not drawn or the window is hidden, which leaves
		// mTouchIdx as it was.
		if (!mPlayer.getIsDraw()) { return; }
		if (!mIsShow) { return; }

		//画面内ならば、ボタンを押しているか判定
		if (x >= WINDOW_POS_X && x < WINDOW_POS_X + WINDOW_WIDTH &&
			y >= WINDOW_POS_Y && y < WINDOW_POS_Y + WINDOW_HEIGHT &&
			mPlayer.getStatus().isLive
		) {

			// The stored value is a position in sAppendTable and sCostTable, not a slot number.
			for (int i=0; i<sAppendTable.length; i++) {
				if (checkTouchButton(x, y, i)) {
					mTouchIdx = i;
					return;
				}
			}
		}
		// A press outside the window or every button, or while the player is dead, clears the
		// selection so the next toucheUp does nothing.
		mTouchIdx = TOUCH_BLANK;
	}

	public void toucheUp(MotionEvent event, float x, float y) {

		if (!mPlayer.getIsDraw()) { return; }
		if (!mIsShow) { return; }
		if (mTouchIdx == TOUCH_BLANK) return;	//ボタンを押していなければ何もしない

		int level = mPlayer.getStatus().level;
		// mTouchIdx indexes sCostTable directly while checkButtonEnable uses slot - 1; they agree
		// because sAppendTable holds 1 to 4 in order.
		int cost  = sCostTable[mTouchIdx];

		if (GameSystem.getScore() < cost || !mPlayer.getStatus().isLive || !checkButtonEnable(sAppendTable[mTouchIdx])) {
			return;
		}

		// The purchase goes through only if the finger is released on the same button it pressed.
		if (!checkTouchButton(x, y, mTouchIdx)) {
			return;
		}

		switch (sAppendTable[mTouchIdx]) {

		//攻撃力上昇
		case SLOT_ATK_PLUS:
			mPlayer.setExFactor(Player.EX_ATTACK_ITEM);
			mIsShow = false;
			break;

		//防御力上昇
		case SLOT_DEF_PLUS:
			mPlayer.setExFactor(Player.EX_DEFENCE_ITEM);
			mIsShow = false;
			break;

		//ライフゲージ獲得
		case SLOT_LIFE_GAIN:
			mPlayer.lifeGain(1);
			mIsShow = false;
	    	break;

		//プレイヤー回復
		case SLOT_HEAL:
			// Gives a rate in [0.25, 0.30); a random value of 0.4 gives (0.4 * 5 + 25) / 100 =
			// 0.27.
			mPlayer.rateHeal((float)((Math.random()*(HEAL_MAX-HEAL_MIN) + HEAL_MIN) / 100));
			mIsShow = false;
			break;

		default:
			break;
		}

		// The score and the sound follow every release that passes the checks above.
		GameSystem.subScore(cost);
		MySE.play(R.raw.se_35);
	}

	/**
	 * Closing always works, but opening needs the player to be drawn; each change plays its own
	 * sound.
	 */
	public void changeIsShow() {

		if (mIsShow) {
			mIsShow = false;
			MySE.play(R.raw.se_01);
		} else if (mPlayer.getIsDraw()) {
			mIsShow = true;
			MySE.play(R.raw.se_00);
		}
	}

	/**
	 * 何番目のボタンが押されたのか調べる<br>
	 * @param num 調べるボタンの指定
	 */
	public boolean checkTouchButton(float x, float y, int num) {

		// num = 1 gives left 159 and num = 2 gives top 223. These bounds match the drawn
		// positions and sizes in draw.
		float left = 17 + ((num % 2) * 142);
		float top = 119 + ((num / 2) * 104);
		float right = left + 144;
		float bottom = top + 104;

		//左にある時
		if (x < left) {
			return false;
		//上にある時
		} else if (y < top) {
			return false;
		//右にある時
		} else if (x >= right) {
			return false;
		//下にある時
		} else if (y >= bottom) {
			return false;
		}

		return true;
	}

	/**
	 * ボタンが有効状態か<br>
	 * 未振り かつ お金がある
	 */
	private boolean checkButtonEnable(int slot) {

		// Slot numbers start at 1, so slot 1 reads cost 420 at index 0.
		int cost   = sCostTable[slot-1];
		int factor = mPlayer.getStatus().ExFactor;

		// The score is checked only while the player is alive; toucheUp checks isLive and the
		// score again on its own.
		if (mPlayer.getStatus().isLive && GameSystem.getScore() < cost) {
			return false;
		}

		switch (slot) {
		case SLOT_ATK_PLUS:
			// ExFactor is tested as bit flags, and the button stays enabled only while the
			// matching bit is clear.
			if ((factor & Player.EX_ATTACK_ITEM) == 0) {
				return true;
			}
			break;
		case SLOT_DEF_PLUS:
			if ((factor & Player.EX_DEFENCE_ITEM) == 0) {
				return true;
			}
			break;
		case SLOT_LIFE_GAIN:
			// The life gauge can be bought only while lp is below the shared maximum sMaxLp.
			if (mPlayer.getStatus().lp < Player.sMaxLp) {
				return true;
			}
			break;
		case SLOT_HEAL:
			if (mPlayer.getStatus().hp < mPlayer.getStatus().maxHp) {
				return true;
			}
			break;
		// Any slot number not handled above counts as enabled.
		default:
			return true;
		}
		return false;
	}


	public void setIsShow(boolean isShow) {
		this.mIsShow = isShow;
	}

	public boolean getIsShow() {
		return this.mIsShow;
	}
}
