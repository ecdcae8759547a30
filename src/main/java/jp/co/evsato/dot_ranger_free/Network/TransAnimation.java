/*
 * Draws a looping three-part sprite animation from a single texture sheet using OpenGL ES 1.x.
 * update must be called once per frame, and every FRAME_PER_STEP frames it moves mAnimationStep
 * on, wrapping at MAX_ANIMATION_STEPS, so one loop takes 3 × 20 = 60 frames. draw uses the current
 * step to index each sprite's animation table. The table entry then selects a cell whose top-left
 * UV comes from that sprite's U/V arrays. All three sprites are drawn in a fixed order each call
 * at fixed screen rectangles.
 */
package jp.co.evsato.dot_ranger_free.Network;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;

public class TransAnimation {

	private static final String TAG = TransAnimation.class.getSimpleName();
	
	private static final float BASE_VIEW_X = 77;
	private static final float BASE_VIEW_Y = 142;
	private static final float BASE_VIEW_W = 168;
	private static final float BASE_VIEW_H = 128;
	
	private static final int MAX_ANIMATION_STEPS = 20;
	
	private static final float BASE_TEX_X = 0;
	private static final float BASE_TEX_Y = 0;
	private static final float BASE_TEX_SPACE_W = 172;
	private static final float BASE_TEX_SPACE_H = 132;
	private static final float FILE_W = 512;
	private static final float FILE_H = 512;
	/**
	 * The texture sample is the view size as a fraction of the 512-pixel sheet: 168/512 wide by
	 * 128/512 tall. Cells are spaced 172 × 132 apart, which leaves a 4-pixel gap between cells.
	 */
	private static final float BASE_TEX_W = BASE_VIEW_W / FILE_W;
	private static final float BASE_TEX_H = BASE_VIEW_H / FILE_H;

	// 1ステップあたりのフレーム数
	private static final int FRAME_PER_STEP = 3;
	private int mAnimationStep = 0;
	private int mAnimationFrame;

	//土台
	private static final float[] BASE_TEX_U = {
		BASE_TEX_X, BASE_TEX_X + BASE_TEX_SPACE_W / FILE_W, BASE_TEX_X + BASE_TEX_SPACE_W * 2 / FILE_W,
		BASE_TEX_X, BASE_TEX_X + BASE_TEX_SPACE_W / FILE_W, BASE_TEX_X + BASE_TEX_SPACE_W * 2 / FILE_W,
		BASE_TEX_X, BASE_TEX_X + BASE_TEX_SPACE_W / FILE_W, BASE_TEX_X + BASE_TEX_SPACE_W * 2 / FILE_W,
	};
	
	
	private static final float[] BASE_TEX_V = {
		BASE_TEX_Y, BASE_TEX_Y, BASE_TEX_Y, 
		BASE_TEX_Y + BASE_TEX_SPACE_H / FILE_H, BASE_TEX_Y + BASE_TEX_SPACE_H / FILE_H, BASE_TEX_Y + BASE_TEX_SPACE_H / FILE_H,  
		BASE_TEX_Y + BASE_TEX_SPACE_H * 2 / FILE_H, BASE_TEX_Y + BASE_TEX_SPACE_H * 2 / FILE_H, BASE_TEX_Y + BASE_TEX_SPACE_H * 2 / FILE_H
	};
	
	/**
	 * One entry per animation step, each an index into BASE_TEX_U/V. Steps 0–3 and 9–12 play cells
	 * 1–4 and 5–8; every other step shows cell 0.
	 */
	private static final int[] BASE_ANIMATION_TABLE = {
		1, 2, 3, 4, 0, 0, 0, 0, 0, 5, 6, 7, 8, 0, 0, 0, 0, 0, 0, 0
	};
	
	//パソコン
	private static final float PC_VIEW_X = 197;
	private static final float PC_VIEW_Y = 190;
	private static final float PC_VIEW_W = 16;
	private static final float PC_VIEW_H = 40;
	
	private static final float PC_TEX_X = 0;
	private static final float PC_TEX_Y = 440;
	private static final float PC_TEX_SPACE_W = 20;
	private static final float PC_TEX_SPACE_H = 44;
	
	private static final float PC_TEX_W = PC_VIEW_W / FILE_W;
	private static final float PC_TEX_H = PC_VIEW_H / FILE_H;
	
	/**
	 * A single row of 20-pixel-wide cells. Index 0 points at the sixth cell (5 × 20/512), and
	 * indexes 1–5 point at cells one to five.
	 */
	private static final float[] PC_TEX_U = {
		PC_TEX_X + PC_TEX_SPACE_W * 5 / FILE_W,
		PC_TEX_X, 
		PC_TEX_X + PC_TEX_SPACE_W / FILE_W, 
		PC_TEX_X + PC_TEX_SPACE_W * 2 / FILE_W, 
		PC_TEX_X + PC_TEX_SPACE_W * 3 / FILE_W, 
		PC_TEX_X + PC_TEX_SPACE_W * 4 / FILE_W};
	private static final float[] PC_TEX_V = {
		PC_TEX_Y / FILE_H, 
		PC_TEX_Y / FILE_H, 
		PC_TEX_Y / FILE_H, 
		PC_TEX_Y / FILE_H, 
		PC_TEX_Y / FILE_H, 
		PC_TEX_Y / FILE_H};
	
