/*
 * Runs the ranking scene as a state machine: proc steps it, draw renders it, and touched and
 * onKeyDown feed it input. The player picks a difficulty/stage cell from a 3×4 grid, which opens a
 * three-button menu to submit the stored high score, view the ranking, or restart that stage as a
 * trial run. Submitting walks through one transmit step per frame: it posts the score on a
 * MyNetworkThread, stores the returned id, then builds a Ranking and waits for its data before
 * showing it. The selection, flag number, high-score table, busy flag and transfer animation are
 * static, so static accessors and other scenes can read or set them across instances.
 */
package jp.co.evsato.dot_ranger_free;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.IOException;
import java.lang.reflect.Array;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Item.billingItem;
import jp.co.evsato.dot_ranger_free.Network.MyNetworkThread;
import jp.co.evsato.dot_ranger_free.Network.TransAnimation;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follows the Scene lifecycle: the constructor queues the textures and builds all buttons, init
 * does nothing but return 1, and release queues the same textures for release.
 */
public class SceneRanking extends Scene
{
	////////////////////////
	// 定数
	////////////////////////
	// シーン状態
	private static final int S_SELECT = 0;
	/**
	 * Together with S_SELECT, these are the values of mScene; S_SELECT is 0, so a new instance,
	 * whose int field defaults to 0, always starts on the selection grid.
	 */
	private static final int S_SHOW = 1;
	private static final int S_TRANSMIT = 2;
	private static final int S_WAIT = 3;
	private static final int S_NAME = 4;
	private static final int S_MENU = 5;

	private static final int S_FLICK_0 = -1;
	private static final int S_FLICK_1 = 0;
	private static final int S_FLICK_2 = 1;
	private static final int S_FLICK_3 = 2;

	/**
	 * Indices into mMenuButton; the constructor switch and the proc switch both branch on these
	 * values, so their order fixes which UVs and which action each button gets.
	 */
	private static final int S_MENU_BTN_SCORE = 0;
	private static final int S_MENU_BTN_RANK = 1;
	private static final int S_MENU_BTN_START = 2;
	private static final int S_MENU_BTN_MAX = 3;

	// 転送タスク
	private static final int S_TASK_TRANSMIT_0 = 0;
	/**
	 * Steps of mTaskTransmit while mScene is S_TRANSMIT; proc increments 0→1→2, and step 2 jumps
	 * straight to S_TASK_TRANSMIT_END, so 999 is never reached by incrementing.
	 */
	private static final int S_TASK_TRANSMIT_1 = 1;
	private static final int S_TASK_TRANSMIT_2 = 2;
	private static final int S_TASK_TRANSMIT_END = 999;

	/**
	 * x 232 plus the 88 px width ends at 320, the BG_IMAGE_W of the background, so the back button
	 * sits flush with the right edge.
	 */
	private static final float BACK_POS_X = 232f;		// 戻るボタン位置
	private static final float BACK_POS_Y = 4f;

	private static final float BACK_IMAGE_W = 88f;		// 戻るボタン画像WH
	private static final float BACK_IMAGE_H = 80f;

	private static final float BACK_TEX_U = 0f;			// 戻るボタンテクスチャ
	private static final float BACK_TEX_V = 0f;
	private static final float BACK_TEX_W = 0.34375f;
	private static final float BACK_TEX_H = 0.3125f;

	/**
	 * BACK2 and BACK3 supply the second and third UV origins; with BACK_TEX they form the
	 * three-entry U and V arrays passed to MyButton in the constructor.
	 */
	private static final float BACK2_IMAGE_X = 0f;
	private static final float BACK2_IMAGE_Y = 82f;
	private static final float BACK2_TEX_U = 0f;
	private static final float BACK2_TEX_V = 0.3203125f;

	private static final float BACK3_IMAGE_X = 89f;
	private static final float BACK3_IMAGE_Y = 0f;
	private static final float BACK3_TEX_U = 0.34765625f;
	private static final float BACK3_TEX_V = 0f;

	// テクスチャ定数
	private static final TextureInfo[] TEXTURE_INFO_LIST =
	{
		new TextureInfo(13, R.drawable.obj_result, GL10.GL_LINEAR),
		new TextureInfo(14, R.drawable.obj_result_2, GL10.GL_LINEAR),
		new TextureInfo(15, R.drawable.obj_result_3, GL10.GL_LINEAR),
		new TextureInfo(16, R.drawable.obj_result_4, GL10.GL_LINEAR),
		new TextureInfo(17, R.drawable.national_flag, GL10.GL_LINEAR),
		new TextureInfo(18, R.drawable.national_flag_2, GL10.GL_LINEAR),
		new TextureInfo(19, R.drawable.communication, GL10.GL_LINEAR),
	};

	private static final float BG_POS_X = 0f;		// 背景位置
	private static final float BG_POS_Y = 0f;

	private static final float BG_FILE_W = 512f;	// 背景ファイルサイズ
	private static final float BG_FILE_H = 512f;

	private static final float BG_IMAGE_X = 0f;		// 背景画像位置
	private static final float BG_IMAGE_Y = 0f;

	private static final float BG_IMAGE_W = 320f;	// 背景画像WH
	private static final float BG_IMAGE_H = 480f;

	private static final float BG_TEX_U = 0f;		// 背景テクスチャUV
	private static final float BG_TEX_V = 0f;

	private static final float BACK_IMAGE_X = 0f;		// バックならびに各種画像位置
	private static final float BACK_IMAGE_Y = 0f;

	private static final float EASY_IMAGE_X = 0f;		// イージー画像位置
	private static final float EASY_IMAGE_Y = 160f;

	private static final float NORMAL_IMAGE_X = 0f;		// ノーマル画像位置
	private static final float NORMAL_IMAGE_Y = 184f;

	private static final float HARD_IMAGE_X = 0f;		// ハード画像位置
	private static final float HARD_IMAGE_Y = 208f;

	private static final float EASY_POS_X = 14f;		// イージー表示位置
	private static final float EASY_POS_Y = 94f;

	private static final float NORMAL_POS_X = 120f;		// ノーマル表示位置
	private static final float NORMAL_POS_Y = 94f;

	private static final float HARD_POS_X = 226f;		// ハード表示位置
	private static final float HARD_POS_Y = 94f;

	private static final float RESULT_IMG_X = 2f;		// リザルト画像位置
	private static final float RESULT_IMG_Y = 348f;

	private static final float NUMBER_POS_X = 4f;		// 番号の位置X
	private static final float NUMBER_POS_Y = 52f;		// 番号の位置Y

	private static final float KOKKI_OFS_X = 130f;		// 国旗位置オフセットX
	private static final float KOKKI_OFS_Y = 398f;		// 国旗位置オフセットY

	private static final float HSCORE_IMG_W = 100f;     // ハイスコア画像位置W
	private static final float HSCORE_IMG_H = 30f;      // ハイスコア画像位置H

	private static final float HSCORE_IMG_X = 324f;     // ハイスコア画像位置X
	private static final float HSCORE_IMG_Y = 146f;     // ハイスコア画像位置Y

	private static final float HSCORE_POS_X = 26f;      // ハイスコア表示X
	private static final float HSCORE_POS_Y = 407f;     // ハイスコア表示位置Y

	private static final float SEISEKI_TEX_U = 0.4453125f;		// 成績テクスチャU
	private static final float SEISEKI_TEX_V = 0.6796875f;		// 成績テクスチャV

	private static final float SEISEKI_IMG_X = 228f;		// 成績画像位置
	private static final float SEISEKI_IMG_Y = 348f;

	private static final float RANKING_TEX_U = 0.00390625f;		// ランキングテクスチャU
	private static final float RANKING_TEX_V = 0.78515625f;		// ランキングテクスチャV

	private static final float RANKING_IMG_X = 2f;		// ランキング画像位置
	private static final float RANKING_IMG_Y = 402f;

	private static final float RANKING3_TEX_U = 0.4453125f;  // ランキングテクスチャU
	private static final float RANKING3_TEX_V = 0.78515625f;  // ランキングテクスチャV

	private static final float RANKING3_IMG_X = 228f;        // ランキング画像位置
	private static final float RANKING3_IMG_Y = 402f;

	private static final float RANKING2_TEX_U = 0.00390625f;		// ランキングテクスチャU
	private static final float RANKING2_TEX_V = 0.890625f;			// ランキングテクスチャV

	private static final float RANKING2_IMG_X = 2f;		// ランキング画像位置
	private static final float RANKING2_IMG_Y = 456f;

	private static final float RANKING4_TEX_U = 0.4453125f;     // ランキングテクスチャU
	private static final float RANKING4_TEX_V = 0.890625f;      // ランキングテクスチャV

	private static final float RANKING4_IMG_X = 228f;		// ランキング画像位置
	private static final float RANKING4_IMG_Y = 456f;

	private static final float SEL_STG_POS_X = 52f;				// 選択ステージ位置
	private static final float SEL_STG_POS_Y = 96f;

	private static final float SEL_DIFF_POS_X = 175.5f;			// 選択難易度位置
	private static final float SEL_DIFF_POS_Y = 96f;

	private static final float SEISEKI_STG_POS_X = 56f;			// 成績ステージ位置
	private static final float SEISEKI_STG_POS_Y = 449f;

