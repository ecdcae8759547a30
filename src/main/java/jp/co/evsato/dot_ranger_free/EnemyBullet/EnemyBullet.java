/*
 * A simple projectile, separate from Bullet, that falls 5 per update. When its 16 by 16 square
 * overlaps a live player it deals 10 damage and removes itself from ActorTask, and it is also
 * removed once it leaves the 0 to 480 vertical range. It draws the TEX_POS[anime] cell of
 * textures[115] as a 40 by 40 quad with alpha blending. It does not add itself to ActorTask; the
 * creator has to do that.
 */
package jp.co.evsato.dot_ranger_free.EnemyBullet;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Collision;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

public class EnemyBullet extends Actor
{
	/**
	 * 定数
	 */
	public static final PointF[] TEX_POS = new PointF[]
	{
		new PointF(0.5f, 0.25f),		new PointF(0.625f, 0.25f),		new PointF(0.75f, 0.25f),		new PointF(0.875f, 0.25f),
		new PointF(0.5f, 0.5f),			new PointF(0.625f, 0.5f),		new PointF(0.755f, 0.5f),		new PointF(0.875f, 0.5f)
	};
	
	private Info mInfo;
	
	private int anime, timer;	// アニメーション用
	
	public EnemyBullet(float x, float y)
	{
		mActive = true;
		mPriority = 9472;
		
		// Depth is fixed at the spawn y and is not updated as the bullet falls.
		mPosZ = y;
		
		// 情報設定
		mInfo = new Info();
		mInfo.pos = new PointF(x, y);
		mInfo.size = 16.0f;
		mInfo.rad = mInfo.size / 2;
		mInfo.drawPos = new PointF(mInfo.pos.x - mInfo.rad, mInfo.pos.y - mInfo.rad);
		mInfo.vec = 5.0f;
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
		// Only y changes; x stays at its spawn value.
		mInfo.pos.y += mInfo.vec;
		mInfo.drawPos.set(mInfo.pos.x - mInfo.rad, mInfo.pos.y - mInfo.rad);
		
		// プレイヤーに接触したら消え、プレイヤーにダメージを与える
		PlayerManager pMng = PlayerManager.getManager();
		Player[] player = pMng.getMember();
		for(int i = 0; i < player.length; i++)
		{
			if(player[i].getStatus().isLive)
			{
				// The bullet's box is its 16 by 16 square around pos, and it is tested against the
				// player's full box.
				if(Collision.isRectangleInside(
						mInfo.pos.x - mInfo.rad,
						mInfo.pos.y - mInfo.rad,
						mInfo.size,
						mInfo.size, 
						player[i].getInfo().pos.x,
						player[i].getInfo().pos.y,
						player[i].getInfo().width,
						player[i].getInfo().height))
				{
					player[i].damage(10);
					// The loop does not stop after a hit, so every overlapping live player takes
					// 10 in the same update.
					ActorTask.delete(this);
				}
			}
		}
		
		// 弾が画面外に行ったら消去する
		if(checkOutOfScreen())
		{
			ActorTask.delete(this);
		}
	}

	/* (非 Javadoc)
	 * @see Actor#draw(javax.microedition.khronos.opengles.GL10, int[])
	 */
	@Override
	public void draw(GL10 gl, int[] textures)
	{
		// ブレンドをオンにする
		gl.glEnable(gl.GL_BLEND);
		gl.glBlendFunc(gl.GL_SRC_ALPHA, gl.GL_ONE_MINUS_SRC_ALPHA);
		
		GraphicUtil.drawTexture(
				gl,
				mInfo.drawPos.x,	//  描画位置X
				mInfo.drawPos.y,	//  描画位置Y
				40.0f,				//  幅
				40.0f,				//  高さ
				textures[115],		//　テクスチャID
				TEX_POS[anime].x,	//　テクスチャ位置のx
				TEX_POS[anime].y,	//　テクスチャ位置のy
				0.125f,				//　テクスチャ位置のw
				0.125f,				//　テクスチャ位置のh
				1.0f,				//red
				1.0f,				//green
				1.0f,				//blue
				1.0f				//alpha
		);
		
		// ブレンドをオフにする
		gl.glDisable(gl.GL_BLEND);
	}

	/* (非 Javadoc)
	 * @see Actor#touched(android.view.MotionEvent, float, float)
	 */
	@Override
	public void touched(MotionEvent event, float x, float y)
	{
		
	}
	
	/**
	 * 画面外をはみ出したかチェックする
	 */
	private boolean checkOutOfScreen()
	{
		// The bullet counts as gone once it lies fully above the top edge or its top edge reaches
		// 480. For pos.y 489 and rad 8 the top edge is 481, which is past 480. x is not checked.
		return (mInfo.pos.y + mInfo.rad < 0.0f || mInfo.pos.y - mInfo.rad >= 480.0f);
	}
	
	/**
	 * pos is the centre, drawPos is the top-left corner that draw uses, and vec is the per-update
	 * change in y.
	 */
	class Info
	{
		public PointF pos;
		public PointF drawPos;
		public float size;
		public float rad;
		public float vec;
	}
}
