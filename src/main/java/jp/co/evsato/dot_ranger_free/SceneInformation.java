/*
 * Shows the information screen: a background, a framed window listing notice lines from a
 * string-array resource, and five touch buttons. The static createDinamicText must run before
 * draw, because draw walks the static text list that it fills. init builds the buttons. touched
 * passes input to each button, and proc polls them every frame, playing a sound and then ending
 * the scene toward setup, opening an external page, or showing the offer wall. The back key marks
 * the scene for exit toward the title, which proc reports by returning 2.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class SceneInformation extends Scene {

	private static final String TAG = SceneInformation.class.getSimpleName();

	private final SceneInformation self = this;

	private static final Paint.Style FONT_STYLE = Paint.Style.FILL;
	private static final int FONT_SIZE = 12;
	private static final int FONT_COLOR = Color.BLACK;
	/**
	 * Upper bound used by createDinamicText; the loop there stops after index 12, so up to 13 text
	 * lines can exist, one more than this value.
	 */
	public static final int INFO_LINE_MAX = 12;

	/**
	 * The arithmetic is done in int before widening: 320*2/32 = 640/32 = 20, so the window starts
	 * at x = 20.
	 */
	private static final float WINDOW_POS_X  = 320*2/32;
	private static final float WINDOW_POS_Y  = 86.0f;
	private static final float WINDOW_IMAGE_X = 232.0f;
	private static final float WINDOW_IMAGE_Y = 176.0f;
	private static final float WINDOW_IMAGE_W = 280.0f;
	private static final float WINDOW_IMAGE_H = 208.0f;
	/**
	 * Texture coordinates are pixel offsets divided by the 512-pixel atlas size, e.g. 232/512 =
	 * 0.453125; each group's IMAGE_ and TEX_ constants describe the same rectangle in pixels and
	 * in normalized units.
	 */
	private static final float WINDOW_TEX_U = 232.0f/512;
	private static final float WINDOW_TEX_V = 176.0f/512;
	private static final float WINDOW_TEX_W = 280.0f/512;
	private static final float WINDOW_TEX_H = 208.0f/512;

	private static final float INDEX_POS_X = 14.0f;
	private static final float INDEX_POS_Y = 24.0f;
	private static final float INDEX_IMAGE_X = 0.0f;
	private static final float INDEX_IMAGE_Y = 0.0f;
	private static final float INDEX_IMAGE_W = 224.0f;
	private static final float INDEX_IMAGE_H = 56.0f;
	private static final float INDEX_TEX_U = 0.0f/512;
	private static final float INDEX_TEX_V = 0.0f/512;
	private static final float INDEX_TEX_W = 224.0f/512;
	private static final float INDEX_TEX_H = 56.0f/512;

	private static final float BG_POS_X = 0.0f;
	private static final float BG_POS_Y = 0.0f;
	private static final float BG_IMAGE_X = 0.0f;
	private static final float BG_IMAGE_Y = 0.0f;
	private static final float BG_IMAGE_W = 320.0f;
	private static final float BG_IMAGE_H = 480.0f;
	private static final float BG_TEX_U = 0.f/512;
	private static final float BG_TEX_V = 0.f/512;
	private static final float BG_TEX_W = 320.0f/512;
	private static final float BG_TEX_H = 480.0f/512;
	private static final float BG_FILE_W = 512.0f;
	private static final float BG_FILE_H = 512.0f;

	private static final float MORE_POS_X = 8.0f;
	private static final float MORE_POS_Y = 363.0f;
	private static final float MORE_IMAGE_X = 0.0f;
	private static final float MORE_IMAGE_Y = 256.0f;
	private static final float MORE_IMAGE_W = 112.0f;
	private static final float MORE_IMAGE_H = 112.0f;
	private static final float MORE_TEX_U = 0.0f/512;
	private static final float MORE_TEX_V = 256.0f/512;
	private static final float MORE_TEX_W = 112.0f/512;
	private static final float MORE_TEX_H = 112.0f/512;

	private static final float NEXT_POS_X = 238.0f;
	private static final float NEXT_POS_Y = 4.0f;
	private static final float NEXT_IMAGE_X = 0.0f;
	private static final float NEXT_IMAGE_Y = 168.0f;
	private static final float NEXT_IMAGE_W = 88.0f;
	private static final float NEXT_IMAGE_H = 80.0f;
	private static final float NEXT_TEX_U = 0.0f/512;
	private static final float NEXT_TEX_V = 168.0f/512;
	private static final float NEXT_TEX_W = 88.0f/512;
	private static final float NEXT_TEX_H = 80.0f/512;

	/**
	 * Integer division: 320*1/40 = 8, so the clip icon sits at x = 8.
	 */
	private static final float CLIP_ICON_POS_X = 320*1/40;
	private static final float CLIP_ICON_POS_Y = 73.0f;
	private static final float CLIP_ICON_IMAGE_X = 224.0f;
	private static final float CLIP_ICON_IMAGE_Y = 0.0f;
	private static final float CLIP_ICON_IMAGE_W = 80.0f;
	private static final float CLIP_ICON_IMAGE_H = 56.0f;
	private static final float CLIP_ICON_TEX_U = 224.0f/512;
	private static final float CLIP_ICON_TEX_V = 0.0f/512;
	private static final float CLIP_ICON_TEX_W = 80.0f/512;
	private static final float CLIP_ICON_TEX_H = 56.0f/512;

	/**
	 * Integer division truncates: 320/96 is 3.33, stored as 3.
	 */
	private static final float HP_LINK_POS_X = 320*1/96;
	private static final float HP_LINK_POS_Y = 296.0f;
	private static final float HP_LINK_IMAGE_X = 0.0f;
	private static final float HP_LINK_IMAGE_Y = 400.0f;
	private static final float HP_LINK_IMAGE_W = 512.0f;
	private static final float HP_LINK_IMAGE_H = 112.0f;
	/**
	 * The link is drawn at 312x72 while its atlas region is 512x112, so the button scales the
	 * image down to the view size.
	 */
	private static final float HP_LINK_VIEW_W = 312.0f;
	private static final float HP_LINK_VIEW_H = 72.0f;
	private static final float HP_LINK_TEX_U = 0.0f/512;
	private static final float HP_LINK_TEX_V = 400.0f/512;
	private static final float HP_LINK_TEX_W = 512.0f/512;
	private static final float HP_LINK_TEX_H = 112.0f/512;

	private static final float FB_JAM_LINK_POS_X = 132.0f;
	private static final float FB_JAM_LINK_POS_Y = 365.0f;
	private static final float FB_JAM_LINK_IMAGE_X = 176.0f;
	private static final float FB_JAM_LINK_IMAGE_Y = 56.0f;
	private static final float FB_JAM_LINK_IMAGE_W = 96.0f;
	private static final float FB_JAM_LINK_IMAGE_H = 112.0f;
	private static final float FB_JAM_LINK_TEX_U = 176.0f/512;
	private static final float FB_JAM_LINK_TEX_V = 56.0f/512;
	private static final float FB_JAM_LINK_TEX_W = 96.0f/512;
	private static final float FB_JAM_LINK_TEX_H = 112.0f/512;

	private static final float FB_DR_LINK_POS_X = 224.0f;
	private static final float FB_DR_LINK_POS_Y = 365.0f;
	private static final float FB_DR_LINK_IMAGE_X = 80.0f;
	private static final float FB_DR_LINK_IMAGE_Y = 56.0f;
	private static final float FB_DR_LINK_IMAGE_W = 96.0f;
	private static final float FB_DR_LINK_IMAGE_H = 112.0f;
	private static final float FB_DR_LINK_TEX_U = 80.0f/512;
	private static final float FB_DR_LINK_TEX_V = 56.0f/512;
	private static final float FB_DR_LINK_TEX_W = 96.0f/512;
	private static final float FB_DR_LINK_TEX_H = 112.0f/512;

	private static final float OBJ_FILE_W = 512.0f;
	private static final float OBJ_FILE_H = 512.0f;


	/**
	 * These indices must match the element order in mButtonList, because proc switches on the loop
	 * position to decide what a press does.
	 */
	private static final int BUTTON_NEXT = 0;
	private static final int BUTTON_HP_LINK = 1;
	private static final int BUTTON_FB_JAM = 2;
	private static final int BUTTON_FB_DR = 3;
	private static final int BUTTON_MORE = 4;
	private static final int BUTTON_MAX = 5;
	/**
	 * Starts as an empty array so proc, draw and touched loop zero times before init has built the
	 * buttons.
	 */
	private MyButton[] mButtonList = new MyButton[0];

	private MyButton mButtonNext;
	private MyButton mButtonLinkHP;
	private MyButton mButtonLinkFbJAM;
	private MyButton mButtonLinkFbDR;
	private MyButton mButtonMore;

	/**
	 * Set by the back key; once true, proc stops polling buttons and returns 2 on every call.
	 */
	private boolean mIsToBack;

	/**
	 * Static and shared by every instance: createDinamicText fills both, and draw indexes the
	 * strings with the text list's positions.
	 */
	private static String[] mInfoStringList;
	private static ArrayList<DinamicText> mDtInformation;

	//---------------------------------------------------------------------
	/*
	 * Information用のテキストをクリエイト
	 */
	//---------------------------------------------------------------------
	public static void createDinamicText(){
		//全画面版と無料版のお知らせ用のリソースを切替
		int resId;
		// Free and paid builds read different string-array resources.
		if(Global.mIsFreeVersion){
			resId = R.array.Information_f;
		} else {
			resId = R.array.Information;
		}

		mDtInformation =  new ArrayList<DinamicText>();
		// Both lists are replaced on every call, so calling again rebuilds them from the current
		// resource.
		mInfoStringList = Global.mainActivity.getResources().getStringArray(resId);
		for(int i = 0; i<mInfoStringList.length;i++){
			// Each line gets its own DinamicText, with the constructor argument offset by the line
			// index.
			DinamicText dt = new DinamicText(i+337);
			dt.setAutoSize(DinamicText.DinamicTextAutoSize.LEFT);
			// The add happens before the limit check, so with 20 strings indices 0 to 12 are added
			// and the loop breaks at i = 12; with 13 or fewer strings the loop simply runs out.
			mDtInformation.add(dt);
			//定義上12行だが１行アンダーフローを発生させる(画面外にテキストを表示させる)
			if((i+1)> INFO_LINE_MAX){
				break;
			}
		}
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#init(int)
	 */
	//---------------------------------------------------------------------
	@Override
	public int init(int i) {

		// Cleared on every entry so an earlier back press does not end the new visit at once.
		mIsToBack = false;
		createButton();
		return 1;
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#proc(int)
	 */
	//---------------------------------------------------------------------
	@Override
	public int proc(int i) {
		if(!mIsToBack){
			// Each button is updated before its action is checked, in list order; the switch key
			// is the list position.
			for(int m = 0; m < mButtonList.length; m++){
				mButtonList[m].update();
				if(mButtonList[m].checkAction()){
					switch(m){
					case BUTTON_NEXT:
						MySE.play(R.raw.se_00);
						// Returning here skips updating the remaining buttons for this frame and
						// moves to setup.
						MyGameThread.SCENE = MyGameThread.S_SETUP;
						return 2;
					case BUTTON_HP_LINK:
						MySE.play(R.raw.se_00);
						// Link buttons only break out of the switch, so the loop continues and the
						// scene stays active (returns 1).
						BrowseUtil.openUrl("http://game-site.example/");
						break;
					case BUTTON_FB_JAM:
						MySE.play(R.raw.se_00);
						BrowseUtil.openUrl("http://www.facebook.com/StudioPage");
						break;
					case BUTTON_FB_DR:
						MySE.play(R.raw.se_00);
						BrowseUtil.openUrl("http://www.facebook.com/GamePage");
						break;
					case BUTTON_MORE:
						MySE.play(R.raw.se_00);
						Global.mainActivity.showGameFeat_OfferWall();
						break;
					}
				}
			}
		} else {
			// After a back press the scene ends; the target scene was already set in onKeyDown.
			return 2;
		}

		return 1;
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#draw(javax.microedition.khronos.opengles.GL10, int[])
	 */
	//---------------------------------------------------------------------
	@Override
	public void draw(final GL10 gl, int[] textures) {
		// Alpha blending lets the overlapping images composite; it is switched off at the end so
		// the state does not carry into later drawing.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		//背景
		GraphicUtil.drawTexture(gl, BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H, textures[25], BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);

		//INDEXロゴの描画
		GraphicUtil.drawTexture(gl, INDEX_POS_X, INDEX_POS_Y, INDEX_IMAGE_W, INDEX_IMAGE_H, textures[36], INDEX_TEX_U, INDEX_TEX_V, INDEX_TEX_W, INDEX_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);

		//ウィンドウの描画
		GraphicUtil.drawTexture(gl, WINDOW_POS_X, WINDOW_POS_Y, WINDOW_IMAGE_W, WINDOW_IMAGE_H, textures[36], WINDOW_TEX_U, WINDOW_TEX_V, WINDOW_TEX_W, WINDOW_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);

		//CLIPアイコンの描画
		GraphicUtil.drawTexture(gl, CLIP_ICON_POS_X, CLIP_ICON_POS_Y, CLIP_ICON_IMAGE_W, CLIP_ICON_IMAGE_H, textures[36], CLIP_ICON_TEX_U, CLIP_ICON_TEX_V, CLIP_ICON_TEX_W, CLIP_ICON_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);

		//各ボタンの描画
		for(int i = 0; i < mButtonList.length; i++){
			// Buttons draw over the window and icon; the text is drawn last so it lies on top.
			mButtonList[i].draw(gl, textures);
		}

		//Information テキストの描画
		for(int i = 0; i< mDtInformation.size(); i++){
			mDtInformation.get(i).draw(gl, 30 , 122 + 14 * i, 270 , 12, mInfoStringList[i], FONT_SIZE, FONT_COLOR, FONT_STYLE);
		}

		gl.glDisable(GL10.GL_BLEND);
	}

	//--------------------------------------------------------------------------
	/*
	 * ボタンの作成
	 */
	//--------------------------------------------------------------------------
	private final void createButton(){

		//ネクストボタン
		mButtonNext = new MyButton(NEXT_POS_X,
				NEXT_POS_Y,
				NEXT_IMAGE_W,
				NEXT_IMAGE_H,
				36,
				new float[]{
					 NEXT_TEX_U,
					 NEXT_TEX_U,
					 NEXT_TEX_U + NEXT_TEX_W
					},
				new float[]{
					 NEXT_TEX_V,
					 NEXT_TEX_V,
					 NEXT_TEX_V
					},
				NEXT_TEX_W,
				NEXT_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f
				);
		// For Next, the third u entry passed above is shifted one image width right (0 + 88/512),
		// so that entry maps to the neighbouring region of the atlas, while the first two share
		// the base region.
		mButtonNext.setIsUndulate(true);
		mButtonNext.setEffectiveAngle(0);

		//hp LINKボタン
		mButtonLinkHP = new MyButton(HP_LINK_POS_X,
				HP_LINK_POS_Y,
				HP_LINK_VIEW_W,
				HP_LINK_VIEW_H,
				36,
				new float[]{
					 HP_LINK_TEX_U,
					 HP_LINK_TEX_U,
					 HP_LINK_TEX_U
					},
				new float[]{
					 HP_LINK_TEX_V,
					 HP_LINK_TEX_V,
					 HP_LINK_TEX_V
					},
				HP_LINK_TEX_W,
				HP_LINK_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f
				);

		//FacebookJAMボタン
		mButtonLinkFbJAM = new MyButton(FB_JAM_LINK_POS_X,
				FB_JAM_LINK_POS_Y,
				FB_JAM_LINK_IMAGE_W,
				FB_JAM_LINK_IMAGE_H,
				36,
				new float[]{
					 FB_JAM_LINK_TEX_U,
					 FB_JAM_LINK_TEX_U,
					 FB_JAM_LINK_TEX_U
					},
				new float[]{
					 FB_JAM_LINK_TEX_V,
					 FB_JAM_LINK_TEX_V,
					 FB_JAM_LINK_TEX_V
					},
				FB_JAM_LINK_TEX_W,
				FB_JAM_LINK_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f
				);

		//FacebookDRボタン
		mButtonLinkFbDR = new MyButton(FB_DR_LINK_POS_X,
				FB_DR_LINK_POS_Y,
				FB_DR_LINK_IMAGE_W,
				FB_DR_LINK_IMAGE_H,
				36,
				new float[]{
					 FB_DR_LINK_TEX_U,
					 FB_DR_LINK_TEX_U,
					 FB_DR_LINK_TEX_U
					},
				new float[]{
					 FB_DR_LINK_TEX_V,
					 FB_DR_LINK_TEX_V,
					 FB_DR_LINK_TEX_V
					},
				FB_DR_LINK_TEX_W,
				FB_DR_LINK_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f
				);

		//もっと無料ボタン
		mButtonMore = new MyButton(MORE_POS_X,
				MORE_POS_Y,
				MORE_IMAGE_W,
				MORE_IMAGE_H,
				36,
				new float[]{
					 MORE_TEX_U,
					 MORE_TEX_U + MORE_TEX_W,
					 MORE_TEX_U
					},
				new float[]{
					 MORE_TEX_V,
					 MORE_TEX_V,
					 MORE_TEX_V
					},
				MORE_TEX_W,
				MORE_TEX_H,
				1.0f, 1.0f, 1.0f, 1.0f
				);
		// More's second u entry is shifted by its width (112/512); the three link buttons use
		// identical entries, so they show one region in every case.
		mButtonMore.setIsUndulate(true);
		mButtonMore.setEffectiveAngle(90);

		// This order defines the BUTTON_ indices that proc relies on.
		mButtonList = new MyButton[]{
				mButtonNext,
				mButtonLinkHP,
				mButtonLinkFbJAM,
				mButtonLinkFbDR,

				mButtonMore,
		};

		for(int i = 0; i < mButtonList.length; i++){
			// Every button is made drawable; only More is also made touchable explicitly below.
			mButtonList[i].setIsDraw(true);
		}
		mButtonMore.setIsDraw(true);

		//常にタッチ可能なボタンの設定
		mButtonMore.setIsTouchable(true);

	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#release(int)
	 */
	//---------------------------------------------------------------------
	@Override
	public int release(int i) {
		// Nothing is freed here; the buttons are rebuilt by the next init.
		return 0;
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#touched(android.view.MotionEvent, float, float)
	 */
	//---------------------------------------------------------------------
	@Override
	public void touched(final MotionEvent event, final float x, final float y) {
		// Every button receives each event; whether a press counts is decided by the button and
		// read later through checkAction in proc.
		for(int i = 0; i < mButtonList.length; i++){
			mButtonList[i].touched(event, x, y);
		}
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#onKeyDown(int)
	 */
	//---------------------------------------------------------------------
	@Override
	public void onKeyDown(final int key){
		// Only the back key is handled; the target scene and sound are set here, but the scene
		// ends on the next proc call.
		if(key == KeyEvent.KEYCODE_BACK){
			MyGameThread.SCENE = MyGameThread.S_TITLE;
			MySE.play(R.raw.se_01);
			mIsToBack =true;
		}
	}
	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#onPause()
	 */
	//---------------------------------------------------------------------
	@Override
	public void onPause() {
	}

	//---------------------------------------------------------------------
	/*
	 * @see jp.co.evsato.dot_ranger_free.Scene#onResume()
	 */
	//---------------------------------------------------------------------
	@Override
	public void onResume() {
	}
}
