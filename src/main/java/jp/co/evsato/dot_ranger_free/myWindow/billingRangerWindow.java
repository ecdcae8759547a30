/*
 * Runs the in-app purchase window for rangers: a three-card carousel the user swipes, taps to buy,
 * and then views the bought card full screen. touched turns gestures into a drag offset, a scroll
 * request in mScrollStack or a purchase-confirmation dialog, and update consumes them each frame.
 * update chooses one state per frame, in this order: card view, open dialog, purchase in flight,
 * carousel. checkSelectableRangers fills the static sIsSelectableRangers flags before use. A
 * successful purchase raises the job's saved max, loads the matching card texture through
 * setImageId, and shows it once the completion dialog is confirmed.
 */
package jp.co.evsato.dot_ranger_free.myWindow;

import android.os.Handler;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;
import jp.co.evsato.dot_ranger_free.Dialog.NormalMessageDialog;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.MainActivity;
import jp.co.evsato.dot_ranger_free.MyButton;
import jp.co.evsato.dot_ranger_free.MyRenderer;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Preference;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.TextureInfo;

/**
 * ランジャー購入用ウインドウ
 *
 */
public class billingRangerWindow
{

    /**
     * Number of carousel cards; bounds mTargetIndex, which wraps between 0 and 2.
     */
    public static final int           RANGER_TYPE_MAX = 3;

    /**
     * Products passed to buyRareStone, indexed by mTargetIndex in parallel with
     * BILLING_RANGERS_JOBID.
     */
    private static final Global.Products[] BILLING_RANGERS      =
    {
        Global.Products.CHARGE_FIGHTER,
        Global.Products.CHARGE_MAGE,
        Global.Products.CHARGE_HUNTER
    };
    /**
     * Maps carousel index 0..2 to job IDs 0, 1 and 3, which then index maxLoad, sRewardMaxTable
     * and the two tables below.
     */
    private static final int[]      BILLING_RANGERS_JOBID =
        { 0, 1, 3 };


    /**
     * Slots in the textures array for the full-screen card: the row is the job ID and the column
     * is the saved max minus 1, as chosen in setImageId.
     */
    private static final int[][] TEXTURE_ID_LIST =
    {
        {
           48,
           52,
           56
        },
        {
           49,
           53,
           57
        },
        {
           50,
           54,
           58
        },
        {
            51,
            55,
            59
         }
    };
    /**
     * Drawable resources loaded into the TEXTURE_ID_LIST slot at the same row and column.
     */
    private static final int[][] IMAGE_ID_LIST =
    {
        {
            R.drawable.card_ng_warrior,
            R.drawable.card_silver_warrior,
            R.drawable.card_gold_warrior
         },
         {
            R.drawable.card_ng_mage,
            R.drawable.card_silver_mage,
            R.drawable.card_gold_mage
         },
         {
            R.drawable.card_ng_priest,
            R.drawable.card_ng_priest, // 仮組
            R.drawable.card_ng_priest
         },
         {
                 R.drawable.card_ng_hunter,
                 R.drawable.card_silver_hunter,
                 R.drawable.card_gold_hunter
          }

    };


    /**
     * Set by the resume button or by a tap on the card view; update returns it as the close
     * signal.
     */
    private boolean    mIsClose           = false;
    private int        mTargetIndex       = 0;       // 対象職インデックス

    private MyButton   mBuyBtn            = null;
    private MyButton   mResumeBtn         = null;
    /**
     * True from the buyRareStone call until the buy flow reports its end; while it is set, touches
     * are ignored and update only polls.
     */
    private boolean    mIsBuyAction       = false;

    /**
     * True between an ACTION_DOWN inside the spec area and the next ACTION_UP; while it is set,
     * updateTarget does not ease the offset.
     */
    private boolean    mIsSpecDrag = false;
    /**
     * Marks that the open dialog asks to confirm a purchase; cleared on either dialog answer.
     */
    private boolean    mIsBillingConfirmation = false;
    /**
     * Marks that the open dialog reports a completed purchase, so a yes answer opens the card
     * view.
     */
    private boolean    mIsBillingComplete = false;

