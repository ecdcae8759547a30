/*
 * Runs a staged enemy attack. Four orbs, each set up by one row of DATA, appear one after another
 * and spiral inward onto the bullet's position, then pulse out to a resting size and fade away.
 * While mScene is S_GATHER, update counts mTimer and moves each orb through its own scene with
 * create, gather, expansion and vanish. checkProcessing reports when every orb has gone idle.
 * After setSceneShoot, the bullet dives toward mTgtPos, hits every living player once, then grows
 * and fades until mIsExist is cleared.
 */
package jp.co.evsato.dot_ranger_free.EnemyBullet;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Trigon;

public class WaveMotionGun extends Bullet {
	
	
	/**
	 * These codes serve both as per-orb scenes and as mScene values. For mScene, S_CREATE means
	 * the dive toward the target and S_EXPANSION means the final burst.
	 */
	public static final int S_GATHER = 0;
	public static final int S_CREATE = 1;
	public static final int S_EXPANSION = 2;
	public static final int S_VANISH = 3;
	
	public static final int S_IDLING = -1;
	
	public static final int S_01 = 0;
	public static final int S_02 = 1;
	public static final int S_03 = 2;
	
	private static final int INDEX_SIZE = 0;
	private static final int INDEX_LENGTH = 1;
	private static final int INDEX_ANGLE = 2;
	private static final int INDEX_DEG = 3;
	private static final int INDEX_VELOCITY = 4;
	private static final int INDEX_FRAME = 5;
	private static final int INDEX_DEF_SIZE = 6;
	
	// {サイズ, 長さ, 角度, 回転量, 収束速度, 生成する時間（フレーム）, 開放時のサイズ}
	private static float[][] DATA = {
		{204.0f, 200.0f, 180.0f, -90.0f, 4.0f, 5.0f, 64.0f},
		{204.0f, 200.0f, 270.0f, 135.0f, 4.0f, 20.0f, 128.0f},
		{ 48.0f, 200.0f, 125.0f, 180.0f, 5.0f, 30.0f, 192.0f},
		{102.0f, 200.0f,  45.0f,   0.0f, 5.0f, 40.0f, 192.0f}
	};
	
	public static final float GUN_DEFULT_SIZE = 192.0f;
	public static final int EXPANSION_FRAME = 10;
	private int mScene;
	class WaveMotionGunInfo {
		int index;
		PointF pos;
		PointF drawPos;
		float size;
		float defSize;
		float length;
		float angle;
		float deg;
		float velocity;
		float change;
		float frame;
		float alpha;
		
		boolean isDraw;
		boolean isDrawFream;
		
		WaveMotionGunInfo(int index) {
			this.index = index;
			isDraw = false;
			isDrawFream = false;
			scene = S_CREATE;
		}
		
		int scene;
		int subScene;
	};
	private WaveMotionGunInfo[] mGunInfo = new WaveMotionGunInfo[4];
	private int mTimer;
	public WaveMotionGun(PointF pos, float atk) {
		mInfo.x = pos.x;
		mInfo.y = pos.y;
		mTgtPos = new PointF(160, Player.BASE_Y);
		mInfo.size = 96.0f * 3;
		mInfo.tex_w = 0.25f;
		mInfo.tex_h = 0.25f;
		mInfo.r = mInfo.g = mInfo.b = 1.0f;
		mInfo.a = 0.0f;
		mAtk = atk;
		
		mInfo.isDraw = true;
		
		mTexture = 110;
		
		mNumbers = new int[]{2, 3, 4};
		mFrames = new int[]{2, 2, 2};
		mRepeat = 99999;
		
		mSpritePos = new PointF[] {
			new PointF(0.0f, 0.00f),
			new PointF(0.250f, 0.00f),
			new PointF(0.00f, 0.250f),
			new PointF(0.250f, 0.250f),
			new PointF(0.50f, 0.50f)
		};
		
		mGunInfo = new WaveMotionGunInfo[DATA.length];
		for (int i = 0; i < mGunInfo.length; ++i) {
			mGunInfo[i] = new WaveMotionGunInfo(i);
		}
	}
	