	private static final float SEISEKI_DIFF_POS_X = 177f;		// 成績難易度位置
	private static final float SEISEKI_DIFF_POS_Y = 449f;

	private static final float STGNAME_OFS_X = 0f;				// ステージ名オフセット
	private static final float STGNAME_OFS_Y = 8f;

	private static final float HISCORE_OFS_X = 1f;				// ハイスコアオフセット
	private static final float HISCORE_OFS_Y = 33f;

	/**
	 * Indexed by stage 0..3 (mSelectStg or the grid row wi); the values repeat the STG0xNAME_TEX
	 * constants below.
	 */
	final float[] STAGE_NAME_TEX_U = {0.375f, 0.375f, 0.375f, 0.375f};	// ステージ名テクスチャ位置
	final float[] STAGE_NAME_TEX_V = {0.625f, 0.71875f, 0.8125f, 0.90625f};

	final float[] DIFF_IMG_W = {80f, 80f, 80f};			// 難易度画像WH
	final float[] DIFF_IMG_H = {24f, 24f, 24f};

	private static final float EASY_TEX_U = 0f;			// 難易度テクスチャUV
	private static final float EASY_TEX_V = 0.625f;
	private static final float NORMAL_TEX_U = 0f;		// ノーマルテクスチャUV
	private static final float NORMAL_TEX_V = 0.71875f;
	private static final float HARD_TEX_U = 0f;			// ハードテクスチャUV
	private static final float HARD_TEX_V = 0.8125f;
	/**
	 * Indexed by difficulty 0..2 (mSelectDff); draw and drawInfo4Seiseki look up all four texture
	 * values and both image sizes with the same index.
	 */
	final float[] DIFF_TEX_U = {EASY_TEX_U, NORMAL_TEX_U, HARD_TEX_U};
	final float[] DIFF_TEX_V = {EASY_TEX_V, NORMAL_TEX_V, HARD_TEX_V};

	private static final float EASY_TEX_W = 0.3125f;		// 難易度テクスチャWH
	private static final float EASY_TEX_H = 0.09375f;
	private static final float NORMAL_TEX_W = 0.3125f;
	private static final float NORMAL_TEX_H = 0.09375f;
	private static final float HARD_TEX_W = 0.3125f;
	private static final float HARD_TEX_H = 0.09375f;
	final float[] DIFF_TEX_W = {EASY_TEX_W, NORMAL_TEX_W, HARD_TEX_W};
	final float[] DIFF_TEX_H = {EASY_TEX_H, NORMAL_TEX_H, HARD_TEX_H};

	private static final float EASY_IMAGE_W = 80f;		// 難易度画像WH
	private static final float EASY_IMAGE_H = 24f;
	private static final float NORMAL_IMAGE_W = 80f;
	private static final float NORMAL_IMAGE_H = 24f;
	private static final float HARD_IMAGE_W = 80f;
	private static final float HARD_IMAGE_H = 24f;

	// トップパーティ
	private static final float SHADOW_FILE_W = 32f;		// 影テクスチャに対する画像位置
	private static final float SHADOW_FILE_H = 16f;
	private static final float SHADOW_TEX_U = 0f;
	private static final float SHADOW_TEX_V = 0f;
	/**
	 * A file size divided by itself, so both come to 1 and the shadow samples the whole texture.
	 */
	private static final float SHADOW_TEX_W = SHADOW_FILE_W/SHADOW_FILE_W;
	private static final float SHADOW_TEX_H = SHADOW_FILE_H/SHADOW_FILE_H;

	private static final float SHADOW_IMG_W = SHADOW_FILE_W;
	private static final float SHADOW_IMG_H = SHADOW_FILE_H;
	private static final float SHADOW_IMG_X = 0f;
	private static final float SHADOW_IMG_Y = 0f;

	private static final float CHARA_FILE_W = 128f;		// キャラテクスチャに対する画像位置
	private static final float CHARA_FILE_H = 128f;
	private static final float CHARA_TEX_U = 0f;
	private static final float CHARA_TEX_V = 0f;
	/**
	 * 32/128 = 0.25 on each axis; drawParty4Seiseki draws that 32×32 cell at 64×64, doubling it.
	 */
	private static final float CHARA_TEX_W = 32f/CHARA_FILE_W;
	private static final float CHARA_TEX_H = 32f/CHARA_FILE_H;

	private static final float CHARA_IMG_W = 32f;
	private static final float CHARA_IMG_H = 32f;
	private static final float CHARA_IMG_X = 0f;
	private static final float CHARA_IMG_Y = 0f;

	private static final float SHADOW_POS_Y = 366f;

	private static final float CHAR_POS_Y = 322f;

	private static final float SHADOW1_POS_X = 16f;		// 影位置
	private static final float SHADOW2_POS_X = 100f;
	private static final float SHADOW3_POS_X = 181f;
	private static final float SHADOW4_POS_X = 260f;

	private static final float CHAR1_POS_X = 9f;		// キャラ位置
	private static final float CHAR2_POS_X = 93f;
	private static final float CHAR3_POS_X = 174f;
	private static final float CHAR4_POS_X = 253f;

	/**
	 * 320/512 = 0.625 and 480/512 = 0.9375, so the visible background is the top-left part of a
	 * 512×512 file.
	 */
	private static final float BG_TEX_W = BG_IMAGE_W/BG_FILE_W;			// 背景画像テクスチャWH
	private static final float BG_TEX_H = BG_IMAGE_H/BG_FILE_H;

	private static final float BASE_N_TEX_U = 0f;		// ベースノーマル画像テクスチャUV
	private static final float BASE_N_TEX_V = 0.3125f;

	private static final float BASE_E_TEX_U = 0.40625f;	// ベースイージ画像テクスチャUV
	private static final float BASE_E_TEX_V = 0f;

	private static final float BASE_H_TEX_U = 0.40625f;	// ベースハード画像テクスチャUV
	private static final float BASE_H_TEX_V = 0.3125f;

	private static final float BASE_N_IMG_U = 0f;
	private static final float BASE_N_IMG_V = 80f;

	private static final float BASE_E_IMG_U = 104f;
	private static final float BASE_E_IMG_V = 0f;

	private static final float BASE_H_IMG_U = 104f;
	private static final float BASE_H_IMG_V = 80f;

	/**
	 * Grid pitch between stage cells: column hi (difficulty) is shifted hi×106 px and row wi
	 * (stage) wi×82 px from WND_POS.
	 */
	private static final float BASE_NEXT_X = 106f;		// ベースを各ステージで分けるための値
	private static final float BASE_NEXT_Y = 82f;

	private static final float HISCORE_IMG_U = 0f;		// 画像位置
	private static final float HISCORE_IMG_V = 233f;
	private static final float HISCORE_IMG_W = 96f;
	private static final float HISCORE_IMG_H = 22f;
	private static final float HISCORE_TEX_U = 0f;		// テクスチャUV
	private static final float HISCORE_TEX_V = 0.91015625f;
	private static final float HISCORE_TEX_W = 0.375f;
	private static final float HISCORE_TEX_H = 0.0859375f;

	private static final float HSCORE_TEX_U = 0.6328125f;		// ハイスコアテクスチャU
	private static final float HSCORE_TEX_V = 0.28515625f;		// ハイスコアテクスチャV

	private static final float HSCORE_TEX_W = 0.1953125f;       // ハイスコアテクスチャW
	private static final float HSCORE_TEX_H = 0.05859375f;      // ハイスコアテクスチャH

	private static final float INDEX_POS_X = 13f;		// インデックス位置
	private static final float INDEX_POS_Y = 21f;

	private static final float INDEX_IMG_W = 224f;		// インデックス画像サイズ
	private static final float INDEX_IMG_H = 52f;

	private static final float INDEX_TEX_W = 0.4375f;		// インデックステクスチャサイズ
	private static final float INDEX_TEX_H = 0.1015625f;

	// オブジェ関連
	private static final float OBJ_1_FILE_W = 256f;		// オブジェクトファイルサイズ
	private static final float OBJ_1_FILE_H = 256f;

	private static final float OBJ_2_FILE_W = 256f;		// オブジェクトファイルサイズ
	private static final float OBJ_2_FILE_H = 256f;

	private static final float OBJ_3_FILE_W = 512f;		// オブジェクトファイルサイズ
	private static final float OBJ_3_FILE_H = 512f;

	private static final float OBJ_4_FILE_W = 512f;		// オブジェクトファイルサイズ
	private static final float OBJ_4_FILE_H = 512f;

	private static final float TRANS_FILE_W = 256f;		// 転送セットのファイルサイズ
	private static final float TRANS_FILE_H = 128f;

	private static final float TRANS_IMG_X = 0f;		// 転送セットの画像位置
	private static final float TRANS_IMG_Y = 0f;

	private static final float TRANS_IMG_W = 168f;		// 転送セットの画像サイズ
	private static final float TRANS_IMG_H = 128f;

	private static final float TRANS_TEX_U = 0f;		// 転送セットのテクスチャ位置
	private static final float TRANS_TEX_V = 0f;

	/**
	 * 168/256 = 0.65625 of the width; the height ratio is 1 because TRANS_IMG_H equals
	 * TRANS_FILE_H (128).
	 */
	private static final float TRANS_TEX_W = TRANS_IMG_W/TRANS_FILE_W;		// 転送セットのテクスチャサイズ
	private static final float TRANS_TEX_H = 1f;

