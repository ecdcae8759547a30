/*
 * Continue prompt with three modes. OPEN grows mScale over MOVE_FRAME frames, ACTIVE counts down
 * and handles the buttons, and CLOSE shrinks the window and then clears mIsExist. In ACTIVE,
 * Continue marks the continue as complete if continues remain; otherwise it starts a purchase, and
 * updateBuy replaces the countdown until that flow ends. The owner polls isContinueComplete and
 * isCancelBtnAction and reads the remaining time. The window starts closing on its own when time
 * runs out; otherwise the owner closes it through changeMoveMode.
 */
package jp.co.evsato.dot_ranger_free.myWindow;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;
import jp.co.evsato.dot_ranger_free.Dialog.NormalMessageDialog;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.MainActivity;
import jp.co.evsato.dot_ranger_free.MyButton;
import jp.co.evsato.dot_ranger_free.R;

/**
 * コンティニュー用ウインドウ
 * 残り時間を数えながら、コンティニューするかキャンセルするかを選ばせる。
 * コンティニュー回数が残っていればそのまま、使い切っていればコンティニューを購入してから続ける。
 * 時間切れになると自分で閉じる。
 */
public class continueWindow
{
    /** 動作モード */
    public static final int MOVE_OPEN   = 0;    // 開いている途中
    public static final int MOVE_ACTIVE = 1;    // 操作中
    public static final int MOVE_CLOSE  = 2;    // 閉じている途中

    /** 開閉にかけるフレーム数 */
    private static final int   MOVE_FRAME     = 10;
    /** 1フレームで減る秒数 (17ms 周期で約60フレーム/秒) */
    private static final float SECOND_PER_FRAME = 1f / 60f;
    /** カウント音を鳴らし始める残り秒数 */
    private static final int   COUNT_SE_SECOND = 10;

    private static final float FILE_W = 256f;
    private static final float FILE_H = 256f;

    // ウインドウ枠 (win_continue の上 256x160)
    private static final float WIN_POS_X    = 32f;
    private static final float WIN_POS_Y    = 140f;
    private static final float WIN_IMAGE_W  = 256f;
    private static final float WIN_IMAGE_H  = 160f;
    /**
     * The frame uses the full width and the top 160/256 = 0.625 of the image.
     */
    private static final float WIN_TEX_W    = WIN_IMAGE_W / FILE_W;
    private static final float WIN_TEX_H    = WIN_IMAGE_H / FILE_H;

    // ボタン (win_continue の下段、押下時は40下)
    private static final float BTN_IMAGE_W      = 104f;
    private static final float BTN_IMAGE_H      = 40f;
    /**
     * The buttons start 108 below the window top and are 40 high, so they end 12 above the
     * window's 160-pixel bottom.
     */
    private static final float BTN_POS_Y        = WIN_POS_Y + 108f;
    private static final float CONTINUE_POS_X   = WIN_POS_X + 16f;
    /**
     * Continue starts at x 48 and Cancel at x 168; with a width of 104, Cancel ends at 272, inside
     * the window's right edge at 288.
     */
    private static final float CANCEL_POS_X     = WIN_POS_X + 136f;
    private static final float CONTINUE_TEX_U   = 0f;
    private static final float CANCEL_TEX_U     = 128f / FILE_W;
    private static final float BTN_TEX_V        = 160f / FILE_H;
    /**
     * The pressed image lies 40 texels below the normal one (200 versus 160), so it matches the
     * button height.
     */
    private static final float BTN_TEX_V_ON     = 200f / FILE_H;
    private static final float BTN_TEX_W        = BTN_IMAGE_W / FILE_W;
    private static final float BTN_TEX_H        = BTN_IMAGE_H / FILE_H;

