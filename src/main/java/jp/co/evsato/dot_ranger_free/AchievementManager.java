/*
 * Unlocks game achievements through Global.gameClientHelper, using achievement ids read from
 * string resources of Global.mainActivity. One check unlocks up to four score tiers for a
 * difficulty and floor. The other unlocks a trial achievement when a listed monster is defeated on
 * a floor while every player is at level 1. Difficulty indexes the tables as 0 to 2 and floor as 0
 * to 3. The public constants read resources when the class is first loaded, so Global.mainActivity
 * must already be set by then.
 */
package jp.co.evsato.dot_ranger_free;

import jp.co.evsato.dot_ranger_free.Player.Player;

public class AchievementManager {

	/**
	 * Evaluated when the class is first loaded; if Global.mainActivity is still null at that
	 * moment, class initialization fails with an exception.
	 */
	public static final String AVID_CLEAR_LEVEL_EASY = Global.mainActivity.getResources().getString(R.string.achievment_id_1);
	public static final String AVID_CLEAR_LEVEL_NORMAL = Global.mainActivity.getResources().getString(R.string.achievment_id_2);
	public static final String AVID_CLEAR_LEVEL_EASY_AND_NORMAL = Global.mainActivity.getResources().getString(R.string.achievment_id_3);
	public static final String AVID_CLEAR_LEVEL_HARD = Global.mainActivity.getResources().getString(R.string.achievment_id_4);
	public static final String AVID_CLEAR_LEVEL_NORMAL_AND_HARD = Global.mainActivity.getResources().getString(R.string.achievment_id_5);
	public static final String AVID_CLEAR_LEVEL_ALL = Global.mainActivity.getResources().getString(R.string.achievment_id_6);
	
	/**
	 * Holds only the three single-difficulty clear ids; the combined ones above are left out.
	 */
	public static final String[] AVID_CLEAR_LEVEL_LIST = {
		AchievementManager.AVID_CLEAR_LEVEL_EASY,
		AchievementManager.AVID_CLEAR_LEVEL_NORMAL,
		AchievementManager.AVID_CLEAR_LEVEL_HARD,
	};
	
	/**
	 * Rows are floors 0 to 3 and columns are the four score tiers; the entries are resource ids
	 * that are resolved to strings when an achievement is unlocked.
	 */
	private static final int[][] AVID_HIGH_SCORES_EASY = {
		{
			R.string.achievement_id_score_easy11,
			R.string.achievement_id_score_easy12,
			R.string.achievement_id_score_easy13,
			R.string.achievement_id_score_easy14,
		},
		{
			R.string.achievement_id_score_easy21,
			R.string.achievement_id_score_easy22,
			R.string.achievement_id_score_easy23,
			R.string.achievement_id_score_easy24,
		},
		{
			R.string.achievement_id_score_easy31,
			R.string.achievement_id_score_easy32,
			R.string.achievement_id_score_easy33,
			R.string.achievement_id_score_easy34,
		},
		{
			R.string.achievement_id_score_easy41,
			R.string.achievement_id_score_easy42,
			R.string.achievement_id_score_easy43,
			R.string.achievement_id_score_easy44,
		},
	};
	
	private static final int[][] AVID_HIGH_SCORES_NORMAL = {
		{
			R.string.achievement_id_score_normal11,
			R.string.achievement_id_score_normal12,
			R.string.achievement_id_score_normal13,
			R.string.achievement_id_score_normal14,
		},
		{
			R.string.achievement_id_score_normal21,
			R.string.achievement_id_score_normal22,
			R.string.achievement_id_score_normal23,
			R.string.achievement_id_score_normal24,
		},
		{
			R.string.achievement_id_score_normal31,
			R.string.achievement_id_score_normal32,
			R.string.achievement_id_score_normal33,
			R.string.achievement_id_score_normal34,
		},
		{
			R.string.achievement_id_score_normal41,
			R.string.achievement_id_score_normal42,
			R.string.achievement_id_score_normal43,
			R.string.achievement_id_score_normal44,
		},
	};
	
	private static final int[][] AVID_HIGH_SCORES_HARD = {
		{
			R.string.achievement_id_score_hard11,
			R.string.achievement_id_score_hard12,
			R.string.achievement_id_score_hard13,
			R.string.achievement_id_score_hard14,
		},
		{
			R.string.achievement_id_score_hard21,
			R.string.achievement_id_score_hard22,
			R.string.achievement_id_score_hard23,
			R.string.achievement_id_score_hard24,
		},
		{
			R.string.achievement_id_score_hard31,
			R.string.achievement_id_score_hard32,
			R.string.achievement_id_score_hard33,
			R.string.achievement_id_score_hard34,
		},
		{
			R.string.achievement_id_score_hard41,
			R.string.achievement_id_score_hard42,
			R.string.achievement_id_score_hard43,
			R.string.achievement_id_score_hard44,
		},
	};
	
