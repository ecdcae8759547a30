/*
 * Saves game state to the activity's private SharedPreferences and reads it back. The state covers
 * the party, the current run, high scores with the top party, stage-clear and encounter flags, job
 * caps, ranking caches, user settings and daily bonus data. A static initializer builds every key
 * string once into static arrays, and each method indexes them, so callers pass numeric
 * difficulty, stage, wave, job or slot indexes. Each save method puts values on one editor and
 * commits. The flags INPUT_PLAYER_DATA and INPUT_SYSTEM_DATA gate loading: full saves set them,
 * the clear methods reset them, and the load methods return null while they are false.
 */
package jp.co.evsato.dot_ranger_free;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

public class Preference {

	
	private static final String TAG = "Preference";
	
	
	//////////////// プリファレンスキー ////////////////
	public static String[] mPKeys; // プレイヤーキー群
	public static String[] mSKeys; // システムキー群
	public static String[][][] mScoreKeys; // ハイスコアキー群
	public static String[][] mClearKeys; // ステージクリア済みキー群
	public static String[][][] mEncounterKeys; // エンカウントキー群
	public static String[][][] mPartyKeys; // ハイスコアのパーティー構成キー群
	public static String[] mJobMaxKeys; // ジョブ最大レベルキー群
	public static String[] mRankingTypeKeys; // ランキングタイプキー群
	public static String[] mRankingCacheKeys; // ランキングキャッシュキー群
	public static String[] mUserKey; // ユーザーキー群
	public static String[] mSSKeys; // ステージ状態キー群
	public static String[] mAdvertisingKeys; // 広告表示設定キー群
	public static String[] mDailyBonusKeys; // デイリーボーナスキー群
	
	
	
