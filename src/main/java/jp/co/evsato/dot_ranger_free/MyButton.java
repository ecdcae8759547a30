/*
 * A rectangular on-screen button, drawn either as a solid coloured box with optional text or as a
 * sprite cut from a texture, that turns raw touches into a one-shot action flag. Touch events set
 * the drag and toggle state. update() is expected once per frame: it advances the undulate and
 * swing effects, counts long presses, chooses the sprite index and leaves behind the scaled mDraw*
 * rectangle that the draw methods read. Callers poll checkAction(), which clears the flag as it
 * reads it. Nothing is drawn, and touch() fails, until setIsDraw(true) is called.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Text.DinamicText;
import jp.co.evsato.dot_ranger_free.Text.TextParameter;

public class MyButton {
	/**
	 * Button kinds chosen through setButtonType: a switch shows its active sprite only while
	 * pressed, and a toggle shows it while its toggle flag is set.
	 */
	public static final int BUTTON_SWITCH = 0;
	public static final int BUTTON_TOGGLE = 1;
	public static final int TEXTURE_BLANK = -1;
	/**
	 * Sprite indices into the mU and mV arrays; draw(gl, texture) reads entry mSprite, so both
	 * arrays need index 2 once the button is made untouchable.
	 */
	public static final int INACTIVE = 0;
	public static final int ACTIVE = 1;
	public static final int UNTOUCHABLE = 2;
	public static final int TOGGLE_OFF = 3;
	/**
	 * Frames a press must be held, counted by update(), before getIsLongpress() reports true.
	 */
	private static final int LONGPRESS_FRAMES = 60;

	private int mButtonType = BUTTON_SWITCH;

	private PointF mPos;
	private float mWidth;
	private float mHeight;

	/**
	 * Hit rectangle used by check() and touch(); it starts equal to the layout rectangle and
	 * changes only through setHitRect, so later setPosX or setPosY calls do not move it.
	 */
	private float mHitX;
	private float mHitY;
	private float mHitWidth;
	private float mHitHeight;

	/**
	 * Scaled drawing rectangle, recomputed by update() from mPos and the effect scale and kept
	 * centred on the layout rectangle.
	 */
	private float mDrawX;
	private float mDrawY;
	private float mDrawWidth;
	private float mDrawHeight;

	private float mR;
	private float mG;
	private float mB;
	private float mAlpha;
	/**
	 * Alpha actually used when drawing; update() copies mAlpha into it only while the button is
	 * touchable, so an untouchable button keeps its last drawn alpha.
	 */
	private float mDrawAlpha;

	private DinamicText mText;
	private TextParameter mTextParam;

	private int mTexture = TEXTURE_BLANK;
	private boolean mToggle = false;
	private int mSprite = INACTIVE;
	private float mDrawAngle = 0.f;

	private float mScaleX = 1.0f;
	private float mScaleY = 1.0f;
	private float[] mU = null;
	private float[] mV = null;
	private float mTexW = 0.f;
	private float mTexH = 0.f;
	
	/**
	 * Shared effect phase in degrees; mEffectiveTimer counts frames up to mEffectiveWait before
	 * any effect runs.
	 */
	private int mEffectiveAngle = 0;
	private int mEffectiveOmega = 10;		// [deg]
	private int mEffectiveTimer = 0;
	private int mEffectiveWait = 0;

	private boolean mIsAction = false;
	private boolean mIsDrag = false;
	private boolean mIsDraw = false;
	private boolean mIsUndulate = false;
	private boolean mIsSwing = false;
	private boolean mIsTouchable = true;
	private boolean mIsLongpress;
	private int mDragTimer;

	private int mValue;

	private MyButton() {
		super();
	}

	public MyButton(float x, float y, float w, float h) {
		this();
		mPos = new PointF(x, y);
		mWidth = w;
		mHeight = h;
		mHitX = x;
		mHitY = y;
		mHitWidth = w;
		mHitHeight = h;
		mDrawX = x;
		mDrawY = y;
		mDrawWidth = w;
		mDrawHeight = h;
	}

	public MyButton(float x, float y, float w, float h, float r, float g,
			float b, float alpha, DinamicText dt) {
		this();
		mPos = new PointF(x, y);
		mWidth = w;
		mHeight = h;
		mHitX = x;
		mHitY = y;
		mHitWidth = w;
		mHitHeight = h;
		mDrawX = x;
		mDrawY = y;
		mDrawWidth = w;
		mDrawHeight = h;
		mR = r;
		mG = g;
		mB = b;
		mAlpha = alpha;
		mDrawAlpha = alpha;
		mText = dt;
		// Default text parameters, a "--" label at size 8 in black fill, pushed into the text
		// object when one is given.
		mTextParam = new TextParameter("--", 8, Color.BLACK, Paint.Style.FILL);
		if (mText != null && mTextParam != null) {
			mText.setParam(mTextParam);
		}
	}

	public MyButton(float x, float y, float w, float h, int texture, float[] u,
			float[] v, float tex_w, float tex_h, float r, float g, float b,
			float alpha) {
		this();
		mTexture = texture;
		mPos = new PointF(x, y);
		mWidth = w;
		mHeight = h;
		mHitX = x;
		mHitY = y;
		mHitWidth = w;
		mHitHeight = h;
		mDrawX = x;
		mDrawY = y;
		mDrawWidth = w;
		mDrawHeight = h;
		mU = u;
		mV = v;
		mTexW = tex_w;
		mTexH = tex_h;
		mR = r;
		mG = g;
		mB = b;
		mAlpha = alpha;
		mDrawAlpha = alpha;
		// With no text object here, the label only receives mTextParam later through setText.
		mText = null;
		mTextParam = new TextParameter("--", 8, Color.BLACK, Paint.Style.FILL);
		if (mText != null && mTextParam != null) {
			mText.setParam(mTextParam);
		}
	}

	/**
	 * Solid-colour form: fills the unscaled layout rectangle at mPos, then draws the label over
	 * the scaled mDraw* rectangle.
	 */
	public void draw(GL10 gl) {
		if (mIsDraw) {
			GraphicUtil.drawRectangle(gl, mPos.x, mPos.y, mWidth, mHeight, mR,
					mG, mB, mDrawAlpha);
			if (mText != null) {
				mText.draw(gl, mDrawX, mDrawY, mDrawWidth, mDrawHeight, mTextParam.text, mTextParam.size, mTextParam.color, mTextParam.style);
			}
		}
	}

	/**
	 * Texture form: the sprite is drawn over the scaled, rotated mDraw* rectangle with the UV pair
	 * at index mSprite, while the label uses the unscaled layout rectangle.
	 */
	public void draw(GL10 gl, int[] texture) {
		if (mIsDraw) {
			GraphicUtil.drawTexture(gl, mDrawX, mDrawY, mDrawWidth, mDrawHeight, mDrawAngle,
					texture[mTexture], mU[mSprite], mV[mSprite], mTexW,
					mTexH, mR, mG, mB, mDrawAlpha);
			if (mText != null) {
				mText.draw(gl, mPos.x, mPos.y, mWidth, mHeight, mTextParam.text, mTextParam.size, mTextParam.color, mTextParam.style);
			}
		}
	}
	
	public void draw(GL10 gl,int texture,float u,float v,float tex_w,float tex_h,float r,float g,float b,float alpha) {
		if(mIsDraw)	GraphicUtil.drawTexture(gl, mDrawX, mDrawY, mDrawWidth, mDrawHeight, texture, u, v,tex_w,tex_h,r,g,b,alpha);
	}
	
	/**
	 * Effects wait until mEffectiveTimer reaches mEffectiveWait; undulation never resets the
	 * timer, so after one wait it runs every frame.
	 */
	public void update(){
		if(mEffectiveTimer>=mEffectiveWait){
			if (mIsUndulate && mIsTouchable) {
				// With the default step of 10 degrees the sine completes a cycle every 36 frames,
				// keeping the scale within 2 percent of 1.
				mEffectiveAngle = (mEffectiveAngle + mEffectiveOmega) % 360; 
				mScaleX = 1.0f + 0.02f * Trigon.sin(mEffectiveAngle);
				mScaleY = 1.0f + 0.02f * Trigon.sin(mEffectiveAngle);
			} else {
				mScaleX = 1.0f;
				mScaleY = 1.0f;
			}
			// The swing sweeps mEffectiveAngle from 0 to 170, then resets both the angle and the
			// timer, so each swing is followed by another wait. With the default step, angle 0
			// draws at 0, 45 at +45, 90 at 0 and 135 at -45. If undulation is also on, both
			// branches add the step, so the phase moves twice per frame.
			if (mIsSwing) {
				float x = 0.f;
				float y = 0.f;
				mEffectiveAngle += mEffectiveOmega;
				if(mEffectiveAngle>=180){
					mEffectiveTimer = 0;
					mEffectiveAngle = 0;
				}
				mEffectiveAngle = mEffectiveAngle % 360; 
				// Theta runs from 45 to 215, which falls in stages 1 to 3. For angle 10, theta is
				// 55, and stage 1 gives x 0.389 and y 0.611; atan2 is about 57.5 degrees, so the
				// drawn angle is about 12.5.
				int theta = mEffectiveAngle + 45;
				int ang_stage = (int) (((float) theta) / 90.f) + 1;
				switch (ang_stage) {
					case 1:{
						x = 1.f - ((float) theta - 0.f) / 90.f;			//1->0
						y = ((float) theta - 0.f) / 90.f;	//0->1
						break;
					}
					case 2:{
						x = ((float) theta - 90.f) / 90.f;				//0->1
						y = 1.f - ((float) theta - 90.f) / 90.f;			//1->0
						break;
					}
					case 3:{
						x = 1.f - ((float) theta - 180.f) / 90.f;
						y = ((float) theta - 180.f) / 90.f;
						break;
					}
					case 4:{
						x = ((float) theta - 270.f) / 90.f;				//0->1
						y = 1.f - ((float) theta - 270.f) / 90.f;
						break;
					}
					
				}
			
				mDrawAngle = Trigon.RadToDegF(Math.atan2(y, x)) - 45.f;
			}
			
		}
		else{
			// While waiting, the scale keeps whatever value it last had.
			mEffectiveTimer++;
		}
		
		// The drag timer runs only between a press inside the button and its release; touched()
		// clears it on ACTION_UP.
		if(mIsDrag){
			mDragTimer++;
			
			if(mDragTimer>=LONGPRESS_FRAMES){
				mIsLongpress = true;
			}
		}
		
		// Recomputed every frame, so a value set through setSprite lasts only until the next
		// update for these two types.
		switch (mButtonType) {
			case BUTTON_SWITCH:{
				mSprite = (mIsDrag) ? ACTIVE : INACTIVE;
				break;
			}
			case BUTTON_TOGGLE:{
				mSprite = (mToggle) ? ACTIVE : INACTIVE;
				break;
			}
		}
			
		mDrawWidth = mScaleX * mWidth;
		mDrawHeight = mScaleY * mHeight;
		// Offsets by half the size change so the scaled rectangle keeps the same centre: width 100
		// at scale 1.02 gives a draw width of 102 and an x one unit left of mPos.x.
		mDrawX = mPos.x + (mWidth) * (1.f - mScaleX) * 0.5f;
		mDrawY = mPos.y + (mHeight) * (1.f - mScaleY) * 0.5f;
		if(mIsTouchable)	mDrawAlpha = mAlpha;
		else{
			// Overrides the type-based choice, so an untouchable button shows sprite 2.
			mSprite = UNTOUCHABLE;
		}
	}

	/**
	 * Half-open test: the left and top edges hit, the right and bottom edges do not; an
	 * untouchable button never hits.
	 */
	public boolean check(float x, float y) {
		return mIsTouchable
				&& !(x < mHitX || y < mHitY || x >= mHitX + mHitWidth || y >= mHitY
						+ mHitHeight);
	}

	/**
	 * Immediate tap without the press-and-release sequence; it also requires the button to be
	 * drawn, which check() does not.
	 */
	public boolean touch(float x, float y) {
		if (mIsTouchable && mIsDraw&&!(x < mHitX || y < mHitY || x >= mHitX + mHitWidth || y >= mHitY + mHitHeight)) {
			mToggle = (mToggle) ? false : true;
			mIsAction = true;
			return true;
		} else return false;
		
	}

	public void touched(MotionEvent event, float x, float y) {
		if(mIsTouchable){
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:{
					if (check(x, y)) {
						mIsDrag = true;
					}
					break;
				}
				case MotionEvent.ACTION_UP:{
					// An action fires only when the press began inside and is released inside, so
					// sliding off before release cancels it.
					if (mIsDrag&&check(x, y)) {
						mToggle = (mToggle) ? false : true;
						mIsAction = true;
					}
					mIsDrag = false;
					mDragTimer = 0;
					mIsLongpress = false;
					break;
				}
			}
		}
	}

	/**
	 * Arguments are offsets from the layout rectangle: x and y move the top-left corner, and w and
	 * h extend the bottom-right. setHitRect(-5, -5, 5, 5) on a button 100 wide gives a hit area
	 * starting 5 left of mPos.x and 110 wide. It uses mPos as it is at call time.
	 */
	public void setHitRect(float x, float y, float w, float h) {
		mHitX = mPos.x + x;
		mHitY = mPos.y + y;
		mHitWidth = mWidth + w - x;
		mHitHeight = mHeight + h - y;
	}

	public void clear() {
		mToggle = false;
		mIsAction = false;
	}

