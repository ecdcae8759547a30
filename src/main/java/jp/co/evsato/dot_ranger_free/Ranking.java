/*
 * Shows a scrollable table of up to 100 leaderboard rows for the selected stage and difficulty,
 * along with four buttons below it for switching mode and refreshing. The constructor and
 * updateRankingData() either read cached JSON from Preference or start a MyNetworkThread GET.
 * While the task state is S_UPDATE or S_UPDATE_F, update() polls checkDataComplete() each frame
 * until the data arrives. The result is parsed into the static mRankingData array, which is then
 * sorted. draw() and drawOne() render the rows visible at the current scroll offset, and touched()
 * turns drags into scroll velocity that update() applies with inertia. createDinamicText() must
 * run before drawing, because drawOne() uses the name text slots it builds.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Network.MyNetworkThread;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

import net.arnx.jsonic.JSON;

//***********************************************************************************************
//ランキング表示クラス
//***********************************************************************************************
public class Ranking
{
	/**
	 * Length of both row arrays, and so the most entries kept from any response; entries past
	 * index 99 of the decoded JSON are never copied.
	 */
	public static final int RANKING_MAX  = 100;
	public static final int RANKING_SHOW_MAX = 100;
	private static final int OUT_OF_THE_RANK = (-1);//ランキングに載っていない

	/**
	 * Scratch strings that drawOne() overwrites for each row it draws; they are static, so every
	 * instance shares them.
	 */
	private static String mJuniStr;
	private static String mNameStr;
	/**
	 * One text slot per drawable row position (BAR_DRAW_MAX2 = 8), indexed by on-screen row number
	 * rather than by rank, so the slots are reused as the list scrolls.
	 */
	private static DinamicText[] mDTJuni;
	private static DinamicText[] mDTName;
	/**
	 * Static, so each new Ranking replaces the rows that every instance sees. Each entry is
	 * allocated once in the constructor and then reset and refilled in place by
	 * updateRankingData(String).
	 */
	private static RankingData[] mRankingData;
	/**
	 * Per-country totals built by setCountryData(); a slot whose kokki is 0 counts as unused
	 * during aggregation.
	 */
	private static RankingDataCountry[] mRankDatCountry;
	private static DinamicText dt = new DinamicText(313);
	
	static {
		dt.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
	}
	
	//描画用領域サイズ定数
	public static final float WINDOW_LEFT   =    0.0f;
	public static final float WINDOW_RIGHT  =  320.0f;
	public static final float WINDOW_BOTTOM = 4200.0f;
	/**
	 * Screen y where row 0 is drawn, and the top edge of the area where a touch starts a scroll.
	 */
	public static final float WINDOW_TOP    =  128.0f;
	
	public static final float WINDOW_DRAW_W = 352.0f;//＊画面ワークサイズ
	public static final float WINDOW_DRAW_H = 294.0f;//＊画面ワークサイズ
	
	//順位表示の表示高さ
	public static final float BAR_W = 320.0f;
	public static final float BAR_H = 42.0f;
	
	/**
	 * Number of whole rows that fit in the list area: (int)(294 / 42) = 7.
	 */
	public static final int BAR_DRAW_MAX = (int)(WINDOW_DRAW_H / BAR_H);
	/**
	 * One extra row, drawn when the list is scrolled part way between two rows, so 8 rows can be
	 * partly visible.
	 */
	public static final int BAR_DRAW_MAX2 = BAR_DRAW_MAX + 1;
	
	/**
	 * Task states for update(): S_NORMAL handles button presses, S_UPDATE waits for data after a
	 * mode change, and S_UPDATE_F waits for a forced network refresh.
	 */
	public static final int S_NORMAL = 0;
	public static final int S_UPDATE = 1;
	public static final int S_UPDATE_F = 2;
	
	//キャラアイコンデータ
	private static final float CHAR1_POS_X = 160.0f + 40.0f;
	private static final float CHAR1_POS_Y =   0.0f;
	private static final float CHAR2_POS_X = 180.0f + 40.0f;
	private static final float CHAR2_POS_Y =   0.0f;
	private static final float CHAR3_POS_X = 200.0f + 40.0f;
	private static final float CHAR3_POS_Y =   0.0f;
	private static final float CHAR4_POS_X = 220.0f + 40.0f;
	private static final float CHAR4_POS_Y =   0.0f;
	
	private static final float CHARA_FILE_W = 128.0f;
	private static final float CHARA_FILE_H = 128.0f;
	
	private static final float CHARA_TEX_U =  0.0f;
	private static final float CHARA_TEX_V =  0.0f;
	private static final float CHARA_TEX_W = 0.25f;
	private static final float CHARA_TEX_H = 0.25f;
	
	private static final float CHARA_IMG_X =  0.0f;
	private static final float CHARA_IMG_Y =  0.0f;
	private static final float CHARA_IMG_W = 32.0f;
	private static final float CHARA_IMG_H = 32.0f;
	
	//オブジェクトデータ
	private static final float OBJ_FILE_W = 256.0f;
	private static final float OBJ_FILE_H = 256.0f;
	
	private static final float OBJ_2_FILE_W = 256.0f;
	private static final float OBJ_2_FILE_H = 256.0f;
	
	private static final float OBJ_3_FILE_W = 512.0f;
	private static final float OBJ_3_FILE_H = 512.0f;
	
	//文字表示データ
	private static final float RANK_100_TEX_U = 37.0f / 256.0f;
	private static final float RANK_100_TEX_V =198.0f / 256.0f;
	private static final float RANK_100_TEX_W = 32.0f / 256.0f;
	private static final float RANK_100_TEX_H = 32.0f / 256.0f;
	
	private static final float RANK_100_IMG_X =  37.0f;
	private static final float RANK_100_IMG_Y = 198.0f;
	private static final float RANK_100_IMG_W =  32.0f;
	private static final float RANK_100_IMG_H =  32.0f;
	
	private static final float RANK_3RD_TEX_U =   1.0f / 256.0f;
	private static final float RANK_3RD_TEX_V = 198.0f / 256.0f;
	private static final float RANK_3RD_TEX_W =  32.0f / 256.0f;
	private static final float RANK_3RD_TEX_H =  32.0f / 256.0f;
	
	private static final float RANK_3RD_IMG_X =   1.0f;
	private static final float RANK_3RD_IMG_Y = 198.0f;
	private static final float RANK_3RD_IMG_W =  32.0f;
	private static final float RANK_3RD_IMG_H =  32.0f;
	
	private static final float RANK_2ND_TEX_U =  37.0f / 256.0f;
	private static final float RANK_2ND_TEX_V = 162.0f / 256.0f;
	private static final float RANK_2ND_TEX_W =  32.0f / 256.0f;
	private static final float RANK_2ND_TEX_H =  32.0f / 256.0f;
	
	private static final float RANK_2ND_IMG_X =  37.0f;
	private static final float RANK_2ND_IMG_Y = 162.0f;
	private static final float RANK_2ND_IMG_W =  32.0f;
	private static final float RANK_2ND_IMG_H =  32.0f;
	
	private static final float RANK_1ST_TEX_U =   1.0f / 256.0f;
	private static final float RANK_1ST_TEX_V = 162.0f / 256.0f;
	private static final float RANK_1ST_TEX_W =  32.0f / 256.0f;
	private static final float RANK_1ST_TEX_H =  32.0f / 256.0f;
	
	private static final float RANK_1ST_IMG_X =   1.0f;
	private static final float RANK_1ST_IMG_Y = 162.0f;
	private static final float RANK_1ST_IMG_W =  32.0f;
	private static final float RANK_1ST_IMG_H =  32.0f;
	
	private static final float RANK_NO0_TEX_U = 73.0f / 256.0f;
	private static final float RANK_NO0_TEX_V = 84.0f / 128.0f;
	private static final float RANK_NO0_TEX_W = 16.0f / 256.0f;
	private static final float RANK_NO0_TEX_H = 32.0f / 256.0f;
	
	/**
	 * Digit glyphs sit side by side in texture 14, with digit d at x = 73 + 16*d; drawOne() uses
	 * this to pick each rank digit.
	 */
	private static final float RANK_NO0_IMG_X =  73.0f;
	private static final float RANK_NO0_IMG_Y = 168.0f;
	private static final float RANK_NO0_IMG_W =  16.0f;
	private static final float RANK_NO0_IMG_H =  32.0f;
	
	private static final float RANK_JUNI_OFS_X =  2.0f;
	private static final float RANK_JUNI_OFS_Y =  4.0f;
	private static final float RANK_SCORE_OFS_X =   40.0f + 68.0f;
	private static final float RANK_SCORE_OFS_Y =    1.0f;
	private static final float RANK_NAME_OFS_X =  40.0f + 68.0f;
	private static final float RANK_NAME_OFS_Y = 26.0f;
	
	private static final float WND_IMAGE_X = 104.0f;
	private static final float WND_IMAGE_Y =   0.0f;
	private static final float WND_IMAGE_W = 104.0f;
	private static final float WND_IMAGE_H =  80.0f;
	private static final float WND_TEX_U = 104.0f / 256.0f;
	private static final float WND_TEX_V =   0.0f / 256.0f;
	private static final float WND_TEX_W = 104.0f / 256.0f;
	private static final float WND_TEX_H =  80.0f / 256.0f;
	
	/**
	 * Horizontal offset of the country flag inside a row: 2 + 24 + 12 + 2 = 40.
	 */
	private static final float FLAG_OFS_X = 2.0f + 24.0f + 12.0f + 2.0f;
	private static final float FLAG_OFS_Y =  1.0f;
	
	private static final float RANK_BASE1_IMG_X =   2.0f;
	private static final float RANK_BASE1_IMG_Y =  46.0f;
	private static final float RANK_BASE1_IMG_W = 320.0f;
	private static final float RANK_BASE1_IMG_H =  42.0f;
	private static final float RANK_BASE1_TEX_U =   1.0f / 256.0f;
	private static final float RANK_BASE1_TEX_V =  23.0f / 256.0f;
	private static final float RANK_BASE1_TEX_W = 160.0f / 256.0f;
	private static final float RANK_BASE1_TEX_H =  21.0f / 256.0f;
	private static final float RANK_BASE1_POS_X =   0.0f;
	private static final float RANK_BASE1_POS_Y =   0.0f;
	
	private static final float RANK_BASE2_IMG_X =   2.0f;
	private static final float RANK_BASE2_IMG_Y =  90.0f;
	static final float RANK_BASE2_IMG_W = 320.0f;
	static final float RANK_BASE2_IMG_H =  42.0f;
	static final float RANK_BASE2_TEX_U =   1.0f / 256.0f;
	static final float RANK_BASE2_TEX_V =  45.0f / 256.0f;
	static final float RANK_BASE2_TEX_W = 160.0f / 256.0f;
	static final float RANK_BASE2_TEX_H =  21.0f / 256.0f;
	private static final float RANK_BASE2_POS_X =   0.0f;
	private static final float RANK_BASE2_POS_Y =   0.0f;
	
	private static final float SEL_CURSOL_IMG_X = 183.0f + 213.0f;
	private static final float SEL_CURSOL_IMG_Y =   2.0f;
	private static final float SEL_CURSOL_IMG_W =  38.0f * 2.0f;
	private static final float SEL_CURSOL_IMG_H =   6.0f * 2.0f;
	private static final float SEL_CURSOL_TEX_U = 198.0f / 256.0f;
	private static final float SEL_CURSOL_TEX_V =   1.0f / 256.0f;
	private static final float SEL_CURSOL_TEX_W =  38.0f / 256.0f;
	private static final float SEL_CURSOL_TEX_H =   6.0f / 256.0f;
	
	private static final float SEL_TXT1_IMG_X = 183.0f + 213.0f;
	private static final float SEL_TXT1_IMG_Y =   8.0f * 2.0f;
	private static final float SEL_TXT2_IMG_X = 183.0f + 213.0f;
	private static final float SEL_TXT2_IMG_Y =  24.5f * 2.0f;
	private static final float SEL_TXT3_IMG_X = 183.0f + 213.0f;
	private static final float SEL_TXT3_IMG_Y =  42.5f * 2.0f;
	private static final float SEL_TXT4_IMG_X = 183.0f + 213.0f;
	private static final float SEL_TXT4_IMG_Y =  60.0f * 2.0f;
	private static final float SEL_TXT1_TEX_U = 198.0f / 256.0f;
	private static final float SEL_TXT1_TEX_V =   8.0f / 256.0f;
	private static final float SEL_TXT2_TEX_U = 198.0f / 256.0f;
	private static final float SEL_TXT2_TEX_V =  24.5f / 256.0f;
	private static final float SEL_TXT3_TEX_U = 198.0f / 256.0f;
	private static final float SEL_TXT3_TEX_V =  42.5f / 256.0f;
	private static final float SEL_TXT4_TEX_U = 198.0f / 256.0f;
	private static final float SEL_TXT4_TEX_V =  60.0f / 256.0f;
	private static final float SEL_TXT_IMG_W =  38.0f * 2.0f;
	private static final float SEL_TXT_IMG_H =   6.0f * 2.0f;
	private static final float SEL_TXT_TEX_W =  38.0f / 256.0f;
	private static final float SEL_TXT_TEX_H =   6.0f / 256.0f;
	
	private static final float SEL_BTN1_IMG_X = (float)(12 + 150) * 2.0f;
	private static final float SEL_BTN1_IMG_Y =   1.0f * 2.0f;
	private static final float SEL_BTN2_IMG_X = (float)(12 + 150) * 2.0f;
	private static final float SEL_BTN2_IMG_Y =  19.0f * 2.0f;
	private static final float SEL_BTN3_IMG_X = (float)(12 + 150) * 2.0f;
	private static final float SEL_BTN3_IMG_Y =  37.0f * 2.0f;
	private static final float SEL_BTN4_IMG_X = (float)(12 + 150) * 2.0f;
	private static final float SEL_BTN4_IMG_Y =  55.0f * 2.0f;
	private static final float SEL_BTN1S_IMG_X = (float)(30 + 150) * 2.0f;
	private static final float SEL_BTN1S_IMG_Y =   1.0f * 2.0f;
	private static final float SEL_BTN2S_IMG_X = (float)(30 + 150) * 2.0f;
	private static final float SEL_BTN2S_IMG_Y =  19.0f * 2.0f;
	private static final float SEL_BTN3S_IMG_X = (float)(30 + 150) * 2.0f;
	private static final float SEL_BTN3S_IMG_Y =  37.0f * 2.0f;
	private static final float SEL_BTN4S_IMG_X = (float)(30 + 150) * 2.0f;
	private static final float SEL_BTN4S_IMG_Y =  55.0f * 2.0f;
	
	private static final float SEL_BTN1_TEX_U = 162.0f / 256.0f;
	private static final float SEL_BTN1_TEX_V =   1.0f / 256.0f;
	private static final float SEL_BTN2_TEX_U = 162.0f / 256.0f;
	private static final float SEL_BTN2_TEX_V =  19.0f / 256.0f;
	private static final float SEL_BTN3_TEX_U = 162.0f / 256.0f;
	private static final float SEL_BTN3_TEX_V =  37.0f / 256.0f;
	private static final float SEL_BTN4_TEX_U = 162.0f / 256.0f;
	private static final float SEL_BTN4_TEX_V =  55.0f / 256.0f;
	private static final float SEL_BTN1S_TEX_U = 180.0f / 256.0f;
	private static final float SEL_BTN1S_TEX_V =   1.0f / 256.0f;
	private static final float SEL_BTN2S_TEX_U = 180.0f / 256.0f;
	private static final float SEL_BTN2S_TEX_V =  19.0f / 256.0f;
	private static final float SEL_BTN3S_TEX_U = 180.0f / 256.0f;
	private static final float SEL_BTN3S_TEX_V =  37.0f / 256.0f;
	private static final float SEL_BTN4S_TEX_U = 180.0f / 256.0f;
	private static final float SEL_BTN4S_TEX_V =  55.0f / 256.0f;
	
	private static final float SEL_BTN1N_IMG_X =  88.0f;
	private static final float SEL_BTN1N_IMG_Y = 100.0f * 2.0f;
	private static final float SEL_BTN2N_IMG_X = 128.0f;
	private static final float SEL_BTN2N_IMG_Y = 100.0f * 2.0f;
	private static final float SEL_BTN3N_IMG_X =  88.0f;
	private static final float SEL_BTN3N_IMG_Y = 120.0f * 2.0f;
	private static final float SEL_BTN4N_IMG_X = 128.0f;
	private static final float SEL_BTN4N_IMG_Y = 120.0f * 2.0f;
	
	private static final float SEL_BTN1N_TEX_U = 44.0f / 256.0f;
	private static final float SEL_BTN1N_TEX_V = 100.0f / 256.0f;
	private static final float SEL_BTN2N_TEX_U = 64.0f / 256.0f;
	private static final float SEL_BTN2N_TEX_V = 100.0f / 256.0f;
	private static final float SEL_BTN3N_TEX_U = 44.0f / 256.0f;
	private static final float SEL_BTN3N_TEX_V = 120.0f / 256.0f;
	private static final float SEL_BTN4N_TEX_U = 64.0f / 256.0f;
	private static final float SEL_BTN4N_TEX_V = 120.0f / 256.0f;
	
	private static final float SEL_BASE_IMG_X =  2.0f;
	private static final float SEL_BASE_IMG_Y = 136.0f;
	private static final float SEL_BASE_IMG_W = 160.0f * 2.0f;
	private static final float SEL_BASE_IMG_H =  29.0f * 2.0f;
	private static final float SEL_BASE_TEX_U =   1.0f / 256.0f;
	private static final float SEL_BASE_TEX_V =  68.0f / 256.0f;
	private static final float SEL_BASE_TEX_W = 160.0f / 256.0f;
	private static final float SEL_BASE_TEX_H =  29.0f / 256.0f;
	static final float SEL_BASE_POS_X = 0.0f;
	/**
	 * Top of the button bar, and the bottom edge of the area where touches scroll the list.
	 */
	static final float SEL_BASE_POS_Y = 422.0f;
	
	private static final float STAGE_BASE_IMG_X =   2.0f;
	private static final float STAGE_BASE_IMG_Y =   1.0f;
	static final float STAGE_BASE_IMG_W = 320.0f;
	static final float STAGE_BASE_IMG_H =  42.0f;
	static final float STAGE_BASE_TEX_U =   1.0f / 256.0f;
	static final float STAGE_BASE_TEX_V =   0.5f / 256.0f;
	static final float STAGE_BASE_TEX_W = 160.0f / 256.0f;
	static final float STAGE_BASE_TEX_H =  21.0f / 256.0f;
	static final float STAGE_BASE_POS_X = 0.0f;
	static final float STAGE_BASE_POS_Y = 86.0f;
	
	private static final float SEL_BTN_IMG_W = 17.0f * 2.0f;
	private static final float SEL_BTN_IMG_H = 17.0f * 2.0f;
	private static final float SEL_BTN_TEX_W =  17.0f / 256.0f;
	private static final float SEL_BTN_TEX_H =  17.0f / 256.0f;
	/**
	 * The four buttons share this y and are 80 px apart in x, the same spacing as the label
	 * columns in SEL_TXT_X.
	 */
	static final float SEL_BTN_POS_Y = 428.0f;
	static final float SEL_BTN1_POS_X =  23.0f;
	static final float SEL_BTN2_POS_X = 103.0f;
	static final float SEL_BTN3_POS_X = 183.0f;
	static final float SEL_BTN4_POS_X = 263.0f;
	/**
	 * Passed to setHitRect with the left and top values negated.
	 */
	static final float SEL_BTN_MARGIN_LEFT   = 23.0f;
	static final float SEL_BTN_MARGIN_RIGHT  = 23.0f;
	static final float SEL_BTN_MARGIN_TOP    =  6.0f;
	static final float SEL_BTN_MARGIN_BOTTOM = 18.0f;
	
	static final float SEL_TXT_POS_Y = 462.0f;
	static final float SEL_TXT1_POS_X =   2.0f;
	static final float SEL_TXT2_POS_X =  82.0f;
	static final float SEL_TXT3_POS_X = 162.0f;
	static final float SEL_TXT4_POS_X = 242.0f;
	/**
	 * Per-button tables indexed by button number 0..3, so draw() can place each label in one loop.
	 */
	final float SEL_TXT_X[] = {2.0f, 82.0f, 162.0f, 242.0f};
	final float SEL_TXT_U[] = {SEL_CURSOL_TEX_U, SEL_TXT2_TEX_U, SEL_TXT3_TEX_U, SEL_TXT4_TEX_U};
	final float SEL_TXT_V[] = {SEL_TXT1_TEX_V, SEL_TXT2_TEX_V, SEL_TXT3_TEX_V, SEL_TXT4_TEX_V};

	public static final int TEXT_MAX = 1;

	/**
	 * Mode values. Cache keys use mModeRanking&1, so WORLD (0) and COUNTRY (2) both map to key 0
	 * and share one cached response, while KOKUNAI maps to key 1.
	 */
	public static final int	S_MODE_WORLD   = 0;
	public static final int	S_MODE_KOKUNAI = 1;
	public static final int	S_MODE_COUNTRY = 2;
	
	/**
	 * Array length for mSelButton; the SEL_BTNn_MAX values below are indices into it, not
	 * maximums.
	 */
	public static final int SEL_BTN_MAX  = 4;