	private static final float STAGE_BASE_POS_X = 0f;	// ステージベースの右上座標
	private static final float STAGE_BASE_POS_Y = 438f;

	private static final float SCORE_BASE_POS_X = 0f;	// スコアベースの右上座標
	private static final float SCORE_BASE_POS_Y = 397f;

	// メニューボタン関連
	private static final float MENU_BTN_IMG_W = 272f;               // メニューボタンの画像サイズWH
	private static final float MENU_BTN_IMG_H = 63f;

	/**
	 * Buttons are stacked 69 px apart (102, 171, 240); each is 63 px tall, which leaves a 6 px gap
	 * between them.
	 */
	private static final float MENU_BTN_SCORE_POS_X = 34f;          // ボタンの位置
	private static final float MENU_BTN_SCORE_POS_Y = 102f;
	private static final float MENU_BTN_RANK_POS_X = 34f;
	private static final float MENU_BTN_RANK_POS_Y = 171f;
	private static final float MENU_BTN_START_POS_X = 34f;
	private static final float MENU_BTN_START_POS_Y = 240f;

	private static final float MENU_BTN_SCORE_0_IMG_X = 0f;         // 画像上の位置
	private static final float MENU_BTN_SCORE_0_IMG_Y = 128f;
	private static final float MENU_BTN_SCORE_1_IMG_X = 0f;
	private static final float MENU_BTN_SCORE_1_IMG_Y = 192f;
	private static final float MENU_BTN_SCORE_2_IMG_X = 0f;
	private static final float MENU_BTN_SCORE_2_IMG_Y = 384f;

	private static final float MENU_BTN_RANK_0_IMG_X = 0f;          // 画像上の位置
	private static final float MENU_BTN_RANK_0_IMG_Y = 0f;
	private static final float MENU_BTN_RANK_1_IMG_X = 0f;
	private static final float MENU_BTN_RANK_1_IMG_Y = 64f;
	private static final float MENU_BTN_RANK_2_IMG_X = 0f;
	private static final float MENU_BTN_RANK_2_IMG_Y = 64f;

	private static final float MENU_BTN_START_0_IMG_X = 0f;         // 画像上の位置
	private static final float MENU_BTN_START_0_IMG_Y = 256f;
	private static final float MENU_BTN_START_1_IMG_X = 0f;
	private static final float MENU_BTN_START_1_IMG_Y = 320f;
	private static final float MENU_BTN_START_2_IMG_X = 0f;
	private static final float MENU_BTN_START_2_IMG_Y = 448f;

	private static final float MENU_BTN_TEX_W = 0.53125f;           // テクスチャサイズWH
	private static final float MENU_BTN_TEX_H = 0.123046875f;

	private static final float MENU_BTN_SCORE_0_TEX_U = 0f;     // テクスチャ位置
	private static final float MENU_BTN_SCORE_0_TEX_V = 0.25f;
	private static final float MENU_BTN_SCORE_1_TEX_U = 0f;
	private static final float MENU_BTN_SCORE_1_TEX_V = 0.375f;
	private static final float MENU_BTN_SCORE_2_TEX_U = 0f;
	private static final float MENU_BTN_SCORE_2_TEX_V = 0.75f;

	private static final float MENU_BTN_RANK_0_TEX_U = 0f;      // テクスチャ位置
	private static final float MENU_BTN_RANK_0_TEX_V = 0f;
	private static final float MENU_BTN_RANK_1_TEX_U = 0f;
	private static final float MENU_BTN_RANK_1_TEX_V = 0.125f;
	private static final float MENU_BTN_RANK_2_TEX_U = 0f;
	private static final float MENU_BTN_RANK_2_TEX_V = 0.125f;

	private static final float MENU_BTN_START_0_TEX_U = 0f;         // テクスチャ位置
	private static final float MENU_BTN_START_0_TEX_V = 0.5f;
	private static final float MENU_BTN_START_1_TEX_U = 0f;
	private static final float MENU_BTN_START_1_TEX_V = 0.625f;
	private static final float MENU_BTN_START_2_TEX_U = 0f;
	private static final float MENU_BTN_START_2_TEX_V = 0.875f;

	// フリック位置定数
	private static final float FLICK_1_POS_X = 26f;		// フリック位置
	private static final float FLICK_1_POS_Y = 96f;

	private static final float FLICK_0_POS_X = 160f;		// フリック位置
	private static final float FLICK_0_POS_Y = 96f;

	private static final float FLICK_2_POS_X = 168f;	// フリック位置
	private static final float FLICK_2_POS_Y = 96f;

	private static final float FLICK_3_POS_X = 97f;		// フリック位置
	private static final float FLICK_3_POS_Y = 64f;

	// 画像とテクスチャ
	private static final float FLICK_1_IMG_X = 4f;		// 画像位置
	private static final float FLICK_1_IMG_Y = 222f;

	private static final float FLICK_2_IMG_X = 4f;		// 画像位置
	private static final float FLICK_2_IMG_Y = 248f;

	private static final float FLICK_3_IMG_X = 4f;		// 画像位置
	private static final float FLICK_3_IMG_Y = 196f;

	private static final float FLICK_1S_IMG_X = 132f;	// 選択画像位置
	private static final float FLICK_1S_IMG_Y = 222f;

	private static final float FLICK_2S_IMG_X = 132f;	// 選択画像位置
	private static final float FLICK_2S_IMG_Y = 248f;

	private static final float FLICK_3S_IMG_X = 132f;	// 選択画像位置
	private static final float FLICK_3S_IMG_Y = 196f;

	private static final float FLICK_1_IMG_W = 126f;	// 画像サイズWH
	private static final float FLICK_1_IMG_H = 24f;

	private static final float FLICK_2_IMG_W = 126f;
	private static final float FLICK_2_IMG_H = 24f;

	private static final float FLICK_3_IMG_W = 126f;
	private static final float FLICK_3_IMG_H = 24f;

	private static final float FLICK_1_TEX_U = 1f/128f;	// テクスチャ位置UV
	private static final float FLICK_1_TEX_V = 111f/256f;

	private static final float FLICK_2_TEX_U = 1f/128f;	// テクスチャ位置UV
	private static final float FLICK_2_TEX_V = 124f/256f;

	private static final float FLICK_3_TEX_U = 1f/128f;	// テクスチャ位置UV
	private static final float FLICK_3_TEX_V = 98f/256f;

	private static final float FLICK_1S_TEX_U = 33f/128f;	// テクスチャ位置UV
	private static final float FLICK_1S_TEX_V = 111f/256f;

	private static final float FLICK_2S_TEX_U = 33f/128f;	// テクスチャ位置UV
	private static final float FLICK_2S_TEX_V = 124f/256f;

	private static final float FLICK_3S_TEX_U = 33f/128f;	// テクスチャ位置UV
	private static final float FLICK_3S_TEX_V = 98f/256f;

	private static final float FLICK_1_TEX_W = 63f/256f;// テクスチャサイズWH
	private static final float FLICK_1_TEX_H = 12f/256f;

	private static final float FLICK_2_TEX_W = 63f/256f;// テクスチャサイズWH
	private static final float FLICK_2_TEX_H = 12f/256f;

	private static final float FLICK_3_TEX_W = 63f/256f;// テクスチャサイズWH
	private static final float FLICK_3_TEX_H = 12f/256f;

	private static final float WND_POS_X = 2f;			// ウィンドウ位置
	private static final float WND_POS_Y = 126f;

	private static final float WND_IMAGE_X = 0f;		// ウィンドウ画像位置
	private static final float WND_IMAGE_Y = 0f;

	private static final float WND_IMAGE_W = 104f;		// ウィンドウ画像
	private static final float WND_IMAGE_H = 80f;

	private static final float WND_TEX_U = 0f;			// ウィンドウテクスチャ位置
	private static final float WND_TEX_V = 0f;

	private static final float WND_TEX_W = 0.40625f;			// ウィンドウテクスチャサイズ
	private static final float WND_TEX_H = 0.3125f;

	// ランキングのUI
	private static final float RESULT_TEX_U = 0.00390625f;		// リザルトテクスチャUV
	private static final float RESULT_TEX_V = 0.6796875f;

	// ステージセレクト画面の構成要素
	private static final float STG01NAME_IMG_U = 96f;		// ステージ01名画像
	private static final float STG01NAME_IMG_V = 160f;

	private static final float STG02NAME_IMG_U = 96f;		// ステージ02名画像
	private static final float STG02NAME_IMG_V = 184f;

	private static final float STG03NAME_IMG_U = 96f;		// ステージ03名画像
	private static final float STG03NAME_IMG_V = 208f;

	private static final float STG04NAME_IMG_U = 96f;		// ステージ04名画像
	private static final float STG04NAME_IMG_V = 232f;

	private static final float STG01NAME_TEX_U = 0.375f;	// ステージ01名テクスチャUV
	private static final float STG01NAME_TEX_V = 0.625f;

	private static final float STG02NAME_TEX_U = 0.375f;	// ステージ02名テクスチャUV
	private static final float STG02NAME_TEX_V = 0.71875f;

	private static final float STG03NAME_TEX_U = 0.375f;	// ステージ03名テクスチャUV
	private static final float STG03NAME_TEX_V = 0.8125f;

