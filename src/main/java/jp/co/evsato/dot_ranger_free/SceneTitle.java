/*
 * Runs the title scene: the constructor builds the menu buttons from saved preferences, releases
 * the player manager, starts the title music and posts a confirmation dialog when the stored
 * consent flag is off. Each call to proc updates every button, advances the logo and sparkle fade
 * timeline, and turns a menu tap into a new MyGameThread.SCENE, returning 2 for a scene change and
 * 1 otherwise. draw paints the background, the additively blended logo and sparkles, the buttons
 * and an optional white filter on a 320x480 layout, and touched forwards input to the same
 * buttons. The sign-in, sign-out, achievements and leaderboard buttons are shown, hidden or
 * disabled each frame from the connection state of Global.gameClientHelper.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Debugger.Debugger;
import jp.co.evsato.dot_ranger_free.Dialog.ConfirmationDialog;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

/**
 * <p>
 * タイトルシーンクラス
 */

public class SceneTitle extends Scene {

    /**
     * Pixel size of the main sprite atlas; every *_TEX_U/V/W/H below is a pixel value divided by
     * it, so 288 / 512 gives the 0.5625 texture width of the logo.
     */
    private static final float OBJ_FILE_W = 512;
    private static final float OBJ_FILE_H = 512;
    private static final float OBJ_2_FILE_W = 256;
    private static final float OBJ_2_FILE_H = 256;
    // Scene Parametors
    private static final boolean ENABLE_FREE_MODE_BUTTON = false; // フリー版モード有効/無効。

    // Logo
    private static final float LOGO_TEX_X = 16;
    /**
     * In draw the *_TEX_X/Y pairs act as screen positions, *_IMAGE_X/Y are the pixel offset inside
     * the atlas and *_IMAGE_W/H the pixel size used both in the atlas and on screen, so the logo
     * is drawn at (16, 13) at 288x200.
     */
    private static final float LOGO_TEX_Y = 13;
    private static final float LOGO_TEX_U = 0;
    private static final float LOGO_TEX_V = 0;
    private static final float LOGO_TEX_W = 288 / OBJ_FILE_W;
    private static final float LOGO_TEX_H = 200 / OBJ_FILE_H;
    private static final float LOGO_IMAGE_X = 0;
    private static final float LOGO_IMAGE_Y = 0;
    private static final float LOGO_IMAGE_W = 288;
    private static final float LOGO_IMAGE_H = 200;

    // Start Game Button
    private static final float CONTINUE_TEX_X = 0;
    /**
     * Screen position (0, 191) and the 136x128 size match the values createButton passes literally
     * for the first menu button.
     */
    private static final float CONTINUE_TEX_Y = 191;
    private static final float CONTINUE_TEX_U = 136 / OBJ_FILE_W;
    private static final float CONTINUE_TEX_V = 200 / OBJ_FILE_H;
    private static final float CONTINUE_TEX_W = 136 / OBJ_FILE_W;
    private static final float CONTINUE_TEX_H = 128 / OBJ_FILE_H;
    private static final float CONTINUE_IMAGE_X = 136;
    private static final float CONTINUE_IMAGE_Y = 200;
    private static final float CONTINUE_IMAGE_W = 136;
    private static final float CONTINUE_IMAGE_H = 128;
    private static final float RETRY_TEX_X = 0;
    private static final float RETRY_TEX_Y = 191;
    private static final float RETRY_TEX_U = 0;
    private static final float RETRY_TEX_V = 200 / OBJ_FILE_H;
    private static final float RETRY_TEX_W = 136 / OBJ_FILE_W;
    private static final float RETRY_TEX_H = 128 / OBJ_FILE_H;
    private static final float RETRY_IMAGE_X = 0;
    private static final float RETRY_IMAGE_Y = 200;
    private static final float RETRY_IMAGE_W = 136;
    private static final float RETRY_IMAGE_H = 128;

    // Free Version
    private static final float FREE_IMAGE_X = 0;
    private static final float FREE_IMAGE_Y = 216;
    private static final float FREE_IMAGE_W = 112;
    private static final float FREE_IMAGE_H = 40;
    /**
     * The label is drawn at x = FREE_IMAGE_X + FREE_TEX_X = 196, y = 91, at 112x40 from a 224x80
     * atlas region starting at v = 432 / 512, so it appears at half its atlas size.
     */
    private static final float FREE_TEX_X = 196;
    private static final float FREE_TEX_Y = 91;
    private static final float FREE_TEX_U = 0;
    private static final float FREE_TEX_V = 432 / OBJ_FILE_H;
    private static final float FREE_TEX_W = 224 / OBJ_FILE_W;
    private static final float FREE_TEX_H = 80 / OBJ_FILE_H;

