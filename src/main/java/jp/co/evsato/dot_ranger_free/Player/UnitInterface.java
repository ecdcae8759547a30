/*
 * Status panel for each unit in its lane along the bottom of the screen. update eases the shown HP
 * toward the real HP and runs a shake that dies down over time. It also computes the pulse of the
 * level-up mark and writes angle, scale and alpha back into the Player. draw reads those values
 * and the PlayerStatus. A press and release on the panel toggles the unit's support window. The
 * size of the job-name texture is computed once and shared by every instance.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Trigon;

//--------------------------------------------------------------------------------------------------
// ユニットのステータスバー
// 画面下端の各レーンに、職業名・レベル・HP・残機と、レベルアップ可能／強化中の印を表示する。
// タップするとそのユニットのサポートウィンドウを開閉する。
//--------------------------------------------------------------------------------------------------
public class UnitInterface {

	/**
	 * 職業名 [JOB]。MyRenderer がプレイヤー生成前に1枚のテクスチャ(156)へ1行ずつ書き込む。
	 */
	public static final String[] sJobName = {
		"FIGHTER", "MAGE", "MONK", "HUNTER", "ROGUE", "KNIGHT", "PRIEST", "CONJURER"
	};
	/** 職業名テクスチャの番号と文字サイズ (MyRenderer と同じ値) */
	public static final int   JOB_NAME_TEXTURE = 156;
	public static final int   JOB_NAME_SIZE    = 12;

	//□ステ表の配置
	public static final float PANEL_WIDTH  = Player.LINE_WIDTH;
	public static final float PANEL_HEIGHT = Player.STATUS_TOP;
	/**
	 * The screen is 480 high, so the panel sits flush with the bottom edge.
	 */
	public static final float PANEL_Y      = 480 - Player.STATUS_TOP;

	//□ステ表の画像 (win_sta の左上 80x56)
	public static final int   PANEL_TEXTURE = 137;
	/**
	 * These are UV fractions of a 256-texel image, e.g. 80/256 = 0.3125 across.
	 */
	public static final float PANEL_TEX_W   = 80f / 256f;
	public static final float PANEL_TEX_H   = 56f / 256f;

	//□印の画像 (win_sta_2 の1段目 32x32：レベルアップ可能、攻撃強化、防御強化)
	public static final int   MARK_TEXTURE  = 138;
	public static final float MARK_TEX_SIZE = 32f / 256f;
	public static final int   MARK_LVUP     = 0;
	public static final int   MARK_ATTACK   = 1;
	public static final int   MARK_DEFENCE  = 2;
	public static final float MARK_SIZE     = 12;

	//□残機アイコン (win_life の左上 32x32)
	public static final int   LIFE_TEXTURE  = 139;
	public static final float LIFE_TEX_SIZE = 32f / 256f;
	public static final float LIFE_SIZE     = 12;
	public static final int   LIFE_MAX_ICON = 5;

	//□HPバー
	public static final float HP_BAR_X      = 4;
	public static final float HP_BAR_Y      = 20;
	/**
	 * The bar keeps a 4-pixel margin on each side, so with an 80-wide lane it is 72 pixels wide.
	 */
	public static final float HP_BAR_WIDTH  = PANEL_WIDTH - HP_BAR_X * 2;
	public static final float HP_BAR_HEIGHT = 6;
	/** 表示HPが実HPに近づく割合 (1フレーム) */
	public static final float HP_EASE       = 0.125f;

	/** レベルアップ可能の印の脈動 (1フレームの角度と拡縮幅) */
	public static final int   LVUP_OMEGA    = 6;
	/**
	 * With a sine between -1 and 1, the mark's scale swings between 0.75 and 1.25.
	 */
	public static final float LVUP_PULSE    = 0.25f;

	//職業名テクスチャの大きさ (TextRenderer が文字に合わせて2の累乗で作る)
	private static float sJobNameTexW = 0;
	/**
	 * A value of 0 means the size is not computed yet; the constructor checks sJobNameTexH to
	 * compute it only for the first panel.
	 */
	private static float sJobNameTexH = 0;

	private Player mPlayer;
	private float  mX;			// 左上X
	private float  mDispHp;		// 表示中のHP
	private float  mHpRate;		// HPの割合
	private int    mShake;		// 揺れの残りフレーム (=揺れ幅)
	private float  mShakeX;
	private float  mShakeY;
	private boolean mIsTouch;	// ステ表上で押された
	private boolean mIsLvupable;	// レベルアップ可能

	public UnitInterface(Player p){
		// Player のコンストラクタ途中(reset)で作られるので、ここでは mInfo と mStatus だけを読む
		mPlayer = p;
		mX      = Player.LINE_WIDTH * p.mInfo.line;
		mShake  = 0;
		mIsTouch = false;
		if(sJobNameTexH == 0){
			calcJobNameTexture();
		}
	}

	//表示値を今の状態に合わせる
	public void doUpdate(){
		mX      = Player.LINE_WIDTH * mPlayer.mInfo.line;
		// Sets the shown HP straight to the real HP with no easing, so the bar jumps instead of
		// sliding after a bulk change.
		mDispHp = mPlayer.mStatus.hp;
		mHpRate = calcHpRate();
	}

	//毎フレームの更新
	public void update(){
		mX = Player.LINE_WIDTH * mPlayer.mInfo.line;

		//表示HPを実HPへ近づける
		mDispHp += (mPlayer.mStatus.hp - mDispHp) * HP_EASE;
		// Each frame the shown HP covers 1/8 of the remaining gap, e.g. shown 100 and real 60 give
		// 95, then 95 + (60 - 95) * 0.125 = 90.625.
		mHpRate = calcHpRate();

		//揺れ
		if(mShake > 0){
			// The amplitude is the number of frames left, so shake(8) jitters within ±8, then ±7,
			// down to ±1, and then stops.
			mShakeX = (float)(Math.random() * 2 - 1) * mShake;
			mShakeY = (float)(Math.random() * 2 - 1) * mShake;
			mShake--;
		}else{
			mShakeX = 0;
			mShakeY = 0;
		}

		//レベルアップ可能の印を脈動させる (不可になると Player が角度を0に戻す)
		mIsLvupable = mPlayer.mStatus.isLive && mPlayer.isLevelUpable();
		if(mIsLvupable){
			// At 6 degrees per frame the angle goes round once every 60 frames; the modulo keeps
			// it inside 0 to 359.
			mPlayer.mLvupableAngle = (mPlayer.mLvupableAngle + LVUP_OMEGA) % 360;
			mPlayer.mLvupableScale = 1.0f + LVUP_PULSE * Trigon.sin(mPlayer.mLvupableAngle);
			// The alpha of the mark pulses between 0.5 and 1.0 in step with the scale.
			mPlayer.mLvupableColor[3] = 0.75f + 0.25f * Trigon.sin(mPlayer.mLvupableAngle);
		}else{
			mPlayer.mLvupableScale = 1.0f;
		}
	}

	//揺らす
	public void shake(int power){
		mShake = power;
	}

	public void draw(GL10 gl, int[] texture){
		Player.PlayerStatus st = mPlayer.mStatus;
		float x = mX + mShakeX;
		float y = PANEL_Y + mShakeY;
		// 倒れているユニットは暗く、残機がなく消えたユニットはさらに暗く
		float c = st.isLive ? 1.0f : (mPlayer.getIsDraw() ? 0.6f : 0.3f);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		//枠
		GraphicUtil.drawTexture(gl, x, y, PANEL_WIDTH, PANEL_HEIGHT, texture[PANEL_TEXTURE],
				0, 0, PANEL_TEX_W, PANEL_TEX_H, c, c, c, 1);

		//職業名
		GraphicUtil.drawTexture(gl, x + 4, y + 3, sJobNameTexW, JOB_NAME_SIZE, texture[JOB_NAME_TEXTURE],
				0, st.job * JOB_NAME_SIZE / sJobNameTexH, 1, JOB_NAME_SIZE / sJobNameTexH, c, c, c, 1);

		//レベル
		GraphicUtil.drawNumbers(gl, x + PANEL_WIDTH - 12, y + 3, 8, 12, texture, st.level,
				1, GraphicUtil.Alignment.RIGHT, 0, c, c, c, 1, 7);

		//HPバー (半分以下で黄、1/4以下で赤)
		GraphicUtil.drawRectangle(gl, x + HP_BAR_X, y + HP_BAR_Y, HP_BAR_WIDTH, HP_BAR_HEIGHT, 0, 0, 0, 0.6f);
		// Above half HP the fill is green (r 0, g 1), at or below half it is yellow (1, 1), and at
		// or below a quarter it is red (1, 0); c darkens the fill for a fallen unit.
		float r = (mHpRate <= 0.5f) ? 1 : 0;
		float g = (mHpRate <= 0.25f) ? 0 : 1;
		GraphicUtil.drawRectangle(gl, x + HP_BAR_X, y + HP_BAR_Y, HP_BAR_WIDTH * mHpRate, HP_BAR_HEIGHT, r * c, g * c, 0, 1);

		//残機
		int icons = Math.min(st.maxLp, LIFE_MAX_ICON);
		for(int i = 0; i < icons; ++i){
			GraphicUtil.drawTexture(gl, x + 4 + i * (LIFE_SIZE + 2), y + 32, LIFE_SIZE, LIFE_SIZE, texture[LIFE_TEXTURE],
					0, 0, LIFE_TEX_SIZE, LIFE_TEX_SIZE, c, c, c, (i < st.lp) ? 1 : 0.3f);
		}

		//強化中の印
		if((st.ExFactor & Player.EX_ATTACK_ITEM) != 0){
			drawMark(gl, texture, MARK_ATTACK, x + 4, y + 44, 1, Player.sAttackColor);
		}
		if((st.ExFactor & Player.EX_DEFENCE_ITEM) != 0){
			drawMark(gl, texture, MARK_DEFENCE, x + 4 + MARK_SIZE + 2, y + 44, 1, Player.sDefenceColor);
		}

		//レベルアップ可能の印
		if(mIsLvupable){
			float[] col = mPlayer.mLvupableColor;
			float s = mPlayer.mLvupableScale;
			float cx = x + PANEL_WIDTH - 12;
			float cy = y + 44;
			float size = MARK_SIZE * s;
			// The offset keeps the mark's center fixed while it scales, e.g. scale 1.25 gives size
			// 15 and shifts it by -7.5 + 6 = -1.5 on each axis.
			drawMark(gl, texture, MARK_LVUP, cx - size / 2 + MARK_SIZE / 2, cy - size / 2 + MARK_SIZE / 2, s, col);
		}

		gl.glDisable(GL10.GL_BLEND);
	}

	//押した
	public void touchDown(float x, float y){
		// Records whether the press started on this panel; touchUp needs this flag.
		mIsTouch = isInside(x, y);
	}

	//離した：押したステ表の上ならサポートウィンドウを開閉する
	public void touchUp(float x, float y){
		// The window toggles only when the press and the release both fall on this panel. Dragging
		// off the panel or onto it does nothing.
		if(mIsTouch && isInside(x, y)){
			PlayerManager.controlAppendWindow(mPlayer.mInfo.line);
		}
		mIsTouch = false;
	}

	private boolean isInside(float x, float y){
		// The right and bottom bounds are exclusive, so a point on the border between two lanes
		// belongs to only one panel.
		return x >= mX && x < mX + PANEL_WIDTH && y >= PANEL_Y && y < PANEL_Y + PANEL_HEIGHT;
	}

	private float calcHpRate(){
		// A max HP of zero or less returns 0 and so avoids a division by zero.
		if(mPlayer.mStatus.maxHp <= 0) return 0;
		float rate = mDispHp / mPlayer.mStatus.maxHp;
		if(rate < 0) rate = 0;
		if(rate > 1) rate = 1;
		return rate;
	}

	private void drawMark(GL10 gl, int[] texture, int mark, float x, float y, float scale, float[] color){
		GraphicUtil.drawTexture(gl, x, y, MARK_SIZE * scale, MARK_SIZE * scale, texture[MARK_TEXTURE],
				mark * MARK_TEX_SIZE, 0, MARK_TEX_SIZE, MARK_TEX_SIZE, color[0], color[1], color[2], color[3]);
	}

	//職業名テクスチャの大きさを TextRenderer.createFitBitmap と同じ計算で求める
	private static void calcJobNameTexture(){
		Paint paint = new Paint();
		paint.setTextSize(JOB_NAME_SIZE);
		FontMetrics metrics = paint.getFontMetrics();
		float wid = 0;
		for(int i = 0; i < sJobName.length; i++){
			wid = Math.max(wid, paint.measureText(sJobName[i]));
		}
		// The texture holds every job name as its own line, so its height is one line's height
		// times the eight names.
		float hei = (metrics.bottom - metrics.top) * sJobName.length;
		// Width and height are each rounded up to a power of two, starting from 2, e.g. a widest
		// name of 58 pixels gives 64.
		int owid = 2, ohei = 2;
		while(wid > owid) owid *= 2;
		while(hei > ohei) ohei *= 2;
		sJobNameTexW = owid;
		sJobNameTexH = ohei;
	}
}
