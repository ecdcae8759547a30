/*
 * Renders a 2D game through OpenGL ES 1.x into a fixed 320x480 coordinate space. It keeps an array
 * of GL texture names, indexed by fixed slot numbers, that the scene's draw code reads. Surface
 * callbacks load a common texture set. Per-floor monster textures and caller-queued textures are
 * requested through static flags that any code may set. onDrawFrame consumes those flags on the
 * rendering thread, where the GL context is current, and releases before it loads. It then draws
 * the game thread's current scene while holding that thread's lock. The static request state is
 * shared by every instance.
 */
package jp.co.evsato.dot_ranger_free;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Debugger.Debugger;
import jp.co.evsato.dot_ranger_free.Player.AppendWindow;
import jp.co.evsato.dot_ranger_free.Player.UnitInterface;
import jp.co.evsato.dot_ranger_free.Text.TextRenderer;

/**
 * Callbacks run on the GLSurfaceView rendering thread: onSurfaceCreated, then onSurfaceChanged,
 * then onDrawFrame repeatedly. onSurfaceCreated runs again whenever the surface and its GL context
 * are recreated. At that point every earlier texture name is invalid and all slots must be loaded
 * again.
 */
public class MyRenderer implements GLSurfaceView.Renderer {
	private static final String TAG = "MyRenderer";

	/**
	 * Used here only to reach Resources when loading textures.
	 */
	private Context mContext;
	/**
	 * Shared with the game logic. Its monitor is held while its current scene draws, and that
	 * scene is read through its mScene field.
	 */
	private MyGameThread mGameThread;

	/**
	 * Maps a slot number to a GL texture name. loadTextures fills fixed UI, effect and window
	 * slots once per context. floor_1..floor_4 rewrite slots 0, 1, 27, 60-96, 102-107, 120 and
	 * 125. Any slot below 360 can also be filled through the load stack. Entries never loaded hold
	 * 0.
	 */
	public int[]				mTextures;	//テクスチャの配列、複数あったほうがいいかなーと思って。
	/**
	 * Flipped by touched on each press inside the top-left 32x32 square; starts false.
	 */
	private boolean mIsTouche;

	//アスペクト比
	private static boolean	sIsKeepAspectRatio	= true;

	/**
	 * Static, so the setting is shared by every renderer instance and can be set before one is
	 * constructed.
	 */
	public final static void setKeepAspectRatio( boolean Ratio ){
		sIsKeepAspectRatio = Ratio;
	}

	
	/**
	 * Takes the game thread whose scene is drawn every frame and whose monitor guards that draw.
	 */
	public MyRenderer(Context context, MyGameThread gameThread) {
		mContext = context;
		mGameThread = gameThread;
		// 360 entries, so every slot number used by the loaders, up to 158, fits, as must any
		// texId pushed on the load stack.
		mTextures = new int[360];
		// The monster request flags are static and outlive an instance, so a new renderer drops
		// any floor request left pending by an earlier one. The reserve flags and stacks are not
		// reset here and carry over.
		mIsLoadTextureMonster = false;
		mIsReleaseTextureMonster = false;
	}

	/**
	 * True only until the first onSurfaceCreated finishes. Later calls see false and treat the
	 * call as a context recreation that needs floor and reserve textures reloaded.
	 */
	private boolean	mIsStarting	= true;
	/**
	 * mWidth and mHeight hold the 2:3 size computed in onSurfaceChanged. mScreenWidth and
	 * mScreenHeight keep the raw surface size.
	 */
	private int mWidth, mHeight, mScreenWidth, mScreenHeight;
	/**
	 * Half the leftover space on each axis around the 2:3 area; also published through Global.
	 */
	private int mOffsetX, mOffsetY;
	/**
	 * Holding the game thread's monitor means any code synchronized on that same object waits
	 * until the frame's draw returns, so it cannot swap or change the scene mid-draw. The slot
	 * table is handed to the scene so it can look up texture names by slot.
	 */
	private void renderMain(GL10 gl) {
		synchronized(mGameThread){
			mGameThread.mScene.draw(gl, mTextures);
		}
	}
	/**
	 * Every frame rebuilds both matrices from identity, so transforms left by the previous frame's
	 * scene drawing never carry over into this one.
	 */
	public void onDrawFrame(GL10 gl) {
		int     right   = mWidth  - mOffsetX;
		int     bottom  = mHeight - mOffsetY;

		// 設定
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Left 0, right 320, bottom 480, top 0: y grows downward like screen coordinates, so the
		// point (320, 480) lands in the bottom-right corner. The viewport covers the whole
		// surface, so this 320x480 space is scaled to fill it whatever the surface shape. Near 0.5
		// and far -0.5 give a thin depth range around z = 0.
		gl.glOrthof(0.0f, 320.0f, 480.0f, 0.0f, 0.5f, -0.5f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	    gl.glLoadIdentity();
		// Only the color buffer is cleared; no depth buffer is cleared here.
		gl.glClearColor(1.0f,1.0f,1.0f,1.0f);	//RGBA白で画面初期化
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

//----------------------
		if(mIsReleaseTextureMonster){
			releaseTextureMonster(gl);
		}
		if(mIsLoadTextureMonster){
			loadTextureMonster(gl);
		}
		// Releasing the reserve also empties sLoadStack. Load entries pushed before this frame are
		// therefore dropped even when reserveLoad was also called. The load step then finds an
		// empty list and only reports completion.
		if(sIsReleaseReserve){
			releaseReserveTextures(gl);
		}
		if(sIsLoadReserve){
			loadReserveTextures(gl, mContext.getResources());
		}
//----------------------	
		renderMain(gl);

		Debugger.push("TEST", "@@@ -> "+(int)(Math.random()*10));
		// Drawn after the scene, so it stays on top; (300, 470) sits near the bottom-right corner
		// of the 320x480 space.
		Debugger.drawFps(gl, 300f, 470f);

	}

	/**
	 * Runs on first creation and after each context loss. Text setup comes first, then the fixed
	 * texture set, then, on recreation only, the floor and reserve textures.
	 */
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		android.util.Log.i(TAG, "onSurfaceCreated");
		//DinamicTextに先にテクスチャを割り当てる
		createDinamicText();
		//テクスチャをロード
		loadTextures(gl);
		//メイン以外のモンスター画像が読み込まれていない場合は読み込む
		if(!mIsStarting){
			// On recreation, mFloor and mDifficulty still hold the last floor request, so that
			// floor is loaded again. Every entry still in sLoadStack is also reloaded, because
			// loadReserveTextures leaves the list in place after loading.
			loadTextureMonster(gl);
			loadReserveTextures(gl, mContext.getResources());
		}
		// GLSurfaceView calls onSurfaceCreated before onSurfaceChanged. On the first call this
		// therefore receives 0 x 0; after a recreation it receives the size from the previous
		// onSurfaceChanged.
		Debugger.create(gl, mWidth, mHeight);
		// Cleared only after the first full setup, so the reload branch above is skipped on that
		// first call.
		mIsStarting = false;
	}
	
	/**
	 * Called after onSurfaceCreated and again on each size change. It recomputes the 2:3 area and
	 * offsets that other code reads through Global.
	 */
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		android.util.Log.i(TAG, "onSurfaceChanged");
		// The viewport always spans the whole surface; the 2:3 size computed below is not applied
		// to it.
		gl.glViewport(0, 0, width, height);