    // Ranking
    private static final float RANKING_TEX_X = 0;
    private static final float RANKING_TEX_Y = 0;
    private static final float RANKING_TEX_U = 288 / OBJ_FILE_W;
    private static final float RANKING_TEX_V = 112 / OBJ_FILE_H;
    private static final float RANKING_TEX_W = 88 / OBJ_FILE_W;
    private static final float RANKING_TEX_H = 88 / OBJ_FILE_H;
    private static final float RANKING_IMAGE_X = 288;
    private static final float RANKING_IMAGE_Y = 112;
    private static final float RANKING_IMAGE_W = 88;
    private static final float RANKING_IMAGE_H = 88;
    // Result
    private static final float RESULT_TEX_X = 10;
    private static final float RESULT_TEX_Y = 327;
    private static final float RESULT_TEX_U = 288 / OBJ_FILE_W;
    private static final float RESULT_TEX_V = 0;
    private static final float RESULT_TEX_W = 112 / OBJ_FILE_W;
    private static final float RESULT_TEX_H = 112 / OBJ_FILE_H;
    private static final float RESULT_IMAGE_X = 288;
    private static final float RESULT_IMAGE_Y = 0;
    private static final float RESULT_IMAGE_W = 112;
    private static final float RESULT_IMAGE_H = 112;

    /**
     * Position (13, 352) and the 112x120 region at the atlas origin match the third button built
     * by createButton_Free.
     */
    private static final float MORE_TEX_X = 13;
    private static final float MORE_TEX_Y = 352;
    private static final float MORE_TEX_U = 0 / OBJ_FILE_W;
    private static final float MORE_TEX_V = 0 / OBJ_FILE_H;
    private static final float MORE_TEX_W = 112 / OBJ_FILE_W;
    private static final float MORE_TEX_H = 120 / OBJ_FILE_H;
    private static final float MORE_IMAGE_X = 0;
    private static final float MORE_IMAGE_Y = 0;
    private static final float MORE_IMAGE_W = 112;
    private static final float MORE_IMAGE_H = 120;

    // Background
    private static final float BG_FILE_W = 512;
    private static final float BG_FILE_H = 512;
    private static final float BG_TEX_X = 0;
    private static final float BG_TEX_Y = 0;
    private static final float BG_TEX_U = 0 / BG_FILE_W;
    private static final float BG_TEX_V = 0 / BG_FILE_H;
    /**
     * The background samples the 320x480 top-left part of its 512x512 texture, giving texture
     * extents 0.625 and 0.9375, and covers the whole 320x480 layout.
     */
    private static final float BG_TEX_W = 320 / BG_FILE_W;
    private static final float BG_TEX_H = 480 / BG_FILE_H;
    private static final float BG_IMAGE_X = 0;
    private static final float BG_IMAGE_Y = 0;
    private static final float BG_IMAGE_W = 320;
    private static final float BG_IMAGE_H = 480;

    // Party
    private static final float PARTY_TEX_X = 71;
    private static final float PARTY_TEX_Y = 230;
    private static final float PARTY_TEX_U = 0 / OBJ_FILE_W;
    private static final float PARTY_TEX_V = 208 / OBJ_FILE_H;
    private static final float PARTY_TEX_W = 232 / OBJ_FILE_W;
    private static final float PARTY_TEX_H = 223 / OBJ_FILE_H;
    private static final float PARTY_IMAGE_X = 0;
    private static final float PARTY_IMAGE_Y = 208;
    private static final float PARTY_IMAGE_W = 232;
    private static final float PARTY_IMAGE_H = 223;

    // Bright
    private static final float BRIGHT_TEX_U = 464 / OBJ_FILE_W;
    private static final float BRIGHT_TEX_V = 112 / OBJ_FILE_H;
    private static final float BRIGHT_TEX_W = 40 / OBJ_FILE_W;
    private static final float BRIGHT_TEX_H = 48 / OBJ_FILE_H;
    private static final float BRIGHT_IMAGE_X = 464;
    private static final float BRIGHT_IMAGE_Y = 112;
    private static final float BRIGHT_IMAGE_W = 40;
    private static final float BRIGHT_IMAGE_H = 48;

    /**
     * Length in frames of the effect timeline; mTimeline runs 0 to 539 and wraps, and the logo
     * fade-out that starts at 450 over 90 frames ends exactly at the wrap.
     */
    private static final int EFFECT_PERIOD = 540;
    /**
     * Screen positions of the three sparkles, index i paired with mBrightAlpha[i]; each is drawn
     * 40x48 from the atlas cell at (464, 112).
     */
    private static final float[] BRIGHT_TEX_X = {24, 80, 192};
    private static final float[] BRIGHT_TEX_Y = {152, 48, 16};