    // カウントダウン (countdown_mark の丸と、countdown_number の 4x4 に並んだ数字)
    private static final float MARK_SIZE        = 80f;
    /**
     * 160 is the middle of the 320-wide screen, so the 80-wide mark starts at x 120.
     */
    private static final float MARK_POS_X       = 160f - MARK_SIZE / 2;
    private static final float MARK_POS_Y       = WIN_POS_Y + 16f;
    private static final float NUMBER_W         = 24f;
    private static final float NUMBER_H         = 36f;
    /**
     * The digits are centered vertically in the mark: 156 + (80 - 36) / 2 = 178.
     */
    private static final float NUMBER_POS_Y     = MARK_POS_Y + (MARK_SIZE - NUMBER_H) / 2;
    private static final float NUMBER_TEX_SIZE  = 0.25f;

    // 残りコンティニュー回数
    private static final float REST_POS_X       = WIN_POS_X + 216f;
    private static final float REST_POS_Y       = WIN_POS_Y + 12f;

    /** 存在フラグ (閉じ終わると false、windowManager が外す) */
    public boolean      mIsExist;

    private int         mMoveMode;
    private float       mScale;                 // 開閉の大きさ (0～1)
    private float       mContinueTimer;         // 残り秒数
    /**
     * Holds the rounded-up second, so the tick sound plays once per change of the shown number and
     * not on every frame.
     */
    private int         mPrevSecond;            // 前のフレームの残り秒数(切り上げ)

    private MyButton    mContinueBtn;
    private MyButton    mCancelBtn;

    private boolean     mIsContinueComplete = false;
    private boolean     mIsCancelBtnAction  = false;
    private boolean     mIsBuyAction        = false;    // コンティニュー購入中

    /**
     * コンストラクタ
     * @param seconds 残り秒数 (キャンセル後に開き直すときは前回の残り)
     */
    public continueWindow(float seconds)
    {
        mIsExist = true;
        mMoveMode = MOVE_OPEN;
        mScale = 0f;
        mContinueTimer = seconds;
        // Starting at the rounded-up second stops a tick from playing on the first frame, e.g.
        // 60.0 gives 60, and the shown second changes to 59 only after the timer drops below 59.
        mPrevSecond = (int) Math.ceil(seconds);
        createButton();

        MySE.play(MySE.COUNT_DOWN_60);
    }

    /**
     * 各ボタン作成
     */
    private void createButton()
    {
        mContinueBtn = new MyButton(
                CONTINUE_POS_X, BTN_POS_Y,
                BTN_IMAGE_W, BTN_IMAGE_H,
                142,
                new float[] { CONTINUE_TEX_U, CONTINUE_TEX_U, CONTINUE_TEX_U },
                new float[] { BTN_TEX_V, BTN_TEX_V_ON, BTN_TEX_V },
                BTN_TEX_W, BTN_TEX_H,
                1f, 1f, 1f, 1f);
        mContinueBtn.setIsDraw(true);
        // Only the Continue button undulates; Cancel stays still.
        mContinueBtn.setIsUndulate(true);

        mCancelBtn = new MyButton(
                CANCEL_POS_X, BTN_POS_Y,
                BTN_IMAGE_W, BTN_IMAGE_H,
                142,
                new float[] { CANCEL_TEX_U, CANCEL_TEX_U, CANCEL_TEX_U },
                new float[] { BTN_TEX_V, BTN_TEX_V_ON, BTN_TEX_V },
                BTN_TEX_W, BTN_TEX_H,
                1f, 1f, 1f, 1f);
        mCancelBtn.setIsDraw(true);
    }

    /**
     * 自動更新
     */
    public void update()
    {
        switch(mMoveMode)
        {
            case MOVE_OPEN:
                // The scale grows by 1/MOVE_FRAME each frame and is clamped to 1 before the mode
                // switches to ACTIVE.
                mScale += 1f / MOVE_FRAME;
                if(mScale >= 1f)
                {
                    mScale = 1f;
                    mMoveMode = MOVE_ACTIVE;
                }
                break;
            case MOVE_ACTIVE:
                if(mIsBuyAction)
                    updateBuy();       // 購入中はカウントを止める
                else
                    updateActive();
                break;
            case MOVE_CLOSE:
                mScale -= 1f / MOVE_FRAME;
                if(mScale <= 0f)
                {
                    mScale = 0f;
                    mIsExist = false;
                }
                break;
        }
    }

