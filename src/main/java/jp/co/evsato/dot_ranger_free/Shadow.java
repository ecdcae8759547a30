/*
 * Draws a shadow sprite under a moving object. update() places it at the caller's x and at
 * centerPos.y plus the caller's y, and divides its base size by a ratio taken from pos_z. setSize
 * and subSize change only the base values, which take effect at the next update(), where width and
 * height are computed. draw() blends the texture region at mAlpha, which vanish and visible keep
 * between 0 and DEFAULT_ALPHA.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

public class Shadow {

	public static final float STANDARD_SIZE = 64;
	public static final float DEFAULT_ALPHA = 0.75f;
	
	/** 影テクスチャ */
	private int mTexture;
	/** テクスチャ */
	private float mU, mV, mTex_W, mTex_H;
	/** 影の透過値 */
	private float mAlpha;
	
	class ShadowInfo {
		
		/** 位置 */
		public PointF pos;
		/** 拡縮 */
		public PointF scaling;
		/** 中心座標 */
		public PointF centerPos;

		/** 描画座標 */
		public PointF drawPos;

		/** 描画するか */
		public boolean isDraw;

		/** 高さに対する拡縮値 */
		public float ratio;

		/** 幅 */
		public float width;
		/** 切り替えの幅 */
		public float bwidth;
		/** 高さ */
		public float height;
		/** 切り替えの高さ */
		public float bheight;

	}

	/** 構造体用 */
	private ShadowInfo mInfo = new ShadowInfo();

	public Shadow(float shadow_size, float pos_x, float pos_y,
			int textureId, float u, float v, float tex_w, float tex_h) {

		// 座標をゲーム用に調整
		mInfo.pos = new PointF();

		// 拡縮の中心を設定----------------------------------------------
		// 拡縮
		mInfo.scaling = new PointF(0.9f, 0.9f);
		// 中心座標
		mInfo.centerPos = new PointF(
				pos_x,
				pos_y - 4);

		// 画像サイズと読み込み幅(同一の場合同じ値を代入する)
		mInfo.width = 0;
		// The base size is shadow_size wide and half of it tall, so 64 gives 64 × 32.
		mInfo.bwidth = shadow_size / STANDARD_SIZE * 64;
		mInfo.height = 0;
		mInfo.bheight = 32
				* (shadow_size / STANDARD_SIZE);
		// drawPos must exist before the update() call below writes into it. pos starts at the
		// origin, so the shadow begins at x 0 and y centerPos.y until the caller updates it.
		mInfo.drawPos = new PointF(mInfo.pos.x - mInfo.width / 2,
				mInfo.pos.y - mInfo.height / 2);

		// 更新
		update(mInfo.pos.x, mInfo.pos.y, 0);
		// 表示
		mInfo.isDraw = true;
		// テクスチャセット
		mTexture = textureId;
		mAlpha = DEFAULT_ALPHA;
		mU = u;
		mV = v;
		mTex_W  = tex_w;
		mTex_H = tex_h;
	}

	/**
	 * シャドウ更新
	 */
	public void update(float pos_x, float pos_y, float pos_z) {
		// 位置 = 中心座標　+ 位置
		mInfo.pos.x = pos_x;
		mInfo.pos.y = mInfo.centerPos.y + pos_y;

		// サイズ変更
		// 変動比率計算
		mInfo.ratio = 1 + (-pos_z)
				* 0.02f;
		// The ratio is 1 − 0.02 × pos_z, so pos_z −10 gives 1.2 and a 64-wide base draws about
		// 53.3 wide, while a positive pos_z enlarges the shadow.
		mInfo.width = mInfo.bwidth / mInfo.ratio;
		mInfo.height = mInfo.bheight / mInfo.ratio;

		mInfo.drawPos.x = mInfo.pos.x - mInfo.width / 2;
		mInfo.drawPos.y = mInfo.pos.y - mInfo.height / 2;
	}

	/**
	 * 描画処理
	 * 
	 * @param gl
	 *            描画のためのGLオブジェクト
	 * @param gameTexture 
	 *            テクスチャIDの配列
	 */
	public void draw(GL10 gl, int[] gameTexture) {
		// 透過をONにする
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// 範囲内なら描画
		if (mInfo.isDraw) {
			GraphicUtil.drawTexture(gl, mInfo.drawPos.x, mInfo.drawPos.y,
					mInfo.width, mInfo.height, gameTexture[mTexture],
					mU, mV, mTex_W, mTex_H, 1, 1, 1, mAlpha);
		}
		// 透過をOFFにする
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * 影の大きさを減算
	 * 
	 * @param sub
	 */
	public void subSize(float sub) {
		// Both sides shrink by the same amount, so the shape changes: 64 × 32 minus 8 becomes 56 ×
		// 24.
		mInfo.bwidth -= sub;
		mInfo.bheight -= sub;
	}

	/**
	 * 影の大きさを設定
	 * 
	 * @param set
	 */
	public void setSize(float set) {
		mInfo.bwidth = set / STANDARD_SIZE
				* 64;
		mInfo.bheight = 32
				* (set / STANDARD_SIZE);
	}

	/**
	 * 消える
	 */
	public void vanish(float value) {
		mAlpha -= value;
		if (mAlpha < 0) {
			mAlpha = 0;
		}
	}

	/**
	 * 現れる
	 */
	public void visible(float value) {
		mAlpha += value;
		if (mAlpha > DEFAULT_ALPHA) {
			mAlpha = DEFAULT_ALPHA;
		}
	}

	/**
	 * 中心座標の設定
	 * 
	 * @param pos
	 */
	public void setCenterPos(PointF pos) {
		// update() reads only centerPos.y; x comes from each update call.
		mInfo.centerPos.set(pos);
	}

	/**
	 * 位置の補正
	 */
	public void setAdjustPos(float adjust_x, float adjust_y) {
		mInfo.pos.x += adjust_x;
		mInfo.pos.y += adjust_y;
	}

	public void setTexture(int mTexture) {
		this.mTexture = mTexture;
	}

	public void setAlpha(float mAlpha) {
		this.mAlpha = mAlpha;
	}

	public void setIsDraw(boolean isDraw) {
		mInfo.isDraw = isDraw;
	}

	public PointF getPos() {
		return mInfo.pos;
	}
}