	private static final float STG04NAME_TEX_U = 0.375f;	// ステージ04名テクスチャUV
	private static final float STG04NAME_TEX_V = 0.90625f;

	private static final float STG_NAME_IMG_W = 104f;		// ステージ名画像WH
	private static final float STG_NAME_IMG_H = 24f;
	private static final float STG_NAME_TEX_W = 0.40625f;	// ステージ名テクスチャWH
	private static final float STG_NAME_TEX_H = 0.09375f;

	/**
	 * LOCKED (-1) marks a cell of mHighScore whose stage is not cleared, and it is also the
	 * no-selection value of mFlickSelNo. BTN_MAX 12 equals 3 difficulties × 4 stages.
	 */
	private static final int LOCKED = -1;
	private static final int BTN_MAX = 12;
	private static final int BTN_STAGE_MAX = 12;
	private static final int BTN_STAGE = 0;

	// ベースシングルトン
	private static int[][] mHighScore;		// 現在表示されてるステータスのハイスコア
	/**
	 * Set only in proc from mSelectStage (stage = index % 4, difficulty = index / 4) and read
	 * through the static getters.
	 */
	private static int mSelectStg;			// 現在表示されてる番号ステージ番号
	private static int mSelectDff;			// 現在表示されてる番号難易度
	/**
	 * Result of CountryConvert.getKokkiNo for MainActivity.ISO_Country; a flag is drawn only when
	 * it is between 1 and getKokkiMaxNo().
	 */
	private static int mMyKokkiNo;			// 現在表示中の自分の国旗番号

	/**
	 * While true, draw overlays mTransAnimation. It is set during a transmit or ranking fetch and
	 * cleared in S_WAIT once the Ranking reports its data complete.
	 */
	private static boolean mTransNowSw;		// 現在処理中を扱う(スクロールロック)

	/**
	 * Handoff from setTrialClear to the next constructor; sIsFromTrialClear says whether a handoff
	 * is pending.
	 */
	private static int sDifficultyStack;
	private static int sStageStack = 0;

	private static boolean sIsFromTrialClear = false;

	// ランキングシングルト
	public static int getSelectStg()
	{
		// Stage index 0..3; scoreTransmission sends it plus one.
		return mSelectStg;
	}

	public static int getSelectDff()
	{
		// Difficulty index 0..2; scoreTransmission sends it plus one.
		return mSelectDff;
	}

	public static int getMyKokki()
	{
		return mMyKokkiNo;
	}

	public static void setTransNowSw(boolean sw)
	{
		mTransNowSw = sw;
	}

	public static void updateTransAnimation()
	{
		// Acts on whichever static TransAnimation proc created most recently, in transmit step 0
		// or on the ranking menu button.
		mTransAnimation.update();
	}			// トランスアニメ更新

	public static void drawTransAnimation(GL10 gl, int[] texture)
	{
		mTransAnimation.draw(gl, texture);
	}		// トランス描画

	// メンバー変数
	private int mTaskTransmit;				// 転送タスク管理変数
	/**
	 * Created anew by each scoreTransmission; proc polls isComplete, getGetDataFlag and
	 * getResponse on it.
	 */
	private MyNetworkThread mThread;			// 通信スレッド
	/**
	 * Replaced by setRanking on every ranking request; S_WAIT and S_SHOW always use the latest
	 * one.
	 */
	private Ranking mRanking;
	private CountryConvert mCC;				// クラス
	private MyButton[] mStButtons;
	private MyButton mTransmit;
	private MyButton mTransmitBtn;
	private MyButton[] mMenuButton;
	private static TransAnimation mTransAnimation;		// トランスアニメーション
	private int mScene;                         // ランキング管理変数

	// フリック関連変数
	private boolean mFlickSw = false;							// フリックSW
	private int mFlickSelNo = LOCKED;							// フリック後の選択状態
	private float mFlickY = 0f;									// フリック位置
	private float mFlickX = 0f;
	/**
	 * Grid index difficulty×4+stage of the chosen cell; proc splits it with %4 and /4.
	 */
	private int mSelectStage = 0;								// 選択ステージ
	private boolean mFlickSelSw = false;

	// タッチ関連変数
	private float mTouchNowY;		// 現在タッチ位置
	private float mTouchNowX;

	// 戻るボタンSW
	private boolean mHardBtn_Back_Sw = false;

	/**
	 * Touchability doubles as the input lock: it is cleared during transmit and fetch, and
	 * onKeyDown ignores hardware back while it is off.
	 */
	private MyButton mBackButton = null;		// 戻るボタン

	/**
	 * コンストラクタ
	 */
	public SceneRanking()
	{
		// テクスチャのロード
		for (int i = 0; i < TEXTURE_INFO_LIST.length; i++)
		{
			// Textures are only queued here; draw shows nothing but the background until
			// MyRenderer.isStackLoadComplete reports them loaded.
			MyRenderer.pushLoadStack(TEXTURE_INFO_LIST[i]);
		}

		// ローディング開始
		MyRenderer.reserveLoad();

		// タッチ関連初期化
		mTouchNowY = 0f;
		mTouchNowX = 0f;

		// 処理中フラグ初期化
		mTransNowSw = false;

		// ハードボタン
		mHardBtn_Back_Sw = false;

		// クラスの生成
		mCC = new CountryConvert();

		// 現在の選択IDがなければIDを取得
		if(!Global.mainActivity.checkAllID())
		{
			// Fetches the identifiers only when checkAllID reports them missing.
			Global.mainActivity.getAllID();
		}

		// 国旗をセットする
		mMyKokkiNo = mCC.getKokkiNo(MainActivity.ISO_Country, false);       // 位置とisoから設定

		// 戻るボタン
		mBackButton = new MyButton(
				BACK_POS_X, BACK_POS_Y, BACK_IMAGE_W, BACK_IMAGE_H, 14,
				new float[]
				{BACK_TEX_U, BACK2_TEX_U, BACK3_TEX_U},
				new float[]
				{BACK_TEX_V, BACK2_TEX_V, BACK3_TEX_V}, BACK_TEX_W, BACK_TEX_H, 1, 1,
				1, 1);
		mBackButton.setIsUndulate(true);
		mBackButton.setIsDraw(true);

		// ステータス用のボタン
		mStButtons = new MyButton[BTN_MAX];

		// One texture slot serves every stage cell; only the UV origin changes from cell to cell.
		int _TexType = 13;		// obj_result
		float _ImgW = WND_IMAGE_W;
		float _ImgH = WND_IMAGE_H;
		float _TexU = 0f;
		float _TexV = 0f;
		float _TexW = 0f;
		float _TexH = 0f;
		// Never set to true below, so every stage cell is made untouchable; touched still selects
		// a cell through mStButtons[bi].touch(x, y).
		boolean _BtnEnable = false;		// 解放済みでもタッチ可にはしない

		for (int hi = 0; hi < 3; hi++)
		{
			for (int wi = 0; wi < 4; wi++)
			{
				// In the free version every cell counts as unlocked; otherwise an uncleared stage
				// gets the plain window UV.
				if(!Global.mIsFreeVersion && !Preference.checkStageClear(hi, wi))
				{
					_TexU = WND_TEX_U;
					_TexV = WND_TEX_V;
					_TexW = WND_TEX_W;
					_TexH = WND_TEX_H;
					_BtnEnable = false;
				}
				else
				{
					// Cleared cells use a per-difficulty base: column 0 easy, column 1 normal,
					// column 2 hard.
					switch (hi)
					{
					case 1:
						_TexU = BASE_N_TEX_U;
						_TexV = BASE_N_TEX_V;
						break;
					case 2:
						_TexU = BASE_H_TEX_U;
						_TexV = BASE_H_TEX_V;
						break;
					default:
						_TexU = BASE_E_TEX_U;
						_TexV = BASE_E_TEX_V;
						break;
					}
					_TexW = WND_TEX_W;
					_TexH = WND_TEX_H;
				}

				// hi*4+wi makes difficulty the major index. For example, hi 2 and wi 3 give index
				// 11 at (2+2×106, 126+3×82) = (214, 372).
				mStButtons[hi*4+wi] = new MyButton(
					WND_POS_X+hi*BASE_NEXT_X, WND_POS_Y+wi*BASE_NEXT_Y,
				_ImgW, _ImgH, _TexType, new float[]
					{_TexU, _TexU, _TexU}, new float[]{_TexV, _TexV, _TexV}, _TexW, _TexH, 1, 1,
					1, 1);

				if (!_BtnEnable)
				{
					mStButtons[hi*4+wi].setIsTouchable(_BtnEnable);
				}

				mStButtons[hi*4+wi].setIsDraw(true);
			}
		}

		// ハイスコア配列メモリサイズ決定
		int[] is =
		{3, 4};
		// Equivalent to new int[3][4]: three difficulty rows of four stages.
		mHighScore = (int[][])Array.newInstance(int.class, is);

		// ハイスコア取得
		for (int hi = 0; hi < 3; hi++)
		{
			for (int wi = 0; wi < 4; wi++)
			{
				if(!Global.mIsFreeVersion && !Preference.checkStageClear(hi, wi))
				{
					// The LOCKED sentinel makes the draw code skip the number and makes
					// scoreTransmission and setRanking fall back to a score of 0.
					mHighScore[hi][wi] = LOCKED;
				}
				else
				{
					// Only the first element of the loaded array is kept as the high score.
					mHighScore[hi][wi] = Preference.prefHighScoreLoad(hi, wi)[0];
				}
			}
		}		// for hi

		// メニューボタン

		mMenuButton = new MyButton[S_MENU_BTN_MAX];

		for (int mi = 0; mi < S_MENU_BTN_MAX; mi++)
		{
			float _Pos_X;
			float _Pos_Y;
			// Sized by S_MENU_BTN_MAX only because both counts are 3; each entry holds one of the
			// button's three UV origins.
			float[] _TexU_Arr = new float[S_MENU_BTN_MAX];
			float[] _TexV_Arr = new float[S_MENU_BTN_MAX];

			switch (mi)
			{
			case S_MENU_BTN_RANK:

				_TexU_Arr[0] = MENU_BTN_RANK_0_TEX_U;
				_TexV_Arr[0] = MENU_BTN_RANK_0_TEX_V;
				_TexU_Arr[1] = MENU_BTN_RANK_1_TEX_U;
				_TexV_Arr[1] = MENU_BTN_RANK_1_TEX_V;
				_TexU_Arr[2] = MENU_BTN_RANK_2_TEX_U;
				_TexV_Arr[2] = MENU_BTN_RANK_2_TEX_V;

				_Pos_X = MENU_BTN_RANK_POS_X;
				_Pos_Y = MENU_BTN_RANK_POS_Y;
				break;

			case S_MENU_BTN_START:

				_TexU_Arr[0] = MENU_BTN_START_0_TEX_U;
				_TexV_Arr[0] = MENU_BTN_START_0_TEX_V;
				_TexU_Arr[1] = MENU_BTN_START_1_TEX_U;
				_TexV_Arr[1] = MENU_BTN_START_1_TEX_V;
				_TexU_Arr[2] = MENU_BTN_START_2_TEX_U;
				_TexV_Arr[2] = MENU_BTN_START_2_TEX_V;

				_Pos_X = MENU_BTN_START_POS_X;
				_Pos_Y = MENU_BTN_START_POS_Y;
				break;

			default:

				_TexU_Arr[0] = MENU_BTN_SCORE_0_TEX_U;
				_TexV_Arr[0] = MENU_BTN_SCORE_0_TEX_V;
				_TexU_Arr[1] = MENU_BTN_SCORE_1_TEX_U;
				_TexV_Arr[1] = MENU_BTN_SCORE_1_TEX_V;
				_TexU_Arr[2] = MENU_BTN_SCORE_2_TEX_U;
				_TexV_Arr[2] = MENU_BTN_SCORE_2_TEX_V;

				_Pos_X = MENU_BTN_SCORE_POS_X;
				_Pos_Y = MENU_BTN_SCORE_POS_Y;
				break;
			}

			mMenuButton[mi] = new MyButton(
					_Pos_X, _Pos_Y, MENU_BTN_IMG_W, MENU_BTN_IMG_H, 16, _TexU_Arr, _TexV_Arr,
					MENU_BTN_TEX_W, MENU_BTN_TEX_H, 1, 1, 1, 1);

			// Menu buttons stay hidden and untouchable until a grid cell is chosen.
			mMenuButton[mi].setIsTouchable(false);
			mMenuButton[mi].setIsDraw(false);

		}		// mi

		// A pending setTrialClear request preselects a cell. For example, difficulty 1 and stage 2
		// give mSelectStage 6, and the first proc then opens the menu for that cell. The flag is
		// cleared so only the next construction uses it.
		if (sIsFromTrialClear)
		{
			mFlickSw = true;
			mSelectStage = sDifficultyStack*4+sStageStack;
			sIsFromTrialClear = false;
		}
	}		// SceneRanking