    /**
     * Sign-in and sign-out share the base position (10, 408); achievements sits one display width
     * to the right at x = 58 and leaderboard two widths over at x = 106.
     */
    private static final int GPGS_BTN_BASE_X = 10;
    private static final int GPGS_BTN_BASE_Y = 408;
    /**
     * Atlas size for these buttons; a 96-pixel cell spans 96 / 256 = 0.375 in texture space, and
     * GPGS_BTN_IMAGE_BTN_SIZE holds that 96.
     */
    private static final float GPGS_BTN_IMAGE_SIZE = (float) 256;
    private static final float GPGS_BTN_IMAGE_BTN_SIZE = (float) 96;
    private static final float GPGS_BTN_DISPLAY_WIDTH = (float) 48;
    private static final float GPGS_BTN_DISPLAY_HEIGHT = (float) 48;

    private static final boolean INTRO_EFFECT = false;
    /**
     * Static, so the three texts are created once per class load and shared by every title scene.
     */
    private static DinamicText[] dtStart = new DinamicText[3]; //ボタン描画用テキスト
    private static DinamicText version;

    /**
     * Values of mMode: VIEW_LOGO fades the white filter, SELECT_MENU runs the menu, and MOVE_MENU
     * does nothing in proc.
     */
    public static final int MOVE_MENU = 1;
    public static final int SELECT_MENU = 2;
    public static final int BUTTON_MAX = 3;
    public static final int VIEW_LOGO = 0;
    /**
     * Alpha of the full-screen white rectangle drawn while mIsFilter is set; lowered by
     * mAlphaMinus each VIEW_LOGO frame, with that step growing once alpha drops below 0.73.
     */
    private float mFilterAlpha = 0f;
    private float mAlphaMinus = 0.001f;
    private boolean mIsFilter = false;
    private int mMode;
    private float mPartyX, mPartyY, mPartyW, mPartyH;
    /**
     * Frame position for the fade effects, advanced only by brightEffect, so the animations pause
     * whenever the mode is not SELECT_MENU.
     */
    private int mTimeline;
    /**
     * Starts at 0, so the logo stays invisible until timeline frame 300.
     */
    private EffectObject mLogoAlpha;
    private EffectObject[] mBrightAlpha;
    private MyButton[] mButton;
    private MyButton mFreeVerButton;

    /**
     * Created only by createButton, so these may be null; draw and touched check for that before
     * use.
     */
    private MyButton googlePlusButton = null;
    private MyButton logoutButton = null;
    private MyButton achievementsButton = null;
    private MyButton leaderboardButton = null;



    static {
        for (int i = 0; i < 3; i++) {
            dtStart[i] = new DinamicText(i + 160); //Stringテーブルの表記ID指定
            dtStart[i].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
        }
    }

    /**
     * コンストラクタ
     */
    public SceneTitle() {
        //ボタン作成
        if (ENABLE_FREE_MODE_BUTTON) {
            // ENABLE_FREE_MODE_BUTTON is a constant false, so createButton is the path that runs.
            createButton_Free();
        } else {
            createButton();
        }
        // The scene starts directly in SELECT_MENU, so the buttons respond and the timeline runs
        // from the first proc; the VIEW_LOGO fade is not entered here.
        mMode = SELECT_MENU;
        mPartyX = 130;
        mPartyY = 211;
        mPartyW = 224;
        mPartyH = 248;
        mTimeline = 0;
        // Logo alpha goes from 0 to 0.5 over frames 300 to 390, holds until 450, then returns to 0
        // over 90 frames ending at the 540-frame wrap.
        mLogoAlpha = new EffectObject(0f, new int[]{300, 390, 450}, new int[]{90, 60, 90}, new float[]{0.5f, 0.5f, 0.0f});
        // Each sparkle rises to 1.0 over 30 frames and falls to 0 over the next 30; triggers at
        // 30, 180 and 330 space them 150 frames apart.
        mBrightAlpha = new EffectObject[]{
                new EffectObject(0f, new int[]{30, 60}, new int[]{30, 30}, new float[]{1.0f, 0.0f}),
                new EffectObject(0f, new int[]{180, 210}, new int[]{30, 30}, new float[]{1.0f, 0.0f}),
                new EffectObject(0f, new int[]{330, 360}, new int[]{30, 30}, new float[]{1.0f, 0.0f}),
        };

        PlayerManager.release();

        MyBGM.set(R.raw.bgm_05_title_1, 0);
        MyBGM.reset(0);
        MyBGM.play(0);


        Global.saveAdvertising();

        // While the stored consent flag is false, a confirmation dialog is posted, and the menu
        // taps in proc are consumed without leaving the scene.
        if (Preference.getPorcy() == false) {
            ConfirmationDialog.createHandler(Global.mainActivity);
        }
    }