	static {
		
		// プレイヤーキー群 初期化（4人 × 6項目）
		mPKeys = new String[24];
		// keyPoint runs across all players, so member p's six keys sit at indexes 6p to 6p+5 in
		// the order line, job, hp, level, life, live; for example member index 2 has PLAYER_3_LINE
		// at 12 and PLAYER_3_LIVE at 17, the offsets that prefPlayerSave and prefPlayerLoad rely
		// on.
		int keyPoint = 0;
		for( int player=0; player<4; player++ ) {
			mPKeys[keyPoint++] = "PLAYER_"+(player+1)+"_LINE";
			mPKeys[keyPoint++] = "PLAYER_"+(player+1)+"_JOB";
			mPKeys[keyPoint++] = "PLAYER_"+(player+1)+"_HP";
			mPKeys[keyPoint++] = "PLAYER_"+(player+1)+"_LEVEL";
			mPKeys[keyPoint++] = "PLAYER_"+(player+1)+"_LIFE";
			mPKeys[keyPoint++] = "PLAYER_"+(player+1)+"_LIVE";
		}
		
		
		// システムキー群 初期化
		mSKeys = new String[8];
		// The single-value savers address this table by position (2 score, 4 continues, 7 life),
		// so reordering it changes which stored value each of them overwrites.
		mSKeys[0] 							= "WAVE_LEVEL";
		mSKeys[1] 							= "FLOOR_LEVEL";
		mSKeys[2] 							= "SCORE_LEVEL";
		mSKeys[3] 							= "DIFFICULTY_LEVEL";
		mSKeys[4] 							= "CONTINUES";
		mSKeys[5]							= "TUTORIAL";
		mSKeys[6]							= "TRIAL";
		mSKeys[7] 							= "Life";

		
		// ハイスコアキー群
		mScoreKeys = new String[3][4][3];
		mPartyKeys = new String[3][4][4];
		// The tables span three difficulties, four stages and three ranks, all indexed from 0,
		// while the stage number in the key is 1-based; difficulty 0, stage 0, rank 2 gives
		// HIGHSCORE_ + KEY_DIFFICULTY[0] + _STAGE1_RANK2.
		for( int difficulty=0; difficulty<3; difficulty++ ) {
			for( int stage=0; stage<4; stage++ ) {
				for( int score=0; score<3; score++ ) {
					
					mScoreKeys[difficulty][stage][score] = "HIGHSCORE_"+PrefData.KEY_DIFFICULTY[difficulty]+"_"+"STAGE"+(stage+1)+"_"+"RANK"+score;
					
					// Party keys depend on difficulty, stage and line but not on rank, so building
					// them on the rank-0 pass alone fills the table once, giving one four-slot top
					// party per difficulty and stage.
					if( score == 0 ) { // 初回のみ登録
						for( int line=0; line<4; line++ ) {
							mPartyKeys[difficulty][stage][line] = "PARTY"+PrefData.KEY_DIFFICULTY[difficulty]+"_"+"STAGE"+(stage+1)+"_"+"LINE"+(line+1);
						}
					}
				}
			}
		}
		
		// ステージクリアキー群
		mClearKeys = new String[3][4];
		// One boolean key per difficulty and stage, read by checkStageClear and written by
		// prefStageClearSave.
		for( int difficulty=0; difficulty<3; difficulty++ ) {
			for( int stage=0; stage<4; stage++ ) {
				mClearKeys[difficulty][stage] = "STAGECLEAR_"+PrefData.KEY_DIFFICULTY[difficulty]+"_"+"STAGE"+(stage+1);
			}
		}
		
		// エンカウントキー群
		mEncounterKeys = new String[3][4][];
		for( int difficulty=0; difficulty<3; difficulty++ ) {
			for( int stage=0; stage<4; stage++ ) {
				// Each stage gets 32 wave keys at index wave-1, which is why prefEncounterSave and
				// checkEncounter take a 1-based wave and accept 1 to 32.
				mEncounterKeys[difficulty][stage] = new String[32];
				for( int wave=0; wave<32; wave++ ) {
					mEncounterKeys[difficulty][stage][wave] = "ENCOUNTER"+PrefData.KEY_DIFFICULTY[difficulty]+"_"+"STAGE"+(stage+1)+"_"+"WAVE"+(wave+1);
				}
			}
		}
		
		// ジョブMAXキー群
		mJobMaxKeys = new String[8];
		// Eight job slots, keys JOBMAX_0 to JOBMAX_7; prefJobMaxLoad sizes its result to the same
		// count.
		for( int i=0; i<mJobMaxKeys.length; i++ )
			mJobMaxKeys[i] = "JOBMAX_"+i;
		
		// ランキングタイプキー群
		mRankingTypeKeys = new String[2];
		mRankingTypeKeys[0] = "WORLD";
		mRankingTypeKeys[1] = "DOMESTIC";
		
		// ランキングキャッシュキー群
		mRankingCacheKeys = new String[3];
		// getRankingCacheKey uses keyType as an index here: 0 is the existence flag, 1 the save
		// time in milliseconds, 2 the cached string.
		mRankingCacheKeys[0] = "EXIST";
		mRankingCacheKeys[1] = "TIMESTUMP";
		mRankingCacheKeys[2] = "DATA";
		
		// ユーザーキー群
		mUserKey = new String[2];
		// Index 0 holds the user ID string and index 1 the porcy flag.
		mUserKey[0] = "UIID";
		mUserKey[1] = "porcy";
		
		// ステージ状態キー群
		mSSKeys = new String[1];
		mSSKeys[0] = "WAVE_SPACE_TIME";
		
		// 広告表示設定キー群
		mAdvertisingKeys = new String[2];
		mAdvertisingKeys[0] = "SHOW_ENABLE";
		mAdvertisingKeys[1] = "PLAY_DATE";
		
		// デイリーボーナスキー群
		mDailyBonusKeys = new String[4];
		// Index 0 holds the last login time in milliseconds; indexes 1 and 2 hold points for bonus
		// day 0 and 1, as prefDailyBonusSave maps day d to index d+1.
		mDailyBonusKeys[0] = "DLB_LOGIN_DAY";
		mDailyBonusKeys[1] = "DLB_PT_1";
		mDailyBonusKeys[2] = "DLB_PT_2";
	}
	
	
	
	/**
	 * プレイヤーデータの保存（セット、アップデート）
	 * @param 所持プレイヤーデータ配列
	 */
	public static void prefPlayerSave( Player[] _player) {
		// _player needs at least four non-null members; all 24 values and the flag go through one
		// editor, so a single commit writes them together.
		SharedPreferences pref = Global.mainActivity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();

		int player_personal = 0;
		// player_personal advances by 6 alongside player, matching the 6p offset layout from the
		// static initializer.
		for( int player=0; player<4; player_personal+=6, player++ ) {
			e.putInt( 		mPKeys[player_personal+0], 		_player[player].getInfo().line);
			e.putInt( 		mPKeys[player_personal+1], 			_player[player].getStatus().job);
			e.putFloat(  	mPKeys[player_personal+2], 				_player[player].getStatus().hp);
			e.putInt( 		mPKeys[player_personal+3], 		_player[player].getStatus().level);
			e.putInt( 		mPKeys[player_personal+4], 			_player[player].getStatus().lp);
			e.putBoolean( mPKeys[player_personal+5], 			_player[player].getStatus().isLive);
		}
		
		// Written in the same commit as the values, so prefPlayerLoad sees the flag only together
		// with this data.
		e.putBoolean("INPUT_PLAYER_DATA", true);
		e.commit();
	}
	