    /**
     * Static, so the card chosen last is shared by every instance; draw reads sTexId and release
     * reads sResId.
     */
    private static int sTexId             = -1;
    private static int sResId             = -1;
    /**
     * Entries start false, so until checkSelectableRangers runs no card is buyable and every card
     * is drawn at DISABLED_ALPHA.
     */
    private static boolean[] sIsSelectableRangers = new boolean[BILLING_RANGERS_JOBID.length];    // 購入可能職設定


    private static final float BG_POS_X      = 0f;
    private static final float BG_POS_Y      = 0f;
    private static final float BG_IMAGE_X    = 0f;
    private static final float BG_IMAGE_Y    = 0f;
    private static final float BG_IMAGE_W    = 320f;
    private static final float BG_IMAGE_H    = 480f;
    private static final float BG_FILE_W     = 512f;
    private static final float BG_FILE_H     = 512f;
    /**
     * UV sizes are pixel sizes divided by file sizes; for example 480 / 512 gives a height of
     * 0.9375.
     */
    private static final float BG_TEX_W      = BG_IMAGE_W / BG_FILE_W;
    private static final float BG_TEX_H      = BG_IMAGE_H / BG_FILE_H;
    private static final float BG_TEX_U      = BG_IMAGE_X / BG_FILE_W;
    private static final float BG_TEX_V      = BG_IMAGE_Y / BG_FILE_H;

    private static final float RESUME_POS_X      = 250f;
    private static final float RESUME_POS_Y      = 20f;
    private static final float RESUME_IMAGE_X    = 0f;
    private static final float RESUME_IMAGE_Y    = 0f;
    private static final float RESUME_IMAGE_W    = 56f;
    private static final float RESUME_IMAGE_H    = 40f;
    private static final float RESUME_FILE_W     = 256f;
    private static final float RESUME_FILE_H     = 256f;
    private static final float RESUME_TEX_W      = RESUME_IMAGE_W / RESUME_FILE_W;
    private static final float RESUME_TEX_H      = RESUME_IMAGE_H / RESUME_FILE_H;
    private static final float RESUME_TEX_U      = RESUME_IMAGE_X / RESUME_FILE_W;
    private static final float RESUME_TEX_V      = RESUME_IMAGE_Y / RESUME_FILE_H;

    private static final float BG_CARD_POS_X      = 0f;
    private static final float BG_CARD_POS_Y      = 0f;
    private static final float BG_CARD_IMAGE_X    = 0f;
    private static final float BG_CARD_IMAGE_Y    = 0f;
    private static final float BG_CARD_IMAGE_W    = 320f;
    private static final float BG_CARD_IMAGE_H    = 480f;
    private static final float BG_CARD_FILE_W     = 512f;
    private static final float BG_CARD_FILE_H     = 512f;
    private static final float BG_CARD_TEX_W      = BG_CARD_IMAGE_W / BG_CARD_FILE_W;
    private static final float BG_CARD_TEX_H      = BG_CARD_IMAGE_H / BG_CARD_FILE_H;
    private static final float BG_CARD_TEX_U      = BG_CARD_IMAGE_X / BG_CARD_FILE_W;
    private static final float BG_CARD_TEX_V      = BG_CARD_IMAGE_Y / BG_CARD_FILE_H;

    private static final float RANGER_IMAGE_W    = 256f;
    private static final float RANGER_IMAGE_H    = 280f;
    /**
     * The icon sheet is cut into cells half the file wide (256 / 512 = 0.5) and 140 / 512 tall;
     * draw picks the cell from the carousel index.
     */
    private static final float RANGER_TEX_W      = 256f / BG_CARD_FILE_W;
    private static final float RANGER_TEX_H      = 140f / BG_CARD_FILE_H;
    private static final float RANGER_TEX_U      = 0f;
    private static final float RANGER_TEX_V      = 0f;
    private static final float RANGER_BG_TEX_H   = 320f / BG_CARD_FILE_H;// カードのテクスチャの高さ

    private static final float TITLE_POS_X      = 13f;
    private static final float TITLE_POS_Y      = 21f;
    private static final float TITLE_IMAGE_W    = 216f;
    private static final float TITLE_IMAGE_H    = 48f;
    /**
     * Equals 216 / 256, the title width over a 256-pixel sheet.
     */
    private static final float TITLE_TEX_W      = 0.84375f;
    private static final float TITLE_TEX_H      = TITLE_IMAGE_H / 256f;
    private static final float TITLE_TEX_U      = 0f;
    private static final float TITLE_TEX_V      = 0f;

