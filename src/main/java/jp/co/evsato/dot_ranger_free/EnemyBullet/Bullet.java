/*
 * Base class for enemy projectiles, each of which registers itself with ActorTask when
 * constructed. Subclasses fill in the sprite cells, cell sequence, frame durations, repeat count,
 * texture and colour. Their update methods move the bullet or set mIsExist before calling this
 * update. This update then steps the sprite animation and recomputes the draw corner. It removes
 * the bullet from ActorTask once mIsExist is false or the bullet has left the 320 by 480 area.
 * draw renders the current sprite cell as a square of mInfo.size with alpha blending.
 */
package jp.co.evsato.dot_ranger_free.EnemyBullet;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.GraphicUtil;

/**
 * エネミーの弾クラス
 */

public class Bullet extends Actor
{
	protected int mTexture;
	
	protected PointF[] mSpritePos;	// スプライトデータ
	protected int[] mNumbers;		// スプライトのナンバリング
	protected int mNumber;			// スプライトのナンバリング
	protected int mRepeat;			// 繰り返し回数
	/**
	 * mIndex is the position in both mNumbers and mFrames, so mFrames needs at least as many
	 * entries as mNumbers.
	 */
	protected int mIndex;			// アニメーションの配列添え字
	protected int[] mFrames;		// アニメーションフレーム
	protected int mTimer;			// タイマー
	
	protected BulletInfo mInfo;
	protected float mDeg;
	protected float mVelocity;
	protected float mAngle;
	protected float mAtk;
	
	protected boolean mIsDrawPriority; // trueにするとオブジェクトの奥行きを考慮した描画優先度になる
	protected boolean mIsExist;
	
	protected PointF mTgtPos;		// ターゲット位置
	
	/**
	 * size is the mean of width and height and rad is half of it. For width 16 and height 24, size
	 * is 20, rad is 10 and the draw corner is (x - 10, y - 10). ActorTask.add runs at the end of
	 * this constructor, before any subclass constructor body runs.
	 */
	public Bullet(PointF pos, float width, float height, float deg, float velocity, float atk, boolean isDrawPriority)
	{
		mTypeID = "ENEMY_BULLET";
		
		mPriority = 16384;
		
		mPosZ = -1.0f;
		mActive = true;
		
		mInfo = new BulletInfo();
		
		mInfo.x = pos.x;
		mInfo.y = pos.y;
		
		mInfo.width = width;		// 幅を設定
		mInfo.height = height;		// 高さを設定
		mInfo.size = (mInfo.width + mInfo.height) / 2;
		mInfo.rad = mInfo.size / 2;
		
		mInfo.isDraw = true;
		
		mDeg = deg;					// 角度設定
		mVelocity = velocity;		// スピード設定
		
		mAtk = atk;					// 攻撃力設定
		
		mInfo.drawPos = new PointF(mInfo.x - mInfo.size / 2, mInfo.y - mInfo.size / 2);
		
		mIsDrawPriority = isDrawPriority;
		
		mIsExist = true;
		
		ActorTask.add(this);
	}
	
	public Bullet()
	{
		this(new PointF(0.0f, 0.0f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,false);
	}

	/* (非 Javadoc)
	 * @see Actor#init()
	 */
	@Override
	public void init()
	{
		
		
	}

	/* (非 Javadoc)
	 * @see Actor#update()
	 */
	@Override
	public void update()
	{
		// スプライトアニメーション
		if(mRepeat > 0)
		{
			// The bullet stays on one cell for mFrames[mIndex] updates. After the last cell the
			// index wraps to 0 and one repeat is used up. With mRepeat 1 and six cells of six
			// frames each, mIsExist turns false on the 36th update. With mRepeat 0 the whole
			// animation is skipped and mNumber stays 0.
			if(++mTimer >= mFrames[mIndex])
			{
				mTimer = 0;
				if(++mIndex > mNumbers.length - 1)
				{
					mIndex = 0;
					if(--mRepeat < 1)
					{
						mIsExist = false;
					}
				}
				mNumber = mNumbers[mIndex];
			}
		}
		
		// Keeps a square of side size centred on (x, y), so a subclass that changes size or
		// position gets a matching draw corner here.
		mInfo.drawPos.set(mInfo.x - mInfo.size / 2, mInfo.y - mInfo.size / 2);
		
		// Zオーダー更新
		if(mIsDrawPriority)
		{
			// Depth comes from the bottom edge. For y 100 and height 20 it is 480 - 120 = 360.
			mPosZ = (int)(480.0f - mInfo.y - mInfo.height);
		}
		
		// 存在しなくなったか画面の外に行ったら消す
		if(!mIsExist || checkOutScreen())
		{
			// Removal only takes the bullet out of ActorTask; the rest of this update still runs.
			ActorTask.delete(this);
			Log.e("enemy bullet", "delete");
		}
		
		mPosZ = -100.0f;
	}
	
	public boolean checkOutScreen()
	{
		// Returns true only when the box lies fully outside 0 to 320 horizontally or 0 to 480
		// vertically, with x and y taken as its left and top edges here.
		if (mInfo.x + mInfo.width < 0.0f || mInfo.x > 320.0f ||
			mInfo.y + mInfo.height < 0.0f || mInfo.y > 480.0f)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/* (非 Javadoc)
	 * @see Actor#touched(android.view.MotionEvent, float, float)
	 */
	@Override
	public void touched(MotionEvent event, float x, float y)
	{
		
	}

	/**
	 * 描画
	 */
	@Override
	public void draw(GL10 gl, int[] textures)
	{
		// ブレンドをオンにする
		gl.glEnable(gl.GL_BLEND);
		gl.glBlendFunc(gl.GL_SRC_ALPHA, gl.GL_ONE_MINUS_SRC_ALPHA);
		
		// テクスチャ描画
		if(mInfo.isDraw)
		{
			// The texture cell starts at mSpritePos[mNumber] and covers tex_w by tex_h in texture
			// coordinates, so mNumber has to index mSpritePos.
			GraphicUtil.drawTexture(
					gl,
					mInfo.drawPos.x,		//  描画位置X
					mInfo.drawPos.y,		//  描画位置Y
					mInfo.size,				//  幅
					mInfo.size,				//  高さ
					mAngle,	//　角度
					textures[mTexture],		//　テクスチャID
					mSpritePos[mNumber].x,	//　テクスチャ位置のx
					mSpritePos[mNumber].y,	//　テクスチャ位置のy
					mInfo.tex_w,		//　テクスチャ位置のw
					mInfo.tex_h,		//　テクスチャ位置のh
					mInfo.r,			//　赤
					mInfo.g,			//　緑
					mInfo.b,			//　青
					mInfo.a				//　透明度
			);
		}
		
		// ブレンドをオフにする
		gl.glDisable(gl.GL_BLEND);
	}
	
	// エネミー弾情報クラス
	public class BulletInfo
	{	
		float x;
		float y;
		float z;
		float width;
		float height;
		float size;
		float rad;
		float vx;
		float vy;
		float vz;
		
		/**
		 * This is the top-left draw corner, recomputed from x, y and size on every update.
		 */
		PointF drawPos;
		
		float tex_w;
		float tex_h;
		
		float r;
		float g;
		float b;
		float a;
		
		boolean isDraw;
	}
}