	/**
	 * プレイヤーデータの保存（セット、アップデート）ゲーム開始時用
	 * @param 所持プレイヤーデータ配列
	 */
	public static void prefPlayerSave_init( Player[] _player) {
		// Same layout as prefPlayerSave, but every member's life is reset to Player.sMaxLp and the
		// live flag to true, whatever their current status holds.
		SharedPreferences pref = Global.mainActivity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e = pref.edit();

		int player_personal = 0;
		for( int player=0; player<4; player_personal+=6, player++ ) {
			e.putInt( 		mPKeys[player_personal+0], 		_player[player].getInfo().line);
			e.putInt( 		mPKeys[player_personal+1], 			_player[player].getStatus().job);
			e.putFloat(  	mPKeys[player_personal+2], 				_player[player].getStatus().hp);
			e.putInt( 		mPKeys[player_personal+3], 		_player[player].getStatus().level);
			e.putInt( 		mPKeys[player_personal+4], 			Player.sMaxLp);
			e.putBoolean( mPKeys[player_personal+5], 			true);
		}
		
		e.putBoolean("INPUT_PLAYER_DATA", true);
		e.commit();
	}
	
	/**
	 * システムデータの保存（セット、アップデート）
	 * @param floor 現在の階数
	 * @param wave  現在のwave数
	 * @param score 現在のスコア
	 * @param isTutorial TUTORIAL フラグ
	 * @param isTrial 体験版フラグ
	 * @param life 残機数（ボス戦コンテニュー)
	 */
	public static void prefSystemSave( int floor, int wave, int score, int difficulty, int continues, boolean isTutorial, boolean isTrial, int life) {
		// The parameter order is floor then wave, while wave is stored at mSKeys[0] and floor at
		// mSKeys[1]; callers must follow the parameter order.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();

		e.putInt( 		mSKeys[0], 				wave );
		e.putInt( 		mSKeys[1], 			floor);
		e.putInt( 		mSKeys[2], 			score);
		e.putInt( 		mSKeys[3], 	difficulty);
		e.putInt( 		mSKeys[4], 	continues);
		e.putBoolean(	mSKeys[5], 		isTutorial);
		e.putBoolean( mSKeys[6], 			isTrial);
		e.putInt(			mSKeys[7],				life);

		// prefSystemLoad returns null until this flag is true.
		e.putBoolean("INPUT_SYSTEM_DATA", true);
		e.commit();
		
		Log.i( TAG, "---> System date save is compleated!!" );
		Log.i( TAG, "---> Scene: "+MyGameThread.SCENE );
		Log.d( TAG, "---> wave       : "+wave );
		Log.d( TAG, "---> floor      : "+floor );
		Log.d( TAG, "---> score      : "+score );
		Log.d( TAG, "---> difficulty : "+difficulty );
		Log.d( TAG, "---> continues  : "+continues );
		Log.d( TAG, "---> isTutorial : "+isTutorial );
		Log.d( TAG, "---> isTrial    : "+isTrial );
		Log.d( TAG, "---> life    : "+life );
	}
	
	/**
	 * Only the score key is overwritten and INPUT_SYSTEM_DATA is left as it is, so prefSystemLoad
	 * reports this score only after a full prefSystemSave has set the flag.
	 */
	public static void prefScoreSave( int score ) {
		SharedPreferences pref 		= Global.mainActivity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();

		e.putInt( mSKeys[2], score);
		
		e.commit();
		
		Log.i( TAG, "---> System date save is compleated!!" );
		Log.i( TAG, "---> Scene: "+MyGameThread.SCENE );
		Log.d( TAG, "---> score      : "+score );
	}
	
	/**
	 * Same single-key pattern for continues at mSKeys[4], without touching the flag.
	 */
	public static void prefContinuesSave( int continues ) {
		SharedPreferences pref 		= Global.mainActivity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();

		e.putInt( mSKeys[4], continues );
		
		e.commit();
	}
	
	/**
	 * Life at mSKeys[7]; prefSystemLoad reads it with a default that depends on difficulty.
	 */
	public static void prefLifeSave( int life ) {
		SharedPreferences pref 		= Global.mainActivity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();

		e.putInt( mSKeys[7], life );
		
		e.commit();
	}
	
	/**
	 * プレイヤーデータの削除
	 */
	public static void prefPlayerClear() {
		// Only the flag is reset and the stored values stay, but prefPlayerLoad and checkInputData
		// then treat player data as absent.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		
		e.putBoolean("INPUT_PLAYER_DATA", false);
		e.commit();
	}
	