    /**
     * Creates the text with string id 154 that draw uses for the DEV label, so in DEV mode this
     * has to run before the first draw.
     */
    public static final void createDinamicText() {
        version = new DinamicText(154);
    }

    /**
     * 初期化処理
     *
     * @param skip スキップフラグ
     * @return 次シーン
     */
    @Override
    public int init(int skip) {
        // No setup happens here; 1 is the same value proc returns when no scene change was chosen.
        return (1);
    }

    /**
     * 演算処理
     *
     * @param skip スキップフラグ
     * @return 次シーン
     */
    @Override
    public int proc(int skip) {
        // 1 when no scene change is chosen this frame, 2 once MyGameThread.SCENE has been set to
        // another scene.
        int ret = 1;
        // Every button is updated before any checkAction below reads it.
        for (int i = 0; i < 3; i++) {
            mButton[i].update();
        }

        if (googlePlusButton != null) {
            googlePlusButton.update();
        }

        if (logoutButton != null) {
            logoutButton.update();
        }

        if (achievementsButton != null) {
            achievementsButton.update();
        }

        if (leaderboardButton != null) {
            leaderboardButton.update();
        }


        switch (mMode) {
            case VIEW_LOGO:
                // Example: from a high alpha with step 0.001 the fade is slow; below 0.73 the step
                // grows by 0.01 per frame, so the rest speeds up, and below 0.1 the filter is
                // cleared and the menu takes over.
                mFilterAlpha -= mAlphaMinus;

                if (mFilterAlpha < 0.73f) {
                    mAlphaMinus += 0.01f;
                }
                if (mFilterAlpha < 0.1f) {
                    mFilterAlpha = 0f;
                    mIsFilter = false;
                    mMode = SELECT_MENU;
                }
                break;
            case SELECT_MENU:
                brightEffect();

                //***** CONTINUE *****
                if (mButton[0].checkAction() && Preference.checkInputData()) {
                    // With consent off, the tap is used up and 1 is returned with no scene change;
                    // returning here also skips the other buttons and the sign-in logic for this
                    // frame.
                    if (Preference.getPorcy()) {
                        MySE.play(R.raw.se_00);

                        DailyBonusManager.checkIsDailyBonus();

                        // Continue goes through S_LOAD and records the title as PREV_SCENE; the
                        // two paths below change SCENE without setting PREV_SCENE.
                        MyGameThread.SCENE = MyGameThread.S_LOAD;
                        MyGameThread.PREV_SCENE = MyGameThread.S_TITLE;
                        ret = 2;
                    }
                    return (ret);
                }
                if (mButton[1].checkAction()) {
                    if (Preference.getPorcy() == true) {
                        MySE.play(R.raw.se_00);

                        // A new game starts from floor 0 before switching to S_INFORMATION.
                        GameSystem.setFloor(0);
                        MyGameThread.SCENE = MyGameThread.S_INFORMATION;
                        ret = 2;
                    }
                    return (ret);
                }
                if (mButton[2].checkAction()) {
                    if (Preference.getPorcy() == true) {
                        MySE.play(R.raw.se_00);
                        MyGameThread.SCENE = MyGameThread.S_RANKING;
                        ret = 2;
                    }
                    return (ret);
                }


                if (Global.APP_MODE == Global.AppMode.DEV) {
                    // In DEV mode the free-version button is drawn only while its toggle is on.
                    boolean freeFlag = mFreeVerButton.getToggle();
                    mFreeVerButton.setIsDraw(freeFlag);
                    Global.mIsFreeVersion = Global.mIsFreeVersion;
                }

                // Sign-in and sign-out share one spot: connected shows only sign-out, disconnected
                // shows only sign-in, and while connecting their drawn state is left as it was.
                // Achievements and leaderboard stay drawn but take touches only when connected.
                if (Global.gameClientHelper.isConnected()) {
                    googlePlusButton.setIsTouchable(false);
                    googlePlusButton.setIsDraw(false);

                    logoutButton.setIsTouchable(true);
                    logoutButton.setIsDraw(true);

                    achievementsButton.setIsTouchable(true);

                    leaderboardButton.setIsTouchable(true);
                }
                else if (Global.gameClientHelper.isConnecting()) {
                    googlePlusButton.setIsTouchable(false);


                    achievementsButton.setIsTouchable(false);

                    leaderboardButton.setIsTouchable(false);
                }
                else {
                    logoutButton.setIsTouchable(false);
                    logoutButton.setIsDraw(false);

                    googlePlusButton.setIsTouchable(true);
                    googlePlusButton.setIsDraw(true);

                    achievementsButton.setIsTouchable(false);

                    leaderboardButton.setIsTouchable(false);

                }

                // Google+のロゴボタンをタッチした場合の処理
                if (googlePlusButton.checkAction()) {
                    // Disabling right after connect blocks a second tap in this frame; the state
                    // checks above set touchability again on the next proc.
                    Global.gameClientHelper.connect();
                    googlePlusButton.setIsTouchable(false);
                }

                // Google+ログアウトボタンをタッチした場合の処理
                if (logoutButton.checkAction()) {
                    // As with sign-in, the button stays disabled only until the next proc
                    // recomputes it from the connection state.
                    Global.gameClientHelper.disconnect();
                    logoutButton.setIsTouchable(false);
                }

               // Achievementsボタンを押した場合の処理
                if (achievementsButton.checkAction()) {
                    Global.gameClientHelper.openAchievementUI();
                }

                // Ranking ボタンを押した場合の処理
                if (leaderboardButton.checkAction()) {
                    Global.gameClientHelper.openAllLeaderboardsUI();
                }


                break;
            case MOVE_MENU:

                break;
        }

        // Even without a tap, a SCENE already set to S_IPL makes this frame return 2.
        if (MyGameThread.SCENE == MyGameThread.S_IPL) {
            ret = 2;
        }

        return (ret);
    }

