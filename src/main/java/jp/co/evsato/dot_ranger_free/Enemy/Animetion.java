/*
 * Steps a per-enemy sprite animation through tables of image numbers and tick durations. ANIMETION
 * holds one array per parameter row (IMAGE or FRAME) and per motion. The constructor fills motions
 * 0–3, and subclasses replace or add motions through set. A caller picks a motion with setMotion,
 * then calls update once per tick to advance timer and index and publish the current image in
 * number. The check methods let callers react to particular images, or to the first tick of one.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;
import android.util.Log;

import java.lang.reflect.Array;

public class Animetion {
	public static final int IMAGE = 0;
	public static final int FRAME = 1;
	public static final int IMAGE_WAIT = 0;
	public static final int IMAGE_SPECIAL1 = 1;
	public static final int IMAGE_SPECIAL2 = 2;
	public static final int IMAGE_SPECIAL3 = 3;
	public static final int IMAGE_WALK1 = 4;
	public static final int IMAGE_WALK2 = 5;
	public static final int IMAGE_WALK3 = 6;
	public static final int IMAGE_WALK4 = 7;
	public static final int IMAGE_ATTACK1 = 8;
	public static final int IMAGE_ATTACK2 = 9;
	public static final int IMAGE_ATTACK3 = 10;
	public static final int IMAGE_KNOCK = 11;
	public static final int IMAGE_SPECIAL4 = 12;
	public static final int IMAGE_SPECIAL5 = 13;
	public static final int IMAGE_SPECIAL6 = 14;
	public static final int IMAGE_SPECIAL7 = 15;
	public static final int MOTION_WALK = 0;		// 走るモーション
	/**
	 * Current motion index into ANIMETION; it is an instance field despite its constant-style
	 * name.
	 */
	public int MOTION_NUM;
	public static final int MOTION_FLIGHT = 1;
	public static final int MOTION_ATTACK = 2;
	public static final int MOTION_KNOCK = 3;		// のけ反るモーション
	public static final int MOTION_REBIRTH_1 = 4;
	public static final int MOTION_REBIRTH_2 = 5;
	public static final int MOTION_SPECIAL1 = 6;
	public static final int MOTION_SPECIAL2 = 7;
	public static final int MOTION_SPECIAL3 = 8;
	
	public static final int MOTION_MAX = 9;
	public static final int PARAM_MAX = 2;
	
	/**
	 * For each motion the IMAGE row and FRAME row must be the same length, because update reads
	 * FRAME at the index it uses for IMAGE; motions 4–8 stay null until set fills them.
	 */
	public int[][][] ANIMETION = new int[PARAM_MAX][MOTION_MAX][];
	protected int timer;
	protected int index;
	protected int number;
	protected boolean isFirst;
	protected boolean isPlay;
	protected int repeat;
	/**
	 * Sixteen offsets on a 4×4 grid in quarter steps, one for each image constant from 0 to 15.
	 */
	public static final PointF[] TEX_POS = {
		new PointF(0f, 0f),	// 0
		new PointF(.25f, 0f),
		new PointF(.5f, 0f),
		new PointF(.75f, 0f),
		new PointF(0f, .25f),
		new PointF(.25f, .25f),	// 5
		new PointF(.5f, .25f),
		new PointF(.75f, .25f),
		new PointF(0f, .5f),
		new PointF(.25f, .5f),
		new PointF(.5f, .5f),	// 10
		new PointF(.75f, .5f),
		new PointF(0f, .75f),
		new PointF(.25f, .75f),
		new PointF(.5f, .75f),
		new PointF(.75f, .75f),	// 15
	};
	
	public Animetion() {
		ANIMETION[0][0] = new int[] { 0, 4, 5, 4, 0, 6, 7, 6 };
		ANIMETION[1][0] = new int[] { 6, 6, 12, 6, 6, 6, 12, 6 };
		
		ANIMETION[0][1] = new int[] { 0, 4, 5, 4, 0, 6, 7, 6 };
		ANIMETION[1][1] = new int[] { 6, 6, 12, 6, 6, 6, 12, 6 };
		
		ANIMETION[0][2] = new int[] { 8, 9, 10, 9 };
		ANIMETION[1][2] = new int[] { 16, 4, 16, 4 };
		
		ANIMETION[0][3] = new int[] { 11 };
		// Knock shows image 11 and waits 9999 ticks before update would move past it.
		ANIMETION[1][3] = new int[] { 9999 };
	}
	
	/**
	 * An out-of-range key or motion is logged and ignored rather than thrown.
	 */
	public void set(int key, int motion, int[] anime) {
		try {
			ANIMETION[key][motion] = anime;
		} catch (ArrayIndexOutOfBoundsException e) {
			Log.e("Animetion set", "motion : " + motion);
		}
	}
	
	/**
	 * The motion's image array must already be set, or reading its first entry fails.
	 */
	public void setMotion(int motion) {
		MOTION_NUM = motion;
		timer = 0;
		index = 0;
		number = ANIMETION[IMAGE][MOTION_NUM][index];
	}
	
	public void setState() {
		timer = 0;
		index = 0;
		number = ANIMETION[IMAGE][MOTION_NUM][index];
	}
	
	/**
	 * Returns true only on the tick that wraps past the last image. In the default walk, timer
	 * reaches 6, index moves to 1 and number to image 4; after eight entries totalling 60 ticks it
	 * wraps to index 0 and returns true.
	 */
	public boolean update() {
		boolean rtn = false;
		timer++;
		if (timer >= ANIMETION[FRAME][MOTION_NUM][index]) {
			timer = 0;
			index++;
			if (index >= ANIMETION[IMAGE][MOTION_NUM].length) {
				index = 0;
				rtn = true;
			}
			number = ANIMETION[IMAGE][MOTION_NUM][index];
		}
		return rtn;
	}

	/**
	 * timer is 1 only on the first update after an image became current, so this fires once per
	 * visit; an image with a duration of 1 never reports true.
	 */
	public boolean checkStartImage(int[] image) {
		for (int i = 0; i < image.length; i++) {
			if (number == image[i]) return timer == 1;
		}
		return false;
	}
	
	public boolean checkImage(int[] image) {
		for (int i = 0; i < image.length; i++) {
			if (number == image[i]) return true;
		}
		return false;
	}
	
	/**
	 * Sum of a motion's durations, for example 40 ticks for the default attack {16, 4, 16, 4}.
	 */
	public int getFrame(int motion) {
		int[] frame = ANIMETION[FRAME][motion];
		int rtn = 0;
		for (int i = 0; i < frame.length; i++) {
			rtn += frame[i];
		}
		return rtn;
	}
	
	/**
	 * True on the tick update switches to image 10, because the switch resets timer to 0; with the
	 * default attack that happens after 20 ticks.
	 */
	public boolean checkAttack() {
		return number == IMAGE_ATTACK3 && timer == 0;
	}
	
	public void play() {
		isPlay = true;
	}
	
	public void stop() {
		isPlay = false;
	}
	
}