	/**
	 * システムデータの削除
	 */
	public static void prefSystemClear() {
		// As with player data, only the flag changes, which makes prefSystemLoad return null.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 			= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		
		e.putBoolean("INPUT_SYSTEM_DATA", false);
		e.commit();
	}
	
	/**
	 * ハイスコアの保存（セット）
	 * @param  難易度
	 * @param  ステージ
	 * @param  １−３位のスコア
	 * @param  順位
	 * @return 成否
	 */
	public static boolean prefHighScoreSave( int difficulty, int stage, int[] scores, int rank ) {
		// scores[i] goes to rank slot i, best first; an index outside the 3×4×3 table throws
		// before commit, so the editor is dropped, nothing is written and false comes back.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		try {
			
			for( int i=0; i<scores.length; i++ )
				e.putInt( mScoreKeys[difficulty][stage][i], scores[i]);
			
			// For a new first place, the jobs of the four current PlayerManager members replace
			// the stage's top party in the same commit; other ranks leave the stored party
			// unchanged.
			if( rank == 0 ) { // １位の時
				for( int i=0; i<4; i++ ) {
					e.putInt(mPartyKeys[difficulty][stage][i], PlayerManager.getManager().getMember(i).getStatus().job);
					Log.d(TAG+".", "prefHighScoreSave: JOB"+Integer.toString(i)+" is : "+Integer.toString(PlayerManager.getManager().getMember(i).getStatus().job));
				}
			}
			
			e.commit();
			
			Log.i( TAG, "---> HighScore date save is compleated!!" );
			Log.d( TAG, "---> score_1    : "+scores[0] );
			Log.d( TAG, "---> score_2    : "+scores[1] );
			Log.d( TAG, "---> score_3    : "+scores[2] );
			Log.d( TAG, "---> difficulty : "+difficulty );
			Log.d( TAG, "---> stage      : "+stage );
			
			return true;
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {
			Log.e( TAG, "HighScore storage error!!" );
			Log.e( TAG, "difficulty -> "+difficulty );
			Log.e( TAG, "stage -> "+stage );
			return false;
		}
	}
	
	/**
	 * ステージクリア状態の保存（セット）
	 * @param  難易度
	 * @param  ステージ
	 * @param  ステージクリア状態
	 * @return 成否
	 */
	public static boolean prefStageClearSave( int difficulty, int stage, boolean isClear ) {
		// difficulty must be 0 to 2 and stage 0 to 3; otherwise nothing is committed and false is
		// returned.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		try {
			
			e.putBoolean( mClearKeys[difficulty][stage], isClear);
			
			e.commit();
			
			return true;
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {
			Log.e( TAG, "StageClear storage error!!" );
			Log.e( TAG, "difficulty -> "+difficulty );
			Log.e( TAG, "stage -> "+stage );
			return false;
		}
	}
	
	/**
	 * エンカウント状態の保存（セット）
	 * @param 難易度
	 * @param ステージ
	 * @param ウェーブ
	 * @param エンカウントフラグ
	 * @return 成否
	 */
	public static boolean prefEncounterSave( int difficulty, int stage, int wave, boolean encounter ) {
		// wave 1 maps to index 0, so wave 0 or a wave above 32 falls outside the array, writes
		// nothing and returns false.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		try {
			
			e.putBoolean( mEncounterKeys[difficulty][stage][wave-1], encounter);
			
			e.commit();
			
			return true;
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {
			Log.e( TAG, "Encounter storage error!!" );
			Log.e( TAG, "stage -> "+stage );
			Log.e( TAG, "wave -> "+wave );
			return false;
		}
	}
	
