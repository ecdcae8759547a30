/*
 * Builds and draws an information window for one enemy type. setting() reads the status row for a
 * type at the current floor, unpacks its feature bitmask into ability indices, copies hp, score,
 * count, floor and wave, and picks a sprite size and texture region from the status size. output()
 * draws the window while mIsDraw is set. outputState(), called once per frame, clears that flag
 * after DRAW_FRAME frames, and touched() can clear it early. drawGroupLog() draws the same content
 * at a position the caller gives, once setting() has run. createDinamicText() must run before
 * either draw method, since both use the static text arrays it fills.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Enemy.GroupMonster;
import jp.co.evsato.dot_ranger_free.Enemy.MonsterStatus;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class Log {
	/**
	 * HP, NUMBER and SCORE index mDTInterface and the dt array passed to drawGroupLog, so they
	 * must stay below TEXT_MAX (3).
	 */
	public static final int HP = 0;
	public static final int NUMBER = HP + 1;
	public static final int SCORE = NUMBER + 1;
	public static final int WINDOW_X = 56;
	public static final int WINDOW_Y = 104;
	public static final int WINDOW_FRAME_X = 120;
	public static final int WINDOW_FRAME_Y = 152;
	public static final int WINDOW_WIDTH = 209;
	public static final int WINDOW_HEIGHT = 248;
	public static final int WINDOW_FRAME_WIDTH = 80;
	public static final int WINDOW_FRAME_HEIGHT = 80;
	private static final float GROUP_NUM_X = 136;
	private static final float GROUP_NUM_Y = 1;
	public static final int TEXT_MAX = 3;
	public static final int ENEMY_MAX = 32;
	/**
	 * Filled by setting(); features holds the set bit positions (0..ABILITY_MAX-1), which index
	 * ABILITY and mDTFeature when drawing.
	 */
	class EnemyType {
		public int hp;
		public int score;
		public int number;
		public int type;
		public int texture;
		public float size;
		public int floor;
		public int wave;
		public Integer[] features;
	}
	/**
	 * pos is the sprite's offset inside the window; u, v, tex_w and tex_h select the sprite's
	 * region of texture.
	 */
	class Monster {
		public PointF pos;
		public float width;
		public float height;
		public float u;
		public float v;
		public float tex_w;
		public float tex_h;
		public int texture;
		public Monster() {
			pos = new PointF(0, 0);
		}
	}
	private EnemyType mEType;
	private Monster mMon;
	/**
	 * mIsReady is set by setting() and never cleared, and it gates drawGroupLog; mIsDraw gates
	 * output and touched and is cleared by timeout or touch.
	 */
	private boolean mIsReady;
	private boolean mIsDraw;
	public Log() {
		mEType = new EnemyType();
		mMon = new Monster();
		mIsReady = false;
		mIsDraw = false;
	}
	
	public void setting(int type, int number) {
		// Indexed by type, then by the current floor, so type must be a valid row of the status
		// table.
		MonsterStatus stat = GroupMonster.STATUS_TABLE[type][GameSystem.getFloor()];
		int feature = stat.feature;
		ArrayList<Integer> fea = new ArrayList<Integer>();
		// Example: feature 10 (binary 1010) gives bits 1 and 3, so features = {1, 3}, which are
		// STRING_BLOW and RESIST_PHTSUCS; bits at or above ABILITY_MAX are ignored.
		for (int i = 0; i < ABILITY_MAX; i++) {
			if (((feature >> i) & 0x01) == 1) {
				fea.add(i);
			}
		}
		// With no bits set the array is empty, and the feature loops in both draw methods draw
		// nothing.
		mEType.features = new Integer[fea.size()];
		mEType.features = fea.toArray(mEType.features);
		mEType.number = number;
		mEType.hp = (int)stat.hp;
		mEType.score = stat.exp;
		mEType.type = type;
		mEType.texture = stat.texture;
		mEType.size = stat.size;
		// floor is stored 1-based and wave as No mod 100; both are used minus one to index
		// ENEMY_NAME, so No 203 gives wave 3 and name column 2.
		mEType.floor = stat.stage + 1;
		mEType.wave = stat.No % 100;
		// Sizes are matched exactly against these products; a size in no branch leaves mMon's size
		// and texture as the previous call set them, or zero on the first call.
		if (mEType.size == 16 * 2.4f || mEType.size == 16 * 3.2f) {
			mMon.width = 51f;
			mMon.height = 51f;
			mMon.texture = mEType.texture;
			mMon.u = 0;
			mMon.v = 0;
			// Small and medium sprites take the top-left quarter of their texture.
			mMon.tex_w = 0.25f;
			mMon.tex_h = 0.25f;
		} else if (mEType.size == 16 * 4.0f) {
			mMon.width = 16 * 6.375f;
			mMon.height = 16 * 6.375f;
			mMon.texture = mEType.texture;
			mMon.u = 0;
			mMon.v = 0;
			mMon.tex_w = 0.25f;
			mMon.tex_h = 0.25f;
		} else if (mEType.size == 16 * 8 || mEType.size == 16 * 12.8f || mEType.size == 16 * 16) {
			// A type not listed in the switch keeps whatever mMon.texture held before.
			mMon.width = 16f * 5.0f;
			mMon.height = 16f * 5.0f;
			// boss monsters use a dedicated group texture
			switch (mEType.type) {
			case GOLEM:
				mMon.texture = 103;
				break;
			case DISAPPEARED:
				mMon.texture = 104;
				break;
			case VICIOUS_DRAGON:
				mMon.texture = 105;
				break;
			case HYDRA:
				mMon.texture = 106;
				break;
			case RED_DRAGON:
				mMon.texture = 107;
				break;
			}
			mMon.u = 0;
			mMon.v = 0;
			// Boss sprites take the top-left 10/16 of the texture in each direction.
			mMon.tex_w = 10f / 16f;
			mMon.tex_h = 10f / 16f;
		}
		// Centers the sprite in an 80x80 frame at (64, 48) inside the window; a 51-wide sprite
		// gives x = 64 + 14.5 = 78.5.
		mMon.pos.set(64f + (80f - mMon.width) / 2f, 48f + (80f - mMon.height) / 2f);
		mIsDraw = true;
		mIsReady = true;
	}
	
	/**
	 * Counts calls to outputState; touched sets it past DRAW_FRAME so that the next call ends the
	 * display.
	 */
	private int mFrame;
	
	/**
	 * Returns true on the call where the count passes DRAW_FRAME (the 301st since reset), then
	 * resets the count and hides the window.
	 */
	public boolean outputState() {
		boolean end = false;
		mFrame++;
		if (mFrame > DRAW_FRAME) {
			mFrame = 0;
			mIsDraw = false;
			end = true;
		}
		return end;
	}
	
	private static DinamicText[] mDTInterface;
	private static DinamicText[] mDTEnemy;
	private static DinamicText[] mDTFeature;
	/**
	 * Built during class initialization, so Global.mainActivity must be set before Log is first
	 * used; rows are floor - 1 and columns wave - 1.
	 */
	public static final String[][] ENEMY_NAME = {
		Global.mainActivity.getResources().getStringArray(R.array.enemy_name_1),
		Global.mainActivity.getResources().getStringArray(R.array.enemy_name_2),
		Global.mainActivity.getResources().getStringArray(R.array.enemy_name_3),
		Global.mainActivity.getResources().getStringArray(R.array.enemy_name_4),
	};
	public static final String[] ABILITY = Global.mainActivity.getResources().getStringArray(R.array.Ability);
	/**
	 * Allocates 3 + 32 + 21 = 56 text objects with consecutive ids 254..309; calling it again
	 * replaces every array.
	 */
	public static void createDinamicText() {
		int id = 254;
		mDTInterface = new DinamicText[TEXT_MAX];
		mDTEnemy = new DinamicText[ENEMY_MAX];
		mDTFeature = new DinamicText[ABILITY_MAX];
		for (int i = 0; i < TEXT_MAX; i++, id++) {
			mDTInterface[i] = new DinamicText(id);
			mDTInterface[i].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		}
		for (int i = 0; i < ENEMY_MAX; i++, id++) {
			mDTEnemy[i] = new DinamicText(id);
			mDTEnemy[i].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		}
		for (int i = 0; i < ABILITY_MAX; i++, id++) {
			mDTFeature[i] = new DinamicText(id);
			mDTFeature[i].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		}
		android.util.Log.i("Log", "Create DinamicText!!");
	}
	
	/**
	 * textures must hold indices 135, 148 and mMon.texture; when enemyState is false, a fixed
	 * region of texture 148 fills the sprite frame at 56+64, 104+48.
	 */
	public void output(GL10 gl, int[] textures, boolean enemyState) {
		if (mIsDraw) {
			GraphicUtil.drawTexture(gl, WINDOW_X, WINDOW_Y, WINDOW_WIDTH, WINDOW_HEIGHT, textures[135], 0, 0, 209f / 255f, 62f / 64f, 1f, 1f, 1f, 1f);
			if (enemyState) {
				GraphicUtil.drawTexture(gl, WINDOW_X + mMon.pos.x, WINDOW_Y + mMon.pos.y, mMon.width, mMon.height, textures[mMon.texture], mMon.u, mMon.v, mMon.tex_w, mMon.tex_h, 1f, 1f, 1f, 1f);
			} else {
				GraphicUtil.drawTexture(gl, WINDOW_FRAME_X, WINDOW_FRAME_Y, WINDOW_FRAME_WIDTH, WINDOW_FRAME_HEIGHT, textures[148], 0, 0.5f, 5f / 16f, 5f / 16f, 1f, 1f, 1f, 1f);
			}
			// The floor icon's row is chosen by the current floor; floor 2 gives v = 32/256.
			GraphicUtil.drawTexture(gl, WINDOW_X + 60f, WINDOW_Y + 146f, 16, 16, textures[135], 216f / 256f, 0f + (16f / 256f) * GameSystem.getFloor(), 16f / 256f, 16f / 256f, 1f, 1f, 1f, 1f);
			// Each type draws its name through its own mDTEnemy slot.
			mDTEnemy[mEType.type].draw(gl, WINDOW_X + 8f, WINDOW_Y + 32f, 192, 16, ENEMY_NAME[mEType.floor - 1][mEType.wave - 1], 16, Color.BLACK, Paint.Style.FILL);
			mDTInterface[NUMBER].draw(gl, WINDOW_X + 144f - 10f, WINDOW_Y + 112f - 10f, 48, 16, " x " + mEType.number, 16, Color.BLACK, Paint.Style.FILL);
			mDTInterface[HP].draw(gl, WINDOW_X + 88, WINDOW_Y + 128f + 4f, 48, 16, "" + mEType.hp, 16, Color.BLACK, Paint.Style.FILL);
			mDTInterface[SCORE].draw(gl, WINDOW_X + 88, WINDOW_Y + 144f + 4f, 48, 16, "" + mEType.score, 16, Color.BLACK, Paint.Style.FILL);
			for (int i = 0; i < mEType.features.length; i++) {
				mDTFeature[mEType.features[i]].draw(gl, WINDOW_X + 8f, WINDOW_Y + 160f + 4f + i * 16, 192, 16, ABILITY[mEType.features[i]], 16, Color.BLACK, Paint.Style.FILL);
			}
		}
	}
	
	public void debug(GL10 gl) {
	}
	
	public static final int DRAW_FRAME = 300;
	/**
	 * Uses the layout of output at (x, y), with background texture 136, the wave drawn as two
	 * right-aligned digits, and the NUMBER, HP and SCORE texts taken from dt, which needs at least
	 * 3 entries; NUMBER sits 16 px higher than in output.
	 */
	public void drawGroupLog(GL10 gl, int[] textures, DinamicText[] dt, float x, float y, boolean enemyState) {
		if (mIsReady) {
			GraphicUtil.drawTexture(gl, x, y, WINDOW_WIDTH, WINDOW_HEIGHT, textures[136], 0, 0, 209f / 255f, 62f / 64f, 1f, 1f, 1f, 1f);
			GraphicUtil.drawNumbers(gl, x + GROUP_NUM_X, y + GROUP_NUM_Y, 16, 24, textures, mEType.wave, 2, GraphicUtil.Alignment.RIGHT, 0, 1f, 1f, 1f, 1f, 11);
			if (enemyState) {
				GraphicUtil.drawTexture(gl, x + mMon.pos.x, y + mMon.pos.y, mMon.width, mMon.height, textures[mMon.texture], mMon.u, mMon.v, mMon.tex_w, mMon.tex_h, 1f, 1f, 1f, 1f);
			} else {
				GraphicUtil.drawTexture(gl, x + 64f, y + 48f, 80, 80, textures[148], 0, 0.5f, 5f / 16f, 5f / 16f, 1f, 1f, 1f, 1f);
			}
			GraphicUtil.drawTexture(gl, x + 60f, y + 146f, 16, 16, textures[136], 216f / 256f, 0f + (16f / 256f) * GameSystem.getFloor(), 16f / 256f, 16f / 256f, 1f, 1f, 1f, 1f);
			mDTEnemy[mEType.type].draw(gl, x + 8f, y + 32f, 192, 16, ENEMY_NAME[mEType.floor - 1][mEType.wave - 1], 16, Color.BLACK, Paint.Style.FILL);
			dt[NUMBER].draw(gl, x + 144f - 10f, y + 128f - 16f - 10f, 48, 16, " x " + mEType.number, 16, Color.BLACK, Paint.Style.FILL);
			dt[HP].draw(gl, x + 88, y + 128f + 4f, 48, 16, "" + mEType.hp, 16, Color.BLACK, Paint.Style.FILL);
			dt[SCORE].draw(gl, x + 88, y + 144f + 4f, 48, 16, "" + mEType.score, 16, Color.BLACK, Paint.Style.FILL);
			for (int i = 0; i < mEType.features.length; i++) {
				mDTFeature[mEType.features[i]].draw(gl, x + 8f, y + 160f + 4f + i * 16, 192, 16, ABILITY[mEType.features[i]], 16, Color.BLACK, Paint.Style.FILL);
			}
		}
	}
	
	public void touched(MotionEvent e, float xsub, float ysub) {
		if (mIsDraw) {
			// ACTION_MASK strips the pointer index, so only a first-finger down is handled.
			switch (e.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				float x = 64;
				float y = 104;
				float width = 192;
				float height = 215;
				// The hit area spans x 64..256 and y 104..319, exclusive at the far edges.
				if (xsub >= x && xsub < x + width && ysub >= y && ysub < y + height) {
					mFrame = DRAW_FRAME + 1;
					mIsDraw = false;
				}
				break;
			}
		}
	}
	
	/**
	 * Ability bit positions; ABILITY_MAX (21) is the number of bits setting() reads, covering
	 * 0..20.
	 */
	public static final int NONE = 0;
	public static final int ABILITY_MAX = 21;
	public static final int STRING_BLOW = 1;
	public static final int STRING_MAGIC = 2;
	public static final int RESIST_PHTSUCS = 3;
	public static final int RESIST_MAGIC = 4;
	public static final int FLY_SKY = 5;
	public static final int MOVE_FAST = 6;
	public static final int CURE = 7;
	public static final int VAMPIRE = 8;
	public static final int UNDERGROUND = 9;
	public static final int TELEPORTATION = 10;
	public static final int REBIRTH = 11;
	public static final int HIT_THE_DIRT = 12;
	public static final int JUMP = 13;
	public static final int BODY_BLOW = 14;
	public static final int STAB = 15;
	public static final int HORIZONTAL = 16;
	public static final int FREE_FLIGHT = 17;
	public static final int SPIT_FIRE = 18;
	public static final int NIGHT_STALKER = 19;
	public static final int SPECIAL = 20;
	/**
	 * Enemy type indices, each of 0..31 used once (32 = ENEMY_MAX); they are rows of the status
	 * table and mDTEnemy slots, and their values overlap the ability constants above.
	 */
	public static final int DISAPPEARED = 19;
	public static final int DRAGON_PUPPY = 18;
	public static final int WORM = 17;
	public static final int SATAN = 16;
	public static final int SKELETON = 15;
	public static final int GARGOYLE = 14;
	public static final int BRANCH = 8;
	public static final int IFRIT = 7;
	public static final int SLIME = 13;
	public static final int SAND_WORM = 12;
	public static final int OGRE = 11;
	public static final int KERBEROS = 10;
	public static final int GOLEM = 9;
	public static final int ZOMBIE = 6;
	public static final int SOLDIER_TERMITE = 20;
	public static final int SALAMANDER = 21;
	public static final int KILLER_BEE = 22;
	public static final int GIANT_IMP = 23;
	public static final int INSECTIVOROUS_PLANT = 24;
	public static final int ENVIRON = 25;
	public static final int HAMADRYAS_BABOON = 26;
	public static final int WILL_O_WISP = 27;
	public static final int ARMADILLO = 28;
	public static final int VICIOUS_DRAGON = 29;
	public static final int HYDRA = 30;
	public static final int RED_DRAGON = 31;
	public static final int WOLF_SPIDER = 1;
	public static final int DRAGON_BABY = 2;
	public static final int IXION = 3;
	public static final int BROWN_RAT = 4;
	public static final int BLACK_SCORPION = 5;
	public static final int GOBLIN = 0;
	public static final int PARAM_MAX = 56;
}