	@Override
	public int init(int scene)
	{
		// Always 1; all setup happens in the constructor.
		return 1;
	}		// init

	@Override
	public int proc(int scene)
	{
		// 1 keeps this scene; every path that writes MyGameThread.SCENE returns 2 instead.
		int _RetScene = 1;

		// Androidの戻るボタンSWがONの場合
		if(mHardBtn_Back_Sw)
		{
			// The flag set by onKeyDown is consumed once here, before the scene switch, and sends
			// the game to the title.
			mHardBtn_Back_Sw = false;

			MySE.play(R.raw.se_00);

			MyGameThread.SCENE = MyGameThread.S_TITLE;

			return 2;
		}

		// シーン管理
		switch (mScene)
		{
		case S_SELECT:		// レイティング選択・初期化画面

			// フリック状態を確認するのみ
			if (mFlickSw)
			{
				// A tap recorded by touched is handled on the following frame. For example,
				// mSelectStage 6 gives stage 6%4 = 2 and difficulty 6/4 = 1.
				mScene = S_MENU;
				mFlickSw = false;

				mSelectStg = mSelectStage%4;
				mSelectDff = mSelectStage/4;

				MySE.play(R.raw.se_00);

				// 無料版ではスコア送信とリトライを無効にする
				for(int mi = 0; mi < S_MENU_BTN_MAX; mi++)
				{
					boolean BtnEnable = false;

					// Here BtnEnable true means disable: in the free version the score and start
					// buttons are drawn but untouchable, so only the ranking button works; the
					// paid version enables all three.
					if((mi == S_MENU_BTN_SCORE || mi == S_MENU_BTN_START) && Global.mIsFreeVersion)
					{
						BtnEnable = true;
					}

					if (BtnEnable)
					{
						mMenuButton[mi].setIsTouchable(false);
					}else
					{
						mMenuButton[mi].setIsTouchable(true);
					}

					mMenuButton[mi].setIsDraw(true);

				}		// mi
			}		// if
			else
			{
				// The back button is polled only on frames with no pending cell selection.
				mBackButton.update();

				// 戻るボタンが押された
				if (mBackButton.checkAction())
				{
					MySE.play(R.raw.se_00);

					// タイトルに戻る
					MyGameThread.SCENE = MyGameThread.S_TITLE;
					return 2;
				}
			}

			break;

		case S_SHOW:		// 結果表示

			// Rankingがデータを整理
			mRanking.update();

			mBackButton.update();

			// 戻るボタンが押された
			if (mBackButton.checkAction())
			{
				MySE.play(R.raw.se_00);

				// 選択画面に戻る
				mScene = S_SELECT;
			}

			break;

		case S_TRANSMIT:		// ランキングデータ転送画面

			// 転送タスク処理管理
			switch (mTaskTransmit)
			{
			case S_TASK_TRANSMIT_0:

				// 処理中にする
				SceneRanking.setTransNowSw(true);

				mBackButton.setIsTouchable(false);
				mBackButton.update();

				// トランスアニメーション開始
				mTransAnimation = new TransAnimation();

				// One step runs per proc call, so each increment takes effect on the next frame.
				mTaskTransmit++;

				break;

			case S_TASK_TRANSMIT_1:

				// ネットに繋ぎにいく
				scoreTransmission();

				mTaskTransmit++;

				break;

			case S_TASK_TRANSMIT_2:

				// ローディングアニメーション更新
				mTransAnimation.update();

				// 通信完了?
				if (mThread.isComplete())
				{
					mTaskTransmit = S_TASK_TRANSMIT_END;
					android.util.Log.d("SceneRanking", "End Transmitting");
				}

				break;

			case S_TASK_TRANSMIT_END:

				// A nonzero flag means a response arrived. Its JSON "id" string is saved with
				// prefUserDataSave. A parse failure is only printed, and the cache clearing below
				// still runs.
				if (mThread.getGetDataFlag() != 0)
				{
					try
					{
						JSONObject rawobj = new JSONObject(mThread.getResponse());
						String userID = rawobj.getString("id");

						Global.Log("DataData", "チェック：" +userID);

						Preference.prefUserDataSave(userID);
					} catch (JSONException e)
					{
						e.printStackTrace();
					}

					// ランキングキャッシュ消去
					Preference.prefVoidRankingCache(0, getSelectDff(), getSelectStg());
					Preference.prefVoidRankingCache(1, getSelectDff(), getSelectStg());
				}

				// ランキングデータ更新
				setRanking(mSelectStg, mSelectDff);

				// 結果待ちに遷移
				mScene = S_WAIT;

				break;

			default:

				break;
			}		// switch

			break;

		case S_WAIT:		// 結果待ち

			// ランキング待ち
			if (mRanking.checkDataComplete())
			{
				// 結果表示に遷移
				mScene = S_SHOW;

				SceneRanking.setTransNowSw(false);

				mBackButton.setIsTouchable(true);
			}

			break;

		case S_NAME:		// 名前登録ダイアログ

			// Polls the dialog that the score button opened; once it ends, the transmit sequence
			// starts at step 0.
			if (MainActivity.getDialogEndSw())
			{
				// 転送タスク管理変数初期化
				mTaskTransmit = S_TASK_TRANSMIT_0;

				// ランキング転送へ
				mScene = S_TRANSMIT;
			}

			break;

		case S_MENU:		// メニュー

			// Only the first button whose action fires in a frame is handled; the break after
			// hiding the menu ends the loop.
			for (int mi = 0; mi < S_MENU_BTN_MAX; mi++)
			{
				mMenuButton[mi].update();

				// どれかのボタンが押された
				if (mMenuButton[mi].checkAction())
				{
					switch (mi)
					{
					case S_MENU_BTN_SCORE:

						MySE.play(R.raw.se_00);

						// 通信ボタンが押された
						MainActivity.setAlertDialog();

						// The menu is hidden below, so only the dialog and the info panels remain
						// while in S_NAME.
						mScene = S_NAME;

						break;

					case S_MENU_BTN_RANK:

						MySE.play(R.raw.se_00);

						// 同じ難易度ステージランキングへ

						mScene = S_WAIT;

						// ランキングデータ更新
						setRanking(mSelectStg, mSelectDff);

						// 画面ストップ
						SceneRanking.setTransNowSw(true);
						// The same lock as transmit step 0, set directly because no submission
						// comes before this fetch.
						mBackButton.setIsTouchable(false);
						mTransAnimation = new TransAnimation();

						break;

					case S_MENU_BTN_START:

						MySE.play(R.raw.se_00);

						// retry sets MyGameThread.SCENE itself, so this case returns 2 rather than
						// falling through to the hide loop.
						retry();

						return 2;

					default:

						break;
					}		// switch

					// Drops any hardware back press queued in the same frame once a menu choice is
					// made.
					mHardBtn_Back_Sw = false;

					for (int mj = 0; mj < S_MENU_BTN_MAX; mj++)
					{
						mMenuButton[mj].setIsTouchable(false);
						mMenuButton[mj].setIsDraw(false);
					}		// mj

					break;

				}		// if
			}		// mi

			// Polled after the menu loop, so back still returns to the grid. The menu button flags
			// are left as they are, but they are only drawn and touched in S_MENU and are reset
			// when a cell is chosen again.
			mBackButton.update();

			// 戻るボタンが押された
			if (mBackButton.checkAction())
			{
				MySE.play(R.raw.se_00);

				// 選択画面に戻る
				mScene = S_SELECT;
			}

			break;

		default:

			break;

		}		// switch

		return _RetScene;

	}		// proc