	@Override
	public void update() {
		super.update();
		
		switch (mScene) {
		case S_GATHER:
			++mTimer;
			
			for (int i = 0; i < mGunInfo.length; ++i) {
				
				switch (mGunInfo[i].scene) {
				case S_GATHER:
					gather(mGunInfo[i]);
					break;
				
				case S_CREATE:
					create(mGunInfo[i]);
					break;
					
				case S_EXPANSION:
					expansion(mGunInfo[i]);
					break;
					
				case S_VANISH:
					vanish(mGunInfo[i]);
					break;
				}
			}
			break;
			
		case S_CREATE:
			int deg = Trigon.getTargetDeg(mInfo.x, mInfo.y, mTgtPos.x, mTgtPos.y);
			
			// mTimer is post-incremented, so the heading is turned around only while its value
			// before this call is below 4. The sum is then wrapped with modulo 359.
			if (mTimer++ < 4) {
				deg += 180;
				deg = (deg + 359) % 359;
			}
			
			mInfo.x += Trigon.cos(deg) * 10.0f;
			mInfo.y += Trigon.sin(deg) * 10.0f;
			
			// Reaching the target's y deals mAtk as a fraction of each living player's maxHp; for
			// example, mAtk 0.5 takes 50 from a 100 HP player. Switching to S_EXPANSION in the
			// same frame makes this hit land only once.
			if (mInfo.y >= mTgtPos.y) {
				PlayerManager pMng = PlayerManager.getManager();
				Player[] players = pMng.getMember();
				
				for (int i = 0; i < players.length; ++i) {
					if (players[i].getStatus().isLive) {
						players[i].damage(players[i].getStatus().maxHp * mAtk);
					}
				}
				mScene = S_EXPANSION;
			}
			break;
			
		case S_EXPANSION:
			
			// Grows 10 and loses 0.1 alpha per frame. The alpha it fades from is whatever orb
			// index 2's expansion built up.
			mInfo.size += 10.0f;
			mInfo.a -= 0.1;
			if (mInfo.a <= 0) {
				mIsExist = false;
			}
			break;
		
		default:
			
			break;
		}
	}
	
	
	public void create(WaveMotionGunInfo gun) {
		// Waits until mTimer reaches this orb's INDEX_FRAME (5, 20, 30 or 40), which staggers the
		// orbs' appearance.
		if (mTimer >= DATA[gun.index][INDEX_FRAME]) {
			
			gun.size = DATA[gun.index][INDEX_SIZE];
			gun.length = DATA[gun.index][INDEX_LENGTH];
			gun.angle = DATA[gun.index][INDEX_ANGLE];
			gun.velocity = DATA[gun.index][INDEX_VELOCITY];
			
			// Per-frame steps are spread over the inward travel. For row 0, frame = 200 / 4 = 50,
			// so the orb turns -90 / 50 = -1.8 degrees and shrinks 204 / 50 = 4.08 each frame.
			gun.frame = gun.length / gun.velocity;
			gun.deg = DATA[gun.index][INDEX_DEG] / gun.frame;
			gun.change = gun.size / gun.frame;
			gun.pos = new PointF(
				Trigon.cos((int)gun.angle) * gun.length,
				Trigon.sin((int)gun.angle) * gun.length
			);
			gun.drawPos = new PointF(
				gun.pos.x - gun.size / 2.0f,
				gun.pos.y - gun.size / 2.0f
			);
			gun.alpha = 0.0f;
			gun.defSize = DATA[gun.index][INDEX_DEF_SIZE];
			
			gun.isDraw = true;
			// The dispatch in update has already passed this orb for this frame, so gathering
			// starts on the next frame.
			gun.scene = S_GATHER;
		}
	}
	
	public void gather(WaveMotionGunInfo gun) {
		gun.angle += gun.deg;
		
		if (gun.angle > 359) {
			gun.angle -= 359;
		}
		
		if (gun.angle < 0) {
			gun.angle += 359;
		}
		
		gun.length -= gun.velocity;
		gun.pos.x = mInfo.x + Trigon.cos((int)gun.angle) * gun.length;
		gun.pos.y = mInfo.y + Trigon.sin((int)gun.angle) * gun.length;
		gun.size -= gun.change;
		gun.alpha += 0.1f;
		gun.drawPos.set(gun.pos.x - gun.size / 2.0f, gun.pos.y - gun.size / 2.0f);
		
		// Stops once the remaining length is at most one step. Row 0 goes 200, 196, ... 4 and
		// lands on the 49th call, then snaps to the centre with size 0 and alpha 1.
		if (gun.length <= gun.velocity) { 
			gun.pos.x = mInfo.x; gun.pos.y = mInfo.y; gun.size = 0.0f; gun.alpha = 1.0f; 
			gun.change = gun.defSize / EXPANSION_FRAME;
			gun.isDrawFream = true;
			gun.scene = S_EXPANSION;
		}
	}
	