    /**
     * 解放処理
     *
     * @param skip スキップフラグ
     * @return 次シーン
     */
    @Override
    public int release(int skip) {
        // Leaving the title resets the difficulty mask to 0 and clears debugger output; 2 is
        // always returned.
        GameSystem.setMaskDifficulty(0);
        Debugger.clear();
        return (2);
    }

    /**
     * 描画処理
     *
     * @param gl     GL
     * @param textureAddress テクスチャアドレステーブル
     */
    @Override
    public void draw(GL10 gl, int[] textureAddress) {
        // Blending stays on for the whole draw and is switched off at its end.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        GraphicUtil.drawTexture(gl, BG_IMAGE_X, BG_IMAGE_Y, BG_IMAGE_W, BG_IMAGE_H, textureAddress[5], BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);
        // Additive blending adds the logo and sparkle colors, scaled by their animated alpha, on
        // top of the background, so an alpha of 0 leaves the background unchanged.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        GraphicUtil.drawTexture(gl, LOGO_TEX_X, LOGO_TEX_Y, LOGO_IMAGE_W, LOGO_IMAGE_H, textureAddress[6], LOGO_TEX_U, LOGO_TEX_V, LOGO_TEX_W, LOGO_TEX_H, 1.0f, 1.0f, 1.0f, mLogoAlpha.value());
        for (int i = 0; i < 3; ++i) {
            GraphicUtil.drawTexture(gl, BRIGHT_TEX_X[i], BRIGHT_TEX_Y[i], BRIGHT_IMAGE_W, BRIGHT_IMAGE_H, textureAddress[6], BRIGHT_TEX_U, BRIGHT_TEX_V, BRIGHT_TEX_W, BRIGHT_TEX_H, 1.0f, 1.0f, 1.0f, mBrightAlpha[i].value());
        }
        // Normal alpha blending is restored before the label and buttons; left additive, they
        // would lighten the background too.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        if (Global.mIsFreeVersion)
            GraphicUtil.drawTexture(gl, FREE_IMAGE_X + FREE_TEX_X, FREE_TEX_Y, FREE_IMAGE_W, FREE_IMAGE_H, textureAddress[7], FREE_TEX_U, FREE_TEX_V, FREE_TEX_W, FREE_TEX_H, 1.0f, 1.0f, 1.0f, 1.0f);

        for (int i = 0; i < 3; i++) {
            mButton[i].draw(gl, textureAddress);
        }

        if (googlePlusButton != null)
            googlePlusButton.draw(gl, textureAddress);

        if (logoutButton != null)
            logoutButton.draw(gl, textureAddress);

        if (achievementsButton != null)
            achievementsButton.draw(gl, textureAddress);

        if (leaderboardButton != null)
            leaderboardButton.draw(gl, textureAddress);



        // White overlay across the full 320x480 layout, over everything drawn so far, with the
        // alpha faded by proc in VIEW_LOGO.
        if (mIsFilter) {
            GraphicUtil.drawRectangle(gl, 0, 0, 320, 480, 1.0f, 1.0f, 1.0f, mFilterAlpha);
        }

        if (Global.APP_MODE == Global.AppMode.DEV) {
            version.draw(gl, 0, 0, "Develop", 16, 0xFF000000, Paint.Style.FILL);
        }

        gl.glDisable(GL10.GL_BLEND);
    }

