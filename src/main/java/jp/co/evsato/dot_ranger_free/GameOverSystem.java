/*
 * Runs the game-over screen as a small state machine in mGOMode. It starts in continue mode, which
 * shows a countdown window. Accepting the continue restores the player and changes scene,
 * cancelling it moves to the Retry/End buttons, and letting the timer run out sends the end
 * message. update() advances the state each frame and returns 1 to stay or 2 to change scene.
 * draw() and touched() only show and feed the buttons in button-select mode. Retry goes back to
 * continue mode and reuses the remaining countdown, while End starts a dialog whose answer is read
 * through ExitAlertDialog.
 */
package jp.co.evsato.dot_ranger_free;

import android.os.Handler;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;
import jp.co.evsato.dot_ranger_free.Dialog.ExitAlertDialog;
import jp.co.evsato.dot_ranger_free.Item.billingItem;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.myWindow.continueWindow;
import jp.co.evsato.dot_ranger_free.myWindow.windowManager;

public class GameOverSystem{

	/**
	 * Each TEX size is the image size divided by the 512-pixel texture: 320/512 = 0.625 and
	 * 480/512 = 0.9375.
	 */
	private static final float BG_TEX_W = 0.625f;
	private static final float BG_TEX_H = 0.9375f;
	private static final float BG_TEX_U = 0.0f;
	private static final float BG_TEX_V = 0.0f;
	private static final float BG_FILE_W = 512.0f;
	private static final float BG_FILE_H = 512.0f;
	private static final float BG_IMAGE_W = 320.0f;
	private static final float BG_IMAGE_H = 480.0f;
	private static final float BG_IMAGE_X = 0.0f;
	private static final float BG_IMAGE_Y = 0.0f;
	private static final float BG_POS_X = 0.0f;
	private static final float BG_POS_Y = 0.0f;

	/**
	 * 288/512 = 0.5625, the banner width as a fraction of the texture.
	 */
	private static final float GAMEOVER_TEX_W = 0.5625f;
	private static final float GAMEOVER_TEX_H = 56.0f/(float)512;
	private static final float GAMEOVER_TEX_U = 0.0f;
	private static final float GAMEOVER_TEX_V = 0.0f;
	private static final float GAMEOVER_IMAGE_W = 288.0f;
	private static final float GAMEOVER_IMAGE_H = 56.0f;
	private static final float GAMEOVER_IMAGE_X = 0.0f;
	private static final float GAMEOVER_IMAGE_Y = 0.0f;
	private static final float GAMEOVER_POS_X = 16.0f;
	private static final float GAMEOVER_POS_Y = 123.0f;

	private static final float RETRY_TEX_W = 272.0f/(float)512;
	private static final float RETRY_TEX_H = 64.0f/(float)512;
	private static final float RETRY_TEX_U = 0.0f;
	private static final float RETRY_TEX_V = 56.0f/(float)512;
	private static final float RETRY_IMAGE_W = 272.0f;
	private static final float RETRY_IMAGE_H = 64.0f;
	private static final float RETRY_IMAGE_X = 0.0f;
	private static final float RETRY_IMAGE_Y = 56.0f;
	private static final float RETRY_POS_X = 32.0f;
	private static final float RETRY_POS_Y = 195.0f;

	private static final float END_TEX_W = 272.0f/(float)512;
	private static final float END_TEX_H = 64.0f/(float)512;
	private static final float END_TEX_U = 0.0f;
	private static final float END_TEX_V = 248.0f/(float)512;
	private static final float END_IMAGE_W = 272.0f;
	private static final float END_IMAGE_H = 64.0f;
	private static final float END_IMAGE_X = 0.0f;
	private static final float END_IMAGE_Y = 248.0f;
	private static final float END_POS_X = 32.0f;
	private static final float END_POS_Y = 268.0f;

	/**
	 * Used in update() to place the counter inside the Retry button: the fraction of the leftover
	 * width and height put to its left and above it.
	 */
	private static final float REST_NUM_RATE_X = 0.6544118f;
	private static final float REST_NUM_RATE_Y = 0.25f;
	private static final float REST_NUM_POS_X = 170.0f;
	private static final float REST_NUM_POS_Y = 4.0f;