	public boolean expansion(WaveMotionGunInfo gun) {
		
		// subScene starts at 0 by field default. The last orb grows 5 per frame straight to
		// defSize. The others overshoot to 1.3 times defSize and then shrink back 7.5 per frame;
		// for example, defSize 64 climbs from 0 to 90 in 9 frames, then steps 82.5, 75, 67.5, 60
		// and idles.
		switch (gun.subScene) {
		case S_IDLING:
			gun.scene = S_VANISH;
			break;
			
		case 0:
			if (gun.index == mGunInfo.length - 1) {
				
				gun.size += 5.0f;
				if (gun.size >= gun.defSize) {
					gun.size = gun.defSize;
					gun.subScene = S_IDLING;
				}
			} else {
				gun.size += 10.0f;
				if (gun.size >= gun.defSize * 1.3f) {
					gun.subScene = 1;
				}
			}
								
			break;
			
		case 1:
			
			// Orb index 2 also fades in the base bullet and shrinks it 5 per frame from 288 to
			// GUN_DEFULT_SIZE, taking about 20 frames. It stays in this sub-scene until that
			// finishes, even after its own size is clamped.
			if (gun.index == mGunInfo.length - 2) {
				
				gun.size -= 7.5f;
				if (gun.size <= gun.defSize) {
					gun.size = gun.defSize;
				}
				mInfo.a += 0.1f;
				mInfo.size -= 5.0f;
				if (mInfo.size <= GUN_DEFULT_SIZE) {
					mInfo.size = GUN_DEFULT_SIZE;
					gun.subScene = S_IDLING;
				}
			} else {
				gun.size -= 7.5f;
				if (gun.size <= gun.defSize) {
					gun.subScene = S_IDLING;
				}
				
			}
			break;
		}
		gun.drawPos.set(gun.pos.x - gun.size / 2.0f, gun.pos.y - gun.size / 2.0f);
		return false;
	}
	
	
	public void vanish(WaveMotionGunInfo gun) {
		gun.alpha -= 0.1f;
		if (gun.alpha <= 0.0f) {
			gun.isDraw = false;
			gun.isDrawFream = false;
			gun.scene = S_IDLING;
		}
	}
	
	
	/**
	 * Returns true only when every orb has finished vanishing; update never calls this itself.
	 */
	public boolean checkProcessing() {
		for (int i = 0; i < mGunInfo.length; ++i) {
			
			if (mGunInfo[i].scene != S_IDLING) {
				return false;
			}
		}
		
		return true;
		
	}

	@Override
	public void draw(GL10 gl, int []textures) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		
		for (int i = 0; i < mGunInfo.length; ++i) {
			
			if (mGunInfo[i].isDraw) {
				GraphicUtil.drawTexture(	gl, 
										mGunInfo[i].drawPos.x, mGunInfo[i].drawPos.y,
										mGunInfo[i].size, mGunInfo[i].size,
										textures[110],
										mSpritePos[S_01].x, mSpritePos[S_01].y,
										0.250f, 0.250f, 
										1.0f, 1.0f, 1.0f, mGunInfo[i].alpha);
			}
			
			if (mGunInfo[i].isDrawFream) {
				// The glow cell is drawn with additive blending at half the orb's alpha.
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				GraphicUtil.drawTexture(	gl, 
										mGunInfo[i].drawPos.x, mGunInfo[i].drawPos.y,
										mGunInfo[i].size, mGunInfo[i].size,
										textures[110],
										mSpritePos[S_02].x, mSpritePos[S_02].y,
										0.250f, 0.250f, 
										1.0f, 1.0f, 1.0f, mGunInfo[i].alpha / 2.0f);
			}
		}
		
		gl.glDisable(GL10.GL_BLEND);
		super.draw(gl, textures);
	}
	
	/**
	 * 発射シーンに切り替える
	 */
	public void setSceneShoot() {
		// Leaving S_GATHER stops update from stepping the orbs, so any orb not yet idle keeps its
		// last state.
		mScene = S_CREATE;
	}
	
	public void setIsExist(boolean isExist) {
		mIsExist = isExist;
	}
}