public static final int SEL_BTN1_MAX =  0;
public static final int SEL_BTN2_MAX =  1;
public static final int SEL_BTN3_MAX =  2;
public static final int SEL_BTN4_MAX =  3;

	private SceneRanking mScene;
	private MyButton[]	mSelButton;
	private CountryConvert mCC;
	private ScoreComparator mScoreComparator;
	/**
	 * Current task state, one of S_NORMAL, S_UPDATE or S_UPDATE_F.
	 */
	private int mTaskRanking;
	/**
	 * Current mode, one of S_MODE_WORLD, S_MODE_KOKUNAI or S_MODE_COUNTRY; it starts at WORLD.
	 */
	private int mModeRanking;
	/**
	 * Index of the first row drawn: (int)(mRankingY / BAR_H), in the range 0..93.
	 */
	private int mRankingViewTop;
	/**
	 * Pixel offset inside the top row: mRankingY % BAR_H. A nonzero value makes draw() draw the
	 * eighth row.
	 */
	private float mRankingYDif;
	/**
	 * Scroll offset in pixels from the top of the list, clamped to 0..BAR_H*93 in update().
	 */
	private float mRankingY;
	/**
	 * Last y seen from a move event; touched() subtracts it from the next y to get the per-event
	 * drag distance.
	 */
	private float mToucheY;
	/**
	 * Finger y as of the last frame in which no move was applied; on release, the fling speed is
	 * measured from here.
	 */
	private float mToucheYOld;
	/**
	 * Scroll velocity in pixels per frame. update() subtracts it from mRankingY, so a positive
	 * value, from dragging down, moves the list toward rank 1.
	 */
	private float mVY;
	private boolean mIsTouche;
	/**
	 * Last JSON text, from the cache or from the network. It is reparsed when checkDataComplete()
	 * finds no thread.
	 */
	private String mData;
	/**
	 * Must be true for updateRankingData(String) to decode anything; otherwise the rows are reset
	 * to empty.
	 */
	private boolean mRankingDataReadSw;
	/**
	 * Pending request. null means the data came from the cache, which is how checkDataComplete()
	 * tells the two sources apart.
	 */
	private MyNetworkThread mThread;
	/**
	 * When true, updateRankingData() skips the cache and always starts a network request.
	 */
	private boolean mTrancePreSw;
	private boolean mIsReady;
	
	//***************************************************************************
	//コンストラクタ
	//***************************************************************************
	public Ranking(int myScore, SceneRanking scene){
		//データ初期化
		mScene = scene;
		// mModeRanking is 0 here, so the cache lookup below always uses key 0 (world).
		mTaskRanking = 0;
		mModeRanking = 0;
		mRankingViewTop = 0;
		mRankingYDif = 0.0f;
		mRankingY = 0.0f;
		mRankingDataReadSw = false;
		mIsReady = false;
		mCC = new CountryConvert();
		
		// Selections are zero-based. The URL uses them plus one, while the cache calls subtract
		// the one again, so cache keys stay zero-based.
		int _StgNo = SceneRanking.getSelectStg() + 1;
		int _Diff = SceneRanking.getSelectDff() + 1;
		
		// ランキングキャッシュを取得する
		if(Preference.prefCheckRankingCached(mModeRanking&1, _Diff-1, _StgNo-1) == true){
			// A cached value only counts if checkGetCache() accepts it; otherwise
			// mRankingDataReadSw stays false and a request is started.
			mData = Preference.prefRankingCacheLoad(mModeRanking&1, _Diff-1, _StgNo-1);
			Log.v("Ranking", "Cached JSON -> "+mData);
			if(checkGetCache(mData) == true){ mRankingDataReadSw = true; }
		}
		
		if(mRankingDataReadSw != true){
			// JSONにrankingデータを取得
			mThread = new MyNetworkThread(MyNetworkThread.HttpMethod.get);
			// The request is started but not awaited; the rows filled below stay empty until a
			// later checkDataComplete() parses the response.
			mThread.execute("http://"+Global.getIPAddress()+"/users/index/"+Integer.toString(_StgNo)+"/"+Integer.toString(_Diff)+"/.json");
		}
		
		//ランキングデータを設定
		// ステージデータリセット
		mRankingData = new RankingData[Ranking.RANKING_MAX];
		// Both arrays always hold exactly RANKING_MAX objects, so drawOne() can index any rank
		// 0..99 without a null check.
		mRankDatCountry = new RankingDataCountry[Ranking.RANKING_MAX];
		RankingData[] read_ranking_data = null;
		int read_data_max = 0;
		// Only cached data is decoded here; without it, read_data_max stays 0 and every row is
		// left as a fresh empty object.
		if(mRankingDataReadSw == true){
			read_ranking_data = JSON.decode(mData, RankingData[].class);
			read_data_max = read_ranking_data.length;
		}
		else {
			// Placeholder that is never indexed, because read_data_max is 0 on this path.
			read_ranking_data = new RankingData[1];
		}
		// Copies at most 100 entries field by field. Example: with 3 decoded entries, rows 0..2
		// get data and rows 3..99 keep default values.
		for (int i = 0; i < mRankingData.length; i++) {
			mRankingData[i] = new RankingData();
			mRankDatCountry[i] = new RankingDataCountry();
			if(i < read_data_max){
				mRankingData[i].score = read_ranking_data[i].score;
				// Caps the score at the six digits drawOne() shows outside country mode; 1234567
				// becomes 999999.
				if(999999 < mRankingData[i].score){
					mRankingData[i].score = 999999;
				}
				mRankingData[i].kokki = read_ranking_data[i].kokki;
				mRankingData[i].first = read_ranking_data[i].first;
				mRankingData[i].second = read_ranking_data[i].second;
				mRankingData[i].third = read_ranking_data[i].third;
				mRankingData[i].fourth = read_ranking_data[i].fourth;
				mRankingData[i].android_id = read_ranking_data[i].android_id;
				mRankingData[i].id = read_ranking_data[i].id;
				mRankingData[i].name = read_ranking_data[i].name;
			}
		}
		// ソート(降順)
		mScoreComparator = new ScoreComparator(-1);
		// Sorted with ScoreComparator(-1), so the row order depends only on that comparator, not
		// on the order the JSON gave.
		Arrays.sort(mRankingData, mScoreComparator);
		
		//ボタン作成
		mSelButton = new MyButton[Ranking.SEL_BTN_MAX];
		// Builds the four buttons from one pattern: texture 15, four U/V pairs with the third and
		// fourth identical, touchable and visible, and the same hit margins. Index 0 selects
		// world, 1 domestic, 2 country and 3 a forced refresh (see update()).
		mSelButton[Ranking.SEL_BTN1_MAX] = new MyButton(Ranking.SEL_BTN1_POS_X, Ranking.SEL_BTN_POS_Y, Ranking.SEL_BTN_IMG_W, Ranking.SEL_BTN_IMG_H,
				15, new float[]{SEL_BTN1_TEX_U, SEL_BTN1S_TEX_U, SEL_BTN1N_TEX_U, SEL_BTN1N_TEX_U}, new float[]{SEL_BTN1_TEX_V, SEL_BTN1S_TEX_V, SEL_BTN1N_TEX_V, SEL_BTN1N_TEX_V},
				SEL_BTN_TEX_W, SEL_BTN_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		mSelButton[Ranking.SEL_BTN1_MAX].setIsTouchable(true);
		mSelButton[Ranking.SEL_BTN1_MAX].setIsDraw(true);
		mSelButton[Ranking.SEL_BTN1_MAX].setHitRect(-Ranking.SEL_BTN_MARGIN_LEFT, -Ranking.SEL_BTN_MARGIN_TOP, Ranking.SEL_BTN_MARGIN_RIGHT, Ranking.SEL_BTN_MARGIN_BOTTOM);
		
		mSelButton[Ranking.SEL_BTN2_MAX] = new MyButton(Ranking.SEL_BTN2_POS_X, Ranking.SEL_BTN_POS_Y, Ranking.SEL_BTN_IMG_W, Ranking.SEL_BTN_IMG_H,
				15, new float[]{SEL_BTN2_TEX_U, SEL_BTN2S_TEX_U, SEL_BTN2N_TEX_U, SEL_BTN2N_TEX_U}, new float[]{SEL_BTN2_TEX_V, SEL_BTN2S_TEX_V, SEL_BTN2N_TEX_V, SEL_BTN2N_TEX_V},
				SEL_BTN_TEX_W, SEL_BTN_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		mSelButton[Ranking.SEL_BTN2_MAX].setIsTouchable(true);
		mSelButton[Ranking.SEL_BTN2_MAX].setIsDraw(true);
		mSelButton[Ranking.SEL_BTN2_MAX].setHitRect(-Ranking.SEL_BTN_MARGIN_LEFT, -Ranking.SEL_BTN_MARGIN_TOP, Ranking.SEL_BTN_MARGIN_RIGHT, Ranking.SEL_BTN_MARGIN_BOTTOM);
		
		mSelButton[Ranking.SEL_BTN3_MAX] = new MyButton(Ranking.SEL_BTN3_POS_X, Ranking.SEL_BTN_POS_Y, Ranking.SEL_BTN_IMG_W, Ranking.SEL_BTN_IMG_H,
				15, new float[]{SEL_BTN3_TEX_U, SEL_BTN3S_TEX_U, SEL_BTN3N_TEX_U, SEL_BTN3N_TEX_U}, new float[]{SEL_BTN3_TEX_V, SEL_BTN3S_TEX_V, SEL_BTN3N_TEX_V, SEL_BTN3N_TEX_V},
				SEL_BTN_TEX_W, SEL_BTN_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		mSelButton[Ranking.SEL_BTN3_MAX].setIsTouchable(true);
		mSelButton[Ranking.SEL_BTN3_MAX].setIsDraw(true);
		mSelButton[Ranking.SEL_BTN3_MAX].setHitRect(-Ranking.SEL_BTN_MARGIN_LEFT, -Ranking.SEL_BTN_MARGIN_TOP, Ranking.SEL_BTN_MARGIN_RIGHT, Ranking.SEL_BTN_MARGIN_BOTTOM);
		
		mSelButton[Ranking.SEL_BTN4_MAX] = new MyButton(Ranking.SEL_BTN4_POS_X, Ranking.SEL_BTN_POS_Y, Ranking.SEL_BTN_IMG_W, Ranking.SEL_BTN_IMG_H,
				15, new float[]{SEL_BTN4_TEX_U, SEL_BTN4S_TEX_U, SEL_BTN4N_TEX_U, SEL_BTN4N_TEX_U}, new float[]{SEL_BTN4_TEX_V, SEL_BTN4S_TEX_V, SEL_BTN4N_TEX_V, SEL_BTN4N_TEX_V},
				SEL_BTN_TEX_W, SEL_BTN_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		mSelButton[Ranking.SEL_BTN4_MAX].setIsTouchable(true);
		mSelButton[Ranking.SEL_BTN4_MAX].setIsDraw(true);
		mSelButton[Ranking.SEL_BTN4_MAX].setHitRect(-Ranking.SEL_BTN_MARGIN_LEFT, -Ranking.SEL_BTN_MARGIN_TOP, Ranking.SEL_BTN_MARGIN_RIGHT, Ranking.SEL_BTN_MARGIN_BOTTOM);
	}

	//***************************************************************************
	//	動的生成データメイン
	//***************************************************************************
public static final void createDinamicText(){
		// Static and separate from the constructor; it must run before drawOne(), which draws
		// names through mDTName[ViewNo] for ViewNo 0..7.
		mDTJuni = new DinamicText[BAR_DRAW_MAX2];
		mDTName = new DinamicText[BAR_DRAW_MAX2];
		for(int i=0; i<BAR_DRAW_MAX2; i++){
			// Ids run 314..321 for mDTJuni and 325..332 for mDTName, so they overlap neither each
			// other nor dt's 313.
			mDTJuni[i] = new DinamicText(314 + i);
			mDTName[i] = new DinamicText(325 + i);
			mDTJuni[i].setAutoSize(DinamicText.DinamicTextAutoSize.RIGHT);
			mDTName[i].setAutoSize(DinamicText.DinamicTextAutoSize.LEFT);
		}
	}
	
	public int getRankingMode()
	{
		return mModeRanking;
	}
	
	//***************************************************************************
	//	キャッシュされたデータの正否を確認する
	//***************************************************************************
	public boolean checkGetCache(String _data)
	{
		// Accepts any non-null string except exactly "null", "NULL" or "ERROR". Example: "[]"
		// passes, while a null value or "ERROR" leads to a network fetch.
		boolean ret = false;
		if(_data != null){
			if(!"null".equals(_data) && !"NULL".equals(_data) && !"ERROR".equals(_data)){
				// データがNULLでは無い
				ret = true;
			}
		}
		return ret;// データ取得フラグを返す
	}
	//***************************************************************************
	//ランキングデータ更新
	//***************************************************************************
	public boolean updateRankingData()
	{
		// Same zero-based and one-based conversion as in the constructor, but now the key uses the
		// current mode.
		int _StgNo = SceneRanking.getSelectStg() + 1;
		int _Diff = SceneRanking.getSelectDff() + 1;
		// ランキングキャッシュを取得する
		boolean enableCache = Preference.prefCheckRankingCached(mModeRanking&1, _Diff-1, _StgNo-1);
		mRankingDataReadSw = false;
		// The cache is used only when it exists and a forced refresh (mTrancePreSw) is not
		// pending.
		if((mTrancePreSw == false) && (enableCache == true)){
			mData = Preference.prefRankingCacheLoad(mModeRanking&1, _Diff-1, _StgNo-1);
			Log.v("Ranking", "Cached JSON -> "+mData);
			if(checkGetCache(mData) == true){
				mRankingDataReadSw = true;
				// Clearing the thread tells checkDataComplete() to reparse mData straight away
				// instead of waiting.
				mThread = null;
			}
		}
		
		if(mRankingDataReadSw != true){
			// JSONにrankingデータを取得
			String url = null;
			// Domestic mode appends the player's own kokki to the path; world and country mode
			// share the same unfiltered URL.
			if(S_MODE_KOKUNAI == mModeRanking){
				int _Kokki = SceneRanking.getMyKokki();
				url = "http://"+Global.getIPAddress()+"/users/index/"+Integer.toString(_StgNo)+"/"+Integer.toString(_Diff)+"/"+Integer.toString(_Kokki)+"/.json";
			} else {
				url = "http://"+Global.getIPAddress()+"/users/index/"+Integer.toString(_StgNo)+"/"+Integer.toString(_Diff)+"/.json";
			}
			mThread = new MyNetworkThread(MyNetworkThread.HttpMethod.get);
			mThread.execute(url);
		}
		// Always returns true; the result is only known later through checkDataComplete().
		return true;
	}
	
	public boolean updateRankingData(String response)
	{
		RankingData[] read_ranking_data = null;
		int read_data_max = 0;
		// Decodes only when the read flag is set and the text is not null or "null"; any other
		// case resets every row to empty.
		if((mRankingDataReadSw == true) && (response != null) && !"null".equals(response)){
			read_ranking_data = JSON.decode(response, RankingData[].class);
			read_data_max = read_ranking_data.length;
		}
		else {
			// Placeholder never indexed, because read_data_max is 0 on this path.
			read_ranking_data = new RankingData[1];
		}
		
		switch(mModeRanking){
			case S_MODE_WORLD:// 世界ランキング
			case S_MODE_KOKUNAI:// 国内ランキング
				for (int i = 0; i < mRankingData.length; i++) {
					// Every row is reset first, so rows past the new data's length do not keep
					// entries from a previous mode.
					mRankingData[i].initRankingData();
					if(i < read_data_max){
						Log.d("scene ranking.", "Ranking: RANK "+Integer.toString(i)+
								"登録 : "+read_ranking_data[i].name.toString()+
								"/"+ read_ranking_data[i].kokki);
						mRankingData[i].score = read_ranking_data[i].score;
						// Capped at 999999 to fit the six-digit display used in these two modes.
						if(999999 < mRankingData[i].score){
							mRankingData[i].score = 999999;
						}
						mRankingData[i].kokki = read_ranking_data[i].kokki;
						mRankingData[i].first = read_ranking_data[i].first;
						mRankingData[i].second = read_ranking_data[i].second;
						mRankingData[i].third = read_ranking_data[i].third;
						mRankingData[i].fourth = read_ranking_data[i].fourth;
						mRankingData[i].android_id = read_ranking_data[i].android_id;
						mRankingData[i].id = read_ranking_data[i].id;
						mRankingData[i].name = read_ranking_data[i].name;
					}
				}
				break;
			case S_MODE_COUNTRY:// 国別ランキング
				// Country mode sums the individual entries per country instead of listing players.
				setCountryData(read_ranking_data, read_data_max);

				break;
		}
		// ソート(降順)
		mScoreComparator = new ScoreComparator(-1);
		// Sorting happens after the fill in every mode. In country mode this orders countries by
		// their summed score, and each row's name, set to the country's slot index before sorting,
		// moves along with it.
		Arrays.sort(mRankingData, mScoreComparator);
		
		return true;
	}
	
	public void setCountryData(RankingData[] readRankingData, int readDataMax)
	{
		// Groups entries by kokki into mRankDatCountry. Example: kokki 81 with 500, kokki 1 with
		// 300, kokki 81 with 1000000 gives slot 0 {81, number 2, score 500 + 999999 = 1000499} and
		// slot 1 {1, number 1, score 300}.
		int set_no;
		int _Score;
		for(int i=0; i<mRankDatCountry.length; i++){
			mRankDatCountry[i].initData();
		}
		for(int i=0; i<readDataMax; i++){
			// If no slot matches and none is unused, set_no stays 0 and the entry is added to slot
			// 0.
			set_no = 0;
			// Scans in slot order, so the first slot with this kokki, or the first unused slot,
			// wins.
			for(int j=0; j<mRankDatCountry.length; j++){
				// An entry whose kokki is 0 matches the first unused slot here and adds to it
				// without claiming it.
				if(readRankingData[i].kokki == mRankDatCountry[j].kokki){// 既に登録有り
					set_no = j;
					break;
				}
				else {// 未登録
					// Claims the first unused slot for a new country; slots fill in the order each
					// country first appears.
					if(mRankDatCountry[j].kokki == 0){
						set_no = j;
						mRankDatCountry[set_no].kokki = readRankingData[i].kokki;
						break;
					}
				}
			}
			// Each entry adds one to the count and its score, capped at 999999, to the total.
			mRankDatCountry[set_no].number++;
			_Score = readRankingData[i].score;
			if(999999 < _Score){
				_Score = 999999;
			}
			mRankDatCountry[set_no].score += _Score;
		}
		// 登録
		for(int i=0; i<mRankingData.length; i++){
			// Copies the country slots into the rows one-to-one by index, so unused slots become
			// rows with score 0 and kokki 0.
			mRankingData[i].initRankingData();
			mRankingData[i].score = mRankDatCountry[i].score;
			// Capped at eight digits, matching the width drawOne() uses in country mode.
			if(99999999 < mRankingData[i].score){
				mRankingData[i].score = 99999999;
			}
			mRankingData[i].kokki = mRankDatCountry[i].kokki;
			// The name holds the slot index as text; drawOne() shows country names from the kokki
			// instead.
			mRankingData[i].name = Integer.toString(i);
		}
	}

	//***************************************************************************
	//ランキングデータロード＆更新待ち
	//***************************************************************************
	public boolean checkDataComplete()
	{
		// Advances the transition animation on every poll, including polls that return false.
		SceneRanking.updateTransAnimation();
		// No thread means the data came from the cache; mData is parsed straight away and nothing
		// is saved.
		if(mThread == null){
			mRankingDataReadSw = true;
			updateRankingData(mData);
		} else if (mThread.isComplete() == true) {
			mData = mThread.getResponse();
			mRankingDataReadSw = true;
			updateRankingData(mData);
			if(mThread.getGetDataFlag() != 0){
				// ランキングキャッシュをクリアする
				Preference.prefVoidRankingCache(mModeRanking&1, SceneRanking.getSelectDff(), SceneRanking.getSelectStg());
				// ランキングキャッシュをセットする
				Preference.prefRankingCacheSave(mModeRanking&1, SceneRanking.getSelectDff(), SceneRanking.getSelectStg(), mData);
            }
            else {
            	Log.d("Ranking", "Do not get ranking json data.");
			}
		} else {
			// Still loading: the caller stays in its waiting state and polls again next frame.
			return false;
		}
		return true;
	}

	//***************************************************************************
	//	メインループ処理
	//***************************************************************************
	public void update()
	{
		// ランキングスクロール処理
		if(mIsTouche == false){
			// Not touched and at most 1 px past a row boundary: a velocity within ±1 stops here.
			if(1.0f >= mRankingYDif){
				if(((-1.0f <= mVY) && (1.0f >= mVY))){
					mVY = 0.0f;
					mRankingY = mRankingY / BAR_H * BAR_H;
				}
			}
			else {
				// Slower than 1 px per frame but away from a boundary: the speed is raised to
				// exactly 1 so the list keeps creeping until the remainder reaches a boundary.
				if(((-1.0f < mVY) && (1.0f > mVY))){
					if(0.0f > mVY){
						mVY = -1.0f;
					}
					else if(0.0f < mVY){
						mVY = 1.0f;
					}
					else if(0.0f == mVY){
						// From rest, an offset of up to half a row (21 px) backs up toward the row
						// above (mVY = 1 decreases mRankingY); a larger offset moves on to the
						// next row.
						if((BAR_H / 2.0f) >= mRankingYDif){
							mVY = 1.0f;
						}
						else {
							mVY = -1.0f;
						}
					}
				}
				else {
					// Fling damping. Example: 10 becomes 9.5, then 9.025, and so on, until it
					// drops below 1 and the creep rule above takes over.
					mVY *= 0.95f;
				}
			}
			// Velocity is subtracted, so dragging the finger downward scrolls toward rank 1.
			mRankingY += -mVY;
		} else {
			// While touched, each drag distance from touched() is applied once and cleared. On a
			// frame with no movement, the current y is recorded as the base for the release fling.
			if(0.0f != mVY){
				mRankingY += -mVY;
				mVY = 0.0f;
			}
			else {
				mToucheYOld = mToucheY;
			}
		}
		
		// Clamped to 0..3906 (42 * 93), so the top row index is at most 93 and the 7 rows from it
		// end at rank index 99.
		if(mRankingY <= 0.0f){
			mRankingY = 0.0f;
		} else if(mRankingY >= (BAR_H * 93)){
			mRankingY = BAR_H * 93;
		}
		// Example: mRankingY = 100 gives mRankingYDif = 16 and mRankingViewTop = 2, so rows 2..9
		// are drawn with the first one shifted up 16 px.
		mRankingYDif = mRankingY % BAR_H;
		mRankingViewTop = (int)(mRankingY / BAR_H);
		
		// Runs after scrolling, so buttons and data polling advance in the same frame as the list.
		switch(mTaskRanking){
			case S_NORMAL:
				for(int i = 0; i < SEL_BTN_MAX; i++){
					mSelButton[i].update();
					// The mode buttons act only when the mode actually changes; pressing the
					// current mode does nothing.
					if(mSelButton[i].checkAction()){
						switch(i){
							case SEL_BTN1_MAX://00世界ランキング
								if(S_MODE_WORLD != mModeRanking){
									mModeRanking = S_MODE_WORLD;
									mTaskRanking = S_UPDATE;
									// サウンド再生
									MySE.play(R.raw.se_00);
								}
								break;
							case SEL_BTN2_MAX://01国内ランキング
								if(S_MODE_KOKUNAI != mModeRanking){
									mModeRanking = S_MODE_KOKUNAI;
									mTaskRanking = S_UPDATE;
									// サウンド再生
									MySE.play(R.raw.se_00);
								}
								break;
							case SEL_BTN3_MAX:// 02国別ランキング
								if(S_MODE_COUNTRY != mModeRanking){
									mModeRanking = S_MODE_COUNTRY;
									mTaskRanking = S_UPDATE;
									// サウンド再生
									MySE.play(R.raw.se_00);
								}
								break;
							case SEL_BTN4_MAX:// 03戻る
								// Index 3 forces a network refresh. It is disabled and cleared
								// here and made touchable again once the data has arrived.
								mTaskRanking = S_UPDATE_F;
								// サウンド再生
								MySE.play(R.raw.se_00);
								mSelButton[SEL_BTN4_MAX].setIsTouchable(false);
								mSelButton[SEL_BTN4_MAX].clear();
								break;
						}
						// Cleared after any accepted press. Both update paths also disable the
						// scene's back button until loading finishes.
						mScene.clearHardBackButton();
						// A mode change may use the cache, because mTrancePreSw is false.
						if(mTaskRanking == S_UPDATE){
							SceneRanking.setTransNowSw(true);
							mScene.setEnableBackButton(false);
							mScene.clearBackButton();
							mTrancePreSw = false;
							//ランキングデータを更新
							updateRankingData();
						}
						else if(mTaskRanking == S_UPDATE_F){
							SceneRanking.setTransNowSw(true);
							mScene.setEnableBackButton(false);
							mScene.clearBackButton();
							// Setting mTrancePreSw makes updateRankingData() skip the cache and
							// fetch from the network.
							mTrancePreSw = true;
							//ランキングデータを更新
							updateRankingData();
						}
					}
				}
				break;
			case S_UPDATE:
				// Once data is ready, the transition ends, the refresh and back buttons work
				// again, and the state returns to normal.
				if(checkDataComplete()){
					SceneRanking.setTransNowSw(false);
					mSelButton[SEL_BTN4_MAX].setIsTouchable(true);// 戻るボタンを押せる状態に
					mScene.setEnableBackButton(true);
					mTaskRanking = S_NORMAL;
					mThread = null;
				}
				break;
			case S_UPDATE_F:
				// After a forced fetch completes, a cache entry for the current key, such as the
				// one checkDataComplete() just saved, starts a second S_UPDATE pass that reloads
				// the rows from the cache. Without one, the state returns to normal.
				if(checkDataComplete()){
					// ランキングキャッシュを取得する
					if(Preference.prefCheckRankingCached(mModeRanking&1, SceneRanking.getSelectDff(), SceneRanking.getSelectStg()) == true){
						mTaskRanking = S_UPDATE;
						SceneRanking.setTransNowSw(true);
						mScene.setEnableBackButton(false);
						mScene.clearBackButton();
						mTrancePreSw = false;
						//ランキングデータを更新
						updateRankingData();
					}
					else {
						SceneRanking.setTransNowSw(false);
						mSelButton[SEL_BTN4_MAX].setIsTouchable(true);// 戻るボタンを押せる状態に
						mScene.setEnableBackButton(true);
						mTaskRanking = S_NORMAL;
						mThread = null;
					}
				}
				break;
		}
	}
	
	//***************************************************************************
	//描画処理
	//***************************************************************************
	public void draw(GL10 gl, int[] textures)
	{
		int _DrawMax;
		// 7 rows when aligned to a row boundary, 8 when part way through, so the partly visible
		// bottom row is drawn too.
		_DrawMax = BAR_DRAW_MAX;
		if(0.0f != mRankingYDif){
			_DrawMax++;
		}
		
		//データが更新中はデータを表示しない
		if(mTaskRanking != S_UPDATE){
			// Rows are hidden only in S_UPDATE; during S_UPDATE_F the old rows stay visible.
			for(int i=0; i<_DrawMax; i++){
				drawOne(gl, textures, i);
			}
		}
		
		// The button bar background is drawn after the rows, so it covers any row drawn past the
		// bottom of the list area.
		GraphicUtil.drawTexture(gl,
				SEL_BASE_POS_X, SEL_BASE_POS_Y,
				SEL_BASE_IMG_W, SEL_BASE_IMG_H,
				textures[15], SEL_BASE_TEX_U, SEL_BASE_TEX_V, SEL_BASE_TEX_W, SEL_BASE_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
		
		for(int i = 0; i < SEL_BTN_MAX; i++){
			mSelButton[i].draw(gl, textures);
			if(mSelButton[i].getIsDraw() == true){
				// The label is drawn only while its button reports it is visible.
				GraphicUtil.drawTexture(gl,
						SEL_TXT_X[i], SEL_TXT_POS_Y,
						SEL_TXT_IMG_W, SEL_TXT_IMG_H,
						textures[15], SEL_TXT_U[i], SEL_TXT_V[i], SEL_TXT_TEX_W, SEL_TXT_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
			}
		}
	}
	
	//***************************************************************************
	//1行ずつ描画
	//***************************************************************************
	public void drawOne(GL10 gl, int[] textures, int ViewNo)
	{
		float _fY, _CharX, _CharY;
		// Rank index of this slot. drawOne() assumes it is within 0..99, which the scroll clamp in
		// update() ensures.
		int _Juni =  mRankingViewTop + ViewNo;
		int _fieldno;
		int _NameColor = Color.DKGRAY;
		int _ScoreColor = 1;
		// The stored user id is used when set; otherwise MainActivity.IMSI. A row whose id equals
		// it is drawn with score colour 2.
		String idValue = Preference.getUserUIID();
		if(idValue == null || idValue.length() <= 0 || idValue.equals("")){
			idValue = MainActivity.IMSI;
		}
		if((idValue != null) && mRankingData[_Juni].id.contentEquals(idValue) == true){
			_ScoreColor = 2;
		}
		// Example: ViewNo 1 with mRankingYDif 16 gives y = 42 - 16 + 128 = 154.
		_fY = ViewNo * BAR_H - mRankingYDif + WINDOW_TOP;
		// Even rank indices use one background and odd ones the other, so the stripes stay with
		// the ranks as the list scrolls.
		if((_Juni & 1) == 0){//縞々棚背景
			GraphicUtil.drawTexture(gl, RANK_BASE1_POS_X, _fY + RANK_BASE1_POS_Y, RANK_BASE1_IMG_W   , RANK_BASE1_IMG_H,
									textures[15],
									RANK_BASE1_TEX_U, RANK_BASE1_TEX_V, RANK_BASE1_TEX_W, RANK_BASE1_TEX_H,
									1, 1, 1, 1);
		} else {
			GraphicUtil.drawTexture(gl, RANK_BASE2_POS_X, _fY + RANK_BASE2_POS_Y, RANK_BASE2_IMG_W   , RANK_BASE2_IMG_H,
									textures[15],
									RANK_BASE2_TEX_U, RANK_BASE2_TEX_V, RANK_BASE2_TEX_W, RANK_BASE2_TEX_H,
									1, 1, 1, 1);
		}
		
		// One-based rank text. drawOne() assigns it but does not draw it; the rank shown comes
		// from the textures below.
		mJuniStr = Integer.toString(_Juni+1);
		
				// Ranks 1, 2, 3 and 100 have their own icons; every other rank is drawn as digits.
				switch (_Juni) {// 順位上位ランキング
				case 0:// １位
					GraphicUtil.drawTexture(gl, 4.0f,
							1.0f + _fY + BAR_H / 2.0f - RANK_1ST_IMG_H / 2.0f, RANK_1ST_IMG_W,
							RANK_1ST_IMG_H, textures[14],
							RANK_1ST_TEX_U, RANK_1ST_TEX_V, RANK_1ST_TEX_W,
							RANK_1ST_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
					break;
				case 1:// ２位
					GraphicUtil.drawTexture(gl, 4.0f,
							1.0f + _fY + BAR_H / 2.0f - RANK_2ND_IMG_H / 2.0f, RANK_2ND_IMG_W,
							RANK_2ND_IMG_H, textures[14],
							RANK_2ND_TEX_U, RANK_2ND_TEX_V, RANK_2ND_TEX_W,
							RANK_2ND_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
					break;
				case 2:// ３位
					GraphicUtil.drawTexture(gl, 4.0f,
							1.0f + _fY + BAR_H / 2.0f - RANK_3RD_IMG_H / 2.0f, RANK_3RD_IMG_W,
							RANK_3RD_IMG_H, textures[14],
							RANK_3RD_TEX_U, RANK_3RD_TEX_V, RANK_3RD_TEX_W,
							RANK_3RD_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
					break;
				case 99:// １００位
					GraphicUtil.drawTexture(gl, 4.0f,
							1.0f + _fY + BAR_H / 2.0f - RANK_100_IMG_H / 2.0f, RANK_100_IMG_W,
							RANK_100_IMG_H, textures[14],
							RANK_100_TEX_U, RANK_100_TEX_V, RANK_100_TEX_W,
							RANK_100_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
					break;
				default:
					// 順位描画
					if (9 > _Juni) {// １桁の時
						// Ranks 4..9 (indices 3..8) draw a single digit at x 12. Example: index 5
						// gives rank 6 with U = (73 + 96) / 256.
						GraphicUtil.drawTexture(gl, 12.0f,
								1.0f + _fY + BAR_H / 2.0f - 8.0f,
								RANK_NO0_IMG_W,
								RANK_NO0_IMG_H, textures[14],
								(RANK_NO0_IMG_X + RANK_NO0_IMG_W
										* ((_Juni+1) % 10))
										/ 256.0f, RANK_NO0_TEX_V,
								RANK_NO0_TEX_W, RANK_NO0_TEX_H, 1.0f, 1.0f,
								1.0f, 1.0f);
					} else {
						// ２桁の時
						GraphicUtil.drawTexture(gl, 4.0f,
								1.0f + _fY + BAR_H / 2.0f - 8.0f,
								RANK_NO0_IMG_W,
								RANK_NO0_IMG_H, textures[14],
								(RANK_NO0_IMG_X + RANK_NO0_IMG_W
										* ((_Juni+1) / 10))
										/ 256.0f, RANK_NO0_TEX_V,
								RANK_NO0_TEX_W, RANK_NO0_TEX_H, 1.0f, 1.0f,
								1.0f, 1.0f);
						// Ranks 10..99 draw the tens digit at x 4 and the ones digit here at x 20.
						// Example: index 41 gives rank 42, tens U = 137/256 and ones U = 105/256.
						GraphicUtil.drawTexture(gl, 20.0f,
								1.0f + _fY + BAR_H / 2.0f - 8.0f,
								RANK_NO0_IMG_W,
								RANK_NO0_IMG_H, textures[14],
								(RANK_NO0_IMG_X + RANK_NO0_IMG_W
										* ((_Juni+1) % 10))
										/ 256.0f, RANK_NO0_TEX_V,
								RANK_NO0_TEX_W, RANK_NO0_TEX_H, 1.0f, 1.0f,
								1.0f, 1.0f);
					}
					break;
			}

			// Country totals can reach 99999999, so country mode draws 8 digits; player scores are
			// capped at 999999 and use 6.
			if(S_MODE_COUNTRY == mModeRanking){// 国別
					// スコア描画(8桁)
					GraphicUtil.drawNumbers(gl, RANK_SCORE_OFS_X, _fY
							+ RANK_SCORE_OFS_Y, 16f, 24f,
							textures, mRankingData[_Juni].score, 8,
							GraphicUtil.Alignment.RIGHT, -1.0f, 1.0f, 1.0f, 1.0f,1.0f, _ScoreColor);
				} else {
					// スコア描画(6桁)
					GraphicUtil.drawNumbers(gl, RANK_SCORE_OFS_X, _fY
							+ RANK_SCORE_OFS_Y, 16f, 24f,
							textures, mRankingData[_Juni].score, 6,
							GraphicUtil.Alignment.RIGHT, -1.0f, 1.0f, 1.0f, 1.0f,1.0f, _ScoreColor);
				}
				// ユーザー名描画
				if(S_MODE_COUNTRY == mModeRanking){// 国別
					// Country names come from the country_name string array at kokki - 1. Rows
					// with kokki 0 or above the array length get no name.
					if(mRankingData[_Juni].kokki > 0){
						String[] _s_CName = Global.mainActivity.getResources().getStringArray(R.array.country_name);
						if(mRankingData[_Juni].kokki <= _s_CName.length){
							mDTName[ViewNo].draw(gl, RANK_NAME_OFS_X, _fY+RANK_NAME_OFS_Y, 256.0f, 16.0f, _s_CName[mRankingData[_Juni].kokki-1], 16, _NameColor, Paint.Style.FILL);
						}
					}
				} else {
					// In the other modes the player name from the row is drawn with the same slot
					// and style.
					mNameStr = mRankingData[_Juni].name;
					mDTName[ViewNo].draw(gl, RANK_NAME_OFS_X, _fY+RANK_NAME_OFS_Y, 256.0f, 16.0f, mNameStr, 16, _NameColor, Paint.Style.FILL);
				}
		
				// フラグ描画
				if ((mRankingData[_Juni].kokki > 0) && (mCC.getKokkiMaxNo() >= mRankingData[_Juni].kokki)) {
					// The flag is drawn only for kokki 1..getKokkiMaxNo(); its texture, UV and
					// size all come from CountryConvert.
					GraphicUtil.drawTexture(gl, FLAG_OFS_X,
							_fY + FLAG_OFS_Y,
							mCC.getKokkiImgW(), mCC.getKokkiImgH(),
							textures[mCC.getImgNoW(mRankingData[_Juni].kokki)],
							mCC.getKokkiTexU( mRankingData[_Juni].kokki), mCC.getKokkiTexV( mRankingData[_Juni].kokki),
							mCC.getKokkiTexW(), mCC.getKokkiTexH(),
							1.0f, 1.0f, 1.0f, 1.0f);
				}
		
		//キャラアイコン描画
			
			//キャラ番号の割り当て
			for(int _PCnt = 0; _PCnt < 4; _PCnt++){
				// Each row shows up to four character icons from the first..fourth fields.
				_fieldno = -1;
				switch(_PCnt){
					default:
					case 0: _fieldno = mRankingData[_Juni].first;  break;
					case 1: _fieldno = mRankingData[_Juni].second; break;
					case 2: _fieldno = mRankingData[_Juni].third;  break;
					case 3: _fieldno = mRankingData[_Juni].fourth; break;
				}
				// 範囲外のキャラ番号は描画しない
				if((-1 != _fieldno) && (0 <= _fieldno) && (3 >= _fieldno)){
					// Only values 0..3 reach here; -1 and any other value draw no icon.
					int _ImgNo;
					// Maps the character value to a texture index: 0 to 43, 1 to 45, 2 to 46, 3 to
					// 47.
					switch(_fieldno){
						case 0:
						default:_ImgNo = 43; break;
						case 1: _ImgNo = 45; break;
						case 2: _ImgNo = 46; break;
						case 3: _ImgNo = 47; break;
					}
				
					//りんご丸アイコンの位置＝座標
					switch(_PCnt){
						// The slot position sets x (200, 220, 240, 260); y is the row top, because
						// every CHARn_POS_Y is 0.
						default:
						case 0:_CharX = CHAR1_POS_X; _CharY = CHAR1_POS_Y; break;
						case 1:_CharX = CHAR2_POS_X; _CharY = CHAR2_POS_Y; break;
						case 2:_CharX = CHAR3_POS_X; _CharY = CHAR3_POS_Y; break;
						case 3:_CharX = CHAR4_POS_X; _CharY = CHAR4_POS_Y; break;
					}
			
					//各リンゴ丸アイコンの描画
			
						GraphicUtil.drawTexture(gl,
							_CharX+CHARA_IMG_X,_CharY+_fY,
							24.0f,24.0f,
							textures[_ImgNo],
							CHARA_TEX_U,CHARA_TEX_V,CHARA_TEX_W,CHARA_TEX_H,
							1.0f, 1.0f, 1.0f, 1.0f);
				}
			}
		}
		

	//***************************************************************************
	//タッチ処理
	//***************************************************************************
	public void touched(MotionEvent event, float x, float y)
	{
		// Scrolling starts only from a touch inside y 128..422, so touches on the button bar never
		// scroll the list.
		switch(event.getAction() & MotionEvent.ACTION_MASK){
			case MotionEvent.ACTION_DOWN:
				// Touches outside the list area leave the scroll state untouched.
				if((y < WINDOW_TOP) || (y > SEL_BASE_POS_Y)){
				} else {
					mToucheY = y;
					mToucheYOld = mToucheY;
					mVY = 0.0f;
					mIsTouche = true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if((mIsTouche == true)
				&& !((y < WINDOW_TOP) || (y > SEL_BASE_POS_Y))){
					// Stores the distance since the last move; update() applies it once and then
					// clears it.
					mVY = y - mToucheY;
					mToucheY = y;
				}
				break;
			case MotionEvent.ACTION_UP:
				if(mIsTouche == true){
					if((y < WINDOW_TOP) || (y > SEL_BASE_POS_Y)){
						mVY = 0.0f;
					}
					else {
						// Fling speed is the distance since the last still frame divided by 4.
						// Example: releasing 80 px below that point gives mVY = 20. Releasing
						// outside the list area gives no fling.
						mVY = (y - mToucheYOld) / 4.0f;
					}
					mToucheY = y;
					mToucheYOld = mToucheY;
					mIsTouche = false;
				}
				break;
		}
		
		// Every event reaches all four buttons whether or not it also scrolled the list.
		for(int i = 0; i < Ranking.SEL_BTN_MAX; i++){
			mSelButton[i].touched(event, x, y);
		}
	}
}
