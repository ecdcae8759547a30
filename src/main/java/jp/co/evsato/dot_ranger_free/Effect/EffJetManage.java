/*
 * Spawns up to three EffJet objects in sequence, each one starting where the previous one ended,
 * and then removes itself. The constructor registers the manager with ActorTask, and update runs a
 * state machine on mScene. State 0 builds the first jet, 1 waits for the current jet to finish, 2
 * starts the next jet from the previous jet's getNextPos, and -1 clears references and deletes
 * this actor.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;

public class EffJetManage extends Actor
{
	/// 吹き出しの最大数
	private static final int MAX_JET = 3;
	
	private EffJet[] mJet;
	private int mCount;
	int mScene;

	private EffExplotion mExplotion;
	private float mAngle;
	private PointF mNextPos;

        public EffJetManage(PointF pos, float angle) 
        {
                mActive = true; mPosZ = 0.0f; 
                mPriority = 65536; 
                mJet = new EffJet[MAX_JET]; 
                mAngle = angle;
                // Copies the coordinates, so later edits to the caller's point do not move the
                // first jet.
                mNextPos = new PointF(); 
                mNextPos.x = pos.x; mNextPos.y = pos.y; 
                ActorTask.add(this); 
        }

	public void init() {
	}

	public void touched(MotionEvent e, float projectionRateX,
			float projectionRateY) {
	}

	public void update() {
		switch (mScene) {
		// クリア状態
		case -1:
			mJet = null;
			mExplotion = null;
			ActorTask.delete(this);
			break;

		// 開始
		case 0:
			mJet[mCount] = new EffJet(mNextPos, mAngle, mCount);
			mScene = 1;
			break;
		// 吹き出し遷移
		case 1:
			if (mJet[mCount].getIsFinish() == true) {
				mCount++;
				if (mCount < MAX_JET)
					mScene = 2;
				else
					mScene = -1;
			}
			break;
		// 前の吹き出しの終点から次を出す
		case 2:
			PointF pos = mJet[mCount - 1].getNextPos();
			mJet[mCount] = new EffJet(pos, mAngle, mCount);
			mScene = 1;
			break;
		}

	}

	public void draw(GL10 gl, int[] mTexture) {
	}
	
	public void setAngle(float angle) 
	{ 
	        mAngle = angle; 
	}
}