	@Override
	public int release(int scene)
	{
		for (int i = 0; i < TEXTURE_INFO_LIST.length; i++)
		{
			// Releases, by resource id, the same list the constructor queued for loading.
			MyRenderer.pushReleaseStack(TEXTURE_INFO_LIST[i].resId);
		}

		MyRenderer.reserveRelease();

		return 2;
	}		// release

	@Override
	public void draw(GL10 gl, int[] texture)
	{
		// 透過
		gl.glEnable(GL10.GL_BLEND);
		// Standard source-alpha blending so the translucent parts of the sprites blend over the
		// background.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// 背景
		GraphicUtil.drawTexture(gl, BG_IMAGE_X, BG_IMAGE_Y, BG_IMAGE_W, BG_IMAGE_H, texture[25], BG_TEX_U,
				BG_TEX_V, BG_TEX_W, BG_TEX_H, 1f, 1f, 1f, 1f);

		// Until the queued textures are loaded, only the background is drawn.
		if (MyRenderer.isStackLoadComplete())		// リソースが揃ったらスタート
		{
			// インデックス
			switch (mScene)
			{
			case S_MENU:

			case S_WAIT:

			case S_TRANSMIT:

			case S_NAME:

				GraphicUtil.drawTexture(gl, INDEX_POS_X, INDEX_POS_Y, INDEX_IMG_W, INDEX_IMG_H, texture[15], SEISEKI_TEX_U,
						SEISEKI_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1, 1, 1, 1);

				break;

			case S_SELECT:

				GraphicUtil.drawTexture(gl, INDEX_POS_X, INDEX_POS_Y, INDEX_IMG_W, INDEX_IMG_H, texture[15], RESULT_TEX_U,
						RESULT_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1, 1, 1, 1);

				break;

			// S_SHOW is not listed above, so it lands here and the header follows the Ranking's
			// current mode; a mode matching none of the three draws no header.
			default:

				// ランキングモードに応じたインデックス
				int _RMode = mRanking.getRankingMode();

				if (_RMode == Ranking.S_MODE_WORLD)
				{
					GraphicUtil.drawTexture(gl, INDEX_POS_X, INDEX_POS_Y, INDEX_IMG_W, INDEX_IMG_H, texture[15], RANKING2_TEX_U,
							RANKING2_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1, 1, 1, 1);
				} else if (_RMode == Ranking.S_MODE_KOKUNAI)
				{
					GraphicUtil.drawTexture(gl, INDEX_POS_X, INDEX_POS_Y, INDEX_IMG_W, INDEX_IMG_H, texture[15], RANKING3_TEX_U,
							RANKING3_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1, 1, 1, 1);
				} else if (_RMode == Ranking.S_MODE_COUNTRY)
				{
					GraphicUtil.drawTexture(gl, INDEX_POS_X, INDEX_POS_Y, INDEX_IMG_W, INDEX_IMG_H, texture[15], RANKING4_TEX_U,
							RANKING4_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1, 1, 1, 1);
				}

				break;
			}		// switch

			switch (mScene)
			{
			case S_SELECT:

				// 難易度表示
				GraphicUtil.drawTexture(gl, EASY_IMAGE_X+EASY_POS_X, EASY_IMAGE_Y-(EASY_IMAGE_Y-EASY_POS_Y), EASY_IMAGE_W, EASY_IMAGE_H,
						texture[13], EASY_TEX_U, EASY_TEX_V, EASY_TEX_W, EASY_TEX_H, 1, 1, 1, 1);
				// As with the easy label, Y reduces to its POS_Y value: 184-(184-94) = 94, so all
				// three labels share y 94 at x 14, 120 and 226.
				GraphicUtil.drawTexture(gl, NORMAL_IMAGE_X+NORMAL_POS_X, NORMAL_IMAGE_Y-(NORMAL_IMAGE_Y-NORMAL_POS_Y), NORMAL_IMAGE_W,
						NORMAL_IMAGE_H, texture[13], NORMAL_TEX_U, NORMAL_TEX_V, NORMAL_TEX_W, NORMAL_TEX_H, 1, 1, 1, 1);
				GraphicUtil.drawTexture(gl, HARD_IMAGE_X+HARD_POS_X, HARD_IMAGE_Y-(HARD_IMAGE_Y-HARD_POS_Y), HARD_IMAGE_W, HARD_IMAGE_H,
						texture[13], HARD_TEX_U, HARD_TEX_V, HARD_TEX_W, HARD_TEX_H, 1, 1, 1, 1);

				// ボタン表示
				for (int hi = 0; hi < 3; hi++)
				{
					for (int wi = 0; wi < 4; wi++)
					{
						// Every cell's button is drawn, locked ones included; in the paid version
						// locked cells then skip their name and score.
						mStButtons[hi*4+wi].draw(gl, texture);

						if((!Global.mIsFreeVersion) && (Preference.checkStageClear(hi, wi) == false))
						{
							continue;
						}
						// ステージ名
						GraphicUtil.drawTexture(gl, STGNAME_OFS_X+(WND_POS_X+BASE_NEXT_X*hi),
								STGNAME_OFS_Y+(WND_POS_Y+BASE_NEXT_Y*wi), STG_NAME_IMG_W,
								STG_NAME_IMG_H, texture[13], STAGE_NAME_TEX_U[wi], STAGE_NAME_TEX_V[wi], STG_NAME_TEX_W, STG_NAME_TEX_H, 1,
								1, 1, 1);

						// ハイスコア
						GraphicUtil.drawTexture(
							gl,
								HISCORE_OFS_X+(WND_POS_X+BASE_NEXT_X*hi),
								HISCORE_OFS_Y+(WND_POS_Y+BASE_NEXT_Y*wi), HISCORE_IMG_W,
								HISCORE_IMG_H, texture[13], HISCORE_TEX_U, HISCORE_TEX_V, HISCORE_TEX_W, HISCORE_TEX_H, 1, 1, 1,
								1);
						
						// ロックされていない場合のみ数値表示
						if(mHighScore[hi][wi] != LOCKED)
						{
							// For example, hi 1 and wi 0 place the number at x 4+2+106 = 112, y
							// 52+126+0 = 178.
							GraphicUtil.drawNumbers(gl,
									NUMBER_POS_X+(WND_POS_X+BASE_NEXT_X*hi),
									NUMBER_POS_Y+(WND_POS_Y+BASE_NEXT_Y*wi),
									16f, 24f, texture, mHighScore[hi][wi], 6,
									GraphicUtil.Alignment.RIGHT, 0f, 1f, 1f, 1f, 1f, 1);
						}
						
					}		// wi
				}		// hi

				break;

			case S_SHOW:

				// The strip at y 86 is drawn after the ranking so it lies on top of it; its V
				// extent 0.08203125 is 42/512, matching its 42 px height.
				mRanking.draw(gl, texture);

				// 下地
				GraphicUtil.drawTexture(gl, SCORE_BASE_POS_X, 86f, BG_IMAGE_W,
						42f, texture[15], 0.00390625f, 0.001953125f, BG_TEX_W, 0.08203125f, 1, 1, 1, 1);

				break;

			case S_WAIT:

				drawInfo4Seiseki(gl, texture);														// 選択中のステージと難易度をあらわす

				if(!Global.mIsFreeVersion)
				{
					drawParty4Seiseki(gl, texture);														// 選択中ステージのトップ4のパーティ
				}

				break;

			case S_NAME:

				drawInfo4Seiseki(gl, texture);														// 選択中のステージと難易度をあらわす

				if(!Global.mIsFreeVersion)
				{
					drawParty4Seiseki(gl, texture);														// 選択中ステージのトップ4のパーティ
				}

				break;

			case S_MENU:

				for (int mi = 0; mi < S_MENU_BTN_MAX; mi++)
				{
					mMenuButton[mi].draw(gl, texture);

				}		// mi

				drawInfo4Seiseki(gl, texture);														// 選択中のステージと難易度をあらわす

				if(!Global.mIsFreeVersion)
				{
					drawParty4Seiseki(gl, texture);													// 選択中ステージのトップ4のパーティ
				}

				break;

			default:

				break;
			}		// switch

			// 選択中のステージと難易度
			if (S_SHOW == mScene)
			{
				// ステージ名
				GraphicUtil.drawTexture(gl, SEL_STG_POS_X, SEL_STG_POS_Y, STG_NAME_IMG_W, STG_NAME_IMG_H, texture[13], STAGE_NAME_TEX_U[mSelectStg],
						STAGE_NAME_TEX_V[mSelectStg], STG_NAME_TEX_W, STG_NAME_TEX_H, 1, 1, 1, 1);

				// 難易度
				GraphicUtil.drawTexture(gl, SEL_DIFF_POS_X, SEL_DIFF_POS_Y, DIFF_IMG_W[mSelectDff], DIFF_IMG_H[mSelectDff], texture[13],
				DIFF_TEX_U[mSelectDff], DIFF_TEX_V[mSelectDff], DIFF_TEX_W[mSelectDff], DIFF_TEX_H[mSelectDff], 1, 1, 1, 1);
			}

			// バック
			mBackButton.draw(gl, texture);

			// ランキング選択時のみトランスアニメを描画バージョン(処理ロックあり)
			if (mTransNowSw)
			{
				// Drawn last, so the busy animation covers the whole scene during a transmit or
				// ranking fetch.
				mTransAnimation.draw(gl, texture);
			}
		}		// if

		// 透過
		gl.glDisable(GL10.GL_BLEND);
	}		// draw

