/*
 * Runs background-music and music-effect tracks on four MediaPlayer channels. create builds each
 * track once and keys it by resource id. set puts a registered track on a channel, and play, stop,
 * puase and reset act on whatever track that channel holds. sIsPlay records which channels should
 * run, so onResume can restart them after onPause. update must be called repeatedly, once per
 * frame: it steps fades, ends part tracks at their end position, hands relay channels to the next
 * id and pushes the volume fields to the players.
 */
package jp.co.evsato.dot_ranger_free.Audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;

public class MyBGM
{
	/**
	 * Only set checks the range; other channel methods index the arrays directly, so callers must
	 * pass 0..CHANNEL_MAX-1.
	 */
	public static final int CHANNEL_MAX = 4;
	public static final int CH_BGM_MAIN = 0;
	public static final int CH_BGM_SUB = 1;
	public static final int CH_ME_MAIN = 2;
	public static final int CH_ME_SUB = 3;
	/**
	 * Marks no end position or no next track; a part track relays only when its next id differs
	 * from this.
	 */
	private static final int NONE = -1;

	private static boolean sIsEnable = true;
	private static HashMap<Integer, MyBGM> sMap = new HashMap<Integer, MyBGM>();
	private static MyBGM[] sBGM = new MyBGM[CHANNEL_MAX];
	private static boolean[] sIsPlay = new boolean[CHANNEL_MAX];
	static
	{
		int i;
		for ( i = 0; i < CHANNEL_MAX; ++i )
		{
			sIsPlay[i] = false;
		}
	}
	private static float sMasterVol = 1.0f;

	public static final int IPL =					R.raw.bgm_00_ipl;
	public static final int STAGE_1 =				R.raw.bgm_01_stage1;
	public static final int STAGE_2 =				R.raw.bgm_02_stage2;
	public static final int STAGE_3 =				R.raw.bgm_03_stage3;
	public static final int STAGE_4 =				R.raw.bgm_04_stage4;
	public static final int STAGE_5 =				R.raw.bgm_13_stage5;
	public static final int TITLE_INTRO = 			R.raw.bgm_05_title_1;
	public static final int TITLE_LOOP = 			R.raw.bgm_06_title_2;
	public static final int MANUAL_INTRO = 			R.raw.bgm_07_manual_1;
	public static final int MANUAL_LOOP = 			R.raw.bgm_08_manual_2;
	public static final int CRISIS_INTRO =			R.raw.bgm_09_pinch_1;
	public static final int CRISIS_LOOP =			R.raw.bgm_10_pinch_2;
	public static final int BOSS_INTRO =			R.raw.bgm_11_boss_1;
	public static final int BOSS_LOOP =				R.raw.bgm_12_boss_2;

	// rows: floor, columns: difficulty
	public static final int[][] STAGE_BGM =
	{
		{ STAGE_5,          STAGE_1,            STAGE_2			},
		{ STAGE_2,          STAGE_2,            STAGE_2			},
		{ STAGE_3,          STAGE_3,            STAGE_3			},
		{ STAGE_4,          STAGE_4,            STAGE_4			},
	};

	/**
	 * The free version always gets STAGE_1; otherwise the floor picks the row and the difficulty
	 * the column, so they must be 0..3 and 0..2, e.g. floor 0, difficulty 0 gives STAGE_5.
	 */
	public static final int getStageBGMId()
	{
		int ret;
		if ( Global.mIsFreeVersion == true )
		{
			ret = STAGE_1;
		}
		else
		{
			ret = STAGE_BGM[GameSystem.getFloor()][Global.mDifficulty];
		}
		return ret;
	}

	public MediaPlayer mBgm;
	public boolean mIsPartPlay;
	public boolean mIsRelay;
	public boolean mIsFadeout;
	public int mPartStart;
	public int mPartEnd;
	public int mNextId;
	public float mVolL;
	public float mVolR;
	public float mFadeoutUnit;
	public int mFadeoutFrames;

	public static final void create( Context context, int id, boolean loop )
	{
		MyBGM bgm = new MyBGM( context, id, loop );
		sMap.put( id, bgm );
	}

	/**
	 * The track stops once playback reaches end, in player milliseconds, and hands its channel to
	 * nextId unless that is NONE.
	 */
	public static final void create( Context context, int id, int start, int end, int nextId )
	{
		MyBGM bgm = new MyBGM( context, id, start, end, nextId );
		sMap.put( id, bgm );
	}

