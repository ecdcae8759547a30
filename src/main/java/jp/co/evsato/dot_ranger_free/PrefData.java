/*
 * Wraps one preference value of type int, float, long, boolean or String, with mType naming the
 * field that holds it, and defines shared index constants for cache slots, ranking types,
 * difficulty and stage keys, and system and player parameter arrays.
 */
package jp.co.evsato.dot_ranger_free;

public class PrefData {
	public static final int		CACHE_FLAG			= 0;
	public static final int		CACHE_TIMESTUMP		= 1;
	public static final int		CACHE_DATA			= 2;
	/**
	 * Each *_MAX constant is one past its group's highest index, so it can size an array: cache
	 * slots 0 to 2 give 3.
	 */
	public static final int		CACHE_KEY_MAX		= 3;
	
	public static final int		RANK_TYPE_WORLD		= 0;
	public static final int		RANK_TYPE_DOMESTIC	= 1;
	
	public static final int		RANK_TYPE_MAX		= 2;
	public static final int		NOT_DATA			= -1;
	
	public static final String[]	KEY_DIFFICULTY	= {"EASY","NORMAL","HARD"};
	public static final String[]	KEY_STAGE		= new String[4];
	/**
	 * Runs once at class load, filling index i with STAGE followed by i+1, so STAGE1 to STAGE4.
	 */
	static
	{
		for( int i = 0 ; i < KEY_STAGE.length ; i++ )
		{
			KEY_STAGE[i] = "STAGE"+(i+1);
		}
	}
	
	/**
	 * A constructor sets only the field matching mType; the others keep Java defaults of 0, 0.0,
	 * false or null.
	 */
	int					mIValue;
	float				mFValue;
	long				mLValue;
	
	String				mSValue;
	boolean				mBValue;
	String				mType;
	
	public static final int		FLOOR_LEVEL		= 1;
	/**
	 * System indices 0 to 7 each appear once, though declared out of order, matching
	 * SYSTEM_MAX_PARAM of 8.
	 */
	public static final int		WAVE_LEVEL		= 0;
	public static final int		DIFFICULTY_LEVEL= 3;
	public static final int		SCORE			= 2;
	public static final int		TUTORIAL		= 5;
	public static final int		TRIAL			= 6;
	public static final int		CONTINUES		= 4;
	public static final int 	LIFE 			= 7;		// 現在のライフ数
	
	/**
	 * Each player takes six consecutive slots, LINE to LIVE, so player n's field k is at
	 * (n-1)*6+k; PLAYER_3_HP is 2*6+2 = 14.
	 */
	public static final int		PLAYER_1_LINE	= 0;
	public static final int		PLAYER_1_JOB	= 1;
	public static final int		PLAYER_1_HP		= 2;
	public static final int		PLAYER_1_LEVEL	= 3;
	public static final int		PLAYER_1_LIFE	= 4;
	public static final int		PLAYER_1_LIVE	= 5;
	
	public static final int		PLAYER_2_LINE	= 6;
	public static final int		PLAYER_2_JOB	= 7;
	public static final int		PLAYER_2_HP		= 8;
	public static final int		PLAYER_2_LEVEL	= 9;
	public static final int		PLAYER_2_LIFE	= 10;
	public static final int		PLAYER_2_LIVE	= 11;
	
	public static final int		PLAYER_3_LINE	= 12;
	public static final int		PLAYER_3_JOB	= 13;
	public static final int		PLAYER_3_HP		= 14;
	public static final int		PLAYER_3_LEVEL	= 15;
	public static final int		PLAYER_3_LIFE	= 16;
	public static final int		PLAYER_3_LIVE	= 17;

	public static final int		PLAYER_4_LINE	= 18;
	public static final int		PLAYER_4_JOB	= 19;
	public static final int		PLAYER_4_HP		= 20;
	public static final int		PLAYER_4_LEVEL	= 21;
	public static final int		PLAYER_4_LIFE	= 22;
	public static final int		PLAYER_4_LIVE	= 23;
	
	public static final int		PLAYER_MAX_PARAM= 24;
	public static final int		SYSTEM_MAX_PARAM= 8;
	
	
	public PrefData( int iValue ) {
		mIValue = iValue;
		mType = "int";
	}
	
	public PrefData( float fValue ) {
		mFValue = fValue;
		mType = "float";
	}
	
	public PrefData( long lValue ) {
		mLValue = lValue;
		mType = "long";
	}
	
	public PrefData( boolean bValue ) {
		mBValue = bValue;
		mType = "boolean";
	}
	
	public PrefData( String sValue ) {
		mSValue = sValue;
		mType = "String";
	}
}
