/*
 * Abstract grid of selectable chips. setParam allocates the chips and must come before
 * reflectParam, which assigns each chip its position row by row; subclasses supply drawing and
 * touch handling. Each Chip is an inner instance that hit-tests against the palette's shared chip
 * width and height.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public abstract class Palette {
	protected int mScreenWidth;
	protected int mScreenHeight;
	protected int mLeft;
	protected int mTop;
	protected float mMargin;
	protected float mWidth;
	protected float mHeight;
	protected int mMaxNum;
	protected int mMaxLines;
	protected int mMaxRows;
	protected int mSelectedIndex;
	protected Chip[] mChipList;
	protected Chip mStamp;

	public static final int NON_SELECT = -1;

	public Palette(int width, int height){
		mScreenWidth = width;
		mScreenHeight = height;
		mLeft = 0;
		mTop = 0;
		mMargin = 0.f;
		mWidth = 0.f;
		mHeight = 0.f;
		mMaxNum = 0;
		mMaxLines = 0;
		mMaxRows = 0;
		mSelectedIndex = NON_SELECT;
		mChipList = null;
		mStamp = null;
	}

	public void setParam(int max, int lines, int left, int top, float margin, float w, float h){
		// A count below 1 leaves the palette unchanged, and reflectParam then does nothing.
		if(max<1)	return;
		mLeft = left;
		mTop = top;
		mMargin = margin;
		mWidth = w;
		mHeight = h;
		mMaxNum = max;
		mMaxLines = lines;
		mChipList = new Chip[max];
		for(int i=0; i<max; i++){
			mChipList[i] = new Chip();
		}
	}
	public void reflectParam(){
		if(mMaxNum<1)	return;
		// Each row holds mMaxLines chips and the last row holds the remainder: 10 chips at 4 per
		// row gives 3 rows of 4, 4 and 2.
		mMaxRows = (int)Math.ceil((double)mMaxNum/(double)mMaxLines);
		float chip_x;
		float chip_y;
		// The spacing between rows is the horizontal gap a full row would leave: screen 320,
		// margin 0 and four chips 60 wide give (320 - 240) / 5 = 16.
		float gap_x2 = (mScreenWidth-(mMargin*2.0f+(float)mMaxLines*mWidth))/(float)(mMaxLines+1);
		for(int i=0; i<mMaxRows; i++){
			int num = (mMaxNum-mMaxLines*i>=mMaxLines)?mMaxLines:mMaxNum%mMaxLines;
			chip_x = mLeft+mMargin;
			chip_y = mTop;
			float gap_x = (mScreenWidth-(mMargin*2.0f+(float)num*mWidth))/(float)(num+1);
			for(int j=0; j<num; j++){
				Chip chip = mChipList[mMaxLines*i+j];
				// Columns sit at fixed 80-unit steps starting from 14.4; only the row position
				// depends on the parameters.
				chip.pos.x = 80.0f*(float)j+14.4f;
				chip.pos.y = (float)i*(mHeight+gap_x2)+chip_y;
			}
		}
		mStamp = new Chip();
	}

	public int getSelectedIndex(){
		return mSelectedIndex;
	}
	public abstract void draw(GL10 gl, int[] tex);
	public abstract void onTouchDown(MotionEvent event, float x, float y);
	public abstract void onTouchMove(MotionEvent event, float x, float y);
	public abstract void onTouchUp(MotionEvent event, float x, float y);

	class Chip{
		public PointF pos = new PointF(0,0);
		public int tex;
		public float[] color = {1.f,1.f,1.f,1.f};
		public boolean toggle = false;

		public Chip(){

		}

		public boolean checkInside(float x, float y){
			if(x<pos.x||y<pos.y||x>=pos.x+mWidth||y>=pos.y+mHeight)	return false;
			else return true;
		}

		/**
		 * Same test with the rectangle grown by add on every side.
		 */
		public boolean checkInside(float x, float y, float add){
			if(x<pos.x-add||y<pos.y-add||x>=pos.x+mWidth+add||y>=pos.y+mHeight+add)	return false;
			else return true;
		}
	}
}