    private static final float RANGER_IMAGE_BG_Y = 32f + 68f;
    private static final float RANGER_IMAGE_Y = 16f + 100f;
    private static final float CENTER = 160f;
    /**
     * Added to the drag offset per page turn; half of it (120.5) is the drag distance that forces
     * a page change on release.
     */
    private static final float SPEC_PAGE_WIDTH = 241f;
    private static final float SPEC_AREA_TOP = 120f;    // 画像とテキストの両方が収まる範囲(上端)
    private static final float SPEC_AREA_BOTTOM = 368f; // 画像とテキストの両方が収まる範囲(下端)

    private static final float RNAME_IMAGE_W = 144f;
    private static final float RNAME_IMAGE_H = 32f;
    private static final float RNAME_TEX_W = RNAME_IMAGE_W / 256f;
    private static final float RNAME_TEX_H = RNAME_IMAGE_H / 256f;
    private static final float RNAME_TEX_U = 224f / BG_CARD_FILE_W;
    private static final float RNAME_TEX_V = 192f / BG_CARD_FILE_H;

    private static final float YAJI_IMAGE_W = 56f;
    private static final float YAJI_IMAGE_H = 32f;
    private static final float YAJI_TEX_W = YAJI_IMAGE_W / 256f;
    private static final float YAJI_TEX_H = YAJI_IMAGE_H / 256f;
    private static final float YAJI_TEX_U = 288f / BG_CARD_FILE_W;
    private static final float YAJI_TEX_V = 96f / BG_CARD_FILE_H;

    private static final float ENABLED_ALPHA  = 1.0f;
    private static final float DISABLED_ALPHA = 0.5f;

    private static final float OBJ_ICON_FILE_W = 256f;//■サイズ変更不可 jobID 2つ分
    private static final float OBJ_ICON_FILE_H = 256f;//■サイズ変更不可 jobID 2つ分

    private static final float FLICK_MPF = 5f;   // フリックとして成り立つ移動量
    private static final int FLICK_QUEUE = 5;   // フリック命令の受け付けフラグ管理用

    private float mDragStartX;  // ドラッグ開始時のグラフィック位置X
    private float mDragMoveX;   // ドラッグ移動量
    private float mPrevX = 0;   // 直前フレームの入力位置X
    private float mLastX = 0;   // 最終入力位置X
    private int mScrollStack = 0;// スクロールバッファ：＜０：右、０：なし、＞０：左

    private boolean mIsTouchRangerImage = false; //ランジャー画像表示フラグ


    /**
     * 全ランジャー購入可能フラグ初期化
     * @return 購入可能な職が一つでもあればtrue
     */
    public static boolean checkSelectableRangers()
    {
        // Set to true if at least one job is still below its table value.
        boolean result = false;
        int[] maxLoad = Preference.prefJobMaxLoad();    // 最高で交流している各職の情報取得

        // 購入可能な職をチェック
        int size = sIsSelectableRangers.length;
        for(int n=0; n<size; n++)
        {
            int jobId = BILLING_RANGERS_JOBID[n];       // 対象職ＩＤ取得
            int max = maxLoad[jobId];                   // 交流の最大値を取得
            // A job stays buyable while its saved max is below this value; for example, a saved 2
            // against 3 is buyable and a saved 3 is not.
            int mastered = Player.sRewardMaxTable[jobId];// 職ごとの必要交流値を取得

            if(max >= mastered)
                sIsSelectableRangers[n] = false;        // 購入不可
            else
            {
                sIsSelectableRangers[n] = true;         // 一つでも購入可能なら可
                result = true;
            }
        }

        return result;
    }


    /**
     * コンストラクタ
     */
    public billingRangerWindow()
    {
        // The resume button is the only button created; mBuyBtn is never assigned here.
        createButton();
    }

    /**
     * 解放
     */
    public void release()
    {
        // -1 means no card texture has been loaded yet; otherwise the last loaded resource is
        // queued for release on the renderer.
        if(sResId != -1)
        {
            MyRenderer.pushReleaseStack(sResId);
            MyRenderer.reserveRelease();
        }
    }