	/**
	 * Cells 1–5 play during steps 4–8; all other steps use index 0.
	 */
	private static final int[] PC_ANIMATION_TABLE = {
		0, 0, 0, 0, 1, 2, 3, 4, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};
	
	//電話
	private static final float PHONE_VIEW_X = 101;
	private static final float PHONE_VIEW_Y = 190;
	private static final float PHONE_VIEW_W = 16;
	private static final float PHONE_VIEW_H = 40;
	
	private static final float PHONE_TEX_X = 0;
	private static final float PHONE_TEX_Y = 396;
	private static final float PHONE_TEX_SPACE_W = 20;
	private static final float PHONE_TEX_SPACE_H = 44;
	
	private static final float PHONE_TEX_W = PHONE_VIEW_W / FILE_W;
	private static final float PHONE_TEX_H = PHONE_VIEW_H / FILE_H;
	
	/**
	 * Index 0 points at the eighth cell (7 × 20 = 140 px), and indexes 1–7 point at cells one to
	 * seven of the row at y = 396.
	 */
	private static final float[] PHONE_TEX_U = {
		PHONE_TEX_X + PHONE_TEX_SPACE_W * 7 / FILE_W,
		PHONE_TEX_X, 
		PHONE_TEX_X + PHONE_TEX_SPACE_W / FILE_W, 
		PHONE_TEX_X + PHONE_TEX_SPACE_W * 2 / FILE_W, 
		PHONE_TEX_X + PHONE_TEX_SPACE_W * 3 / FILE_W, 
		PHONE_TEX_X + PHONE_TEX_SPACE_W * 4 / FILE_W,
		PHONE_TEX_X + PHONE_TEX_SPACE_W * 5 / FILE_W,
		PHONE_TEX_X + PHONE_TEX_SPACE_W * 6 / FILE_W,
		};
	private static final float[] PHONE_TEX_V = {
		PHONE_TEX_Y / FILE_H, 
		PHONE_TEX_Y / FILE_H, 
		PHONE_TEX_Y / FILE_H, 
		PHONE_TEX_Y / FILE_H, 
		PHONE_TEX_Y / FILE_H, 
		PHONE_TEX_Y / FILE_H,
		PHONE_TEX_Y / FILE_H,
		PHONE_TEX_Y / FILE_H,
		};
	
	/**
	 * Cells 1–7 play in steps 13–19, the last seven steps before the loop wraps; steps 0–12 show
	 * index 0.
	 */
	private static final int[] PHONE_ANIMATION_TABLE = {
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7,
	};
	
	
	/**
	 * mAnimationFrame starts at 0, so the first step change happens on the third call. For
	 * example, step 19 at frame 2 becomes step 0 at frame 0.
	 */
	public void update() {
		
		mAnimationFrame ++;
		if(mAnimationFrame >= FRAME_PER_STEP){
			mAnimationStep = (mAnimationStep + 1) % MAX_ANIMATION_STEPS;
			mAnimationFrame = 0;
		}
	}
		

	/**
	 * textures must hold at least 20 entries. Slot 19 is used for all three sprites, so they must
	 * share one sheet laid out as the tables expect.
	 */
	public void draw(GL10 gl, int[] textures) {
		
		// For each sprite, the current step picks a table entry, and that entry indexes both the U
		// and V arrays. This yields the cell's top-left corner, which is passed with the fixed
		// sample size.
		GraphicUtil.drawTexture(
			gl, 
			BASE_VIEW_X, 
			BASE_VIEW_Y, 
			BASE_VIEW_W, 
			BASE_VIEW_H, 
			textures[19], 
			BASE_TEX_U[BASE_ANIMATION_TABLE[mAnimationStep]], 
			BASE_TEX_V[BASE_ANIMATION_TABLE[mAnimationStep]], 
			BASE_TEX_W, 
			BASE_TEX_H, 
			1, 
			1, 
			1, 
			1);
	
		
	
		// Drawn after the base so it appears over it wherever the two rectangles overlap.
		GraphicUtil.drawTexture(
			gl, 
			PC_VIEW_X, 
			PC_VIEW_Y, 
			PC_VIEW_W, 
			PC_VIEW_H, 
			textures[19], 
			PC_TEX_U[PC_ANIMATION_TABLE[mAnimationStep]], 
			PC_TEX_V[PC_ANIMATION_TABLE[mAnimationStep]], 
			PC_TEX_W, 
			PC_TEX_H, 
			1, 
			1, 
			1, 
			1);

		GraphicUtil.drawTexture(
			gl, 
			PHONE_VIEW_X, 
			PHONE_VIEW_Y, 
			PHONE_VIEW_W, 
			PHONE_VIEW_H, 
			textures[19], 
			PHONE_TEX_U[PHONE_ANIMATION_TABLE[mAnimationStep]], 
			PHONE_TEX_V[PHONE_ANIMATION_TABLE[mAnimationStep]], 
			PHONE_TEX_W, 
			PHONE_TEX_H, 
			1, 
			1, 
			1, 
			1);

	}
}