	/**
	 * Rows are difficulties and columns are floors, giving the score needed for the first tier.
	 */
	private static final int[][] UNLOCK_MIN_HIGH_SCORES = {
		{ 40000, 50000,  90000, 130000 },
		{ 60000, 70000, 110000, 150000 },
		{ 80000, 90000, 130000, 170000 },
	};
	
	/**
	 * Indexed by floor, this is the extra score needed for each further tier. For example, normal
	 * difficulty on floor 2 starts at 110000 with steps of 50000, giving tiers at 110000, 160000,
	 * 210000 and 260000.
	 */
	private static final int[] HIGH_SCORE_FLOOR_DIFFERENCE = {
		40000, 50000, 50000, 50000
	};
	
	//	フロア攻略中、いずれの戦闘中にもプレイヤーのレベルが１の状態で
	//	フロアを攻略した場合に取得
	private static final int[][] AVID_LIMITED_TRIAL_KYURIA_LV1 = {
		{
			R.string.achievement_limited_trialeasy11,
			R.string.achievement_limited_trialeasy12,
			R.string.achievement_limited_trialeasy13,
			R.string.achievement_limited_trialeasy14,
		},
		{
			R.string.achievement_limited_trialnormal11,
			R.string.achievement_limited_trialnormal12,
			R.string.achievement_limited_trialnormal13,
			R.string.achievement_limited_trialnormal14,
		},
		{
			R.string.achievement_limited_trialhard11,
			R.string.achievement_limited_trialhard12,
			R.string.achievement_limited_trialhard13,
			R.string.achievement_limited_trialhard14,
		}
	};
	
	private static final int[][] AVID_LIMITED_TRIAL_GIZE_LV1 = {
		{
			R.string.achievement_limited_trialeasy21,
			R.string.achievement_limited_trialeasy22,
			R.string.achievement_limited_trialeasy23,
			R.string.achievement_limited_trialeasy24,
		},
		{
			R.string.achievement_limited_trialnormal21,
			R.string.achievement_limited_trialnormal22,
			R.string.achievement_limited_trialnormal23,
			R.string.achievement_limited_trialnormal24,
		},
		{
			R.string.achievement_limited_trialhard21,
			R.string.achievement_limited_trialhard22,
			R.string.achievement_limited_trialhard23,
			R.string.achievement_limited_trialhard24,
		}
	};
	
	private static final int[][] AVID_LIMITED_TRIAL_RATESU_LV1 = {
		{
			R.string.achievement_limited_trialeasy31,
			R.string.achievement_limited_trialeasy32,
			R.string.achievement_limited_trialeasy33,
			R.string.achievement_limited_trialeasy34,
		},
		{
			R.string.achievement_limited_trialnormal31,
			R.string.achievement_limited_trialnormal32,
			R.string.achievement_limited_trialnormal33,
			R.string.achievement_limited_trialnormal34,
		},
		{
			R.string.achievement_limited_trialhard31,
			R.string.achievement_limited_trialhard32,
			R.string.achievement_limited_trialhard33,
			R.string.achievement_limited_trialhard34,
		}
	};

	private static final int[][] AVID_LIMITED_TRIAL_RANADA_LV1 = {
		{
			R.string.achievement_limited_trialeasy41,
			R.string.achievement_limited_trialeasy42,
			R.string.achievement_limited_trialeasy43,
			R.string.achievement_limited_trialeasy44,
		},
		{
			R.string.achievement_limited_trialnormal41,
			R.string.achievement_limited_trialnormal42,
			R.string.achievement_limited_trialnormal43,
			R.string.achievement_limited_trialnormal44,
		},
		{
			R.string.achievement_limited_trialhard41,
			R.string.achievement_limited_trialhard42,
			R.string.achievement_limited_trialhard43,
			R.string.achievement_limited_trialhard44,
		}
	};
		
	//制限プレイ用　ここから
	
	private static final int[][] KYURIA_LV1_TARGET_NO = {
		{4,5,6,7},//easy
		{3,4,5,6},//normal
		{3,4,5,6}//hard
	};
	/**
	 * In each *_TARGET_NO table, a row lists the monster numbers for one difficulty. The position
	 * where mon_no is found selects the same column of the matching AVID_LIMITED_TRIAL row.
	 */
	private static final int[][] GIZE_LV1_TARGET_NO = {
		{6,2,20,8},//easy
		{4,6,2,20},//normal
		{4,6,2,20}//hard
	};
	private static final int[][] RATESU_LV1_TARGET_NO = {
		{5,11,1,26},//easy
		{4,5,11,1},//normal
		{4,5,11,1}//hard
	};
	private static final int[][] RANADA_LV1_TARGET_NO = {
		{0,8,7,20},//easy
		{5,0,8,7},//normal
		{5,0,8,7}//hard
	};
	