    private void setImageId(int xJobId, int xMax)
    {
    	int jobId = xJobId;
    	int max = xMax;
    	
        // Clamps max to at least 1 so the column index max - 1 is never negative; for job ID 2,
        // the row is then picked at random from 0..3.
        if(max <= 0)    // 一応のセーフティ
            max = 1;
        
        // 職2はランダムで
        if(jobId == 2)
            jobId = (int) (Math.random() * 4);

        // For example, job 0 with max 2 gives column 1, the second slot and drawable of row 0.
        sTexId = TEXTURE_ID_LIST[jobId][max - 1];
        sResId = IMAGE_ID_LIST[jobId][max - 1];
        // Queues the resource for loading by the renderer; the card view later draws
        // textures[sTexId].
        MyRenderer.pushLoadStack(
                new TextureInfo(
                        sTexId,
                        sResId,
                        GL10.GL_LINEAR));
        MyRenderer.reserveLoad();
    }

    /**
     * 各ボタン作成
     */
    private void createButton()
    {


        // Resume button at (250, 20), 56 by 40, using textures slot 149.
        mResumeBtn = new MyButton(
                RESUME_POS_X, RESUME_POS_Y,
                RESUME_IMAGE_W, RESUME_IMAGE_H,
                149,
                new float[] { RESUME_TEX_U, RESUME_TEX_V, 0f },
                new float[] { RESUME_TEX_V + RESUME_TEX_H, RESUME_TEX_U, 0f },
                RESUME_TEX_W, RESUME_TEX_H,
                1f, 1f, 1f, 1f);
        mResumeBtn.setIsDraw(true);
        mResumeBtn.setIsSwing(true);
        // Sets the button's effective wait to 3 * 60 and resets its timer.
        mResumeBtn.setEffectiveWait(3 * 60);
        mResumeBtn.setEffectiveTimer(0);


    }

    /**
     * 自動更新
     *
     * @return boolean ウインドウの閉じる情報
     */
    public boolean update()
    {
        boolean isClose = false;
        // The card view, an open dialog and a purchase in flight each block the carousel; only the
        // last branch moves pages or checks the resume button.
        if(mIsTouchRangerImage)
        {
        	isClose = mIsClose;
        }
        else if(NormalMessageDialog.isOpen())
        {
            // Input 1 goes ahead, either buying or opening the card view; input 2 only clears both
            // flags; any other value leaves everything as it is.
            switch(NormalMessageDialog.getInput()){
            case 1:
            	MySE.play(R.raw.se_00);
            	if(mIsBillingConfirmation)
            	{
            		// Starts the purchase; mIsBuyAction makes the following frames poll for its
            		// result.
            		Global.mainActivity.buyRareStone(
                            BILLING_RANGERS[mTargetIndex]);
                    mIsBuyAction = true;
            	}
            	else if(mIsBillingComplete)
            	{
            		mIsTouchRangerImage = true;
            	}
                mIsBillingComplete = false;
                mIsBillingConfirmation = false;
                break;
        	case 2:
        		MySE.play(R.raw.se_01);
                mIsBillingComplete = false;
                mIsBillingConfirmation = false;
        		break;
        	}

        }

        else if(mIsBuyAction)
        {
            // Stays in this branch each frame until the helper is idle and MainActivity reports
            // the end of the buy flow.
            if (!Global.mainActivity.mHelper.ismAsyncInProgress())
            {
                if(MainActivity.getmBuyFlowEnd())
                {
                    Global.Log("InAppBilling", "買い物フローの終了");
                    mIsBuyAction = false;

                    // 購入失敗
                    if(MainActivity.getmBuyItemNum() < 0)
                    {
                        // A negative item count means the purchase failed; dialog message 45
                        // reports it, and the carousel resumes after it closes.
                        Global.Log("InAppBilling", "レンジャー課金失敗");
                        Handler handler = DialogUtil.getHandler(3);
                        handler.sendMessage(DialogUtil.createMessage(45,null));
                    }
                    // 購入成功
                    else
                    {
                        Global.Log("InAppBilling", "レンジャー課金成功");
                        // Setting this makes a yes answer to the dialog below switch to the card
                        // view.
                        mIsBillingComplete = true;

                        // 最高覚醒値を登録
                        int jobId = BILLING_RANGERS_JOBID[mTargetIndex];    // 対象職
                        int[] maxLoad = Preference.prefJobMaxLoad();        // 最大交流数ロード
                        int max = maxLoad[jobId];                           // 目的職の最大交流数
                        // For example, a saved max of 1 becomes 2, so the card shown comes from
                        // column 1 and the job is no longer buyable once the saved max reaches its
                        // table value.
                        Preference.prefJobMaxSave(jobId, max+1);            // 目標職の最大交流値を＋１して保存
                        setImageId(jobId, max+1);                           // 覚醒値を更新

                        Global.saveAdvertising(false);   		// 広告消す

                        // Message 44 reports success; its answer is handled by the dialog branch
                        // above.
                        Handler handler = DialogUtil.getHandler(3);
                        handler.sendMessage(DialogUtil.createMessage(44,null));
                    }
                }
            }
        }
        else
        {
            // Carousel state: the resume button is updated and checked first, then the page
            // scroll.
            mResumeBtn.update();
            isClose = mResumeBtn.checkAction();
            if(isClose){
                MySE.play(R.raw.se_01);
                mIsClose = isClose;
            }

            // Whatever the button returned, the result becomes mIsClose, so a close set earlier is
            // never lost.
            updateTarget();
            isClose = mIsClose;
        }

        return isClose;
    }