	/**
	 * 成績画面情報表示
	 * 
	 * @param gl
	 * @param texture
	 */
	public void drawInfo4Seiseki(GL10 gl, int[] texture)
	{
		// Both strips use a V extent of _BG_IMAGE_H/BG_FILE_H = 42/512 = 0.08203125.
		float _BG_IMAGE_H = 42f;

		// ランキング下地
		GraphicUtil.drawTexture(gl, SCORE_BASE_POS_X, SCORE_BASE_POS_Y, BG_IMAGE_W, _BG_IMAGE_H, texture[15], 0.00390625f,
				0.17578125f, BG_TEX_W, _BG_IMAGE_H/BG_FILE_H, 1f, 1f, 1f, 1f);

		// Two stacked strips: the score base at y 397 and the stage base at y 438.
		GraphicUtil.drawTexture(gl, STAGE_BASE_POS_X, STAGE_BASE_POS_Y, BG_IMAGE_W, _BG_IMAGE_H, texture[15], 0.00390625f, 0.001953125f, BG_TEX_W,
				_BG_IMAGE_H/BG_FILE_H, 1f, 1f, 1f, 1f);

		// ステージ名
		GraphicUtil.drawTexture(gl, SEISEKI_STG_POS_X, SEISEKI_STG_POS_Y, STG_NAME_IMG_W, STG_NAME_IMG_H, texture[13], STAGE_NAME_TEX_U[mSelectStg],
				STAGE_NAME_TEX_V[mSelectStg], STG_NAME_TEX_W, STG_NAME_TEX_H, 1f, 1f, 1f, 1f);

		// 難易度
		GraphicUtil.drawTexture(gl, SEISEKI_DIFF_POS_X, SEISEKI_DIFF_POS_Y, DIFF_IMG_W[mSelectDff], DIFF_IMG_H[mSelectDff], texture[13],
		DIFF_TEX_U[mSelectDff], DIFF_TEX_V[mSelectDff], DIFF_TEX_W[mSelectDff], DIFF_TEX_H[mSelectDff], 1f, 1f, 1f, 1f);

		// ハイスコア下地
		GraphicUtil.drawTexture(gl, HSCORE_POS_X, HSCORE_POS_Y, HSCORE_IMG_W, HSCORE_IMG_H, texture[15], HSCORE_TEX_U, HSCORE_TEX_V,
				HSCORE_TEX_W, HSCORE_TEX_H, 1f, 1f, 1f, 1f);
	
		// ロックされていない場合のみ数値表示
		if(mHighScore[mSelectDff][mSelectStg] != LOCKED)
		{
			// The x position 198 is fixed; a LOCKED score draws no number, only the base.
			GraphicUtil.drawNumbers(gl, 198f, HSCORE_POS_Y,
					16f, 24f, texture, mHighScore[mSelectDff][mSelectStg], 6,
					GraphicUtil.Alignment.RIGHT, 0f, 1f, 1f, 1f, 1f, 1);
		}

		//国旗の描画
		if(mMyKokkiNo > 0 && mCC.getKokkiMaxNo() >= mMyKokkiNo)
		{
			// Drawn only when the flag number is between 1 and getKokkiMaxNo(); the texture slot
			// comes from getImgNoW for that number.
			GraphicUtil.drawTexture(
					gl,
					KOKKI_OFS_X,
					KOKKI_OFS_Y,
					mCC.getKokkiImgW(),
					mCC.getKokkiImgH(),
					texture[mCC.getImgNoW(mMyKokkiNo)],
					mCC.getKokkiTexU(mMyKokkiNo),
					mCC.getKokkiTexV(mMyKokkiNo),
					mCC.getKokkiTexW(),
					mCC.getKokkiTexH(),
					1f, 1f, 1f, 1f);
		}
	}		// drawInfo4Seiseki

	/**
	 * パーティ4画像表示
	 * 
	 * @param gl
	 * @param texture
	 */
	public void drawParty4Seiseki(GL10 gl, int[] texture)
	{
		// 影の描画
		int[] _PartyJob = Preference.prefTopPartyLoad(mSelectDff, mSelectStg);

		// All four shadows are drawn first, so they sit under the characters; a slot whose
		// character is skipped still shows its shadow.
		for (int cnt = 0; cnt < 4; cnt++)			// 影
		{
			float _PosX = 0f;

			switch (cnt)
			{
			case 0:

				_PosX = SHADOW1_POS_X;

				break;

			case 1:

				_PosX = SHADOW2_POS_X;

				break;

			case 2:

				_PosX = SHADOW3_POS_X;

				break;

			case 3:

				_PosX = SHADOW4_POS_X;

				break;
			}		// switch

			GraphicUtil.drawTexture(gl, _PosX, SHADOW_POS_Y, 48f, 24f, texture[37],
			SHADOW_TEX_U, SHADOW_TEX_V, SHADOW_TEX_W, SHADOW_TEX_H, 1f, 1f, 1f, 1f);
		}		// cnt

		for (int cnt = 0; cnt < 4; cnt++)
		{
			// Reads the first four entries of the stored top party; a value outside 0..3 leaves
			// that slot without a character.
			int _CharaNo = _PartyJob[cnt];

			// キャラ表示
			if (_CharaNo < 0 || 3 < _CharaNo)
			{
				continue;
			}

			int _TexNo;

			// Job 0 (the default) maps to texture slot 43 and jobs 1..3 to 45..47.
			switch (_CharaNo)
			{
			case 1:

				_TexNo = 45;

				break;

			case 2:

				_TexNo = 46;

				break;

			case 3:

				_TexNo = 47;

				break;

			default:

				_TexNo = 43;

				break;
			}		// switch

			float _PosX = 0f;

			switch (cnt)
			{
			case 0:

				_PosX = CHAR1_POS_X;

				break;

			case 1:

				_PosX = CHAR2_POS_X;

				break;

			case 2:

				_PosX = CHAR3_POS_X;

				break;

			case 3:

				_PosX = CHAR4_POS_X;

				break;
			}		// switch

			// The 0.25×0.25 UV cell is drawn at 64×64 px, double CHARA_IMG_W and CHARA_IMG_H.
			GraphicUtil.drawTexture(gl, _PosX, CHAR_POS_Y, 64f, 64f, texture[_TexNo], CHARA_TEX_U, CHARA_TEX_V, CHARA_TEX_W,
			CHARA_TEX_H, 1, 1, 1, 1);
		}		// cnt
	}		// drawPartty4Seiseki

