/*
 * Animates a centered window between half size and full size. Each openWindow or closeWindow call
 * is made once per frame until it returns true. Each call changes width and height by a speed that
 * grows by 2, steps alpha by 0.1, then recenters the window on its fixed center. mOpenSpeed is
 * shared by both methods and reset to 0 only when one finishes, so an unfinished open carries its
 * speed into a close. draw stretches the texture region to the current size.
 */
package jp.co.evsato.dot_ranger_free;

import javax.microedition.khronos.opengles.GL10;

/***
 * 동적 윈도우 
 */
public class Window {
	
	public static final float WINDOW_OPEN_SPEED = 2.0f;
	
	public static final float WINDOW_WIDTH = 288.0f;
	public static final float WINDOW_HARF_WIDTH = WINDOW_WIDTH * 0.5f;
	public static final float WINDOW_HEIGHT = 280.0f;
	public static final float WINDOW_HARF_HEIGHT = WINDOW_HEIGHT * 0.5f;

	public static final float WINDOW_CENTER_X = 160.0f;
	public static final float WINDOW_CENTER_Y = 150.0f + 38.0f;
	
	// 결과창
	private static final float RES_WIN_POS_X = 16.0f;
	private static final float RES_WIN_POS_Y = 48.0f;
	
	private static final float RES_WIN_IMAGE_X  = 0.0f;
	private static final float RES_WIN_IMAGE_Y  = 0.0f;
	private static final float RES_WIN_IMAGE_W  = 288.0f;
	private static final float RES_WIN_IMAGE_H  = 280.0f;
	
	private static final float OBJ_FILE_W = 512.0f;
	private static final float OBJ_FILE_H = 512.0f;
	
	private static final float RES_WIN_TEX_U = RES_WIN_IMAGE_X / OBJ_FILE_W;
	private static final float RES_WIN_TEX_V = RES_WIN_IMAGE_Y / OBJ_FILE_H;	
	private static final float RES_WIN_TEX_W = RES_WIN_IMAGE_W / OBJ_FILE_W;
	/**
	 * Normalized texture coordinates of the 288x280 image in a 512x512 texture: 0.5625 wide and
	 * 0.546875 high.
	 */
	private static final float RES_WIN_TEX_H = RES_WIN_IMAGE_H / OBJ_FILE_H;
	
	/** 윈도우의 X좌표 */
	public float mX;	
	/** 윈도우의 Y좌표 */
	public float mY;
	/** 윈도우의 G값 */
	public float mG;
	/** 윈도우의 R값 */
	public float mR;
	/** 윈도우의 B값 */
	public float mB;
	/** 윈도우의 A값 */
	public float mA;	
	/** 윈도우의 가로길이 */
	public float mWidth;
	/** 윈도우의 세로길이 */
	public float mHeight;
	/** 윈도우의 오픈 스피드 */
	public float mOpenSpeed;
	
	//콘트럭터
	public Window(){
		//초기설정값
		mWidth = WINDOW_HARF_WIDTH;
		mHeight = WINDOW_HARF_HEIGHT;
		mX = WINDOW_CENTER_X - (mWidth * 0.5f);
		// Starts at 144x140 centered on (160, 188), so at (88, 118), and fully transparent.
		mY = WINDOW_CENTER_Y - (mHeight * 0.5f);
		mG = 0.0f;
		mR = 0.0f;
		mB = 0.7f;
		mA = 0.0f;
	}

	/***
	 * 윈도우 오픈 
	 * @return true :끝 / false : 오픈중
	 */
	public boolean openWindow(){
		boolean result=false;//결과를 돌려준다
		//증가
		mOpenSpeed += WINDOW_OPEN_SPEED;
		mWidth += mOpenSpeed;
		mHeight += mOpenSpeed;
		mA += 0.1f;
		//최대값
	    if(mWidth > WINDOW_WIDTH)mWidth = WINDOW_WIDTH;
	    if(mHeight > WINDOW_HEIGHT)mHeight = WINDOW_HEIGHT;
	    if(mA > 1.0f)mA = 1.0f;
	    // Each side is clamped to at most its maximum, so the sum equals the maximum sum only when
	    // both sides have reached it. Growth runs 2, 4, 6, and so on, so width is 144 + 132 = 276
	    // after 11 calls and is clamped to 288 at the 12th.
	    if((mWidth+mHeight)==(WINDOW_WIDTH+WINDOW_HEIGHT) && mA == 1.0f){
	    	//스피드, 커짐
	        mX = WINDOW_CENTER_X - (mWidth * 0.5f);
	        mY = WINDOW_CENTER_Y - (mHeight * 0.5f);
	        mOpenSpeed = 0.0f;
	    	result = true;
	    }else{
	        mX = WINDOW_CENTER_X - (mWidth * 0.5f);
	        mY = WINDOW_CENTER_Y - (mHeight * 0.5f);
	    }
	    return result;
	}
	
	/***
	 * 윈도우 닫기 
	 * @return true :끝 / false : 닫는중
	 */
	public boolean closeWindow(){
		boolean result=false;//결과를 돌려준다
		//감소
		mOpenSpeed += WINDOW_OPEN_SPEED;
		mWidth -= mOpenSpeed;
		mHeight -= mOpenSpeed;
		mA -= 0.1f;
		//최소값
	    if(mWidth < WINDOW_HARF_WIDTH) mWidth = WINDOW_HARF_WIDTH;
	    if(mHeight < WINDOW_HARF_HEIGHT ) mHeight = WINDOW_HARF_HEIGHT ;
	    if(mA < 0.0f) mA = 0.0f;
	    // The floors keep each side at least at half size, so this sum matches only once both
	    // sides and alpha have reached their minimums.
	    if((mWidth+mHeight)==(WINDOW_HARF_WIDTH+WINDOW_HARF_HEIGHT) && mA == 0.0f){
	    	//스피드, 작아짐
	        mX = WINDOW_CENTER_X - (mWidth * 0.5f);
	        mY = WINDOW_CENTER_Y - (mHeight * 0.5f);
	        mOpenSpeed = 0.0f;
	    	result = true;
	    }else{
	        mX = WINDOW_CENTER_X - (mWidth * 0.5f);
	        mY = WINDOW_CENTER_Y - (mHeight * 0.5f);
	    }
	    return result;
	}
	
	/***
	 * 그리기 
	 */
	public void draw(GL10 gl, int[] hGraphic){
	    GraphicUtil.drawTexture(
	    		gl, mX, mY, mWidth, mHeight,
	    		hGraphic[27],
	    		RES_WIN_TEX_U, RES_WIN_TEX_V,
	    		RES_WIN_TEX_W, RES_WIN_TEX_H,
	    		1.0f,1.0f,1.0f,1.0f);
	}
}