	public static final void update()
	{
		boolean isRelay, isFadeout;
		for ( int i = 0; i < CHANNEL_MAX; ++i )
		{
			MediaPlayer mp = null;
			MyBGM bgm = sBGM[i];
			isRelay = false;
			isFadeout = false;
			if ( bgm != null )
			{
				mp = bgm.mBgm;
			}
			if ( mp != null )
			{
				if ( bgm.mIsFadeout )
				{
					// Each call lowers both sides by one step; e.g. fadeout(ch, 60) from 1.0 gives
					// a step of about 0.0167, so the channel stops after about 60 calls, and the
					// volumes are then clamped at 0.
					bgm.mVolL -= bgm.mFadeoutUnit;
					bgm.mVolR -= bgm.mFadeoutUnit;
					if ( (0 < bgm.mVolL) || (0 < bgm.mVolR) )
					{
						;
					}
					else
					{
						stop( i );
					}
					if ( bgm.mVolL < 0.0f )
					{
						bgm.mVolL = 0.0f;
					}
					if ( bgm.mVolR < 0.0f )
					{
						bgm.mVolR = 0.0f;
					}
					isFadeout = true;
				}
				// A part track that reaches mPartEnd is rewound and stopped; only a relay track
				// goes on.
				if ( bgm.mIsPartPlay && bgm.mPartEnd <= mp.getCurrentPosition() )
				{
					reset( i );
					stop( i );
					if ( bgm.mIsRelay )
					{
						isRelay = true;
					}
				}
				// The next track takes this channel, is rewound with its volume restored and
				// started, and inherits any running fade with the same step, so the fade continues
				// across the switch.
				if ( isRelay )
				{
					set( bgm.mNextId, i );
					reset( i );
					play( i );
					if ( isFadeout )
					{
						MyBGM nextBgm = sBGM[i];
						nextBgm.mIsFadeout =  true;
						nextBgm.mFadeoutUnit = bgm.mFadeoutUnit;
					}
				}
				mp.setVolume( bgm.mVolL, bgm.mVolR );
			}
		}
	}

	/**
	 * Ignores an out-of-range channel or an id never created. Setting the track already on the
	 * channel keeps it playing; a different track first stops the old one. sIsPlay is left
	 * unchanged.
	 */
	public static final void set( int id, int ch )
	{
		Log.d( "MyBGM", "id:" + id + ", ch:" + ch + "" );
		if ( (0 <= ch) && ( ch < CHANNEL_MAX ) )
		{
			MyBGM bgm = sMap.get( id );
			if ( bgm != null )
			{
				if ( sBGM[ch] != null )
				{
					if ( sBGM[ch].equals(bgm) )
					{
						return;
					}
					sBGM[ch].stop();
					sBGM[ch] = null;
				}
				sBGM[ch] = bgm;
			}
		}
	}
	
	/**
	 * start acts only when the player is not playing and rewinds first, so play on a paused
	 * channel begins the track again.
	 */
	public static final void play( int ch )
	{
		if ( sBGM[ch] != null )
		{
			sBGM[ch].start();
			sIsPlay[ch] = true;
		}
	}

	public static final void stop( int ch )
	{
		if ( sBGM[ch] != null )
		{
			sBGM[ch].stop();
			sIsPlay[ch] = false;
		}
	}

	public static final void puase( int ch )
	{
		if ( sBGM[ch] != null )
		{
			sBGM[ch].pause();
			sIsPlay[ch] = false;
		}
	}

	public static final void setAllVolume( float l, float r )
	{
		int id = 0;
		MyBGM bgm;
		Set<Integer> keys = sMap.keySet();
		Iterator<Integer> it = keys.iterator();
		MediaPlayer mp;
		int size = sBGM.length;
		while ( it.hasNext() )
		{
			mp = null;
			id = it.next();
			bgm = sMap.get( id );
			if ( bgm != null )
			{
				mp = bgm.mBgm;
			}
			if ( mp == null )
			{
				continue;
			}
			bgm.mVolL = l;
			bgm.mVolR = r;
			mp.setVolume( l, r );
		}
	}

	/**
	 * Muting zeroes every registered track and makes reset keep volumes at 0; unmuting restores
	 * sMasterVol.
	 */
	public static final void setMute( boolean flag )
	{
		if ( flag == true )
		{
			setAllVolume( 0.0f, 0.0f );
			sIsEnable = false;
		}
		else
		{
			setAllVolume( sMasterVol, sMasterVol );
			sIsEnable = true;
		}
	}

	public static final boolean getIsEnable()
	{
		return sIsEnable;
	}

	public static final void fadeout( int ch, int frames )
	{
		if ( sBGM[ch] != null )
		{
			sBGM[ch].fadeout( frames );
		}
	}