        mScreenWidth  = width;
        mScreenHeight = height;

		// 2:3の比率で画面に収まる最大サイズを求める
		int w = 0;
		int h = 0;
		// Grows w and h in 2:3 steps until either one reaches its surface side. For 1080x1920 it
		// stops at 1080x1620, because 2k reaches 1080 at k = 540 before 3k reaches 1920. For
		// 720x1280 it stops at 720x1080. The last step can overshoot by one: a width of 721 ends
		// at w = 722. A 0-sized side leaves both values at 0.
		for (; w < width && h < height; w+=2, h+=3) {
		}
		// These feed Debugger.create on the next surface creation; the projection does not use
		// them.
		mWidth = w;
		mHeight = h;

		// Integer halves of the leftover space: 1920 - 1620 = 300 gives mOffsetY = 150. An
		// overshoot such as 721 - 722 = -1 gives 0, because Java division truncates toward zero.
		mOffsetX = (width - w) / 2;
		mOffsetY = (height - h) / 2;
		
		// Publishes the GL handle and offsets as statics for other classes. They are rewritten on
		// every surface change, so the offsets always match the latest size.
		Global.gl	=	gl;
		Global.mOffsetX	= mOffsetX;
		Global.mOffsetY	= mOffsetY;
	}

	/**
	 * x and y are compared exactly as the caller passes them. The bounds are strict, so a press
	 * exactly on 0 or 32 is ignored.
	 */
	public void touched(MotionEvent e,float x, float y) {
		// Masking with ACTION_MASK strips the pointer-index bits. Only ACTION_DOWN passes, which
		// is the first finger going down; extra fingers report ACTION_POINTER_DOWN, and moves and
		// releases never toggle.
		if((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {		

			//画面上部アイコン表示
			if ( x > 0 && x < 32 && y > 0 && y < 32 ){
				mIsTouche = !mIsTouche;
			}
		}
	}
	
	/**
	 * Runs on every surface creation, including each recreation, so every listed setup is invoked
	 * again each time the context is rebuilt. The calls run in the order written.
	 */
	private void createDinamicText(){
		/***DNAMICTEXTの設定***/
	      Log.createDinamicText();
	      AppendWindow.createDT();
	      PauseMenu.createDinamicText();
	      SceneTitle.createDinamicText();
	      SceneMainGame.createDinamicText();
	      Ranking.createDinamicText();
	      SceneInformation.createDinamicText();
	      billingShop.createDinamicText();
	}
	
	/**
	 * Each call uploads one drawable and stores the returned name in a fixed slot. GL_LINEAR gives
	 * smooth scaling for titles and menus; GL_NEAREST keeps hard pixel edges for sprites and
	 * windows. Slots not assigned here keep whatever they held.
	 */
	private void loadTextures(GL10 gl) {
		Resources res = mContext.getResources();
		/***テクスチャの指定***/
		mTextures[3]  = GraphicUtil.loadTexture(gl, res, R.drawable.ipl, GL10.GL_LINEAR); 
		mTextures[4]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_index, GL10.GL_LINEAR);

		// The free build loads slot 7 but not 8-11, and the full build loads 8-11 but not 7. Scene
		// code reading any of these slots must check the same Global.mIsFreeVersion flag, or it
		// will read 0 or a stale name.
		if(Global.mIsFreeVersion){
			mTextures[5]  = GraphicUtil.loadTexture(gl, res, R.drawable.bg_title, GL10.GL_LINEAR);
			mTextures[6]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_title, GL10.GL_LINEAR);
			mTextures[7]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_title_2, GL10.GL_LINEAR);
		}
		else{
			mTextures[5]  = GraphicUtil.loadTexture(gl, res, R.drawable.bg_title, GL10.GL_LINEAR);
			mTextures[6]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_title, GL10.GL_LINEAR);
			mTextures[8]  = GraphicUtil.loadTexture(gl, res, R.drawable.googleplus_signin, GL10.GL_LINEAR);
			mTextures[9]  = GraphicUtil.loadTexture(gl, res, R.drawable.googleplus_logout, GL10.GL_LINEAR);
			mTextures[10]  = GraphicUtil.loadTexture(gl, res, R.drawable.googleplaygameservices_achievements, GL10.GL_LINEAR);
			mTextures[11]  = GraphicUtil.loadTexture(gl, res, R.drawable.googleplaygameservices_leaderboard, GL10.GL_LINEAR);
		}
		
		// Difficulty, stage, select and increase images come in plain and _2 pairs, in adjacent
		// slots 21-24 and 31-34.
		mTextures[21]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_diff, GL10.GL_LINEAR);
		mTextures[22]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_diff_2, GL10.GL_LINEAR);
		mTextures[23]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_stage, GL10.GL_LINEAR);
		mTextures[24]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_stage_2, GL10.GL_LINEAR);
		mTextures[31]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_select, GL10.GL_LINEAR);
		mTextures[32]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_select_2, GL10.GL_LINEAR);
		mTextures[33]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_increase, GL10.GL_LINEAR);
		mTextures[34]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_increase_2, GL10.GL_LINEAR);
		mTextures[35]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_increase, GL10.GL_LINEAR);
		mTextures[25]  = GraphicUtil.loadTexture(gl, res, R.drawable.bg_index, GL10.GL_LINEAR);
		mTextures[26]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clear, GL10.GL_LINEAR);
		mTextures[28]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_gameover, GL10.GL_NEAREST);
		mTextures[29]  = GraphicUtil.loadTexture(gl, res, R.drawable.countdown_mark, GL10.GL_NEAREST);
		
		// Slot 36 holds a different info image per build; both branches fill it, so it is always
		// set.
		if(Global.mIsFreeVersion)
			mTextures[36]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_info_f, GL10.GL_LINEAR);
		else
			mTextures[36]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_info, GL10.GL_LINEAR);
		
		mTextures[37]  = GraphicUtil.loadTexture(gl, res, R.drawable.shadow, GL10.GL_NEAREST);
		//メッセージウィンドウ
		mTextures[97]  = GraphicUtil.loadTexture(gl, res, R.drawable.shadow24, GL10.GL_NEAREST);
		mTextures[98]  = GraphicUtil.loadTexture(gl, res, R.drawable.shadow32, GL10.GL_NEAREST);
		mTextures[99]  = GraphicUtil.loadTexture(gl, res, R.drawable.shadow40, GL10.GL_NEAREST);
		mTextures[100]  = GraphicUtil.loadTexture(gl, res, R.drawable.shadow64, GL10.GL_NEAREST);
		mTextures[101]  = GraphicUtil.loadTexture(gl, res, R.drawable.shadow128, GL10.GL_NEAREST);

		// Number sheets use different filters: slot 38 is nearest, while 39, 41 and 42 are linear.
		mTextures[38]  = GraphicUtil.loadTexture(gl, res, R.drawable.number_texture_2, GL10.GL_NEAREST);
		mTextures[39]  = GraphicUtil.loadTexture(gl, res, R.drawable.number_texture_s, GL10.GL_LINEAR);
		
		mTextures[41]  = GraphicUtil.loadTexture(gl, res, R.drawable.number_texture_b, GL10.GL_LINEAR);
		mTextures[42]  = GraphicUtil.loadTexture(gl, res, R.drawable.countdown_number, GL10.GL_LINEAR);
		// Slots 43 and 44 both receive the fighter drawable, each through its own load call. The
		// job sprites for wizard, priest and hunter follow in 45-47.
		mTextures[43]  = GraphicUtil.loadTexture(gl, res, R.drawable.fighter, GL10.GL_NEAREST);
		mTextures[44]  = GraphicUtil.loadTexture(gl, res, R.drawable.fighter, GL10.GL_NEAREST);
		mTextures[45]  = GraphicUtil.loadTexture(gl, res, R.drawable.wizard, GL10.GL_NEAREST);
		mTextures[46]  = GraphicUtil.loadTexture(gl, res, R.drawable.priest, GL10.GL_NEAREST);
		mTextures[47]  = GraphicUtil.loadTexture(gl, res, R.drawable.hunter, GL10.GL_NEAREST);
		
		// Effect sprites occupy 108-133 with gaps. Slots 120 and 125 are left for the floor
		// loaders, which rewrite them per floor.
		mTextures[113]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_arrow, GL10.GL_NEAREST);
		mTextures[114]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_trap, GL10.GL_NEAREST);
		mTextures[115]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_magic_0, GL10.GL_NEAREST);
		mTextures[116]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_magic_1, GL10.GL_NEAREST);
		mTextures[117]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_magic_2, GL10.GL_NEAREST);
		mTextures[118]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_magic_3, GL10.GL_NEAREST);
		mTextures[119]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_magic_4, GL10.GL_NEAREST);
		mTextures[121]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_momentum, GL10.GL_NEAREST);
		mTextures[122]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_slash, GL10.GL_NEAREST);
		mTextures[123]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_heal_1, GL10.GL_NEAREST);
		mTextures[124]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_heal_2, GL10.GL_NEAREST);
		mTextures[126]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_blow, GL10.GL_NEAREST);
		mTextures[127]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_light, GL10.GL_NEAREST);
		mTextures[129]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_rock, GL10.GL_NEAREST);
		mTextures[130]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_gattai, GL10.GL_NEAREST);
		mTextures[131]  = GraphicUtil.loadTexture(gl, res, R.drawable.gattai_maru, GL10.GL_NEAREST);
		
		mTextures[132]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_jet, GL10.GL_NEAREST);
		mTextures[133]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_mforce, GL10.GL_NEAREST);
		mTextures[108]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_fire, GL10.GL_NEAREST);
		mTextures[109]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_bluefire, GL10.GL_NEAREST);
		mTextures[110]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_tame, GL10.GL_NEAREST);
		mTextures[111]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_egg, GL10.GL_NEAREST);
		
		
		// Window images fill 135-146. Slot 142 is assigned after 146, but only the slot index
		// matters, not the order of assignment.
		mTextures[135]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_mon, GL10.GL_NEAREST);
		mTextures[136]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_mon_2, GL10.GL_NEAREST);
		mTextures[137]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_sta, GL10.GL_NEAREST);
		mTextures[138]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_sta_2, GL10.GL_LINEAR);
		mTextures[139]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_life, GL10.GL_NEAREST);
		mTextures[140]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_lvup, GL10.GL_NEAREST);
		mTextures[141]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_dope, GL10.GL_NEAREST);
		mTextures[143]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_lvup_w, GL10.GL_NEAREST);
		mTextures[144]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_lvup_m, GL10.GL_NEAREST);
		mTextures[145]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_lvup_p, GL10.GL_NEAREST);
		mTextures[146]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_lvup_h, GL10.GL_NEAREST);
		mTextures[142]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_continue, GL10.GL_NEAREST);
		
		// The pause filter and pause object sit in adjacent slots 147 and 148.
		mTextures[147]  = GraphicUtil.loadTexture(gl, res, R.drawable.bg_pausefilter, GL10.GL_NEAREST);
		mTextures[148]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_pause, GL10.GL_NEAREST);
		
		mTextures[149]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_icon, GL10.GL_NEAREST);
		mTextures[150]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_icon_2, GL10.GL_NEAREST);
		
		mTextures[151]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_shop, GL10.GL_NEAREST);
		mTextures[152]  = GraphicUtil.loadTexture(gl, res, R.drawable.win_shopwindow, GL10.GL_NEAREST);

		mTextures[153]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clearbonus, GL10.GL_NEAREST);

		//DinamicText
		mTextures[156] = TextRenderer.createText(gl, UnitInterface.sJobName, 12, Color.WHITE, Paint.Style.FILL, 156);
		
		//スタッフロール後のOEWARI
		mTextures[158] = TextRenderer.createText(gl, "GAME OVER", 64, Color.WHITE, Paint.Style.FILL, 158);

	}
	
	/**
	 * Request flags set by the static setters below from any code. They are cleared in the next
	 * onDrawFrame by releaseTextureMonster and loadTextureMonster, in that order.
	 */
	private static boolean mIsReleaseTextureMonster, mIsLoadTextureMonster;
	/**
	 * Floor index shared by load and release. 0-3 select floor_1..floor_4; any other value matches
	 * no case, so nothing is loaded or deleted.
	 */
	private static int  mFloor;
	/**
	 * Snapshot of Global.mDifficulty taken only on a load request. It is used as the third
	 * BG_RES_ID index, so it must be 0, 1 or 2, or a full-build floor load throws.
	 */
	private static int  mDifficulty;
	/**
	 * Only records the request; the textures arrive in the next onDrawFrame. A second call before
	 * that frame replaces both the floor and the difficulty snapshot.
	 */
	public static void setLoadTextureMonster( int floor ){
		mIsLoadTextureMonster = true;
		mFloor = floor;
		mDifficulty = Global.mDifficulty;
	}
	/**
	 * Does not refresh mDifficulty, so the release deletes the backgrounds for the difficulty
	 * captured by the last load request. For example, loading floor 2 at difficulty 1 and then
	 * releasing it deletes BG_RES_ID[2][0][1] and BG_RES_ID[2][1][1].
	 */
	public static void setReleaseTextureMonster( int floor ){
		mIsReleaseTextureMonster = true;
		mFloor = floor;
	}
	
	/**
	 * Instance method because it writes the instance's slot table. It is also called directly from
	 * onSurfaceCreated on recreation, where it reuses the stored floor and difficulty.
	 */
	public void loadTextureMonster( GL10 gl ){
		switch (mFloor){
			case 0 : floor_1(gl); break;
			case 1 : floor_2(gl);break;
			case 2 : floor_3(gl);break;
			case 3 : floor_4(gl);break;
		}
		// Cleared even when mFloor matched no case, so a bad floor index does not retry every
		// frame.
		mIsLoadTextureMonster = false;
	}
	/**
	 * Static because deletion goes through TextureManager by resource id and never touches
	 * mTextures. The slots keep their old names until the next floor load overwrites them.
	 */
	private static void releaseTextureMonster( GL10 gl ){
		switch (mFloor){
			case 0 : releaseFloor_1(gl);break;
			case 1 : releaseFloor_2(gl);break;
			case 2 : releaseFloor_3(gl);break;
			case 3 : releaseFloor_4(gl);break;
		}
		// Cleared once per request, whatever mFloor held.
		mIsReleaseTextureMonster = false;
	}
	
	
	/**
	 * Indexed [floor][layer][difficulty]. Floor is 0-3; layer 0 is the main background and 1 its
	 * _u companion; difficulty 0-2 picks n, h or vh. Example: floor 1 at difficulty 2 loads
	 * bg_02_vh into slot 0 and bg_02_vh_u into slot 1.
	 */
	private static final int[][][]	BG_RES_ID = {
		{	{R.drawable.bg_01_n	, R.drawable.bg_01_h	, R.drawable.bg_01_vh}
		,	{R.drawable.bg_01_n_u, R.drawable.bg_01_h_u, R.drawable.bg_01_vh_u}
		}
	,	{	{R.drawable.bg_02_n,R.drawable.bg_02_h,R.drawable.bg_02_vh},
			{R.drawable.bg_02_n_u, R.drawable.bg_02_h_u, R.drawable.bg_02_vh_u}
		}
	,	{	{R.drawable.bg_03_n,R.drawable.bg_03_h,R.drawable.bg_03_vh},
			{R.drawable.bg_03_n_u,R.drawable.bg_03_h_u,R.drawable.bg_03_vh_u}
		}
	,	{	{R.drawable.bg_04_n,R.drawable.bg_04_h,R.drawable.bg_04_vh},
			{R.drawable.bg_04_n_u,R.drawable.bg_04_h_u,R.drawable.bg_04_vh_u}
		}
	};
	
	//テクスチャ追加型。 ArrayListのスタック的に使おう。
	private static boolean sIsLoadReserve, sIsReleaseReserve, sIsStackLoadComplete;
	/**
	 * Entries to load into mTextures on the next reserved load. They are kept after loading, so
	 * onSurfaceCreated can load them again after a context loss, and only releaseReserveTextures
	 * empties the list.
	 */
	private static ArrayList<TextureInfo>	sLoadStack = new ArrayList<TextureInfo>();
	/**
	 * Resource ids handed to TextureManager.deleteTexture on a reserved release. Duplicate ids are
	 * passed once per entry.
	 */
	private static ArrayList<Integer>	sReleaseStack = new ArrayList<Integer>();
	/**
	 * Callers poll this after reserveLoad: it becomes false at once and true when the frame that
	 * loads the stack has finished.
	 */
	public final static boolean	isStackLoadComplete(){
		return sIsStackLoadComplete;
	}
	
	/**
	 * Pushing alone loads nothing; reserveLoad must follow. Entries are not deduplicated, and the
	 * load runs in list order, so a later entry with the same texId overwrites the earlier one's
	 * slot.
	 */
	public final static void	pushLoadStack(TextureInfo info ){		sLoadStack.add(info);	}
	public final static void	pushReleaseStack(int resId){		sReleaseStack.add(resId);	}
	/**
	 * Resetting the completion flag here means a poll made right after this call cannot see the
	 * result of an earlier load.
	 */
	public final static void	reserveLoad(){
		sIsLoadReserve = true;
		sIsStackLoadComplete = false;
	}
	/**
	 * Only sets the flag. The ids must already be in sReleaseStack when the next frame runs, since
	 * that frame empties both lists.
	 */
	public final static void	reserveRelease(){
		sIsReleaseReserve = true;
	}
	
	/**
	 * Deletes by resource id, not by slot; any mTextures entries holding these textures keep their
	 * old names afterwards.
	 */
	private final void releaseReserveTextures(GL10 gl){
		for (int i=0, loop=sReleaseStack.size(); i<loop; i++){
			// A fixed loop bound is read once, so ids added during the loop would not be visited,
			// and the clear below would drop them.
			TextureManager.deleteTexture(gl, sReleaseStack.get(i).intValue());
		}
		sIsReleaseReserve = false;
		// Both lists are emptied. A following reserveLoad with no new pushes loads nothing, and a
		// later recreation no longer reloads these entries.
		sLoadStack.clear();
		sReleaseStack.clear();
	}
	/**
	 * Loads every pushed entry in order into mTextures[texId], each with its own filter mode. A
	 * texId outside 0-359 throws ArrayIndexOutOfBoundsException.
	 */
	private final void loadReserveTextures( GL10 gl, Resources res ){
		for (int i=0, loop=sLoadStack.size(); i<loop; i++){
			final TextureInfo	info	= sLoadStack.get(i);
			mTextures[info.texId] = GraphicUtil.loadTexture(gl, res, info.resId, info.magnify);
		}
		// Completion is set only after the whole list has loaded in this single frame.
		sIsStackLoadComplete = true;
		sIsLoadReserve = false;
	}
	
	public static final int TEXTURE_NUM	= 10;
	/**
	 * Loads floor 0's set. Backgrounds go in slots 0 and 1 and the clear image in 27. Monsters
	 * mon_101..mon_136 go in 60-87 and 89-96, with 88 left for the boss image. The bullet goes in
	 * 125, the boss shadow in 102, thumbnails in 103-107 and the orb in 120. floor_2..floor_4 fill
	 * the same slots with the next floor's images.
	 */
	public void floor_1(GL10 gl) {
		Resources res = mContext.getResources();
		// The free build uses one fixed background pair here and ignores difficulty; only this
		// floor has that branch, and releaseFloor_1 mirrors it.
		if(Global.mIsFreeVersion){
			mTextures[0]  = GraphicUtil.loadTexture(gl, res, R.drawable.bg_01_f, GL10.GL_LINEAR);
			mTextures[1]  = GraphicUtil.loadTexture(gl, res, R.drawable.bg_01_u_f, GL10.GL_LINEAR);		
		}
		else{
			// Full build: pair chosen by difficulty. Difficulty 0 loads bg_01_n and bg_01_n_u.
			mTextures[0]  = GraphicUtil.loadTexture(gl, res, BG_RES_ID[0][0][mDifficulty], GL10.GL_LINEAR);
			mTextures[1]  = GraphicUtil.loadTexture(gl, res, BG_RES_ID[0][1][mDifficulty], GL10.GL_LINEAR);
		}
		// The clear image is linear-filtered, while every monster sprite below uses nearest.
		mTextures[27]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clear1, GL10.GL_LINEAR);
		// Monster n goes to slot n - 41 up to mon_128 (slot 87), and to slot n - 40 from mon_129
		// (slot 89) on.
		mTextures[60]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_101, GL10.GL_NEAREST);
		mTextures[61]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_102, GL10.GL_NEAREST);
		mTextures[62]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_103, GL10.GL_NEAREST);
		mTextures[63]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_104, GL10.GL_NEAREST);
		mTextures[64]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_105, GL10.GL_NEAREST);
		mTextures[65]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_106, GL10.GL_NEAREST);
		mTextures[66]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_107, GL10.GL_NEAREST);
		mTextures[67]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_108, GL10.GL_NEAREST);
		mTextures[68]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_109, GL10.GL_NEAREST);
		mTextures[69]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_110, GL10.GL_NEAREST);
		mTextures[70]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_111, GL10.GL_NEAREST);
		mTextures[71]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_112, GL10.GL_NEAREST);
		mTextures[72]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_113, GL10.GL_NEAREST);
		mTextures[73]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_114, GL10.GL_NEAREST);
		mTextures[74]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_115, GL10.GL_NEAREST);
		mTextures[75]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_116, GL10.GL_NEAREST);
		mTextures[76]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_117, GL10.GL_NEAREST);
		mTextures[77]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_118, GL10.GL_NEAREST);
		mTextures[78]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_119, GL10.GL_NEAREST);
		mTextures[79]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_120, GL10.GL_NEAREST);
		mTextures[80]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_121, GL10.GL_NEAREST);
		mTextures[81]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_122, GL10.GL_NEAREST);
		mTextures[82]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_123, GL10.GL_NEAREST);
		mTextures[83]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_124, GL10.GL_NEAREST);
		mTextures[84]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_125, GL10.GL_NEAREST);
		mTextures[85]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_126, GL10.GL_NEAREST);
		mTextures[86]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_127, GL10.GL_NEAREST);
		mTextures[87]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_128, GL10.GL_NEAREST);
		mTextures[89]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_129, GL10.GL_NEAREST);
		mTextures[90]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_130, GL10.GL_NEAREST);
		mTextures[91]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_131, GL10.GL_NEAREST);
		mTextures[92]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_132, GL10.GL_NEAREST);
		mTextures[93]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_133, GL10.GL_NEAREST);
		mTextures[94]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_134, GL10.GL_NEAREST);
		mTextures[95]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_135, GL10.GL_NEAREST);
		mTextures[96]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_136, GL10.GL_NEAREST);
		//今回の敵の弾
		mTextures[125]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_imp, GL10.GL_NEAREST);
		//ボス、うぃるの128x128
		mTextures[88]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_will128, GL10.GL_NEAREST);
		// The boss image and its shadow are loaded as a pair into slots 88 and 102; their release
		// functions delete both together.
		mTextures[102]  = GraphicUtil.loadTexture(gl, res, R.drawable.shadow_will128, GL10.GL_NEAREST);
		//うぃる分身と、魔法陣と、狩人専用画像、
		mTextures[103]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_110_thumb, GL10.GL_NEAREST);
		mTextures[104]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_120_thumb, GL10.GL_NEAREST);
		mTextures[105]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_130_thumb, GL10.GL_NEAREST);
		mTextures[106]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_131_thumb, GL10.GL_NEAREST);
		mTextures[107]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_132_thumb, GL10.GL_NEAREST);
		//オーブ1~4
		mTextures[120]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_orb_1, GL10.GL_NEAREST);
	}

	/**
	 * Mirrors floor_1 resource by resource, free-build branch included. Global.mIsFreeVersion is
	 * read again at release time, so it must not have changed since the load.
	 */
	private static void releaseFloor_1(GL10 gl) {
		if(Global.mIsFreeVersion){
			TextureManager.deleteTexture(gl, R.drawable.bg_01_f);
			TextureManager.deleteTexture(gl, R.drawable.bg_01_u_f);		
		}
		else{
			// Indexes with the difficulty stored by the last setLoadTextureMonster, matching the
			// pair floor_1 uploaded.
			TextureManager.deleteTexture(gl, BG_RES_ID[0][0][mDifficulty]);
			TextureManager.deleteTexture(gl, BG_RES_ID[0][1][mDifficulty]);
		}
		TextureManager.deleteTexture(gl, R.drawable.obj_clear1);
		TextureManager.deleteTexture(gl, R.drawable.mon_101);
		TextureManager.deleteTexture(gl, R.drawable.mon_102);
		TextureManager.deleteTexture(gl, R.drawable.mon_103);
		TextureManager.deleteTexture(gl, R.drawable.mon_104);
		TextureManager.deleteTexture(gl, R.drawable.mon_105);
		TextureManager.deleteTexture(gl, R.drawable.mon_106);
		TextureManager.deleteTexture(gl, R.drawable.mon_107);
		TextureManager.deleteTexture(gl, R.drawable.mon_108);
		TextureManager.deleteTexture(gl, R.drawable.mon_109);
		TextureManager.deleteTexture(gl, R.drawable.mon_110);
		TextureManager.deleteTexture(gl, R.drawable.mon_111);
		TextureManager.deleteTexture(gl, R.drawable.mon_112);
		TextureManager.deleteTexture(gl, R.drawable.mon_113);
		TextureManager.deleteTexture(gl, R.drawable.mon_114);
		TextureManager.deleteTexture(gl, R.drawable.mon_115);
		TextureManager.deleteTexture(gl, R.drawable.mon_116);
		TextureManager.deleteTexture(gl, R.drawable.mon_117);
		TextureManager.deleteTexture(gl, R.drawable.mon_118);
		TextureManager.deleteTexture(gl, R.drawable.mon_119);
		TextureManager.deleteTexture(gl, R.drawable.mon_120);
		TextureManager.deleteTexture(gl, R.drawable.mon_121);
		TextureManager.deleteTexture(gl, R.drawable.mon_122);
		TextureManager.deleteTexture(gl, R.drawable.mon_123);
		TextureManager.deleteTexture(gl, R.drawable.mon_124);
		TextureManager.deleteTexture(gl, R.drawable.mon_125);
		TextureManager.deleteTexture(gl, R.drawable.mon_126);
		TextureManager.deleteTexture(gl, R.drawable.mon_127);
		TextureManager.deleteTexture(gl, R.drawable.mon_128);
		TextureManager.deleteTexture(gl, R.drawable.mon_129);
		TextureManager.deleteTexture(gl, R.drawable.mon_130);
		TextureManager.deleteTexture(gl, R.drawable.mon_131);
		TextureManager.deleteTexture(gl, R.drawable.mon_132);
		TextureManager.deleteTexture(gl, R.drawable.mon_133);
		TextureManager.deleteTexture(gl, R.drawable.mon_134);
		TextureManager.deleteTexture(gl, R.drawable.mon_135);
		TextureManager.deleteTexture(gl, R.drawable.mon_136);
		// eff_imp is loaded by every floor, so each release deletes it and the next floor load
		// uploads it again.
		TextureManager.deleteTexture(gl, R.drawable.eff_imp);
		TextureManager.deleteTexture(gl, R.drawable.eff_will128);
		TextureManager.deleteTexture(gl, R.drawable.shadow_will128);
		TextureManager.deleteTexture(gl, R.drawable.mon_110_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_120_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_130_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_131_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_132_thumb);
		// The orb is the last floor-specific texture deleted; slot 120 keeps its old name until
		// the next floor load.
		TextureManager.deleteTexture(gl, R.drawable.eff_orb_1);
	}
		
		
		
	/**
	 * Same slot layout as floor_1, using BG_RES_ID[1] and the 2xx images. There is no free-build
	 * branch here, and the backgrounds use GL_NEAREST where floor_1 uses GL_LINEAR.
	 */
	public void floor_2(GL10 gl) {
		Resources res = mContext.getResources();
		// Throws if mDifficulty is outside 0-2.
		mTextures[0]  = GraphicUtil.loadTexture(gl, res, BG_RES_ID[1][0][mDifficulty], GL10.GL_NEAREST);
		mTextures[1]  = GraphicUtil.loadTexture(gl, res, BG_RES_ID[1][1][mDifficulty], GL10.GL_NEAREST);
		mTextures[27]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clear2, GL10.GL_LINEAR);
		mTextures[60]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_201, GL10.GL_NEAREST);
		mTextures[61]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_202, GL10.GL_NEAREST);
		mTextures[62]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_203, GL10.GL_NEAREST);
		mTextures[63]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_204, GL10.GL_NEAREST);
		mTextures[64]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_205, GL10.GL_NEAREST);
		mTextures[65]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_206, GL10.GL_NEAREST);
		mTextures[66]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_207, GL10.GL_NEAREST);
		mTextures[67]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_208, GL10.GL_NEAREST);
		mTextures[68]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_209, GL10.GL_NEAREST);
		mTextures[69]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_210, GL10.GL_NEAREST);
		mTextures[70]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_211, GL10.GL_NEAREST);
		mTextures[71]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_212, GL10.GL_NEAREST);
		mTextures[72]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_213, GL10.GL_NEAREST);
		mTextures[73]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_214, GL10.GL_NEAREST);
		mTextures[74]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_215, GL10.GL_NEAREST);
		mTextures[75]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_216, GL10.GL_NEAREST);
		mTextures[76]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_217, GL10.GL_NEAREST);
		mTextures[77]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_218, GL10.GL_NEAREST);
		mTextures[78]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_219, GL10.GL_NEAREST);
		mTextures[79]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_220, GL10.GL_NEAREST);
		mTextures[80]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_221, GL10.GL_NEAREST);
		mTextures[81]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_222, GL10.GL_NEAREST);
		mTextures[82]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_223, GL10.GL_NEAREST);
		mTextures[83]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_224, GL10.GL_NEAREST);
		mTextures[84]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_225, GL10.GL_NEAREST);
		mTextures[85]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_226, GL10.GL_NEAREST);
		mTextures[86]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_227, GL10.GL_NEAREST);
		mTextures[87]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_228, GL10.GL_NEAREST);
		mTextures[89]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_229, GL10.GL_NEAREST);
		mTextures[90]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_230, GL10.GL_NEAREST);
		mTextures[91]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_231, GL10.GL_NEAREST);
		mTextures[92]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_232, GL10.GL_NEAREST);
		mTextures[93]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_233, GL10.GL_NEAREST);
		mTextures[94]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_234, GL10.GL_NEAREST);
		mTextures[95]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_235, GL10.GL_NEAREST);
		mTextures[96]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_236, GL10.GL_NEAREST);
		//今回の敵の弾
		mTextures[125]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_imp, GL10.GL_NEAREST);
		//ボス、うぃるの
		mTextures[88]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_will228, GL10.GL_NEAREST);
		mTextures[102]  = GraphicUtil.loadTexture(gl, res, R.drawable.shadow_will228, GL10.GL_NEAREST);
		//うぃる分身と、魔法陣と、狩人専用画像、
		mTextures[103]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_210_thumb, GL10.GL_NEAREST);
		mTextures[104]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_220_thumb, GL10.GL_NEAREST);
		mTextures[105]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_230_thumb, GL10.GL_NEAREST);
		mTextures[106]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_231_thumb, GL10.GL_NEAREST);
		mTextures[107]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_232_thumb, GL10.GL_NEAREST);
		//オーブ1~4
		mTextures[120]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_orb_2, GL10.GL_NEAREST);
	}
	/**
	 * Deletes exactly what floor_2 uploaded, in the same order, with backgrounds picked by the
	 * stored difficulty.
	 */
	private static void releaseFloor_2(GL10 gl) {
		TextureManager.deleteTexture(gl, BG_RES_ID[1][0][mDifficulty]);
		TextureManager.deleteTexture(gl, BG_RES_ID[1][1][mDifficulty]);		
		TextureManager.deleteTexture(gl, R.drawable.obj_clear2);
		TextureManager.deleteTexture(gl, R.drawable.mon_201);
		TextureManager.deleteTexture(gl, R.drawable.mon_202);
		TextureManager.deleteTexture(gl, R.drawable.mon_203);
		TextureManager.deleteTexture(gl, R.drawable.mon_204);
		TextureManager.deleteTexture(gl, R.drawable.mon_205);
		TextureManager.deleteTexture(gl, R.drawable.mon_206);
		TextureManager.deleteTexture(gl, R.drawable.mon_207);
		TextureManager.deleteTexture(gl, R.drawable.mon_208);
		TextureManager.deleteTexture(gl, R.drawable.mon_209);
		TextureManager.deleteTexture(gl, R.drawable.mon_210);
		TextureManager.deleteTexture(gl, R.drawable.mon_211);
		TextureManager.deleteTexture(gl, R.drawable.mon_212);
		TextureManager.deleteTexture(gl, R.drawable.mon_213);
		TextureManager.deleteTexture(gl, R.drawable.mon_214);
		TextureManager.deleteTexture(gl, R.drawable.mon_215);
		TextureManager.deleteTexture(gl, R.drawable.mon_216);
		TextureManager.deleteTexture(gl, R.drawable.mon_217);
		TextureManager.deleteTexture(gl, R.drawable.mon_218);
		TextureManager.deleteTexture(gl, R.drawable.mon_219);
		TextureManager.deleteTexture(gl, R.drawable.mon_220);
		TextureManager.deleteTexture(gl, R.drawable.mon_221);
		TextureManager.deleteTexture(gl, R.drawable.mon_222);
		TextureManager.deleteTexture(gl, R.drawable.mon_223);
		TextureManager.deleteTexture(gl, R.drawable.mon_224);
		TextureManager.deleteTexture(gl, R.drawable.mon_225);
		TextureManager.deleteTexture(gl, R.drawable.mon_226);
		TextureManager.deleteTexture(gl, R.drawable.mon_227);
		TextureManager.deleteTexture(gl, R.drawable.mon_228);
		TextureManager.deleteTexture(gl, R.drawable.mon_229);
		TextureManager.deleteTexture(gl, R.drawable.mon_230);
		TextureManager.deleteTexture(gl, R.drawable.mon_231);
		TextureManager.deleteTexture(gl, R.drawable.mon_232);
		TextureManager.deleteTexture(gl, R.drawable.mon_233);
		TextureManager.deleteTexture(gl, R.drawable.mon_234);
		TextureManager.deleteTexture(gl, R.drawable.mon_235);
		TextureManager.deleteTexture(gl, R.drawable.mon_236);
		TextureManager.deleteTexture(gl, R.drawable.eff_imp);
		TextureManager.deleteTexture(gl, R.drawable.eff_will228);
		TextureManager.deleteTexture(gl, R.drawable.shadow_will228);
		TextureManager.deleteTexture(gl, R.drawable.mon_210_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_220_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_230_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_231_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_232_thumb);
		TextureManager.deleteTexture(gl, R.drawable.eff_orb_2);
	}
		
	/**
	 * Same layout as floor_1, using BG_RES_ID[2] and the 3xx images, with nearest-filtered
	 * backgrounds.
	 */
	public void floor_3(GL10 gl) {
		Resources res = mContext.getResources();
		mTextures[0]  = GraphicUtil.loadTexture(gl, res, BG_RES_ID[2][0][mDifficulty], GL10.GL_NEAREST);
		mTextures[1]  = GraphicUtil.loadTexture(gl, res, BG_RES_ID[2][1][mDifficulty], GL10.GL_NEAREST);
		mTextures[27]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clear3, GL10.GL_LINEAR);
		mTextures[60]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_301, GL10.GL_NEAREST);
		mTextures[61]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_302, GL10.GL_NEAREST);
		mTextures[62]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_303, GL10.GL_NEAREST);
		mTextures[63]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_304, GL10.GL_NEAREST);
		mTextures[64]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_305, GL10.GL_NEAREST);
		mTextures[65]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_306, GL10.GL_NEAREST);
		mTextures[66]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_307, GL10.GL_NEAREST);
		mTextures[67]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_308, GL10.GL_NEAREST);
		mTextures[68]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_309, GL10.GL_NEAREST);
		mTextures[69]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_310, GL10.GL_NEAREST);
		mTextures[70]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_311, GL10.GL_NEAREST);
		mTextures[71]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_312, GL10.GL_NEAREST);
		mTextures[72]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_313, GL10.GL_NEAREST);
		mTextures[73]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_314, GL10.GL_NEAREST);
		mTextures[74]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_315, GL10.GL_NEAREST);
		mTextures[75]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_316, GL10.GL_NEAREST);
		mTextures[76]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_317, GL10.GL_NEAREST);
		mTextures[77]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_318, GL10.GL_NEAREST);
		mTextures[78]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_319, GL10.GL_NEAREST);
		mTextures[79]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_320, GL10.GL_NEAREST);
		mTextures[80]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_321, GL10.GL_NEAREST);
		mTextures[81]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_322, GL10.GL_NEAREST);
		mTextures[82]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_323, GL10.GL_NEAREST);
		mTextures[83]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_324, GL10.GL_NEAREST);
		mTextures[84]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_325, GL10.GL_NEAREST);
		mTextures[85]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_326, GL10.GL_NEAREST);
		mTextures[86]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_327, GL10.GL_NEAREST);
		mTextures[87]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_328, GL10.GL_NEAREST);
		mTextures[89]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_329, GL10.GL_NEAREST);
		mTextures[90]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_330, GL10.GL_NEAREST);
		mTextures[91]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_331, GL10.GL_NEAREST);
		mTextures[92]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_332, GL10.GL_NEAREST);
		mTextures[93]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_333, GL10.GL_NEAREST);
		mTextures[94]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_334, GL10.GL_NEAREST);
		mTextures[95]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_335, GL10.GL_NEAREST);
		mTextures[96]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_336, GL10.GL_NEAREST);
		//今回の敵の弾
		mTextures[125]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_imp, GL10.GL_NEAREST);
		//ボス、うぃるの
		mTextures[88]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_will328, GL10.GL_NEAREST);
		mTextures[102]  = GraphicUtil.loadTexture(gl, res, R.drawable.shadow_will328, GL10.GL_NEAREST);
		//うぃる分身と、魔法陣と、狩人専用画像、
		mTextures[103]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_310_thumb, GL10.GL_NEAREST);
		mTextures[104]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_320_thumb, GL10.GL_NEAREST);
		mTextures[105]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_330_thumb, GL10.GL_NEAREST);
		mTextures[106]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_331_thumb, GL10.GL_NEAREST);
		mTextures[107]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_332_thumb, GL10.GL_NEAREST);
		//オーブ1~4
		mTextures[120]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_orb_3, GL10.GL_NEAREST);
	}
	/**
	 * Mirrors floor_3; the boss pair deleted here is eff_will328 and shadow_will328.
	 */
	private static void releaseFloor_3(GL10 gl) {
		TextureManager.deleteTexture(gl, BG_RES_ID[2][0][mDifficulty]);
		TextureManager.deleteTexture(gl, BG_RES_ID[2][1][mDifficulty]);		
		TextureManager.deleteTexture(gl, R.drawable.obj_clear3);
		TextureManager.deleteTexture(gl, R.drawable.mon_301);
		TextureManager.deleteTexture(gl, R.drawable.mon_302);
		TextureManager.deleteTexture(gl, R.drawable.mon_303);
		TextureManager.deleteTexture(gl, R.drawable.mon_304);
		TextureManager.deleteTexture(gl, R.drawable.mon_305);
		TextureManager.deleteTexture(gl, R.drawable.mon_306);
		TextureManager.deleteTexture(gl, R.drawable.mon_307);
		TextureManager.deleteTexture(gl, R.drawable.mon_308);
		TextureManager.deleteTexture(gl, R.drawable.mon_309);
		TextureManager.deleteTexture(gl, R.drawable.mon_310);
		TextureManager.deleteTexture(gl, R.drawable.mon_311);
		TextureManager.deleteTexture(gl, R.drawable.mon_312);
		TextureManager.deleteTexture(gl, R.drawable.mon_313);
		TextureManager.deleteTexture(gl, R.drawable.mon_314);
		TextureManager.deleteTexture(gl, R.drawable.mon_315);
		TextureManager.deleteTexture(gl, R.drawable.mon_316);
		TextureManager.deleteTexture(gl, R.drawable.mon_317);
		TextureManager.deleteTexture(gl, R.drawable.mon_318);
		TextureManager.deleteTexture(gl, R.drawable.mon_319);
		TextureManager.deleteTexture(gl, R.drawable.mon_320);
		TextureManager.deleteTexture(gl, R.drawable.mon_321);
		TextureManager.deleteTexture(gl, R.drawable.mon_322);
		TextureManager.deleteTexture(gl, R.drawable.mon_323);
		TextureManager.deleteTexture(gl, R.drawable.mon_324);
		TextureManager.deleteTexture(gl, R.drawable.mon_325);
		TextureManager.deleteTexture(gl, R.drawable.mon_326);
		TextureManager.deleteTexture(gl, R.drawable.mon_327);
		TextureManager.deleteTexture(gl, R.drawable.mon_328);
		TextureManager.deleteTexture(gl, R.drawable.mon_329);
		TextureManager.deleteTexture(gl, R.drawable.mon_330);
		TextureManager.deleteTexture(gl, R.drawable.mon_331);
		TextureManager.deleteTexture(gl, R.drawable.mon_332);
		TextureManager.deleteTexture(gl, R.drawable.mon_333);
		TextureManager.deleteTexture(gl, R.drawable.mon_334);
		TextureManager.deleteTexture(gl, R.drawable.mon_335);
		TextureManager.deleteTexture(gl, R.drawable.mon_336);
		TextureManager.deleteTexture(gl, R.drawable.eff_imp);
		TextureManager.deleteTexture(gl, R.drawable.eff_will328);
		TextureManager.deleteTexture(gl, R.drawable.shadow_will328);
		TextureManager.deleteTexture(gl, R.drawable.mon_310_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_320_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_330_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_331_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_332_thumb);
		TextureManager.deleteTexture(gl, R.drawable.eff_orb_3);
	}
		
	/**
	 * Same layout as floor_1, using BG_RES_ID[3] and the 4xx images, with nearest-filtered
	 * backgrounds.
	 */
	public void floor_4(GL10 gl) {
		Resources res = mContext.getResources();
		mTextures[0]  = GraphicUtil.loadTexture(gl, res, BG_RES_ID[3][0][mDifficulty], GL10.GL_NEAREST);
		mTextures[1]  = GraphicUtil.loadTexture(gl, res, BG_RES_ID[3][1][mDifficulty], GL10.GL_NEAREST);
		mTextures[27]  = GraphicUtil.loadTexture(gl, res, R.drawable.obj_clear4, GL10.GL_LINEAR);
		mTextures[60]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_401, GL10.GL_NEAREST);
		mTextures[61]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_402, GL10.GL_NEAREST);
		mTextures[62]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_403, GL10.GL_NEAREST);
		mTextures[63]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_404, GL10.GL_NEAREST);
		mTextures[64]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_405, GL10.GL_NEAREST);
		mTextures[65]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_406, GL10.GL_NEAREST);
		mTextures[66]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_407, GL10.GL_NEAREST);
		mTextures[67]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_408, GL10.GL_NEAREST);
		mTextures[68]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_409, GL10.GL_NEAREST);
		mTextures[69]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_410, GL10.GL_NEAREST);
		mTextures[70]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_411, GL10.GL_NEAREST);
		mTextures[71]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_412, GL10.GL_NEAREST);
		mTextures[72]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_413, GL10.GL_NEAREST);
		mTextures[73]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_414, GL10.GL_NEAREST);
		mTextures[74]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_415, GL10.GL_NEAREST);
		mTextures[75]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_416, GL10.GL_NEAREST);
		mTextures[76]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_417, GL10.GL_NEAREST);
		mTextures[77]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_418, GL10.GL_NEAREST);
		mTextures[78]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_419, GL10.GL_NEAREST);
		mTextures[79]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_420, GL10.GL_NEAREST);
		mTextures[80]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_421, GL10.GL_NEAREST);
		mTextures[81]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_422, GL10.GL_NEAREST);
		mTextures[82]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_423, GL10.GL_NEAREST);
		mTextures[83]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_424, GL10.GL_NEAREST);
		mTextures[84]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_425, GL10.GL_NEAREST);
		mTextures[85]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_426, GL10.GL_NEAREST);
		mTextures[86]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_427, GL10.GL_NEAREST);
		mTextures[87]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_428, GL10.GL_NEAREST);
		mTextures[89]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_429, GL10.GL_NEAREST);
		mTextures[90]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_430, GL10.GL_NEAREST);
		mTextures[91]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_431, GL10.GL_NEAREST);
		mTextures[92]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_432, GL10.GL_NEAREST);
		mTextures[93]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_433, GL10.GL_NEAREST);
		mTextures[94]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_434, GL10.GL_NEAREST);
		mTextures[95]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_435, GL10.GL_NEAREST);
		mTextures[96]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_436, GL10.GL_NEAREST);
		//今回の敵の弾
		mTextures[125]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_imp, GL10.GL_NEAREST);
		//ボス、うぃるの
		mTextures[88]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_will428, GL10.GL_NEAREST);
		mTextures[102]  = GraphicUtil.loadTexture(gl, res, R.drawable.shadow_will428, GL10.GL_NEAREST);
		//うぃる分身と、魔法陣と、狩人専用画像、
		mTextures[103]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_410_thumb, GL10.GL_NEAREST);
		mTextures[104]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_420_thumb, GL10.GL_NEAREST);
		mTextures[105]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_430_thumb, GL10.GL_NEAREST);
		mTextures[106]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_431_thumb, GL10.GL_NEAREST);
		mTextures[107]  = GraphicUtil.loadTexture(gl, res, R.drawable.mon_432_thumb, GL10.GL_NEAREST);
		//オーブ1~4
		mTextures[120]  = GraphicUtil.loadTexture(gl, res, R.drawable.eff_orb_4, GL10.GL_NEAREST);
	}
	/**
	 * Mirrors floor_4. As with the other floors, the slots in mTextures are not cleared, so
	 * drawing them before a new load uses deleted names.
	 */
	private static void releaseFloor_4(GL10 gl) {
		TextureManager.deleteTexture(gl, BG_RES_ID[3][0][mDifficulty]);
		TextureManager.deleteTexture(gl, BG_RES_ID[3][1][mDifficulty]);		
		TextureManager.deleteTexture(gl, R.drawable.obj_clear4);
		TextureManager.deleteTexture(gl, R.drawable.mon_401);
		TextureManager.deleteTexture(gl, R.drawable.mon_402);
		TextureManager.deleteTexture(gl, R.drawable.mon_403);
		TextureManager.deleteTexture(gl, R.drawable.mon_404);
		TextureManager.deleteTexture(gl, R.drawable.mon_405);
		TextureManager.deleteTexture(gl, R.drawable.mon_406);
		TextureManager.deleteTexture(gl, R.drawable.mon_407);
		TextureManager.deleteTexture(gl, R.drawable.mon_408);
		TextureManager.deleteTexture(gl, R.drawable.mon_409);
		TextureManager.deleteTexture(gl, R.drawable.mon_410);
		TextureManager.deleteTexture(gl, R.drawable.mon_411);
		TextureManager.deleteTexture(gl, R.drawable.mon_412);
		TextureManager.deleteTexture(gl, R.drawable.mon_413);
		TextureManager.deleteTexture(gl, R.drawable.mon_414);
		TextureManager.deleteTexture(gl, R.drawable.mon_415);
		TextureManager.deleteTexture(gl, R.drawable.mon_416);
		TextureManager.deleteTexture(gl, R.drawable.mon_417);
		TextureManager.deleteTexture(gl, R.drawable.mon_418);
		TextureManager.deleteTexture(gl, R.drawable.mon_419);
		TextureManager.deleteTexture(gl, R.drawable.mon_420);
		TextureManager.deleteTexture(gl, R.drawable.mon_421);
		TextureManager.deleteTexture(gl, R.drawable.mon_422);
		TextureManager.deleteTexture(gl, R.drawable.mon_423);
		TextureManager.deleteTexture(gl, R.drawable.mon_424);
		TextureManager.deleteTexture(gl, R.drawable.mon_425);
		TextureManager.deleteTexture(gl, R.drawable.mon_426);
		TextureManager.deleteTexture(gl, R.drawable.mon_427);
		TextureManager.deleteTexture(gl, R.drawable.mon_428);
		TextureManager.deleteTexture(gl, R.drawable.mon_429);
		TextureManager.deleteTexture(gl, R.drawable.mon_430);
		TextureManager.deleteTexture(gl, R.drawable.mon_431);
		TextureManager.deleteTexture(gl, R.drawable.mon_432);
		TextureManager.deleteTexture(gl, R.drawable.mon_433);
		TextureManager.deleteTexture(gl, R.drawable.mon_434);
		TextureManager.deleteTexture(gl, R.drawable.mon_435);
		TextureManager.deleteTexture(gl, R.drawable.mon_436);
		TextureManager.deleteTexture(gl, R.drawable.eff_imp);
		TextureManager.deleteTexture(gl, R.drawable.eff_will428);
		TextureManager.deleteTexture(gl, R.drawable.shadow_will428);
		TextureManager.deleteTexture(gl, R.drawable.mon_410_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_420_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_430_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_431_thumb);
		TextureManager.deleteTexture(gl, R.drawable.mon_432_thumb);
		// Matches floor_4's slot 120 orb, the last texture that floor loads.
		TextureManager.deleteTexture(gl, R.drawable.eff_orb_4);
	}
		
}