    /**
     * 操作中の更新：カウントダウンとボタン
     */
    private void updateActive()
    {
        mContinueBtn.update();
        mCancelBtn.update();

        // Continue is checked before Cancel, and both return early, so the countdown does not
        // advance on the frame a button is used.
        if(mContinueBtn.checkAction())
        {
            MySE.play(R.raw.se_00);
            if(GameSystem.getContinues() > 0)
            {
                mIsContinueComplete = true;
            }
            else
            {
                // コンティニュー回数を使い切っていれば購入する
                Global.mainActivity.buyRareStone(Global.Products.CHARGE_CONTINUE);
                // This flag sends later updates to updateBuy and blocks touches, so the countdown
                // freezes while the purchase runs.
                mIsBuyAction = true;
            }
            return;
        }
        if(mCancelBtn.checkAction())
        {
            mIsCancelBtnAction = true;
            return;
        }

        // カウントダウン
        mContinueTimer -= SECOND_PER_FRAME;
        // Rounding up means a timer of 10.0 still shows 10 and 9.98 shows 10. The tick sound plays
        // each time the shown second changes to a value from 10 to 1; at 0 the end sound plays
        // instead.
        int second = (int) Math.ceil(mContinueTimer);
        if(second != mPrevSecond)
        {
            mPrevSecond = second;
            if(0 < second && second <= COUNT_SE_SECOND)
                MySE.play(MySE.COUNT_DOWN_10);
        }
        // 時間切れで閉じる
        if(mContinueTimer <= 0f)
        {
            // The timer is clamped to 0 so draw and getmContinueTimer never see a negative time.
            // After this the mode is CLOSE, so this branch runs only once.
            mContinueTimer = 0f;
            MySE.play(MySE.COUNT_DOWN_END);
            changeMoveMode(MOVE_CLOSE);
        }
    }

    /**
     * 購入中の更新：購入フローの終了を待って結果を反映
     */
    private void updateBuy()
    {
        // The result is read only once no async billing call is running and MainActivity reports
        // that the buy flow has ended; until then each frame returns at once.
        if (Global.mainActivity.mHelper.ismAsyncInProgress() || !MainActivity.getmBuyFlowEnd())
            return;

        Global.Log("InAppBilling", "買い物フローの終了");
        mIsBuyAction = false;

        // 購入失敗：カウントダウンに戻る
        if(MainActivity.getmBuyItemNum() < 0)
        {
            // On failure mIsContinueComplete stays false, so the next update goes back to
            // updateActive and resumes the countdown from where it froze.
            Global.Log("InAppBilling", "コンティニュー課金失敗");
            DialogUtil.getHandler(3).sendMessage(DialogUtil.createMessage(NormalMessageDialog.PURCHASE_FAILED, null));
        }
        // 購入成功：買った1回を足してコンティニュー
        else
        {
            Global.Log("InAppBilling", "コンティニュー課金成功");
            // The bought continue is added to the stored count before the window reports
            // completion.
            GameSystem.setContinues(GameSystem.getContinues() + 1);
            mIsContinueComplete = true;
            DialogUtil.getHandler(3).sendMessage(DialogUtil.createMessage(NormalMessageDialog.PURCHASE_SUCCESS, null));
        }
    }