	//パラメータ
	private static final int   GO_MODE_COMSELECT = 1;
	/**
	 * Reached after the end message is sent; update() then falls into its default branch.
	 */
	private static final int   GO_MODE_NONE      = -1;
	private static final int   GO_MODE_END       = 2;
	private static final int   GO_MODE_CONTINUE  = 0;

	//メンバ
	private MyButton mRetryBtn;
	private MyButton mEndBtn;
	private float mNumX;
	private float mNumY;
	private float mNumW;
	private float mNumH;
	private int mContinues;
	private continueWindow mConWin;
	/**
	 * Countdown handed to a new continue window. It starts at 60 and is replaced by the window's
	 * remaining time on cancel, so a later Retry resumes from that value.
	 */
	private float mConCount;
	private int mGOMode;

	public GameOverSystem()
	{
		mContinues = GameSystem.getContinues();	//コンテニュー回数
		createButton();
		mNumX = 202.0f;
		mNumY = 199.0f;
		mNumW = 16.0f;
		mNumH = 24.0f;
		mConWin = null;
		mConCount = 60.0f;
		// The first update() therefore opens the continue window at once.
		mGOMode = GO_MODE_CONTINUE;
	}
	private void createContinueWindow(){
		// The null check keeps one window per visit to continue mode; each exit path sets mConWin
		// to null so the next visit builds a fresh one.
		if(mConWin == null){
			mConWin = new continueWindow(mConCount);
			windowManager.getManager().addWindow(mConWin);
		}
	}

	public void draw(GL10 gl, int[] textures){
		// The background is drawn at 0.8 alpha, so the scene behind it shows through.
		GraphicUtil.drawTexture(gl,BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H,
		    	textures[147], BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H,
		    	1.0f,1.0f,1.0f,0.8f);

		GraphicUtil.drawTexture(gl, GAMEOVER_POS_X, GAMEOVER_POS_Y, GAMEOVER_IMAGE_W, GAMEOVER_IMAGE_H,
				textures[28], GAMEOVER_TEX_U, GAMEOVER_TEX_V, GAMEOVER_TEX_W, GAMEOVER_TEX_H,
		    	1.0f,1.0f,1.0f,1.0f);
		// The buttons are drawn only while choosing, not during the countdown.
		if(mGOMode == GO_MODE_COMSELECT){
			mRetryBtn.draw(gl,textures);
			mEndBtn.draw(gl, textures);
		}
	}
	public int update(){
		//戻り値（1:継続 2:シーン移行）
		int result = 1;
		switch(mGOMode){
		case GO_MODE_CONTINUE:
			createContinueWindow();
			// Accepting the continue raises the difficulty mask, then resets and refreshes player
			// data so that the saved member data includes the change, uses up one continue and
			// restores full life for the current difficulty. All three values are saved to
			// Preference before the scene changes.
			if(mConWin.isContinueComplete()){
				mGOMode = GO_MODE_COMSELECT;
				mConWin.changeMoveMode(2);
				mConWin = null;
				GameSystem.addMaskDifficulty(1);	//プレイヤーのパワーアップアイテム・カードを引き継ぐ
				Player.setDifficulty();		//プレイヤーデータの再設定
				PlayerManager mPlayerManager = PlayerManager.getManager();
				mPlayerManager.refreshStatus();
				Preference.prefPlayerSave(mPlayerManager.getMember());
				//コンテニューの回数を減らす
				int count = GameSystem.getContinues();	//コンテニュー回数
				--count;
				GameSystem.setContinues(count);
				Preference.prefContinuesSave(count);
				//ライフを回復
				GameSystem.setLife(GameSystem.LIFE_MAX[Global.mDifficulty]);
				Preference.prefLifeSave(GameSystem.getLife());
				MyGameThread.SCENE = 7;
				MyGameThread.PREV_SCENE = 1;
				result = 2;
				break;
			}
			// Cancelling keeps the remaining countdown in mConCount and shows the Retry/End
			// buttons.
			if(mConWin.isCancelBtnAction()){
				MySE.play(R.raw.se_00);
				mConCount = mConWin.getmContinueTimer();
				mConWin.changeMoveMode(2);
				mConWin = null;
				mGOMode = GO_MODE_COMSELECT;
				Global.Log("DataDat", "きてたりする？");
				break;
			}
			// Game over only once the timer has run out and the window no longer exists.
			if(mConWin.getmContinueTimer() <= 0 && !mConWin.mIsExist){
				mGOMode = GO_MODE_END;
				mConWin = null;
			}
			break;
		case GO_MODE_END:	//リザルト画面へ移行
			// Posts message 1 to DialogUtil handler 4 once, then moves to GO_MODE_NONE so it is
			// not sent again.
			Handler leaderBoardHandler = DialogUtil.getHandler(4);
			leaderBoardHandler.sendMessage(DialogUtil.createMessage(1, null));
			mGOMode = GO_MODE_NONE;
			break;
		// Runs for GO_MODE_COMSELECT and also for GO_MODE_NONE, since neither has its own case.
		default:	//アイテムを購入する画面とかへ移行
			mRetryBtn.update();
			mEndBtn.update();
			//アラートダイアログの入力を検出
			if(ExitAlertDialog.isOpen() == true){
				// Input 1 goes to the title scene, and input 2 saves the owned billing items and
				// goes to scene 1. Either returns right away and skips the counter layout below,
				// while any other input waits.
				switch(ExitAlertDialog.getInput())
				{
				case 1:
					result = 2;
					MyGameThread.SCENE= MyGameThread.S_TITLE;							//title
					return result;
				case 2:
					result = 2;
					billingItem.savePosiBillingItems();	//持っているアイテムのみ保存
					MyGameThread.SCENE= 1;							//title
					return result;
				default:
					break;
				}
			}else{
				if(mRetryBtn.checkAction()){
					MySE.play(R.raw.se_00);
					mGOMode = GO_MODE_CONTINUE;
				}
				// This only posts message 1 to handler 0; the answer comes back later through
				// ExitAlertDialog.
				if(mEndBtn.checkAction()){
					MySE.play(R.raw.se_00);
					Handler defaultHandler = DialogUtil.getHandler(0);
					defaultHandler.sendMessage(DialogUtil.createMessage(1, null));
				}
			}

			// Scales the counter with the button and places it: at scale 1, with the button at x
			// 32, width 272, y 195 and height 64, the counter sits at x = 32 + (272 - 16) *
			// 0.6544118 ≈ 199.5 and y = 195 + (64 - 24) * 0.25 = 205.
			mNumW = mRetryBtn.getScaleX()*16.0f;
			mNumH = mRetryBtn.getScaleY()*24.0f;
			mNumX = mRetryBtn.getDrawX() + (mRetryBtn.getDrawWidth() - mNumW) * REST_NUM_RATE_X;
			mNumY = mRetryBtn.getDrawY() + (mRetryBtn.getDrawHeight() - mNumH) * REST_NUM_RATE_Y;
			break;
		}
		return result;
	}