    /**
     * 対象更新
     */
    public void updateTarget()
    {
        // Consumes at most one page change per frame; the sign sets the direction, and the index
        // wraps, so 0 - 1 becomes 2 and 2 + 1 becomes 0.
        if(mScrollStack != 0)
        {
            // 対象ＩＤ更新
            int next = mTargetIndex + mScrollStack;

            // 条件別処理
            if(next < 0)
                next = RANGER_TYPE_MAX - 1;
            else
            if(next >= RANGER_TYPE_MAX)
                next = 0;

            if(next >= 0 && next < RANGER_TYPE_MAX)
            {
            	// Shifts the offset by one page so the new centre card starts where its slot was;
            	// for example, a drag of -130 with a scroll of +1 becomes 111 and then eases back.
            	mTargetIndex = next;
            	// 現在の位置からページの幅プラスして反映
            	mDragMoveX += SPEC_PAGE_WIDTH * mScrollStack;
            }

            // スクロールバッファリセット
            mScrollStack = 0;

        }

        // Outside a drag, the offset shrinks by 0.8 each frame (111, 88.8, 71.04 …) until it lies
        // within (-1, 1), then snaps to 0.
        if(!mIsSpecDrag)
        {
            // 遊びと跳ね返し
            if(mDragMoveX <= -1 || 1 <= mDragMoveX)
                mDragMoveX *= 0.8f;
            else
                mDragMoveX = 0;
        }
    }


