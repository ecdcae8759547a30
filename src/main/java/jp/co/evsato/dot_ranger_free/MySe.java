/*
 * Holds a single-stream SoundPool on the music stream and plays the sound id in mHitSound at full
 * volume.
 */
package jp.co.evsato.dot_ranger_free;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class MySe {

	private SoundPool mSoundPool;

	private int mHitSound;

	public MySe(Context context) {
		mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
	}

	public void playHitSound(){
		mSoundPool.play(mHitSound, 1.0f, 1.0f, 1, 0, 1.0f);
	}
}
