package jp.co.evsato.dot_ranger_free;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffFlashFilter;

public class WaveClearBonus {
	
	// 미터 표시
	private static final float BONUS_POS_X = 0.0f;
	private static final float BONUS_POS_Y = 194.0f;
	private static final float BONUS_IMAGE_X = 0.0f;
	private static final float BONUS_IMAGE_Y = 0.0f;
	private static final float BONUS_IMAGE_W = 320.0f;
	private static final float BONUS_IMAGE_H = 40.0f;
	private static final float BONUS_FILE_W = 512.0f;
	private static final float BONUS_FILE_H = 64.0f;
	private static final float BONUS_TEX_U = BONUS_IMAGE_X / BONUS_FILE_W;
	private static final float BONUS_TEX_V = BONUS_IMAGE_Y / BONUS_FILE_H;	
	private static final float BONUS_TEX_W = BONUS_IMAGE_W / BONUS_FILE_W;
	private static final float BONUS_TEX_H = BONUS_IMAGE_H / BONUS_FILE_H;
	
	// 난자리 표시
	private static final float VALUE_POS_X = 96.0f;
	private static final float VALUE_POS_Y = 236.0f;
	
	// 스코어배율
	private static final int BONUS_RATE = 12;
	
	// 최소비트수
	private static final int MIN_BEATS = 10;
	
	// 기다림 프레임
	private static final int WAIT_FRAME = 60;
	// 카운트 업 스피드
	private int mInc;
	// 표시 프레임
	private static final int SHOW_FRAME = 180;
	// 지우는 시간
	private static final int VANISH_FRAME = 60;
	// 반발계수
	private static final float BOUND_COEFF = -0.5f;
	// 중력
	private static final float GRAVITY = 0.5f;
	// 초기속도
	private static final float INITIAL_VELOCITY = -6.0f;
	// 계산후의 보너스 값
	private int mBonusValue;
	// 표시중인 보너스 값
	private int mDrawValue;
	// 튀는 횟수
	private int mBounds;
	// 상태
	private int mState;
	// 프레임타이머
	private int mTimer;
	// 변화중 플러그
	private boolean mIsCountUp;
	// 하강중 플러그
	private boolean mIsFall;
	// 텍스트의 Y좌표
	private float mTextY;
	// 텍스트의 Y속도
	private float mVeloY;
	// 텍스트의 확대 축소율
	private float mScale;
	// 사라짐
	private float mAlpha;
	// 사라지는 스피드
	private static final float VANISH_INC = 1.0f / VANISH_FRAME * -1.0f;
	
	/**
	 * 콘트럭터
	 * @param lpDamage : 대미지값
	 * @param beats : 비트수
	 */
	public WaveClearBonus(int lpDamage, int beats){
		// Fewer than MIN_BEATS counts as MIN_BEATS, so the bonus is at least 10 * 12 * lpDamage,
		// e.g. 600 for lpDamage 5.
		beats = (beats < MIN_BEATS) ? MIN_BEATS : beats;
		mBonusValue = beats * BONUS_RATE * lpDamage;
		mDrawValue = 0;
		mTimer = 0;
		mState = 0;
		mIsCountUp = false;
		mIsFall = true;
		mScale = 1.0f;
		mTextY = -BONUS_IMAGE_H;
		mVeloY = 0.0f;
		mBounds = 0;
		// Step of 100 for bonuses of 1000 or more keeps the count-up short; smaller ones use 10.
		mInc = (mBonusValue >= 1000) ? 100 : 10;
		mAlpha = 1.0f;
	}
	
	/**
	 * 연산
	 * @return true : 끝 / false : 끝이 아님
	 */
	public boolean proc(){
		boolean result = false;
		mTimer++;
		// 아래로 내려옴
		switch(mState){
		case 0:
			if(mTimer >= WAIT_FRAME){
				MySE.play(R.raw.se_47);
				new EffFlashFilter(8, 30);
				// Placed just past BONUS_POS_Y, so the first fallText() call in state 1 already
				// counts a bounce and starts the count-up.
				mTextY = BONUS_POS_Y + 0.00002f;
				mTimer = 0;
				mState++;
			}
			break;
		case 1:
			fallText();
			scoreAdd();
			// State 1 lasts SHOW_FRAME frames from the timer reset; the count-up must finish in
			// that time or it stops where it is.
			if(mTimer >= SHOW_FRAME){
				mState++;
			}
			break;
		case 2:
			// Alpha drops by 1/VANISH_FRAME per frame, so the fade takes about 60 frames.
			mAlpha += VANISH_INC;
			if(mAlpha <= 0.0f){
				mAlpha = 0.0f;
				mState++;
			}
			break;
		}
		// Once past state 2 no case matches, so every later call also returns true.
		if(mState > 2){
			result = true;
		}
		return result;
	}
	
	/**
	 * 텍스트 내려옴
	 */
	private void fallText(){
		if(mIsFall){
			// 커진다
			if(mScale < 1.0f){
				mScale += 0.05f;
			} else {
				mScale = 1.0f;
			}
			// 내려온다
			mTextY += mVeloY;
			mVeloY += GRAVITY;
			// 들어왔다
			if(mTextY >= BONUS_POS_Y){
				mTextY = BONUS_POS_Y;
				mVeloY = mVeloY * BOUND_COEFF;
				mBounds++;
				// 처음 부딪혔을때 카운트 업
				if(mBounds == 1){
					mIsCountUp = true;
				}
				// n회되면 내려오지 않게 한다
				if(mBounds >= 1){
					// Only one bounce is made; the text stops at the first hit.
					mIsFall = false;
				}
			}
		}
	}

	/**
	 * 스코어 업
	 */
	private void scoreAdd(){
		if(mIsCountUp){
			// Whole steps are added, so the shown and scored total can pass mBonusValue by up to
			// mInc - 1, e.g. 1250 with step 100 ends at 1300.
			mDrawValue += mInc;
			GameSystem.addScore(mInc);
			if(mDrawValue >= mBonusValue){
				mIsCountUp = false;
			}
		}
	}
	
	/**
	 * 그리기
	 * @param gl
	 * @param hGraphic
	 */
	public void draw(GL10 gl, int[] hGraphic){
		// <미터>
		GraphicUtil.drawTexture(
				gl,
				BONUS_POS_X, mTextY,
				BONUS_IMAGE_W * mScale, BONUS_IMAGE_H * mScale,		//SIZE
				hGraphic[153],
				BONUS_IMAGE_X, BONUS_IMAGE_Y,
				BONUS_IMAGE_W/BONUS_FILE_W, BONUS_IMAGE_H/BONUS_FILE_H,
				1.0f, 1.0f, 1.0f, mAlpha);
		// <난자리 표시>
		if(mDrawValue > 0){
			GraphicUtil.drawNumbers(
					gl,
					VALUE_POS_X, VALUE_POS_Y,
					32.0f, 48.0f,
					hGraphic,
					mDrawValue,
					4,
					GraphicUtil.Alignment.CENTER,
					0.0f, 1.0f, 1.0f, 1.0f, mAlpha,
					1);
		}
	}
}