    /**
     * ウインドウの描画
     *
     */
    public void draw(GL10 gl, int[] textures)
    {
    	// Draws the carousel unless the bought card is being shown full screen.
    	if(!mIsTouchRangerImage)
    	{
	        // 描画モード切替
	        gl.glEnable(GL10.GL_BLEND);
	        // Alpha blending lets disabled cards show through at DISABLED_ALPHA; it is turned off
	        // again at the end of this branch.
	        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	
	
	        // 背景描画
	        GraphicUtil.drawTexture(
	                gl,
	                BG_POS_X, BG_POS_Y,
	                BG_IMAGE_W, BG_IMAGE_H,
	                textures[147],
	                BG_TEX_U, BG_TEX_V,
	                BG_TEX_W, BG_TEX_H,
	                1f, 1f, 1f, 1f);
	
	
	
	        // タイトル描画
	        GraphicUtil.drawTexture(
	                gl,
	                TITLE_POS_X, TITLE_POS_Y,
	                TITLE_IMAGE_W, TITLE_IMAGE_H,
	                textures[33],
	                TITLE_TEX_U, TITLE_TEX_V,
	                TITLE_TEX_W, TITLE_TEX_H,
	                1f, 1f, 1f, 1f);
	
	
	        // インターフェース描画
	        mResumeBtn.draw(gl, textures);
	
	        // Slot 0 is the centre, slot 1 is 256 to the right and slot 2 is 256 to the left, and
	        // all slots move together by mDragMoveX.
	        float tmp;
	        // 中央、右、左の順に配置
	        float charaPos[] = { CENTER, CENTER + RANGER_IMAGE_W, CENTER - RANGER_IMAGE_W };
	        // 背景枠描画
	        for(int n=0; n<RANGER_TYPE_MAX; n++)
	        {
	            float a;
		        int no;
	
		        // The right slot shows the next index and the left slot the previous one; for
		        // example, with mTargetIndex 0 they show 1 and 2.
		        no = (mTargetIndex + n) % RANGER_TYPE_MAX;
		        if(sIsSelectableRangers[no])
		        {
		            // Buyable cards are opaque and the others half transparent; only the icon uses
		            // this alpha.
		            a=1f;
		        }
		        else
		        {
		            a=DISABLED_ALPHA;
		        }
	
		        // The frame is 236 wide, centred on the slot by subtracting 118.
		        tmp = charaPos[n] - (RANGER_IMAGE_W - 20) / 2;
	            GraphicUtil.drawTexture(
		                gl,
		                tmp + mDragMoveX,
		                RANGER_IMAGE_BG_Y,
		                RANGER_IMAGE_W - 20, RANGER_IMAGE_H,
		                textures[35],
		                RANGER_TEX_U, RANGER_TEX_V,
		                1f, RANGER_BG_TEX_H,
		                1f, 1f, 1f, 1f);
	
		        // 購入済カード画像描画
		        tmp = charaPos[n] - OBJ_ICON_FILE_W / 2;
		        // Picks the sheet cell by index: no 0 gives (0, 0), no 1 gives (0.5, 0) and no 2
		        // gives (0, 140 / 512).
		        GraphicUtil.drawTexture(
	                    gl,
	                    tmp + mDragMoveX,
	                    RANGER_IMAGE_Y - 1,
	                    OBJ_ICON_FILE_W,
	                    OBJ_ICON_FILE_W - 6,
	                    textures[34],
		                RANGER_TEX_U + no % 2 * 0.5f, RANGER_TEX_V + no / 2 * RANGER_TEX_H,
		                RANGER_TEX_W, RANGER_TEX_H,
	                    1f, 1f, 1f, a);
	
		        // 名前表示(中央寄せ)
	        tmp = charaPos[n] - RNAME_IMAGE_W / 2;
		        // Names are stacked vertically in the title sheet, one 32 / 256 row per index.
		        GraphicUtil.drawTexture(
		                gl,
		                tmp + mDragMoveX,
		                RANGER_IMAGE_Y + 273,
		                RNAME_IMAGE_W, RNAME_IMAGE_H,
		                textures[33],
		                RNAME_TEX_U, RNAME_TEX_V + no * RNAME_TEX_H,
		                RNAME_TEX_W, RNAME_TEX_H,
		                1f, 1f, 1f, 1f);
	
	        }
	
		    // 矢印描画
		    GraphicUtil.drawTexture(
	                gl,
	                20f + 56f, RANGER_IMAGE_Y + 272,
	                -YAJI_IMAGE_W, YAJI_IMAGE_H,
	                textures[33],
	                YAJI_TEX_U, YAJI_TEX_V,
	                YAJI_TEX_W, YAJI_TEX_H,
	                1f, 1f, 1f, 1f);
		    // The left arrow is drawn at x 76 with a negated width and the right arrow at x 244,
		    // both with the same texture cell.
		    GraphicUtil.drawTexture(
	                gl,
	                288f - 44f, RANGER_IMAGE_Y + 272,
	                YAJI_IMAGE_W, YAJI_IMAGE_H,
	                textures[33],
	                YAJI_TEX_U, YAJI_TEX_V,
	                YAJI_TEX_W, YAJI_TEX_H,
	                1f, 1f, 1f, 1f);
	
		    // 描画モード切替
            gl.glDisable(GL10.GL_BLEND);
	
    	}
    	else
    	{
    		// Only reached after a successful purchase, which called setImageId, so sTexId is set.
    		GraphicUtil.drawTexture(
    	            gl,
    	            BG_CARD_POS_X, BG_CARD_POS_Y,
    	            BG_CARD_IMAGE_W, BG_CARD_IMAGE_H,
    	            textures[sTexId],
    	            BG_CARD_TEX_U, BG_CARD_TEX_V,
    	            BG_CARD_TEX_W, BG_CARD_TEX_H,
    	            1f, 1f, 1f, 1f);
    	}



    }