	public void touched(MotionEvent e,float touchX,float touchY){
		if(mGOMode == GO_MODE_COMSELECT){
			this.mRetryBtn.touched(e, touchX, touchY);
			this.mEndBtn.touched(e, touchX, touchY);
		}
	}

	public void createButton(){
		// The three V values are stacked frames 0.125 (64/512, one button height) apart, starting
		// at the button's image row: for Retry, 56/512 ≈ 0.109, then 0.234 and 0.359, all at U 0.
		mRetryBtn = new MyButton(RETRY_POS_X, RETRY_POS_Y, RETRY_IMAGE_W, RETRY_IMAGE_H, 28,
				new float[]{0.0f,0.0f,0.0f},new float[]{0.0f+RETRY_IMAGE_Y/(float)512,0.125f+RETRY_IMAGE_Y/(float)512,0.25f+RETRY_IMAGE_Y/(float)512}
				,RETRY_TEX_W,RETRY_TEX_H,1.0f,1.0f,1.0f,1.0f);
		mRetryBtn.setIsDraw(true);
		mEndBtn = new MyButton(END_POS_X, END_POS_Y, END_IMAGE_W, END_IMAGE_H, 28,
				new float[]{0.0f,0.0f,0.0f},new float[]{0.0f+END_IMAGE_Y/(float)512,0.125f+END_IMAGE_Y/(float)512,0.25f+END_IMAGE_Y/(float)512}
				,END_TEX_W,END_TEX_H,1.0f,1.0f,1.0f,1.0f);
		mEndBtn.setIsDraw(true);
	}

}