	@Override
	public void touched(MotionEvent event, float x, float y)
	{
		// ACTION_MASK strips the pointer-index bits so only the action code is compared;
		// pointer-down and pointer-up codes match no case and are ignored.
		int _ActNo = event.getAction()&MotionEvent.ACTION_MASK;

		switch (_ActNo)
		{
		// 押された
		case MotionEvent.ACTION_DOWN:

		case MotionEvent.ACTION_UP:

		case MotionEvent.ACTION_MOVE:

			// Down, up and move are routed identically. Transmit, wait and the name dialog have no
			// case here, so touches do nothing in those states.
			switch (mScene)
			{
			case S_SELECT:
			{
				for (int bi = 0; bi < BTN_MAX; bi++)
				{
					mStButtons[bi].touched(event, x, y);				// ボタンタッチ処理

					// 選択ステージ特定
					if (mStButtons[bi].touch(x, y))
					{
						// The first cell hit claims the event and proc acts on it next frame; move
						// and up events are checked the same way as down.
						mSelectStage = bi;

						// フリック準備へ
						mFlickSw = true;
						mFlickSelSw = false;		// フリック
						mFlickSelNo = LOCKED;
						mFlickX = x;
						mFlickY = y;

						break;
					}		// if
				}		// bi

				// The back button sees the event even when a cell has claimed it.
				mBackButton.touched(event, x, y);

				break;
			}		// S_SELECT

			case S_SHOW:
			{
				mBackButton.touched(event, x, y);

				mRanking.touched(event, x, y);

				break;
			}		// S_SHOW

			case S_MENU:
			{
				for (int mi = 0; mi < S_MENU_BTN_MAX; mi++)
				{
					mMenuButton[mi].touched(event, x, y);

				}		// mi

				mBackButton.touched(event, x, y);

				break;
			}		// S_MENU

			}		// switch mScene

			break;

		}		// switch

	}		// touched

	/** ランキングデータを転送する */
	public void scoreTransmission()
	{
		// An uncleared (LOCKED) stage is submitted with score 0.
		int myScore = 0;
		if(mHighScore[mSelectDff][mSelectStg] != LOCKED)
		{
			myScore = mHighScore[mSelectDff][mSelectStg];
		}else
		{
			myScore = 0;
		}

		// パーティーデータ
		int[] _PartyJob = Preference.prefTopPartyLoad(mSelectDff, mSelectStg);

		// Uri生成
		Uri.Builder builder = new Uri.Builder();

		// id
		String idValue;
		idValue = Preference.getUserUIID();
		// Uses MainActivity.IMSI when no stored user id is returned (null or zero length).
		if(idValue == null || idValue.length() <= 0 || idValue.equals(""))
		{
			idValue = MainActivity.IMSI;
		}
		// appendQueryParameter percent-encodes every key and value, so the name and ids need no
		// escaping of their own.
		builder.appendQueryParameter("id", idValue);

		// name
		builder.appendQueryParameter("name", MainActivity.getNameString());		// Stringだから変換する必要なし

		// score
		builder.appendQueryParameter("score", Integer.toString(myScore));

		// kokki
		builder.appendQueryParameter("kokki", Integer.toString(SceneRanking.getMyKokki()));

		// stage
		builder.appendQueryParameter("stage", Integer.toString(SceneRanking.getSelectStg()+1));

		// difficulty
		builder.appendQueryParameter("difficulty", Integer.toString(SceneRanking.getSelectDff()+1));

		// first
		builder.appendQueryParameter("first", Integer.toString(_PartyJob[0]));

		// second
		builder.appendQueryParameter("second", Integer.toString(_PartyJob[1]));

		// third
		builder.appendQueryParameter("third", Integer.toString(_PartyJob[2]));

		// fourth
		builder.appendQueryParameter("fourth", Integer.toString(_PartyJob[3]));

		// 先頭の?を取り除いた文字列を生成する。
		String _wText = builder.build().toString();
		// With no scheme, authority or path, the built Uri prints as "?id=…&name=…". Dropping the
		// first character leaves a form body such as id=…&score=1200&…&stage=3&difficulty=2 for
		// stage index 2 and difficulty index 1.
		_wText = _wText.substring(1);

		// 通信スレッドを用意
		mThread = new MyNetworkThread(MyNetworkThread.HttpMethod.post);
		// The thread was built for POST and carries the body; completion and the response are read
		// later by proc's transmit steps.
		mThread.execute("http://"+Global.getIPAddress()+"/users.json?app=1", _wText);
	}		// scoreTransmission

	/**
	 * APIアクセス用
	 */
	public static void jsonRequest()
	{
		// URL生成
		Uri.Builder uriBuilder = new Uri.Builder();

		String sc, au, ph;

		sc = "http";
		au = "???????.co.jp";
		ph = "????/json";

		String di = MainActivity.AndroidID;
		String im = MainActivity.IMSI;

		// The URI is built from the scheme, authority and path literals, with the two device
		// identifiers appended as query parameters.
		uriBuilder.scheme(sc);
		uriBuilder.authority(au);
		uriBuilder.path(ph);
		uriBuilder.appendQueryParameter("AndroidId", di);
		uriBuilder.appendQueryParameter("IMSI", im);
		String uri = uriBuilder.toString();

		// 任意のタイムアウト値
		int timeout = 1000;

		// HttpClient.execute blocks the caller for up to the 1000 ms connect and 1000 ms socket
		// timeouts; the response is discarded and protocol or I/O errors are ignored.
		HttpClient httpClient = new DefaultHttpClient();
		HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);

		// HTTPリクエストを準備してGET
		HttpUriRequest httpRequest = new HttpGet(uri);
		try
		{
			httpClient.execute(httpRequest);
		} catch (ClientProtocolException e)
		{
		} catch (IOException e)
		{
		}
	}		// jsonRequest

	/** コンテニューを行う */
	private void retry()
	{
		// ステージレベル設定
		GameSystem.setFloor(mSelectStg);

		// 難易度設定
		Global.mDifficulty = mSelectDff;
		// Marks the run as a trial; prefSystemSave stores this flag below.
		Global.mIsTrial = true;

		// プレイヤーパーティー再生成
		PlayerManager.release();
		// The old manager is released before create, so the party is rebuilt from the stored top
		// party for this difficulty and stage.
		PlayerManager pMng = PlayerManager.create();
		int[] partyJob = Preference.prefTopPartyLoad(mSelectDff, mSelectStg);
		for (int i = 0; i < partyJob.length; i++)
		{
			pMng.addMember(partyJob[i]);
		}
		Player.setDifficulty();
		PlayerManager.setDefaultLife();
		PlayerManager.updateRange();

		// コンテニューシステム初期化
		GameSystem.setContinues(3);
		// Life starts at LIFE_MAX for the difficulty, indexed by the Global.mDifficulty set above.
		GameSystem.setLife(GameSystem.LIFE_MAX[Global.mDifficulty]);

		// セーブ設定
		Preference.prefPlayerSave(pMng.getMember());
		Preference.prefSystemSave(GameSystem.getFloor(), 0, 0, Global.mDifficulty,
				3, Global.mIsTutorial, Global.mIsTrial, GameSystem.getLife());
		Preference.prefStageStatusSave(GameSystem.getIsWaveSpaceTime());

		billingItem.savePosiBillingItems();

		MySE.play(R.raw.se_00);

		// 準備画面へ
		MyGameThread.PREV_SCENE = 9;
		MyGameThread.SCENE = 7;
	}		// retry

	@Override
	public void onKeyDown(int keyCode)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Hardware back is ignored while the back button is untouchable, which covers a
			// transmit or ranking fetch unless setEnableBackButton turns it back on.
			if (mBackButton.getIsTouchable())
			{
				switch (mScene)
				{
				case S_SELECT:

					// On the grid, back is deferred to proc, which plays the sound and leaves for
					// the title.
					mHardBtn_Back_Sw = true;

					break;

				case S_SHOW:

				case S_TRANSMIT:

				case S_WAIT:

				case S_NAME:

				case S_MENU:

					// From any other state, back returns straight to the grid without a sound or a
					// scene change for MyGameThread.
					mScene = S_SELECT;

					break;

				default:

					break;
				}		// switch
			}
		}			// if
	}		// onKeyDown

	@Override
	public void onPause()
	{		
	}

	@Override
	public void onResume()
	{		
	}

	/**
	 * JSONObjectの処理テスト用
	 * 
	 * @param json
	 */
	public static void test(JSONObject json)
	{
	}		// test

	/**
	 * ランキングデータをセットする
	 * 
	 * @param Stage
	 *        - ステージ番号
	 * @param Difficulty
	 *        - 難易度
	 */
	private void setRanking(int Stage, int Difficulty)
	{
		int myScore = 0;
		// Same LOCKED-to-0 rule as scoreTransmission; the new Ranking receives this score and the
		// scene itself.
		if(mHighScore[Difficulty][Stage] != LOCKED)
		{
			myScore = mHighScore[Difficulty][Stage];
		}else
		{
			myScore = 0;
		}

		// ランキングの処理を行わせる
		mRanking = new Ranking(myScore, this);
	}		// setRanking

	//////////////////////////////////////////////
	//SceneTrialClear用のスタック関連
	//////////////////////////////////////////////
	public static final void setTrialClear(int stage, int difficulty)
	{
		// Stored statically so the next SceneRanking constructor can open the menu for this cell;
		// the constructor clears the pending flag.
		sStageStack = stage;
		sDifficultyStack = difficulty;
		sIsFromTrialClear = true;
	}

	///////////////////////////////////////////////////////////////////////
	//戻るボタン関連
	///////////////////////////////////////////////////////////////////////
	public final void setEnableBackButton(boolean isEnable)
	{
		// Public hooks on the back button; the Ranking built in setRanking receives this scene and
		// so can reach them.
		mBackButton.setIsTouchable(isEnable);
	}

	public final void clearBackButton()
	{
		mBackButton.clear();
	}

	public final void clearHardBackButton()
	{
		// Drops a pending hardware back press before proc can act on it.
		mHardBtn_Back_Sw = false;
	}
}		// class SceneRanking
