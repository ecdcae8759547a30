/*
 * Runs the difficulty-select screen: three toggle buttons pick a difficulty, a Start button moves
 * on to stage select, and a separate button opens a store search. The constructor builds every
 * button from lookup tables chosen by Global.mIsFreeVersion, so that flag must be set before this
 * scene is created. Each frame, touched() feeds input to the buttons, proc() updates them and
 * reads their actions, and draw() paints background, buttons, player interface and actors. A
 * difficulty choice writes Global.mDifficulty, Global.mIsTrial and Global.mIsTutorial, resets
 * player life and range, and unlocks Start. The back key only raises a flag, which proc acts on.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

public class SceneDifficultySelect extends Scene
{
	private boolean mIsSelected;
	/**
	 * Set by onKeyDown on the back key and read by the next proc, which then switches to
	 * MyGameThread.S_SETUP.
	 */
	private boolean mIsToBack;
	
	private static final float START_POS_X = 240;
	private static final float START_POS_Y = 3;
	/**
	 * Slot indices into mDifficultyButton; in the free version, slot TUTORIAL_BUTTON_INDEX sets
	 * Global.mIsTutorial, TRIAL_BUTTON_INDEX sets Global.mIsTrial, and MORE_BUTTON_INDEX opens
	 * MarketLink.SEARCH_PAY_APP_ID instead of choosing a difficulty.
	 */
	private static final int TUTORIAL_BUTTON_INDEX = 0;
	private static final int TRIAL_BUTTON_INDEX = 1;
	private static final int MORE_BUTTON_INDEX = 2;
	private static final float TRIAL_POS_X = 32;
	private static final float TRIAL_POS_Y = 222;
	private static final float EASY_POS_X = 32;
	private static final float EASY_POS_Y = 102;
	private static final float V_EASY_POS_X = 32;
	private static final float V_EASY_POS_Y = 142;
	private static final float NORMAL_POS_X = 32;
	private static final float NORMAL_POS_Y = 166;
	private static final float HARD_POS_X = 32;
	private static final float HARD_POS_Y = 230;
	
	private static final float START_IMAGE_W = 88;
	private static final float START_IMAGE_H = 80;
	private static final float START_IMAGE_X = 272;
	private static final float START_IMAGE_Y = 0;
	/**
	 * Texture coordinates are pixel values divided by the 512-pixel sheet size: 272/512 = 0.53125,
	 * 88/512 = 0.171875, 80/512 = 0.15625.
	 */
	private static final float START_TEX_U = 0.53125f;
	private static final float START_TEX_V = 0.0f;
	private static final float START_TEX_W = 0.171875f;
	private static final float START_TEX_H = 0.15625f;
	
	private static final float EASY_IMAGE_X = 0;
	private static final float EASY_IMAGE_Y = 0;
	private static final float EASY_TEX_U = 0.0f;
	private static final float EASY_TEX_V = 0.0f;
	private static final float V_EASY_IMAGE_X = 0;
	private static final float V_EASY_IMAGE_Y = 384;
	private static final float V_EASY_TEX_U = 0.0f;
	private static final float V_EASY_TEX_V = 0.75f;
	private static final float NORMAL_IMAGE_X = 0;
	private static final float NORMAL_IMAGE_Y = 128;
	private static final float NORMAL_TEX_U = 0.0f;
	private static final float NORMAL_TEX_V = 0.25f;
	private static final float HARD_IMAGE_X = 0;
	private static final float HARD_IMAGE_Y = 256;
	private static final float HARD_TEX_U = 0.0f;
	private static final float HARD_TEX_V = 0.5f;
	private static final float VI_NORMAL_IMAGE_X = 0;
	private static final float VI_NORMAL_IMAGE_Y = 384;
	private static final float VI_HARD_IMAGE_X = 0;
	private static final float VI_HARD_IMAGE_Y = 448;
	
	private static final float DIFFICULTY_IMAGE_W = 264;
	private static final float DIFFICULTY_IMAGE_H = 64;
	/**
	 * 264/512 = 0.515625 and 64/512 = 0.125, so each button frame is one 0.125 row of the sheet.
	 */
	private static final float DIFFICULTY_TEX_W = 0.515625f;
	private static final float DIFFICULTY_TEX_H = 0.125f;
	private static final float MORE_IMAGE_X = 0;
	private static final float MORE_IMAGE_Y = 0;
	private static final float MORE_TEX_U = 0.0f;
	private static final float MORE_TEX_V = 0.0f;
	private static final float MORE_TEX_W = 0.515625f;
	private static final float MORE_TEX_H = 0.5f;
	
	private static final float BG_FILE_W = 512;
	private static final float BG_FILE_H = 512;
	private static final float BG_IMAGE_W = 320;
	private static final float BG_IMAGE_H = 480;
	private static final float BG_IMAGE_X = 0;
	private static final float BG_IMAGE_Y = 0;
	private static final float BG_TEX_U = 0.0f;
	private static final float BG_TEX_V = 0.0f;
	/**
	 * 320/512 = 0.625 and 480/512 = 0.9375 select the 320x480 screen image from a 512x512 texture.
	 */
	private static final float BG_TEX_W = 0.625f;
	private static final float BG_TEX_H = 0.9375f;
	private static final float BG_POS_X = 0;
	private static final float BG_POS_Y = 0;
	
	private static final float DESCRIPTION_FILE_W = 256;
	private static final float DESCRIPTION_FILE_H = 256;
	private static final float DESCRIPTION_IMAGE_W = 224;
	private static final float DESCRIPTION_IMAGE_H = 47;
	private static final float DESCRIPTION_IMAGE_X = 0;
	private static final float DESCRIPTION_IMAGE_Y = 0;
	private static final float DESCRIPTION_TEX_U = 0.0f;
	private static final float DESCRIPTION_TEX_V = 0.0f;
	/**
	 * 224/256 = 0.875 and 47/256 = 0.18359375 on a 256-pixel texture.
	 */
	private static final float DESCRIPTION_TEX_W = 0.875f;
	private static final float DESCRIPTION_TEX_H = 0.18359375f;
	private static final float DESCRIPTION_POS_X = 13;
	private static final float DESCRIPTION_POS_Y = 21;
	
	private static final float OBJ_FILE_W = 512;
	private static final float OBJ_FILE_H = 512;
	private static final float OBJ_2_FILE_W = 512;
	private static final float OBJ_2_FILE_H = 128;

	/**
	 * These five tables are read together by the entry number taken from
	 * DIFFICULTY_BUTTON_INDEX_LIST(_FREE); entries 0 to 3 use texture 21 with 0.125-high rows, and
	 * entry 4 uses texture 22 with height 0.5.
	 */
	private static final float[] DIFFICULTY_TEX_U_LIST =
	{
		EASY_TEX_U, V_EASY_TEX_U, NORMAL_TEX_U, HARD_TEX_U, MORE_TEX_U,
	};
	/**
	 * Entry 0 holds V_EASY_TEX_V (0.75) and entry 1 holds EASY_TEX_V (0.0).
	 */
	private static final float[] DIFFICULTY_TEX_V_LIST =
	{
		V_EASY_TEX_V, EASY_TEX_V, NORMAL_TEX_V, HARD_TEX_V, MORE_TEX_V,
	};
	
	private static final float[] DIFFICULTY_TEX_H_LIST =
	{
		DIFFICULTY_TEX_H, DIFFICULTY_TEX_H, DIFFICULTY_TEX_H, DIFFICULTY_TEX_H, MORE_TEX_H,
	};
	
	private static final int[] DIFFICULTY_TEX_ID_LIST =
	{
		21, 21, 21, 21, 22,
	};
	
	/**
	 * The free version builds its three slots from table entries 0, 1 and 4; the other version
	 * uses entries 1, 2 and 3.
	 */
	private static final int[] DIFFICULTY_BUTTON_INDEX_LIST_FREE =
	{
		TUTORIAL_BUTTON_INDEX, TRIAL_BUTTON_INDEX, 4,
	};
	
	private static final int[] DIFFICULTY_BUTTON_INDEX_LIST =
	{
		1, 2, 3,
	};
	
	/**
	 * Free layout: slots 0 and 1 both at (32, 142) and slot 2 at (32, 222); the other layout is
	 * (32, 102), (32, 166), (32, 230).
	 */
	private static final float[] DIFFICULTY_BUTTON_POS_X_LIST_FREE =
	{
		NORMAL_POS_X, NORMAL_POS_X, HARD_POS_X,
	};
	
	private static final float[] DIFFICULTY_BUTTON_POS_Y_LIST_FREE =
	{
		V_EASY_POS_Y, V_EASY_POS_Y, TRIAL_POS_Y,
	};

	private static final float[] DIFFICULTY_BUTTON_POS_X_LIST =
	{
		NORMAL_POS_X, NORMAL_POS_X, NORMAL_POS_X,
	};
	
	private static final float[] DIFFICULTY_BUTTON_POS_Y_LIST =
	{
		EASY_POS_Y, NORMAL_POS_Y, HARD_POS_Y,
	};
	
	
	private MyButton[] mDifficultyButton;
	private MyButton mStart;
	private MyButton mPlayMoreButton;
	
	/**
	 * Buttons must exist before the first touched, proc or draw call, since those methods
	 * dereference them without checks.
	 */
	public SceneDifficultySelect()
	{
		createButton();
		
		mIsSelected = false;
		mIsToBack = false;
		
		PlayerManager.getManager().action();
	}
	
	@Override
	public int init(int seq)
	{
		return 1;
	}
	
	@Override
	public int proc(int seq)
	{
		// 1 keeps this scene running; 2 is returned once a next scene has been written to
		// MyGameThread.SCENE.
		int ret = 1;

		ActorTask.update();
		PlayerManager.getManager().manage();
		
		// Buttons are updated before their checkAction results are read below in the same frame.
		mStart.update();

		for(int i = 0; i < 3; i++)
		{
			mDifficultyButton[i].update();
		}
		
		
		if (null != mPlayMoreButton)
		{
			mPlayMoreButton.update();
			
			if (mPlayMoreButton.checkAction())
			{
				MySE.play(R.raw.se_00);
				
				MarketLink.access(MarketLink.SEARCH_FULL_APP_ID);
			}
		}

		// Start is tested first, so in a frame where it fires, the back flag and any difficulty
		// tap are not handled.
		if (mStart.checkAction())
		{
			MySE.play(R.raw.se_00);
		
			MyGameThread.PREV_SCENE = MyGameThread.S_DIFFICULTY;
			MyGameThread.SCENE = MyGameThread.S_STAGE_SELECT;
			ret = 2;
		}
		else if(mIsToBack)
		{
			MySE.play(R.raw.se_01);
			
			MyGameThread.SCENE = MyGameThread.S_SETUP;
			ret = 2;
		}
		else
		{
			// Each slot that fired applies its choice in turn, so if several fire in one frame the
			// last one wins.
			int uLen = 3;
			
			for(int i = 0; i < uLen; i++)
			{
				if (mDifficultyButton[i].checkAction())
				{
					// In the free version slot 2 leaves the loop before any Global field changes,
					// so the current difficulty and toggles stay as they were.
					if (Global.mIsFreeVersion && (MORE_BUTTON_INDEX == i))
					{
						MarketLink.access(MarketLink.SEARCH_PAY_APP_ID);
						
						break;
					}
					
					// Outside the free version both flags become false; inside it, slot 0 marks
					// tutorial and slot 1 marks trial.
					Global.mIsTrial = (Global.mIsFreeVersion && (TRIAL_BUTTON_INDEX == i));
					Global.mIsTutorial = (Global.mIsFreeVersion && (TUTORIAL_BUTTON_INDEX == i));
					
					// Trial always plays difficulty 0; otherwise the slot number is the
					// difficulty, e.g. slot 2 in the full layout gives difficulty 2 and life
					// LIFE_MAX[2].
					Global.mDifficulty = (Global.mIsTrial) ? 0 : i;
					Player.setDifficulty();
					PlayerManager.setDefaultLife();
					PlayerManager.updateRange();
					GameSystem.setLife(GameSystem.LIFE_MAX[Global.mDifficulty]);
					
					actionToggle(i);
					
					// The first choice unlocks Start and swaps its sprite from 2, the locked look
					// set in createButton, to 1.
					mStart.setIsTouchable(true);
					mStart.setSprite(1);
					
					MySE.play(R.raw.se_00);
				}
			}
		}
		return ret;
	}
	
	@Override
	public int release(int seq)
	{
		// Clears the actor list that proc updated and draw painted.
		ActorTask.clear();

		return 2;
	}
	
	@Override
	public void draw(GL10 gl, int[] texture)
	{
		// Alpha blending is enabled for the whole scene and everything is drawn back to front, so
		// later items cover earlier ones.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		GraphicUtil.drawTexture(gl,
							    BG_POS_X, BG_POS_Y,
							    BG_IMAGE_W, BG_IMAGE_H, 
							    texture[25],
							    BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H,
							    1, 1, 1, 1);

		GraphicUtil.drawTexture(gl,
							    DESCRIPTION_POS_X, DESCRIPTION_POS_Y,
							    DESCRIPTION_IMAGE_W, DESCRIPTION_IMAGE_H, 
							    texture[4],
							    DESCRIPTION_TEX_U, DESCRIPTION_TEX_V, DESCRIPTION_TEX_W, DESCRIPTION_TEX_H,
							    1, 1, 1, 1);
	
		
		mStart.draw(gl, texture);

		for(int i = 0; i < 3; i++)
		{
			mDifficultyButton[i].draw(gl, texture);
		}
		
		if (null != mPlayMoreButton)
		{
			mPlayMoreButton.draw(gl, texture);
		}

		PlayerManager.getManager().drawInterface(gl, texture);
		ActorTask.draw(gl, texture);
		
		gl.glDisable(GL10.GL_BLEND);
	}
	
	@Override
	public void touched(MotionEvent event, float x, float y)
	{
		// Input goes to every button; the switch below has no effect on any action.
		int uLen = 3;
		
		for(int i = 0; i < uLen; i++)
		{
			mDifficultyButton[i].touched(event, x, y);
		}
		
		if (null != mPlayMoreButton)
		{
			mPlayMoreButton.touched(event, x, y);
		}
		
		switch(event.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_UP:
			
				break;
				
			default:
			
				break;
		}
		
		mStart.touched(event, x, y);
	}

	@Override
	public void onKeyDown(int keyCode)
	{
		// The scene change happens in the next proc, not here, so it stays within the frame loop.
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			mIsToBack = true;
		}
	}

	@Override
	public void onPause(){};

	@Override
	public void onResume(){};
	
	private void createButton()
	{
		// Start sprites 0 and 1 share u 0.53125; sprite 2 uses 0.703125 = (272 + 88) / 512, the
		// cell to its right.
		float[] u = {START_TEX_U, START_TEX_U, 0.703125f};
		float[] v = {START_TEX_V, START_TEX_V, 0};

		mStart = new MyButton(START_POS_X, START_POS_Y,
							  START_IMAGE_W, START_IMAGE_H,
							  21,
							  u, v,
							  START_TEX_W, START_TEX_H,
							  1, 1, 1, 1);
		mStart.setIsDraw(true);
		mStart.setIsUndulate(true);
		mStart.setEffectiveAngle(0);
		// Start cannot be pressed, and shows sprite 2, until proc records a difficulty choice.
		mStart.setIsTouchable(false);
		mStart.setSprite(2);

		mDifficultyButton = new MyButton[3];

		int uLen;
		int[] indexList;
		float[] xLst;
		float[] yLst;
		
		if (Global.mIsFreeVersion)
		{
			uLen = 3;
			indexList = DIFFICULTY_BUTTON_INDEX_LIST_FREE;
			xLst = DIFFICULTY_BUTTON_POS_X_LIST_FREE;
			yLst = DIFFICULTY_BUTTON_POS_Y_LIST_FREE;
		}
		else
		{
			uLen = 3;
			indexList = DIFFICULTY_BUTTON_INDEX_LIST;
			xLst = DIFFICULTY_BUTTON_POS_X_LIST;
			yLst = DIFFICULTY_BUTTON_POS_Y_LIST;
		}
				
		for(int i = 0; i < uLen; i++)
		{

			int idx = indexList[i];

			int idPic = DIFFICULTY_TEX_ID_LIST[idx];
			float h = DIFFICULTY_TEX_H_LIST[idx];
			float[] texure_u = {DIFFICULTY_TEX_U_LIST[idx], DIFFICULTY_TEX_U_LIST[idx], DIFFICULTY_TEX_U_LIST[idx]};
			// Frame 1 is one row of height h below frames 0 and 2; e.g. full-version slot 0 uses
			// entry 1 and gets v {0.0, 0.125, 0.0}.
			float[] texure_v = {DIFFICULTY_TEX_V_LIST[idx], DIFFICULTY_TEX_V_LIST[idx] + h, DIFFICULTY_TEX_V_LIST[idx]};

			mDifficultyButton[i] = new MyButton(xLst[i], yLst[i],
											DIFFICULTY_IMAGE_W, DIFFICULTY_IMAGE_H, 
											idPic,
											texure_u, texure_v,
											DIFFICULTY_TEX_W, h,
												1, 1, 1, 1);
			mDifficultyButton[i].setIsDraw(true);
			mDifficultyButton[i].setButtonType(MyButton.BUTTON_TOGGLE);

			// Slots 1 and 2 are made untouchable here and all three of their frames point at one
			// row: v2 is 256/512 + 2 * 0.125 - 0.003 = 0.747 for slot 1 and 0.872 for slot 2.
			if (i >= 1)
			{
				mDifficultyButton[i].setIsTouchable(false);

				float v2 = HARD_IMAGE_Y / OBJ_FILE_H + (i + 1) * 0.125f;
				
				v2 -= 0.003f;	// 少しだけ上にずらす
				
				float[] uArray = {0.0f, 0.0f, 0.0f};
				float[] vArray = {v2, v2, v2};
				
				mDifficultyButton[i].setU(uArray);
				mDifficultyButton[i].setV(vArray);
			}
		}
		
		float[] uArray = {MORE_TEX_U, MORE_TEX_U, MORE_TEX_U};
		// Frame 1 sits one 0.125 row below frames 0 and 2.
		float[] vArray = {MORE_TEX_V, MORE_TEX_V + DIFFICULTY_TEX_H, MORE_TEX_V};
		
		// Placed one button height under slot 2: (32, 286) in the free layout, (32, 294)
		// otherwise.
		mPlayMoreButton = new MyButton(xLst[MORE_BUTTON_INDEX], yLst[MORE_BUTTON_INDEX] + DIFFICULTY_IMAGE_H,
									DIFFICULTY_IMAGE_W, DIFFICULTY_IMAGE_H, 
									22,
									uArray, vArray,
									MORE_TEX_W, DIFFICULTY_TEX_H, 
									1, 1, 1, 1);
		mPlayMoreButton.setIsDraw(true);
	}

	private void actionToggle(int idx)
	{
		int len;
		
		if (Global.mIsFreeVersion)
		{
			// In the free version only slots 0 and 1 are reset, because proc breaks out on slot 2
			// before calling this method.
			len = 3 - 1;
		}
		else
		{
			len = 3;
		}
		
		for(int i = 0; i < len; i++)
		{
			mDifficultyButton[i].setToggle(false);
			mDifficultyButton[i].setSprite(0);
		}
		
		// The chosen slot shows sprite 1 and the reset slots show sprite 0, so only one slot looks
		// selected.
		mDifficultyButton[idx].setToggle(true);
		mDifficultyButton[idx].setSprite(1);
	}
}