	/**
	 * ジョブ最大レベルの保存（セット）
	 * @param  ジョブ
	 * @param  パラメータ
	 * @return 成否
	 */
	public static boolean prefJobMaxSave( int job, int value ) {
		// job must be 0 to 7; any other value writes nothing and returns false.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		try {
			
			e.putInt( mJobMaxKeys[job], value);
			
			e.commit();
			
			return true;
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {
			Log.e( TAG, "JobMax storage error!!" );
			Log.e( TAG, "job   -> "+job );
			Log.e( TAG, "value -> "+value );
			return false;
		}
	}
	
	
	/**
	 * ランキングキャッシュの保存（セット）
	 * @param  ランキングタイプ
	 * @param  データ難易度
	 * @param  データステージ
	 * @param  キャッシュデータ 
	 * @return 成否
	 */
	public static boolean prefRankingCacheSave( int rankType, int difficulty, int stage, String cachedata ) {
		// The keys are built before the try, so an invalid rankType, difficulty or stage throws
		// from getRankingCacheKey to the caller instead of returning false.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		String _dataKey = getRankingCacheKey( rankType, difficulty, stage, 2);
		String _stumpKey = getRankingCacheKey( rankType, difficulty, stage, 1);
		String _existKey = getRankingCacheKey( rankType, difficulty, stage, 0);
		try {
			
			
			// Data, save time and existence flag land in one commit; prefVoidRankingCache later
			// clears only the flag, leaving data and time in place.
			e.putString( _dataKey, cachedata);
			e.putLong( _stumpKey, System.currentTimeMillis());
			e.putBoolean( _existKey, true);
			
			e.commit();
			
			Log.i( TAG, "Ranking("+mRankingTypeKeys[rankType]+") is cached!" );
			return true;
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {
			Log.e( TAG, "RankingCache storage error!!" );
			Log.e( TAG, "RankType -> "+mRankingTypeKeys[rankType] );
			return false;
		}
	}
	
	/**
	 * ポルシー設定の保存（セット）
	 * @param  ポルシー設定
	 * @return 成否
	 */
	public static boolean prefPorcySave( boolean porcy ) {
		// Read back by getPorcy, which gives false when nothing was saved.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		try {
			
			
			e.putBoolean( mUserKey[1], porcy);
			
			e.commit();
			
			return true;
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {
			Log.e( TAG, "UserKey storage error!!" );
			Log.e( TAG, "value -> "+porcy );
			return false;
		}
	}
	
	/**
	 * ユーザーIDの保存（セット）
	 * @param ユーザーID
	 * @return 成否
	 */
	public static boolean prefUserDataSave( String uiid ) {
		// Read back by getUserUIID.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		try {
			
			
			e.putString( mUserKey[0], uiid);
			
			e.commit();
			
			return true;
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {
			Log.e( TAG, "UserKey storage error!!" );
			Log.e( TAG, "value -> "+uiid );
			return false;
		}
	}
	
	/**
	 * ステージ状態の保存（セット）
	 * @param isWaveSpaceTime  現在のステージ状態
	 * @return 成否
	 */
	public static boolean prefStageStatusSave( boolean isWaveSpaceTime ) {
		// Read back by getStageStatusData, false when never saved.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		try {
			
			
			e.putBoolean( mSSKeys[0], isWaveSpaceTime);
			
			e.commit();
			
			return true;
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {
			Log.e( TAG, "mSSKeys storage error!!" );
			Log.e( TAG, "value -> "+isWaveSpaceTime );
			return false;
		}
	}
	
	/**
	 * 広告表示設定の保存
	 * @param isEnable  広告表示設定
	 * @param date      PlayDate
	 * @return 成否
	 */
	public static boolean prefAdvertisingSave( boolean isEnable, Date date ) {
		// The date is stored as epoch milliseconds from getTime, which getAdvertisingPlayDate
		// returns; date must be non-null or getTime throws.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		try {
			
			
			e.putBoolean( mAdvertisingKeys[0], isEnable);
			e.putLong( mAdvertisingKeys[1], date.getTime());
			e.commit();
			
			return true;
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {
			Log.e( TAG, "mAdvertisingKeys storage error!!" );
			Log.e( TAG, "value -> "+isEnable );
			Log.e( TAG, "value -> "+date.toString() );
			return false;
		}
	}
	
	/**
	 * デイリーボーナスの保存
	 *
	 */
	public static boolean prefDailyBonusSave( Date loginDate, int dlb_day, int dlb_pt, boolean isReset ) {
		// The login time is written on every call, with or without a reset.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		try {
			
			e.putLong( mDailyBonusKeys[0], loginDate.getTime());
			
			if( isReset ) { // リセットフラグが立っている場合全てのポイントを０にする
				for( int i=0; i<2; i++ )
					e.putInt( mDailyBonusKeys[i+1], 0 );
			}
			
			// The zeroing and the new point share one editor, and the later put wins. For example,
			// isReset true, dlb_day 1, dlb_pt 5 stores DLB_PT_1 = 0 and DLB_PT_2 = 5, while
			// dlb_day 2 or more stores no point.
			if( dlb_day < 2 )
				e.putInt( mDailyBonusKeys[dlb_day+1], dlb_pt );
			
			e.commit();
			
			return true;
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {
			return false;
		}
	}
	
	/**
	 * 開始データ有無判別メソッド
	 * @return データの有無
	 */
	public static boolean checkInputData() {
		// True only when both flags are set, that is, after full player and system saves with no
		// clear since.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);

		boolean flag1 = pref.getBoolean("INPUT_PLAYER_DATA", false);
		boolean flag2 = pref.getBoolean("INPUT_SYSTEM_DATA", false);

		if( flag1 && flag2 ) return true;
		else return false;
	}
	
	/**
	 * プレイヤーデータの読み込み（ロード）
	 * @return 読み込んだデータの配列
	 */
	public static PrefData[] prefPlayerLoad() {
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		if( pref.getBoolean("INPUT_PLAYER_DATA", false) ) {
			// Returns 24 entries in the mPKeys layout, entry 6p+k for member p and field k. A
			// missing key yields -1, or false for the live flag. The getter types must match what
			// prefPlayerSave wrote, because SharedPreferences getters throw ClassCastException on
			// a type mismatch, and that is not caught here.
			PrefData[] _return = new PrefData[mPKeys.length];
			int keyPoint = 0;
			for( int player=0; player<4; player++ ) {
				_return[keyPoint] = new PrefData( pref.getInt(mPKeys[keyPoint++], -1) );
				_return[keyPoint] = new PrefData( pref.getInt(mPKeys[keyPoint++], -1) );
				_return[keyPoint] = new PrefData( pref.getFloat(mPKeys[keyPoint++], -1) );
				_return[keyPoint] = new PrefData( pref.getInt(mPKeys[keyPoint++], -1) );
				_return[keyPoint] = new PrefData( pref.getInt(mPKeys[keyPoint++], -1) );
				_return[keyPoint] = new PrefData( pref.getBoolean(mPKeys[keyPoint++], false) );
			}
			
			return _return;
		}
		else {
			return null;
		}
	}
	
	/**
	 * システムデータの読み込み（ロード）
	 * @return 読み込んだデータの配列
	 */
	public static PrefData[] prefSystemLoad() {
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		if( pref.getBoolean("INPUT_SYSTEM_DATA", false) ) {
			// Missing keys fall back to -1 for wave, floor and score, 1 for difficulty, 3 for
			// continues, true for tutorial and false for trial.
			PrefData[] _return = new PrefData[mSKeys.length];

			_return[0] = new PrefData( pref.getInt(mSKeys[0], -1) );
			_return[1] = new PrefData( pref.getInt(mSKeys[1], -1) );
			_return[2] = new PrefData( pref.getInt(mSKeys[2], -1) );
			_return[3] = new PrefData( pref.getInt(mSKeys[3], 1) );
			_return[4] = new PrefData( pref.getInt(mSKeys[4], 3) );
			_return[5] = new PrefData( pref.getBoolean(mSKeys[5], true) );
			_return[6] = new PrefData( pref.getBoolean(mSKeys[6], false) );
			// The life default indexes GameSystem.LIFE_MAX by the difficulty loaded at index 3, so
			// index 3 must be filled first, and a stored difficulty outside LIFE_MAX's range
			// throws here.
			_return[7] = new PrefData( pref.getInt(mSKeys[7], GameSystem.LIFE_MAX[_return[3].mIValue]) );
			
			return _return;
		}
		else {
			return null;
		}
	}
	
	/**
	 * ステージクリア取得メソッド
	 * @param  難易度
	 * @param  ステージ
	 * @return ステージクリアフラグ
	 */
	public static boolean checkStageClear( int difficulty, int stage ) {
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		boolean _return = false;
		
		try {
			
			// A stage never saved and an out-of-range index both give false, so callers cannot
			// tell the two apart.
			_return = pref.getBoolean(mClearKeys[difficulty][stage], false);
			
			
		} catch( ArrayIndexOutOfBoundsException ex ) {
			Log.e( TAG, "StageClearFlag load error @ invalid index!! ");
			Log.e( TAG, "difficulty -> "+difficulty );
			Log.e( TAG, "stage -> "+stage );
			return false;
		}
		
		return _return;
	}
	

	/**
	 * ハイスコアの取得メソッド
	 * @param  難易度
	 * @param  ステージ
	 * @return １−３位のスコアデータ配列　
	 */
	public static int[] prefHighScoreLoad( int difficulty, int stage ) {
		
		// Ranks never saved read as 0; an invalid index or a key holding a non-int value returns
		// null instead, so callers must check for null.
		int[] _return = new int[3];
		
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		try {
			
			for( int score=0; score<3; score++ )
				_return[score] = pref.getInt(mScoreKeys[difficulty][stage][score], 0);
					
		} catch( ArrayIndexOutOfBoundsException ex ) {
			Log.e( TAG, "HighScore load error @ invalid index!! ");
			Log.e( TAG, "difficulty -> "+difficulty );
			Log.e( TAG, "stage -> "+stage );
			return null;
		} catch( ClassCastException ex ) {
			Log.e( TAG, "HighScore load error @ class cast!! ");
			Log.e( TAG, "difficulty -> "+difficulty );
			Log.e( TAG, "stage -> "+stage );
			return null;
		}
		
		return _return;
	}
	
	/**
	 * ハイスコアの全取得メソッド
	 * @return １位の全スコアデータ配列　_return[難易度][ステージ]
	 */
	public static int[][] prefHighScoreLoad() {
		
		// Collects only the rank-0 score for every difficulty and stage; any failure discards the
		// whole table and returns null.
		int[][] _return = new int[3][4];
		
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		for( int difficulty=0; difficulty<3; difficulty++ )
			for( int stage=0; stage<4; stage++ )
				try {
					_return[difficulty][stage] = pref.getInt(mScoreKeys[difficulty][stage][0], 0);
					
				} catch( ArrayIndexOutOfBoundsException ex ) {
					Log.e( TAG, "HighScore load error @ invalid index!! ");
					return null;
				} catch( ClassCastException ex ) {
					Log.e( TAG, "HighScore load error @ class cast!! ");
					return null;
				}
		
		return _return;
	}
	
	/**
	 * エンカウント状態の確認（ロード）
	 * @param diffculty  難易度
	 * @param stage      ステージ
	 * @param wave       ウェーブ
	 * @return エンカウントフラグ
	 */
	public static boolean checkEncounter( int diffculty, int stage, int wave ) {
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		boolean _return = false;
		
		try {
			
			// Uses the same 1-based wave as prefEncounterSave; an invalid index gives false, the
			// same as a wave never encountered.
			_return = pref.getBoolean(mEncounterKeys[diffculty][stage][wave-1], false);
			
		} catch( ArrayIndexOutOfBoundsException ex ) {
			Log.e( TAG, "EncounterFlag load error @ invalid index!! ");
			Log.e( TAG, "stage -> "+stage );
			Log.e( TAG, "wave -> "+(wave-1) );
			return false;
		}
		
		return _return;
	}
	
	/**
	 * ハイスコアパーティデータの取得メソッド
	 * @param  難易度
	 * @param  ステージ
	 * @return パーティーデータ配列　
	 */
	public static int[] prefTopPartyLoad(int difficulty, int stage) {
		
		// Returns the four jobs recorded by the last rank-0 prefHighScoreSave for this difficulty
		// and stage; slots never saved read 0, and an invalid index or type mismatch returns null.
		int[] _party = new int[4];
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		try {

			for( int member=0; member<4; member++ ) {
				_party[member] = pref.getInt(mPartyKeys[difficulty][stage][member], 0);
			}
			
		} catch( ArrayIndexOutOfBoundsException ex ) {
			Log.e( TAG, "TopParty load error @ invalid index!! ");
			Log.e( TAG, "difficulty -> "+difficulty );
			Log.e( TAG, "stage -> "+stage );
			return null;
		} catch( ClassCastException ex ) {
			Log.e( TAG, "TopParty load error @ class cast!! ");
			Log.e( TAG, "difficulty -> "+difficulty );
			Log.e( TAG, "stage -> "+stage );
			return null;
		}
		
		return _party;
	}
	
	/**
	 * ジョブ最大レベルの取得メソッド
	 * @return ジョブ毎の最大レベル配列
	 */
	public static int[] prefJobMaxLoad() {
		
		int[] jobMax = new int[8];
		
		// Pre-filling with 1 means any entry the loop does not reach is still 1 when returned from
		// the catch.
		for( int i=0; i<jobMax.length; i++ )
			jobMax[i] = 1; // 初期値を１に
		
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		try {
			for( int i=0; i<jobMax.length; i++ ) {
				jobMax[i] = pref.getInt(mJobMaxKeys[i], 1);
				// In DEV mode every job reads as 4, whatever is stored.
				if( Global.OTA == Global.AppMode.DEV ) jobMax[i] = 4;
			}
			
			return jobMax;
			
		} catch( ArrayIndexOutOfBoundsException ex ) {
			Log.e( TAG, "JobMax load error @ invalid index!! ");
			return jobMax;
		}
	}
	
	/**
	 * ランキングキャッシュの無効化
	 * @param  ランキングタイプ
	 * @param  データ難易度
	 * @param  データステージ
	 */
	public final static void prefVoidRankingCache( int rankType, int difficulty, int stage ) {
		
		// Only the existence flag is cleared; prefCheckRankingCached then reports false, while the
		// data and time keys keep their old values.
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref 		= _act.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor e 	= pref.edit();
		String _existKey = getRankingCacheKey( rankType, difficulty, stage, 0);
		e.putBoolean( _existKey, false);
		e.commit();
		Log.d( TAG, "Ranking("+mRankingTypeKeys[rankType]+") cache to void");
	}
	
	/**
	 * ランキングキャッシュがあるかどうかの確認
	 * @param  ランキングタイプ
	 * @param  データ難易度
	 * @param  データステージ
	 * @return キャッシュの有無
	 */
	public final static boolean prefCheckRankingCached( int rankType, int difficulty, int stage ) {
		
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		String _key = getRankingCacheKey( rankType, difficulty, stage, 0);
		
		// False both when the cache was never saved and after prefVoidRankingCache.
		boolean _return = pref.getBoolean( _key, false );
		Log.d( TAG, "Ranking("+mRankingTypeKeys[rankType]+") cache storage -> "+_return);
		return _return;
	}
	
	/**
	 * ランキングキャッシュの取得メソッド
	 * @param  ランキングタイプ
	 * @param  データ難易度
	 * @param  データステージ
	 * @return キャッシュデータ
	 */
	public static String prefRankingCacheLoad( int rankType, int difficulty, int stage ) {
		
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		String _return = "ERROR";
		// The existence flag is not consulted here, so a voided cache still yields its last
		// string, and "NULL" comes back only when no data was ever stored; use
		// prefCheckRankingCached to tell whether it is current.
		String _key = getRankingCacheKey( rankType, difficulty, stage, 2);
		try {

			_return = pref.getString( _key, "NULL" );
			
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {
			Log.e( TAG, "RankingCache load error @ invalid index!! ");
			Log.e( TAG, "RankType -> "+mRankingTypeKeys[rankType] );
		}
		return _return;
	}
	
	/**
	 * Joins the parts with underscores: rankType 0 and keyType 2 give RANKING_CACHE_WORLD_ +
	 * KEY_DIFFICULTY[difficulty] + _ + KEY_STAGE[stage] + _DATA. Any index out of range throws
	 * ArrayIndexOutOfBoundsException to the caller.
	 */
	private final static String getRankingCacheKey( int rankType, int difficulty, int stage, int keyType ) {
		String _head = "RANKING_CACHE";
		String _rankType = mRankingTypeKeys[rankType];
		String _difficulty = PrefData.KEY_DIFFICULTY[difficulty];
		String _stage = PrefData.KEY_STAGE[stage];
		String _keyType = mRankingCacheKeys[keyType];
		return _head+"_"+_rankType+"_"+_difficulty+"_"+_stage+"_"+_keyType;
	}
	
	public static String getUserUIID() {
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		// Returns an empty string when no ID has been saved.
		return pref.getString( mUserKey[0], "" );
	}
	
	public static boolean getPorcy() {
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		return pref.getBoolean( mUserKey[1], false );
	}
	
	public static boolean getStageStatusData() {
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		return pref.getBoolean( mSSKeys[0], false );
	}
	
	public static boolean getAdvertisingEnable() {
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		// Defaults to true, so the setting counts as enabled until prefAdvertisingSave stores a
		// value.
		return pref.getBoolean( mAdvertisingKeys[0], true );
	}
	
	public static Long getAdvertisingPlayDate() {
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		// Returns the saved epoch milliseconds boxed as Long, or 0 when never saved.
		return pref.getLong( mAdvertisingKeys[1], 0 );
	}
	
	public static int[] getDailyBonusPoint() {
		
		// Two slots matching mDailyBonusKeys indexes 1 and 2; unsaved slots read 0.
		int[] dlb_points = new int[2];
		
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);
		
		try {
			
			for( int i=0; i<2; i++ )
				dlb_points[i] = pref.getInt( mDailyBonusKeys[i+1], 0 );
				
			return dlb_points;
		}
		catch( ArrayIndexOutOfBoundsException ex  ) {}
		
		// Reached only after an index failure; both slots are reset to 0 so a partly filled array
		// is never returned.
		for( int i=0; i<2; i++ )
			dlb_points[i] = 0;
		return dlb_points;
	}
	
	public static Date getDailyBonusLoginDate() {
		MainActivity _act = Global.mainActivity;
		SharedPreferences pref = _act.getPreferences(Context.MODE_PRIVATE);

		Long ltime = pref.getLong( mDailyBonusKeys[0], 0 );
			
		Date date = null;
		// A stored time of 0 or less, including the unsaved default, gives null instead of a Date.
		if( ltime > 0 )
			date = new Date(ltime);

		return date;
	}
	
}