	public static final void reset( int ch )
	{
		if ( sBGM[ch] != null )
		{
			sBGM[ch].reset();
			sIsPlay[ch] = false;
		}
	}
	/**
	 * sIsPlay is left set so onResume knows which channels to start again; since start rewinds, a
	 * resumed track begins from its start.
	 */
	public static final void onPause()
	{
		int i;
		if ( sBGM != null )
		{
			for ( i = 0; i < CHANNEL_MAX; ++i )
			{
				if ( ( sBGM[i] != null ) && ( sBGM[i].getIsPlaying() ) )
				{
					sBGM[i].pause();
				}
			}
		}
	}
	
	public static final void onResume()
	{
		for ( int i = 0; i < CHANNEL_MAX; ++i )
		{
			if ( ( sBGM[i] != null ) && ( sIsPlay[i] == true ) )
			{
				sBGM[i].start();
			}
		}
	}
	
	/**
	 * Tracks stay registered in the map, so set can put them back later.
	 */
	public static final void clear()
	{
		for ( int i = 0; i < CHANNEL_MAX; ++i )
		{
			stop( i );
			sBGM[i] = null;
		}
	}

	/**
	 * Releases every registered player and empties the map, so create must run again before any
	 * track can be set.
	 */
	public static void releaseAll()
	{
		int id = 0;
		MyBGM bgm;
		Set<Integer> keys = sMap.keySet();
		Iterator<Integer> it = keys.iterator();
		int size = sBGM.length;
		while ( it.hasNext() )
		{
			id = it.next();
			bgm = sMap.get( id );
			bgm.release();
		}
		sMap.clear();
		for ( int i = 0; i < size; ++i )
		{
			sBGM[i] = null;
		}
	}

	public MyBGM( Context context, int id, boolean loop )
	{
		// MediaPlayer.create returns a prepared player; its own volume starts at 1.0, while mVolL
		// and mVolR hold the level that update pushes.
		mBgm = MediaPlayer.create( context, id );
		mBgm.setLooping( loop );
		mBgm.setVolume( 1.0f, 1.0f );

		mIsPartPlay = false;
		mIsRelay = false;
		mIsFadeout = false;
		mPartStart = 0;
		mPartEnd = NONE;
		mNextId = NONE;
		mVolL = sMasterVol;
		mVolR = sMasterVol;
		mFadeoutUnit = 0.0f;
		mFadeoutFrames = 0;
	}

	public MyBGM( Context context, int id, int start, int end, int nextId )
	{
		mBgm = MediaPlayer.create( context, id );
		mBgm.setLooping( false );
		mBgm.setVolume( 1.0f, 1.0f );

		mIsPartPlay = true;
		mIsRelay = (nextId != NONE);
		mIsFadeout = false;
		mPartStart = start;
		mPartEnd = end;
		mNextId = nextId;
		mVolL = sMasterVol;
		mVolR = sMasterVol;
		mFadeoutUnit = 0.0f;
		mFadeoutFrames = 0;
	}
	
	public MediaPlayer getPlayer()
	{
		return mBgm;
	}

	public void start()
	{
		if ( !mBgm.isPlaying() )
		{
			mBgm.seekTo( 0 );
			mBgm.start();
		}
	}

	public void stop()
	{
		if ( mBgm.isPlaying() )
		{
			// A stopped MediaPlayer must be prepared again before start, so prepare follows;
			// failures are only printed. A paused player is not playing and is left as it is.
			mBgm.seekTo( 0 );
			mBgm.stop();
			try {
				mBgm.prepare();
			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void pause()
	{
		if ( mBgm.isPlaying() )
		{
			mBgm.pause();
		}
	}

	public void fadeout( int frames )
	{
		// The step is the louder side divided by frames, so both sides reach 0 after about frames
		// update calls; with a positive volume, frames of 0 gives an infinite step and the track
		// stops on the next update.
		float vol = (mVolL > mVolR) ? mVolL : mVolR;
		mFadeoutUnit = vol / (float)frames;
		mFadeoutFrames = frames;
		mIsFadeout = true;
	}

	public void reset()
	{
		mBgm.seekTo( 0 );
		mVolL = sIsEnable? sMasterVol: 0.0f;
		mVolR = sIsEnable? sMasterVol: 0.0f;
		mIsFadeout = false;
	}

	public boolean getIsPlaying()
	{
		return mBgm.isPlaying();
	}

	public void release()
	{
		mBgm.stop();
		mBgm.release();
		mBgm = null;
	}
}
