/*
 * Draws an additive flash centred on (x, y) that grows each update while alpha falls, and removes
 * itself from ActorTask when the frame countdown passes below zero.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.GraphicUtil;

public class EffectImpact extends Actor {

	PointF pos;
	PointF drawPos;
	float size;			// 画像の大きさ
	float ratio;		// 拡大率
	float alpha;		// 透明度
	int frame;			// 時間
	float alphaDown;	// 透明度の減少率
	float expansion;	// 1フレームあたりの拡大・縮小の大きさ
	boolean isPlay;

	public EffectImpact(float x, float y, float size) {
		super();

		// アクタータスク初期化
		mActive = true;
		mPriority = 4096;
		mPosZ = 480.0f;
		mTypeID = "EFFECT_IMPACT";

		pos = new PointF(x, y);
		drawPos = new PointF(pos.x - size/2, pos.y - size/2);
		this.size = size;
		this.ratio = 2.0f;
		this.alpha = 1.0f;
		this.frame = 30;
		this.alphaDown = this.alpha / frame;
		// With ratio 2 over 30 frames, each update adds 2 * size / 30, so the size roughly
		// triples, and alpha loses 1/30 per update.
		this.expansion = this.size * this.ratio / frame;
		this.isPlay = true;
		ActorTask.add(this);
	}

	@Override
	public void init() {

	}

	@Override
	public void update() {
		// 画像の大きさ更新
		size += expansion;
		drawPos.set(pos.x - size/2, pos.y - size/2);

		// 透明度更新
		alpha -= alphaDown;

		// 時間終了判定
		if (frame-- < 0) {
			ActorTask.delete(this);
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		// Draws the top-left quarter of texture slot 125, with alpha taken from the fade.
		GraphicUtil.drawTexture(gl,
				drawPos.x, drawPos.y, size, size,
				texture[125], 0.0f, 0.0f, 0.5f, 0.5f, 1.0f, 1.0f, 1.0f, alpha);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void touched(MotionEvent event, float tx, float ty) {

	}

}