	//--------------------------------------------------------------
	/** スコア連動解除 */
	//--------------------------------------------------------------
	public static boolean checkAchievement_HighScore( int difficulty, int floor, long score ) {
		boolean ret = false;
		int[] AVIDS;
		// floor indexes the table inside each case, so a floor outside 0 to 3 throws before the
		// threshold lookup. A difficulty outside 0 to 2 returns false.
		switch ( difficulty ) {
		case 0:
			AVIDS = AVID_HIGH_SCORES_EASY[floor];
			break;
		case 1:
			AVIDS = AVID_HIGH_SCORES_NORMAL[floor];
			break;
		case 2:
			AVIDS = AVID_HIGH_SCORES_HARD[floor];
			break;
		default:
			return false;
		}
		int UMHS = UNLOCK_MIN_HIGH_SCORES[difficulty][floor];
		int lc = 0;
		for ( int i = 0, l = AVIDS.length; i < l; i++ ) {
			// Tier i needs base + i × step, and every tier reached is unlocked again on each call.
			// For example, easy floor 0 has base 40000 and step 40000, so a score of 100000
			// unlocks tiers 0 and 1 and returns true.
			if ( score >= UMHS + lc ) {
				String avid = Global.mainActivity.getResources().getString( AVIDS[i] );
				Global.gameClientHelper.unlockAchievement( avid );
				ret = true;
			}
			lc += HIGH_SCORE_FLOOR_DIFFERENCE[floor];
		}
		return ret;
	}
	
	//--------------------------------------------------------------
	/** ゲームオーバーせずにフロア攻略実績解除（レベル１縛り版） */
	//--------------------------------------------------------------
	//全員レベルが１のときに解除
	public static int checkAchievement_Trial_Clear_allLevel1( int difficulty, int floor, int mon_no, Player[] players ) {
		// Returns -1 when nothing is unlocked; otherwise it returns the resource id of the
		// achievement that was unlocked.
		int ret = -1;

		int[] FTMO;
		int[] AVID;
		
		// floor selects the tables and difficulty selects the row, so a difficulty outside 0 to 2
		// throws for floors 0 to 3.
		switch (floor){
		case 0:
			FTMO = KYURIA_LV1_TARGET_NO[difficulty];
			AVID = AVID_LIMITED_TRIAL_KYURIA_LV1[difficulty];
			break;
		case 1:
			FTMO = GIZE_LV1_TARGET_NO[difficulty];
			AVID = AVID_LIMITED_TRIAL_GIZE_LV1[difficulty];
			break;
		case 2:
			FTMO = RATESU_LV1_TARGET_NO[difficulty];
			AVID = AVID_LIMITED_TRIAL_RATESU_LV1[difficulty];
			break;
		case 3:
			FTMO = RANADA_LV1_TARGET_NO[difficulty];
			AVID = AVID_LIMITED_TRIAL_RANADA_LV1[difficulty];
			break;
		default:
			return ret;
		}


		//その階の条件を満たす倒した敵なのかチェック
		int tgtMonNo = -1;
		// The first match wins. For example, on floor 1 at normal difficulty the row is
		// {4,6,2,20}, so mon_no 2 gives index 2 and the achievement in
		// AVID_LIMITED_TRIAL_GIZE_LV1[1][2].
		for(int i = 0, l_FTMO = FTMO.length; i < l_FTMO; i++){
			if(FTMO[i] == mon_no){
				tgtMonNo = i;
				break;
			}
		}
		if(tgtMonNo == -1){
			return ret;
		}
		
		//加えてクリア時のプレイヤーのレベルが対象に当てはまるか
		for(Player p : players){
			//プレイヤーのレベルは１か
			if(p.getStatus().level != 1){
				return ret;
			}
		}
		// Reached only when no player is above level 1; an empty players array also reaches this
		// point.
		ret = AVID[tgtMonNo];

		//クリアした対象のモンスターの実績IDを返す
		Global.Log("DataData", "とらいある解除！");

		// ret holds a resource id, so it is resolved to the achievement id string before
		// unlocking, and the id itself is returned.
		String avid = Global.mainActivity.getResources().getString( ret );
		Global.gameClientHelper.unlockAchievement( avid );
		return ret;
	}
}