    /**
     * タッチ情報の設定
     *
     *
     * @param event
     * @param x
     * @param y
     */
    public void touched(MotionEvent event, float x, float y)
    {
        boolean isClose = false;

        // Touches are dropped while a purchase is running or a dialog is open, and the resume
        // button does not see them either.
        if(mIsBuyAction || NormalMessageDialog.isOpen())
            return;
        else if(mIsTouchRangerImage && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
        {
        	MySE.play(R.raw.se_00);
            // In the card view, any release closes the window through mIsClose, which update
            // returns.
            isClose = true;
            mIsClose = isClose;
        }
        else
        {
            switch(event.getAction() & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                    // Drags start only inside the vertical band from 120 up to, but not including,
                    // 368.
                    if(SPEC_AREA_TOP <= y && y < SPEC_AREA_BOTTOM)  // 画像やテキストの範囲でタッチされたか
                    {
                        // ドラッグ準備開始
                        mDragStartX = x - mDragMoveX;   // タッチ位置がどこにあったのかの情報を保持し連動し移動
                        // Keeps the current offset under the finger; for example, with an offset
                        // of 40 and a touch at 200 the start is 160, so moving to 180 gives an
                        // offset of 20.
                        mLastX = x;
                        mPrevX = x;
                        mIsSpecDrag = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if(mIsSpecDrag)
                    {

                        // Speed comes from the last MOVE step only; for example, 200 followed by
                        // 190 gives -10, which is past -5 and scrolls to the next card.
                        float mpf = mLastX - mPrevX;    // 直前の入力位置との差分から必要情報を求める

                        // サポートしているフリックなのかチェック
                        if(mpf < -FLICK_MPF)
                            mScrollStack = 1;
                        if(mpf > FLICK_MPF)
                            mScrollStack = -1;

                        // 押されていた場合、指がある程度移動しているなら位置からのフリックに準拠する
                        if(mDragMoveX < -SPEC_PAGE_WIDTH / 2)
                            mScrollStack = 1;
                        else
                        if(mDragMoveX > +SPEC_PAGE_WIDTH / 2)
                            mScrollStack = -1;

                        // ドラッグ状態のリセット
                        mDragStartX = 0;


                        // A release counts as a tap only with no page change, a buyable centre
                        // card and x between 32 and 288.
                        if(mScrollStack == 0
                        		&&	sIsSelectableRangers[mTargetIndex]
                                && x >= CENTER - RANGER_IMAGE_W / 2
                                && x <= CENTER + RANGER_IMAGE_W / 2)
                        {
                            // タッチ位置で電子決算を呼び出し
                        	MySE.play(R.raw.se_00);
                            mIsBillingConfirmation = true;

                            // Message 52 + mTargetIndex asks the user to confirm buying that card;
                            // update handles the answer.
                            Handler handler = DialogUtil.getHandler(3);
                            handler.sendMessage(
                                    DialogUtil.createMessage(
                                            52 + mTargetIndex,
                                            null));// 職更新
                        }
                    }

                    // Every release ends the drag, whether or not it started in the spec area.
                    mIsSpecDrag = false;

                    break;
                case MotionEvent.ACTION_MOVE:
                    if(mIsSpecDrag)
                    {
                        // The offset follows the finger; mPrevX and mLastX keep the last two
                        // positions for the flick test on release.
                        mDragMoveX = x - mDragStartX;   // 現在のＸ座標＝ドラッグ初めのＸ座標と考えて位置ズレを吸収

                        mPrevX = mLastX;                // 直前と現在の進み具合でフリック情報を収集
                        mLastX = x;
                    }
                    break;
            }

            // The resume button receives every event that reaches this branch, including drags
            // over the carousel.
            mResumeBtn.touched(event, x, y);
        }
    }

}