    /**
     * ウインドウの描画 (開閉中は中心から拡縮)
     */
    public void draw(GL10 gl, int[] textures)
    {
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // The window scales around its own center, and mScale also sets its alpha, e.g. mScale 0.5
        // gives width 128 at x = 32 + 64 = 96.
        float w = WIN_IMAGE_W * mScale;
        float h = WIN_IMAGE_H * mScale;
        GraphicUtil.drawTexture(
                gl,
                WIN_POS_X + (WIN_IMAGE_W - w) / 2, WIN_POS_Y + (WIN_IMAGE_H - h) / 2,
                w, h,
                textures[142],
                0f, 0f,
                WIN_TEX_W, WIN_TEX_H,
                1f, 1f, 1f, mScale);

        // The mark, the digits, the remaining count and the buttons appear only in ACTIVE, so they
        // never draw scaled during opening or closing.
        if(mMoveMode == MOVE_ACTIVE)
        {
            // 1秒で一回りする丸
            float rest = mContinueTimer - (float) Math.floor(mContinueTimer);
            // The rotation is the fraction of the current second, e.g. a timer of 12.25 turns the
            // mark 90 degrees.
            GraphicUtil.drawTexture(
                    gl,
                    MARK_POS_X, MARK_POS_Y,
                    MARK_SIZE, MARK_SIZE,
                    rest * 360f,
                    textures[29],
                    0f, 0f, 1f, 1f,
                    1f, 1f, 1f, 1f);

            // 残り秒数 (切り上げ、中央寄せ)
            int second = (int) Math.ceil(mContinueTimer);
            int digits = (second >= 10) ? 2 : 1;
            float x = 160f - NUMBER_W * digits / 2;
            for(int n=digits-1; n>=0; n--)
            {
                // The tens digit (n = 1) is drawn first, at the left, e.g. 12 draws '1' then '2'.
                // Each digit picks a cell of the 4x4 grid, e.g. 7 uses u 0.75 and v 0.25.
                int d = (n == 0) ? second % 10 : second / 10 % 10;
                GraphicUtil.drawTexture(
                        gl,
                        x + NUMBER_W * (digits - 1 - n), NUMBER_POS_Y,
                        NUMBER_W, NUMBER_H,
                        textures[42],
                        d % 4 * NUMBER_TEX_SIZE, d / 4 * NUMBER_TEX_SIZE,
                        NUMBER_TEX_SIZE, NUMBER_TEX_SIZE,
                        1f, 1f, 1f, 1f);
            }

            // 残りコンティニュー回数
            GraphicUtil.drawNumbers(gl, REST_POS_X, REST_POS_Y, 16f, 24f, textures,
                    Math.max(GameSystem.getContinues(), 0), 1, GraphicUtil.Alignment.LEFT, 0f,
                    1f, 1f, 1f, 1f, 1);

            mContinueBtn.draw(gl, textures);
            mCancelBtn.draw(gl, textures);
        }

        gl.glDisable(GL10.GL_BLEND);
    }

    /**
     * タッチ情報の設定 (操作中のみ、購入中は受け付けない)
     */
    public void touched(MotionEvent event, float x, float y)
    {
        // Touches go to the buttons only in ACTIVE and only while no purchase is running, so
        // neither button can be pressed during a purchase or while the window opens or closes.
        if(mMoveMode != MOVE_ACTIVE || mIsBuyAction)
            return;

        mContinueBtn.touched(event, x, y);
        mCancelBtn.touched(event, x, y);
    }

    /**
     * 動作モード変更 (MOVE_CLOSE で閉じ始める)
     */
    public void changeMoveMode(int mode)
    {
        mMoveMode = mode;
    }

    /**
     * コンティニューが決まったか
     */
    public boolean isContinueComplete()
    {
        return mIsContinueComplete;
    }

    /**
     * キャンセルボタンが押されたか (一度読むと戻る)
     */
    public boolean isCancelBtnAction()
    {
        boolean result = mIsCancelBtnAction;
        // The flag clears as it is read, so each Cancel press is reported to the owner exactly
        // once.
        mIsCancelBtnAction = false;
        return result;
    }

    /**
     * 残り秒数
     */
    public float getmContinueTimer()
    {
        return mContinueTimer;
    }
}