    /**
     * タッチ処理
     *
     * @param event イベント
     * @param x     x
     * @param y     y
     */
    @Override
    public void touched(MotionEvent event, float x, float y) {

        // ACTION_MASK strips the pointer index bits so ACTION_UP matches for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Lifting a finger during VIEW_LOGO switches to MOVE_MENU, which proc leaves unchanged
            // each frame.
            case MotionEvent.ACTION_UP:
                if (mMode == VIEW_LOGO) {
                    mMode = MOVE_MENU;
                }
                break;
        }
        // Events reach the buttons regardless of mode; mFreeVerButton only in DEV mode, the only
        // mode in which it is created.
        for (int i = 0; i < 3; i++) {
            mButton[i].touched(event, x, y);
        }

        if (Global.APP_MODE == Global.AppMode.DEV) {
            mFreeVerButton.touched(event, x, y);
        }

        if (googlePlusButton != null)
            googlePlusButton.touched(event, x, y);

        if (logoutButton != null)
            logoutButton.touched(event, x, y);

        if (achievementsButton != null)
            achievementsButton.touched(event, x, y);

        if (leaderboardButton != null)
            leaderboardButton.touched(event, x, y);

    }

    /**
     * 終了要求処理
     *
     * @param keyCode キーコード
     */
    @Override
    public void onKeyDown(int keyCode) {
        // Back on this scene finishes the activity rather than switching to another scene.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Global.mainActivity.finish();
        }
    }

    /**
     * 復帰処理(サスペンドからの復帰等)
     */
    @Override
    public void onResume() {

    }

    /**
     * 停止処理(サスペンドへの移行等)
     */
    @Override
    public void onPause() {

    }

    /**
     * Each update receives the current position before the increment, so the effects see 0 to 539
     * and 539 wraps to 0.
     */
    private void brightEffect() {
        mLogoAlpha.update(mTimeline);
        for (int i = 0; i < 3; i++) {
            mBrightAlpha[i].update(mTimeline);
        }
        if (++mTimeline >= EFFECT_PERIOD) {
            mTimeline = 0;
        }
    }

    private void createButton() {
        mButton = new MyButton[BUTTON_MAX];
        // isGame is true when the first stored system value is non-zero, and a null result counts
        // as false; it only chooses the sprite layout of the first button.
        PrefData[] data = Preference.prefSystemLoad();
        boolean isGame = false;
        if (data != null && data[0].mIValue != 0) {
            isGame = true;
        }
        GameSystem.setIsWaveSpaceTime(Preference.getStageStatusData());
        if (isGame) {
            // The u and v arrays form sprite cells; with saved progress they are (0,200), (0,328)
            // and (136,328) in atlas pixels, otherwise (136,200), (272,200) and (136,328).
            mButton[0] = new MyButton(0, 191, 136, 128, 6, new float[]{0, 0, 136f / OBJ_FILE_W}, new float[]{200f / OBJ_FILE_H, 328f / OBJ_FILE_H, 328f / OBJ_FILE_H}, 136f / OBJ_FILE_W, 128f / OBJ_FILE_H, 1f, 1f, 1f, 1f);
        } else {
            mButton[0] = new MyButton(0, 191, 136, 128, 6, new float[]{136f / OBJ_FILE_W, 272f / OBJ_FILE_W, 136f / OBJ_FILE_W}, new float[]{200f / OBJ_FILE_H, 200f / OBJ_FILE_H, 328f / OBJ_FILE_H}, 136f / OBJ_FILE_W, 128f / OBJ_FILE_H, 1f, 1f, 1f, 1f);
        }
        mButton[0].setIsDraw(true);
        mButton[0].setIsUndulate(true);
        mButton[0].setEffectiveAngle(0);
        // Without input data the button is disabled and set to sprite 2, the (136, 328) cell
        // shared by both layouts.
        if (Preference.checkInputData() == false) {
            mButton[0].setIsTouchable(false);
            mButton[0].setSprite(2);
        }
        mButton[1] = new MyButton(231, 225, 88, 88, 6, new float[]{288f / OBJ_FILE_W, 376f / OBJ_FILE_W}, new float[]{112f / OBJ_FILE_H, 112f / OBJ_FILE_H}, 88f / OBJ_FILE_W, 88f / OBJ_FILE_H, 1f, 1f, 1f, 1f);
        mButton[1].setIsDraw(true);
        mButton[1].setIsUndulate(true);
        mButton[1].setEffectiveAngle(60);


        // Drawn 88x88 at (10, 327) from 112x112 atlas cells at (288, 0) and (400, 0), so the image
        // is scaled down.
        mButton[2] = new MyButton(10, 327, 88, 88, 6, new float[]{288f / OBJ_FILE_W, 400f / OBJ_FILE_W}, new float[]{0f / OBJ_FILE_H, 0f / OBJ_FILE_H}, 112f / OBJ_FILE_W, 112f / OBJ_FILE_H, 1f, 1f, 1f, 1f);
        mButton[2].setIsDraw(true);
        mButton[2].setIsUndulate(true);
        mButton[2].setEffectiveAngle(120);

        if (Global.APP_MODE == Global.AppMode.DEV) {
            // Created hidden and untouchable; proc shows it according to its toggle.
            mFreeVerButton = new MyButton(268, 0, 52, 40, 13, new float[]{0, 0}, new float[]{0, 0}, 208f / OBJ_FILE_W, 160f / OBJ_FILE_H, 1f, 1f, 1f, 1f);
            mFreeVerButton.setIsDraw(false);
            mFreeVerButton.setIsTouchable(false);
            mFreeVerButton.setButtonType(1);

        }

        // 画面サイズの比率(未使用)
        float scaleX = Global.mainActivity.getDeviceWidth() / 320.0f;
        float scaleY = Global.mainActivity.getDeviceHeight() / 480.0f;
        float aspect = (float) Global.mainActivity.getDeviceWidth() / Global.mainActivity.getDeviceHeight();

        googlePlusButton = null;
        logoutButton = null;
        achievementsButton = null;
        leaderboardButton = null;


        // Each 48x40 button samples a 96x96 cell; sign-in and sign-out start hidden until proc
        // picks one from the connection state.
        googlePlusButton = new MyButton(GPGS_BTN_BASE_X, GPGS_BTN_BASE_Y, (float) 48, (float) 40, 8, new float[]{0, 96f / GPGS_BTN_IMAGE_SIZE, 0}, new float[]{96f / GPGS_BTN_IMAGE_SIZE, 0, 0}, 96f / GPGS_BTN_IMAGE_SIZE, 96f / GPGS_BTN_IMAGE_SIZE, 1, 1, 1, 1);
        googlePlusButton.setIsDraw(false);
        googlePlusButton.setIsTouchable(false);
        googlePlusButton.setIsUndulate(false);
        googlePlusButton.setEffectiveAngle(0);


        logoutButton = new MyButton(GPGS_BTN_BASE_X, GPGS_BTN_BASE_Y, (float) 48, (float) 40, 9, new float[]{0, 96f / GPGS_BTN_IMAGE_SIZE, 0}, new float[]{96f / GPGS_BTN_IMAGE_SIZE, 0, 0}, 96f / GPGS_BTN_IMAGE_SIZE, 96f / GPGS_BTN_IMAGE_SIZE, 1, 1, 1, 1);
        logoutButton.setIsDraw(false);
        logoutButton.setIsTouchable(false);
        logoutButton.setIsUndulate(false);
        logoutButton.setEffectiveAngle(0);


        // Achievements and leaderboard start visible but untouchable until proc sees a connection.
        achievementsButton = new MyButton(GPGS_BTN_BASE_X + GPGS_BTN_DISPLAY_WIDTH, GPGS_BTN_BASE_Y, (float) 48, (float) 40, 10, new float[]{0, 96f / GPGS_BTN_IMAGE_SIZE, 0}, new float[]{96f / GPGS_BTN_IMAGE_SIZE, 0, 0}, 96f / GPGS_BTN_IMAGE_SIZE, 96f / GPGS_BTN_IMAGE_SIZE, 1, 1, 1, 1);
        achievementsButton.setIsDraw(true);
        achievementsButton.setIsTouchable(false);
        achievementsButton.setIsUndulate(false);
        achievementsButton.setEffectiveAngle(0);

        leaderboardButton = new MyButton(GPGS_BTN_BASE_X + GPGS_BTN_DISPLAY_WIDTH * 2, GPGS_BTN_BASE_Y, (float) 48, (float) 40, 11, new float[]{0, 96f / GPGS_BTN_IMAGE_SIZE, 0}, new float[]{96f / GPGS_BTN_IMAGE_SIZE, 0, 0}, 96f / GPGS_BTN_IMAGE_SIZE, 96f / GPGS_BTN_IMAGE_SIZE, 1, 1, 1, 1);
        leaderboardButton.setIsDraw(true);
        leaderboardButton.setIsTouchable(false);
        leaderboardButton.setIsUndulate(false);
        leaderboardButton.setEffectiveAngle(0);
    }

    /**
     * Matches createButton except that the third button uses the 112x120 cell at (13, 352) with
     * three sprites, and no sign-in, sign-out, achievements or leaderboard buttons are built.
     */
    private void createButton_Free() {
        mButton = new MyButton[BUTTON_MAX];
        PrefData[] data = Preference.prefSystemLoad();
        boolean isGame = false;
        if (data != null && data[0].mIValue != 0) {
            isGame = true;
        }
        GameSystem.setIsWaveSpaceTime(Preference.getStageStatusData());
        if (isGame) {
            mButton[0] = new MyButton(0, 191, 136, 128, 6, new float[]{0, 0, 136f / OBJ_FILE_W}, new float[]{200f / OBJ_FILE_H, 328f / OBJ_FILE_H, 328f / OBJ_FILE_H}, 136f / OBJ_FILE_W, 128f / OBJ_FILE_H, 1f, 1f, 1f, 1f);
        } else {
            mButton[0] = new MyButton(0, 191, 136, 128, 6, new float[]{136f / OBJ_FILE_W, 272f / OBJ_FILE_W, 136f / OBJ_FILE_W}, new float[]{200f / OBJ_FILE_H, 200f / OBJ_FILE_H, 328f / OBJ_FILE_H}, 136f / OBJ_FILE_W, 128f / OBJ_FILE_H, 1f, 1f, 1f, 1f);
        }
        mButton[0].setIsDraw(true);
        mButton[0].setIsUndulate(true);
        mButton[0].setEffectiveAngle(0);
        if (Preference.checkInputData() == false) {
            mButton[0].setIsTouchable(false);
            mButton[0].setSprite(2);
        }
        mButton[1] = new MyButton(231, 225, 88, 88, 6, new float[]{288f / OBJ_FILE_W, 376f / OBJ_FILE_W}, new float[]{112f / OBJ_FILE_H, 112f / OBJ_FILE_H}, 88f / OBJ_FILE_W, 88f / OBJ_FILE_H, 1f, 1f, 1f, 1f);
        mButton[1].setIsDraw(true);
        mButton[1].setIsUndulate(true);
        mButton[1].setEffectiveAngle(60);
        mButton[2] = new MyButton(13, 352, 112, 120, 7, new float[]{0, 112f / OBJ_FILE_W, 0}, new float[]{0f / OBJ_FILE_H, 0f / OBJ_FILE_H, 0f / OBJ_FILE_H}, 112f / OBJ_FILE_W, 120f / OBJ_FILE_H, 1f, 1f, 1f, 1f);
        mButton[2].setIsDraw(true);
        mButton[2].setIsUndulate(true);
        mButton[2].setEffectiveAngle(120);
        if (Global.APP_MODE == Global.AppMode.DEV) {
            mFreeVerButton = new MyButton(268, 0, 52, 40, 13, new float[]{0, 0}, new float[]{0, 0}, 208f / OBJ_FILE_W, 160f / OBJ_FILE_H, 1f, 1f, 1f, 1f);
            mFreeVerButton.setIsDraw(false);
            mFreeVerButton.setIsTouchable(false);
            mFreeVerButton.setButtonType(1);

        }
    }

    /**
     * Piecewise-linear animation of one float driven by an outside frame position: when the
     * position equals trigger[step], the value moves toward target[step] in frames[step] equal
     * increments, then snaps to the target and moves to the next step, wrapping to 0.
     */
    class EffectObject {
        private float value;
        private int step;
        private int[] trigger;
        private int[] frames;
        private float[] target;
        private int timer;
        private float inc;

        EffectObject(float initial_value, int[] trigger, int[] frames, float[] target) {
            value = initial_value;
            this.trigger = trigger;
            this.frames = frames;
            this.target = target;
            step = 0;
            timer = 0;
            inc = 0.0f;
        }

        /**
         * Example with trigger {30, 60}, frames {30, 30}, target {1, 0} from 0: at 30, inc = 1/30
         * and timer = 30; calls 31 to 60 reach 1.0, step becomes 1 and, in that same call at 60,
         * the fall to 0 over 30 frames begins.
         */
        public void update(int pos) {
            try {
                if (timer > 0) {
                    value += inc;
                    timer--;
                    if (timer == 0) {
                        // Snapping to the target removes rounding left by the repeated additions.
                        value = target[step];
                        step++;
                        if (step >= trigger.length) {
                            step = 0;
                        }
                    }
                }
                // Checked after the timer, so a segment ending on a trigger frame chains straight
                // into the next one; a position that never equals the trigger leaves the value
                // where it is.
                if (pos == trigger[step]) {
                    inc = (target[step] - value) / frames[step];
                    timer = frames[step];
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                aioobe.printStackTrace();
            }
        }

        public float value() {
            return value;
        }
    }


}