//
// Getters and Setters
//
	public boolean checkAction() {
		// Read-and-clear, so each action is reported to one poll only.
		boolean result = mIsAction;
		mIsAction = false;
		return result;
	}

	public void setText(DinamicText dt) {
		mText = dt;
		if (mText != null && mTextParam != null) {
			mText.setParam(mTextParam);
		}
	}

	public void setIsAction(boolean action) {
		mIsAction = action;
	}

	public void setButtonType(int type) {
		mButtonType = type;
	}

	public void setTextParam(TextParameter param) {
		mTextParam = param;
	}

	public TextParameter getTextParam() {
		return mTextParam;
	}

	public void setPosX(float x) {
		mPos.x = x;
	}

	public void setPosY(float y) {
		mPos.y = y;
	}

	public void setToggle(boolean toggle) {
		mToggle = toggle;
	}

	public void setIsDraw(boolean is_draw) {
		mIsDraw = is_draw;
	}

	public void setIsUndulate(boolean is_undulate) {
		mIsUndulate = is_undulate;
	}
	
	public void setIsSwing(boolean is_swing) {
		mIsSwing = is_swing;
	}

	public void setIsTouchable(boolean is_touchable) {
		mIsTouchable = is_touchable;
	}

	public void setAlpha(float alpha) {
		mAlpha = alpha;
	}

	public void setEffectiveAngle(int angle){
		mEffectiveAngle = angle;
	}
	
	public void setEffectiveWait(int wait){
		mEffectiveWait = wait;
	}
	
	public void setEffectiveTimer(int timer){
		mEffectiveTimer = timer;
	}

	public void setEffectiveOmega(int omega) {
		mEffectiveOmega = omega;
	}

	public void setSprite(int num) {
		// The index is checked against mU alone; an out-of-range index logs an error and finishes
		// the main activity.
		if (0 <= num && mU.length > num) {
			mSprite = num;
		} else {
			Log.e("MyButton", "Invalid sprite index");
			Global.mainActivity.finish();
		}
	}

	public void setTexture(int texture) {
		mTexture = texture;
	}

	public void setTexW(float tex_w) {
		mTexW = tex_w;
	}

	public void setTexH(float tex_h) {
		mTexH = tex_h;
	}

	public void setU(float[] u) {
		mU = u;
	}

	public void setV(float[] v) {
		mV = v;
	}

	/**
	 * Indices past the array end are silently ignored.
	 */
	public void setU(int index, float u) {
		if (mU != null) {
			if (mU.length > index) {
				mU[index] = u;
			}
		}
	}

	public void setV(int index, float v) {
		if (mV != null) {
			if (mV.length > index) {
				mV[index] = v;
			}
		}
	}

	public void setValue(int value) {
		mValue = value;
	}

	public void setColor(float r, float g, float b) {
		mR = r;
		mG = g;
		mB = b;
	}

	public boolean getToggle() {
		return mToggle;
	}

	public boolean getIsDraw() {
		return mIsDraw;
	}
	
	public boolean getIsDrag(){
		return mIsDrag;
	}
	
	public boolean getIsLongpress(){
		return mIsLongpress;
	}

	public boolean getIsTouchable() {
		return mIsTouchable;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public float getDrawX() {
		return mDrawX;
	}

	public float getDrawY() {
		return mDrawY;
	}

	public float getDrawWidth() {
		return mDrawWidth;
	}

	public float getDrawHeight() {
		return mDrawHeight;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public int getValue() {
		return mValue;
	}
}
