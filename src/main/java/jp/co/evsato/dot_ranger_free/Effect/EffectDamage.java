/*
 * Shows a damage number that hops and bounces. The constructor launches it with a random
 * horizontal speed and an upward z speed. Each update damps the speed, adds gravity, bounces at z
 * = 0 and places it at (x, y + z). After STAY_FRAME updates a countdown removes it from ActorTask;
 * the number registers directly with ActorTask and not with EffectManager.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Trigon;

public class EffectDamage extends Actor {

	public static final float GRAVITY = 0.20f;
	public static final int STAY_FRAME = 50;

	class MyColor{
		MyColor(float r, float g, float b, float a) {
			this.r = r;
			this.g = g;
			this.b = b;
			this.a = a;
		}
		float r, g, b, a;
	}
	class EffectInfo{

		EffectInfo(float x, float y, float z, float vx, float vy, float vz,
				float width, float height) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.drawPos = new PointF(x,y);
			this.vx = vx;
			this.vy = vy;
			this.vz = vz;
			this.width = width;
			this.height = height;
		}

		float x, y, z, vx, vy, vz;
		float num;
		float width;
		float height;

		PointF drawPos;
	}

	private float mAlpha;
	private int mNum;
	private int mTimer;
	private EffectInfo mInfo;
	private MyColor mColor;

	public EffectDamage(float x, float y, float num,
			float r, float g, float b, float a) {
		super();

		// アクタータスク初期化
		mActive = true;
		mPriority = 12288;
		mPosZ = -15.0f;
		mTypeID = "DAMAGE_EFFECT";

		Random rand = Global.rand;


		// The angle falls between 250 and 289 inclusive.
		int angle = 250 + rand.nextInt(40);
		float vx = Trigon.cos(angle) * 3.0f;
		float vy = Trigon.sin(angle) * 3.0f;
		float vz = -4.0f;

		// The number starts 6 units to the left of x, with 8x16 digit cells.
		mInfo = new EffectInfo(x-6.0f, y, 0.0f, vx, vy, vz, 8.0f,16.0f);

		mAlpha = 1.0f;

		mNum = (int)num;
		mTimer = 0;

		mColor = new MyColor(r,g,b,a);

		ActorTask.add(this);
	}

	@Override
	public void init() {

	}

	@Override
	public void update() {
		mInfo.vx *= 0.99f;
		mInfo.vy *= 0.99f;

		// Starting at vz -4 with a gravity of 0.2, z peaks at -38 after 20 updates and first goes
		// above 0 at update 40 with vz 4.0. The bounce turns vz into -2.8. Negative z draws higher
		// on screen.
		mInfo.vz += GRAVITY;

		mInfo.x += mInfo.vx;
		mInfo.z += mInfo.vz;

		mInfo.drawPos.x = mInfo.x;
		mInfo.drawPos.y = mInfo.y + mInfo.z;

		if (mInfo.vz > 0.0f && mInfo.z > 0.0f) {
			mInfo.z = 0.0f;
			mInfo.vz *= -0.7f;
		}

		// mAlpha falls by 0.075 per update from update 51 and first drops below zero on the 14th
		// step, so the number is removed at update 64.
		if (++mTimer > STAY_FRAME) {
			mAlpha -= 0.075f;
			if (mAlpha < 0.0f) {
				ActorTask.delete(this);
			}
		}

	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		GraphicUtil.drawNumbers(gl,
				mInfo.drawPos.x, mInfo.drawPos.y, mInfo.width, mInfo.height,
				texture, mNum, 4, GraphicUtil.Alignment.CENTER, 0.0f,
				mColor.r, mColor.g, mColor.b, mColor.a, 4);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void touched(MotionEvent event, float tx, float ty) {

	}

}
