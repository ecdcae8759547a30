/*
 * Plays one sound-effect resource through a list of MySE players. With overlap on, play rotates
 * through the list so that successive calls start on different players, and mLastPlay remembers
 * the index last used. Otherwise only the first player is used. The stored volume, loop flag and
 * speed go to every later play.
 */
package jp.co.evsato.dot_ranger_free.Audio;

import android.util.Log;

import java.util.ArrayList;

public class ListSE extends ArrayList<MySE>
{
	private static final long serialVersionUID = -2917486057829128301L;

	private int mId;
	private int mChannels;
	private int mPriority;
	private float mVolL;
	private float mVolR;
	private float mSpeed;

	private boolean mLoop;
	private boolean mOverlap;

	private int mLastPlay;

	public ListSE( int resid, int channels, int priority, boolean loop, boolean overlap )
	{
		mId = resid;
		mChannels = channels;
		mPriority = priority;
		mVolL = 1.0f;
		mVolR = 1.0f;
		mSpeed = 1.0f;
		mLoop = loop;
		mOverlap = overlap;
	}

	public void play()
	{
		if ( mOverlap == true )
		{
			int size = size();
			int i;
			for ( i = 0; i < size; ++i )
			{
				try
				{
					// Starts one past the last player used and wraps; e.g. with 3 players and
					// mLastPlay 2, the first try is index 0.
					int next = ( mLastPlay + 1 + i ) % size;
					MySE se = get( next );
					se.play( mPriority, mVolL, mVolR, mLoop? -1: 0, mSpeed );
					mLastPlay = next;
					return;
				}
				catch( IndexOutOfBoundsException e )
				{
					Log.e( "ListSE", "Invalid index -> "+i );
				}
			}
			// Reached when the loop played nothing, such as with an empty list; this index wraps
			// by mChannels rather than the list size, and mLastPlay stays unchanged.
			int index = ( mLastPlay + 1 ) % mChannels;
			MySE se = get( index );
			se.play( mPriority, mVolL, mVolR, mLoop? -1: 0, mSpeed );
		}
		else
		{
			MySE se = get( 0 );
			se.play( mPriority, mVolL, mVolR, mLoop? -1: 0, mSpeed );
			mLastPlay = 0;
		}
	}

	/**
	 * Acts on the first player only, as setVolume does, even when overlap play has used others.
	 */
	public void stop()
	{
		MySE se = get( 0 );
		se.stop();
	}

	public void setVolume( float l, float r )
	{
		mVolL = l;
		mVolR = r;
		MySE se = get( 0 );
		se.setVolume( l, r );
	}

	public void release()
	{
		int size = size();
		int i;
		for ( i = 0; i < size; ++i )
		{
			try
			{
				MySE se = get( i );
				se.release();
			}
			catch ( IndexOutOfBoundsException e )
			{
				Log.e( "ListSE", "IndexOutOfBoundsException" );
				break;
			}
		}
		clear();
	}

	public int getId()
	{
		return mId;
	}

	public boolean isLoop()
	{
		return mLoop;
	}

	public boolean isOverlap()
	{
		return mOverlap;
	}
}
