/*
 * Plays sound effects through one SoundPool shared by every instance: createSoundPool must run
 * first, then create loads a raw resource and registers it in sMap as a ListSE keyed by that
 * resource id. The static play and stop methods only record a Request in sStackMap, and update
 * later applies those requests under the sMap lock and resets each one to NONE. Volume, mute,
 * pause, resume and releaseAll walk the same registry under the same lock, and releaseAll tears
 * down the pool so that createSoundPool can run again.
 */
package jp.co.evsato.dot_ranger_free.Audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;

/**
 * Each instance holds one sample loaded into the shared pool and the stream id of its latest
 * playback, while the static members hold the registry of all loaded effects.
 */
public class MySE
{

    // ログ表記(デバッグ用)
    private static final String LOGTAG = "MySE";

    /**
     * Null until createSoundPool runs and null again after releaseAll, so the instance and static
     * methods check it before touching the pool.
     */
    private static SoundPool sPool;
    /**
     * Keyed by raw resource id; besides holding the entries it is the lock object for every method
     * that reads or changes the registry.
     */
    private static HashMap<Integer, ListSE>   sMap = new HashMap<Integer, ListSE>();
    /**
     * Requests waiting for update, keyed by resource id; play and stop write here without taking
     * the sMap lock.
     */
    private static HashMap<Integer, Request>  sStackMap = new HashMap<Integer, Request>();

    private MediaPlayer mPlayer;

    /**
     * Volume given to new entries while sound is enabled and restored to all entries on unmute.
     */
    private static float  sMasterVol = 1.0f;

    /**
     * When false, create starts new entries at volume zero, so effects loaded while muted stay
     * silent.
     */
    public static boolean sIsEnable = true;

    // 最大同時発音数
    private static final int MAX_CHANNELS = 8;

    // 再生モード
    public static final boolean MODE = true;
    private static final boolean MEDIA_PLAYER = !MODE;
    private static final boolean SOUND_POOL = true;

    /**
     * Sample id returned by SoundPool.load, used for play and for unload in release.
     */
    private int     mId;            // soundId
    /**
     * Keeps the Java default of 0 until the first play, so the stop calls in play first target
     * stream 0.
     */
    private int     mStreamId;
    private int     mResId;
    private boolean mIsLooping;
    /**
     * Chooses the branch in play: false ignores repeat plays until stop, true restarts the sample
     * on every play.
     */
    private boolean mIsOverlap;
    /**
     * Only the non-overlap branch of play sets this, and stop acts only while it is set.
     */
    private boolean mIsStarted;

    private boolean mIsPlayStack;
    private boolean mIsStopStack;


    /**
     * These resource ids are the keys used in both sMap and sStackMap, so callers pass them to
     * play, stop, get and release.
     */
    public static final int DECIDE = R.raw.se_00;
    public static final int CANCEL = R.raw.se_01;
    public static final int JUMP = R.raw.se_02;
    public static final int SHOW_NEXT = R.raw.se_03;
    public static final int PLAYER_DAMAGE = R.raw.se_04;
    public static final int ORB_GENERATE = R.raw.se_05;
    public static final int ORB_VANISH = R.raw.se_06;
    public static final int EXPLOSION_S = R.raw.se_07;
    public static final int EXPLOSION_M = R.raw.se_08;
    public static final int EXPLOSION_L = R.raw.se_09;
    public static final int KNOCKBACK = R.raw.se_10;
    public static final int SLASH_1 = R.raw.se_11;
    public static final int SLASH_2 = R.raw.se_12;
    public static final int SLASH_3 = R.raw.se_13;
    public static final int CHANT = R.raw.se_14;
    public static final int FIRE = R.raw.se_15;
    public static final int THUNDER = R.raw.se_16;
    public static final int THROW_TRAP = R.raw.se_17;
    public static final int TRAPED = R.raw.se_18;
    public static final int SHOOT_ARROW = R.raw.se_19;
    public static final int SPACETIME_ACTION = R.raw.se_20;
    public static final int SPACETIME_EFFECT = R.raw.se_21;
    public static final int REVIVE = R.raw.se_22;
    public static final int LEVEL_UP = R.raw.se_23;
    public static final int CURE = R.raw.se_24;
    public static final int SPLIT = R.raw.se_25;
    public static final int TELEPORT_VANISH = R.raw.se_26;
    public static final int TELEPORT_APPEAR = R.raw.se_27;
    public static final int DIVE_IN = R.raw.se_28;
    public static final int DIVE_OUT = R.raw.se_29;
    public static final int REBIRTH = R.raw.se_30;
    public static final int ENEMY_DAMAGE = R.raw.se_31;
    public static final int CHANT_REVIVE = R.raw.se_32;
    public static final int CHARA_DROP = R.raw.se_33;
    public static final int LVUP_ANNOUNCE = R.raw.se_34;
    public static final int DOPING = R.raw.se_35;
    public static final int SCORE_PLUS = R.raw.se_36;
    public static final int CONVERT = R.raw.se_37;
    public static final int E_FIRE_SHOOT = R.raw.se_38;
    public static final int E_FIRE_VANISH = R.raw.se_39;
    public static final int SCORE_DECIDE = R.raw.se_40;
    public static final int SCORE_SHOW = R.raw.se_41;
    public static final int E_PUNCH = R.raw.se_42;
    public static final int E_JUMP = R.raw.se_43;
    public static final int ESCAPE = R.raw.se_44;
    public static final int UNDEFINED = R.raw.se_45;
    public static final int ANABIOSIS = R.raw.se_46;
    public static final int WAVE_BONUS = R.raw.se_47;
    public static final int SPINNING_VANISH = R.raw.se_48;
    public static final int SPINNING_APPEAR = R.raw.se_49;
    public static final int FUSION = R.raw.se_50;
    public static final int EGG_BIRTH = R.raw.se_51;
    public static final int EGG_SHAKE = R.raw.se_52;
    public static final int EGG_DIVIDE = R.raw.se_53;
    public static final int CHARGE = R.raw.se_54;
    public static final int WARP = R.raw.se_55;
    public static final int STEAM = R.raw.se_56;
    public static final int DRAGON_BLOW = R.raw.se_57;
    public static final int TRANS = R.raw.se_58;
    public static final int PLOSIVE = R.raw.se_59;
    public static final int DRAGON_DEATH = R.raw.se_60;
    public static final int FAST_MOVEMENT = R.raw.se_61;
    public static final int TRANSFORM = R.raw.se_62;
    public static final int WOLL_COLLISION = R.raw.se_63;
    public static final int MACHOBITAN = R.raw.se_64;
    public static final int LARGO = R.raw.se_65;
    public static final int LISALISA = R.raw.se_66;
    public static final int MEGAFLASH = R.raw.se_67;
    public static final int MEGAFLASH_INVALID = R.raw.se_68;
    public static final int COUNT_DOWN_60 = R.raw.se_69;
    public static final int COUNT_DOWN_10 = R.raw.se_70;
    public static final int COUNT_DOWN_END = R.raw.se_71;
    public static final int SP_NAVI_CHANGE = R.raw.se_72;

    /**
     * Second group of effect ids, numbered from se_101.
     */
    public static final int NB_MON_1 =  R.raw.se_101;
    public static final int NB_MON_2 =  R.raw.se_102;
    public static final int NB_MON_3 =  R.raw.se_103;
    public static final int NB_MON_4 =  R.raw.se_104;
    public static final int NB_MON_5 =  R.raw.se_105;
    public static final int NB_MON_6 =  R.raw.se_106;
    public static final int NB_MON_7 =  R.raw.se_107;
    public static final int NB_MON_8 =  R.raw.se_108;
    public static final int NB_MON_9 =  R.raw.se_109;
    public static final int NB_MON_10 = R.raw.se_110;
    public static final int NB_MON_11 = R.raw.se_111;
    public static final int NB_MON_12 = R.raw.se_112;
    public static final int NB_MON_13 = R.raw.se_113;
    public static final int NB_MON_14 = R.raw.se_114;
    public static final int NB_MON_15 = R.raw.se_115;
    public static final int NB_MON_16 = R.raw.se_116;
    public static final int NB_MON_17 = R.raw.se_117;
    public static final int NB_MON_18 = R.raw.se_118;
    public static final int NB_MON_19 = R.raw.se_119;
    public static final int NB_MON_20 = R.raw.se_120;
    public static final int NB_MON_21 = R.raw.se_121;
    public static final int NB_MON_22 = R.raw.se_122;
    public static final int NB_MON_23 = R.raw.se_123;
    public static final int NB_MON_24 = R.raw.se_124;
    public static final int NB_MON_25 = R.raw.se_125;
    public static final int NB_MON_26 = R.raw.se_126;
    public static final int NB_MON_27 = R.raw.se_127;
    public static final int NB_MON_28 = R.raw.se_128;
    public static final int NB_MON_29 = R.raw.se_129;
    public static final int NB_MON_30 = R.raw.se_130;
    public static final int NB_MON_31 = R.raw.se_131;
    public static final int NB_MON_32 = R.raw.se_132;
    public static final int NB_MON_33 = R.raw.se_133;
    public static final int NB_MON_34 = R.raw.se_134;
    public static final int NB_MON_35 = R.raw.se_135;
    public static final int NB_MON_36 = R.raw.se_136;
    public static final int NB_MON_37 = R.raw.se_137;


    /**********************************************************************************************
     * 機能：  サウンドプール生成
     *         SoundPoolを1つだけ作る時に呼び出す
     * 引数：  void
     * 戻値：  true：生成成功　false：生成失敗(既に1回生成済み）
     *********************************************************************************************/
    public static boolean createSoundPool()
    {
        boolean isSuccess;

        // A second call returns false and leaves the existing pool and its loaded samples
        // untouched.
        if (sIsCreated) {

            Log.d(LOGTAG, "SoundPool is already created");
            isSuccess = false;

        } else {

            // 最大同時発音数 / ストリーム種別 / 品質
            sPool = new SoundPool(MAX_CHANNELS, AudioManager.STREAM_MUSIC, 0);
            // Cleared again by releaseAll, which allows a new pool to be created after a full
            // release.
            sIsCreated = true;
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * Static initializers run when the class loads, so this flag is false before createSoundPool
     * is first called even though it is declared after it.
     */
    private static boolean sIsCreated = false;


    // コンストラクタ
    protected MySE(Context context, boolean isLooping, boolean isOverlap, int resId)
    {
        // Without a pool the error is logged and the main activity is asked to finish.
        if (sPool == null) {

            Log.e(LOGTAG, "SoundPool is not created");
            Global.mainActivity.finish();
        }

        Log.d(LOGTAG, "load -> " + resId);
        // SoundPool.load returns the sample id at once while decoding continues in the background,
        // so a play issued too early can produce no sound.
        mId = sPool.load(context, resId, 1);

        mIsLooping = isLooping;
        mIsOverlap = isOverlap;
        mIsStarted = false;

        mIsPlayStack = false;
        mIsStopStack = false;
    }


    // リソース解放
    protected void release()
    {
        // Unloads only this sample; the shared pool stays alive for the other effects.
        if (sPool != null ) {
            sPool.unload(mId);
        }
    }


    // ↓↓↓動作に関するメソッド↓↓↓

    // 再生のstack
    protected void stackPlay()
    {
        mIsPlayStack = true;
    }

    protected void stackStop()
    {
        mIsStopStack = true;
    }


    // ここで初めて再生が行われる
    protected void play(int priority, float leftVol, float rightVol, int loop, float rate)
    {
        // Returns silently once releaseAll has nulled the pool.
        if (sPool == null) {

            return;
        }

        // Example: play, play gives one playback because the second call sees mIsStarted; play,
        // stop, play starts the sample twice.
        if (!mIsOverlap) { // 重複なし

            if (!mIsStarted) {

                // Stops this instance's previous stream first, so it never has more than one
                // stream playing.
                sPool.stop(mStreamId);
                mStreamId = sPool.play(mId, leftVol, rightVol, priority, loop, rate);
                mIsStarted = true;
            }

        } else { // 重複あり

            // The overlap branch also stops the previous stream, so each play restarts the sample
            // from the start.
            sPool.stop(mStreamId);
            mStreamId = sPool.play(mId, leftVol, rightVol, priority, loop, rate);
        }

    }

    protected void stop()
    {
        if (sPool == null || !mIsStarted) {

            return;
        }

        sPool.stop(mStreamId);
        mIsStarted = false;
    }


    protected void setVolume(float leftVol, float rightVol)
    {
        // Needs a live pool and acts only on the most recent stream of this instance.
        sPool.setVolume(mStreamId, leftVol, rightVol);
    }


    // ↓↓↓↓ListSE用静的メソッド↓↓↓↓

    public static ListSE create(Context context, int resId, int channels, int priority, boolean isLooping, boolean isOverlap)
    {
        // Returns null only when sMap is null; sMap is set when the class loads and is not
        // reassigned here.
        ListSE spNavi = null;

        if (sMap == null) {

            return spNavi;
        }

        synchronized (sMap) {

            spNavi = new ListSE(resId, channels, priority, isLooping, isOverlap);
            // One MySE is added here, loading the sample into the shared pool.
            spNavi.add(new MySE(context, isLooping, isOverlap, resId));
            // Example: muted gives 0.0 on both channels; enabled with master volume 1.0 gives 1.0.
            float val = sIsEnable ? sMasterVol : 0.0f;
            spNavi.setVolume(val, val);
            // A second create for the same resource id replaces the previous map entry.
            sMap.put(resId, spNavi);
        }
        return spNavi;
    }

    /**
     * The id must already be registered: for an unknown id get returns null and the release call
     * throws NullPointerException.
     */
    public static void release(int resId)
    {
        if (sMap != null) {

            synchronized (sMap) {

                sMap.get(resId).release();
                sMap.remove(resId);
            }
        }
    }

    public static void update()
    {
        if (sMap != null && sStackMap != null) {

            synchronized (sMap) {

                // When ActorTask reports no black fog, a STOP for se_21 is queued before the loop
                // below, so it takes effect in this same pass.
                if (!ActorTask.isContainsBlackFog()) {

                    stop(R.raw.se_21);
                }

                // Only registered ids are processed; requests for ids not yet in sMap stay queued
                // until those ids are created.
                for (Integer nextKey : sMap.keySet()) {

                    Request request = sStackMap.get(nextKey);

                    if (request != null) {

                        switch (request) {
                            case PLAY:
                                sMap.get(nextKey).play();
                                break;

                            case STOP:
                                sMap.get(nextKey).stop();
                                break;

                            case NONE:
                            default:
                                break;
                        }
                    }

                    // Resetting to NONE makes each request apply once. Example: play(JUMP) twice
                    // before update still gives one play.
                    sStackMap.put(nextKey, Request.NONE);
                }
            }
        }
    }

    // 再生
    public static void play(int resId)
    {
        // Only records the request; if play and stop both arrive before update, the last one wins.
        if (sStackMap != null) {

            sStackMap.put(resId, Request.PLAY);
        }
    }

    // 停止
    public static void stop(int resId)
    {
        if (sStackMap != null) {

            sStackMap.put(resId, Request.STOP);
        }
    }

    /**
     * Returns null for an id that was never created or has since been released.
     */
    public static ListSE get(int resId)
    {
        ListSE spNavi = null;

        if (sMap == null) {

            return spNavi;
        }

        synchronized (sMap) {

            return sMap.get(resId);
        }
    }


    // 全てのサウンドの音量を設定
    public static void setAllVolume(float leftVol, float rightVol)
    {
        if (sMap != null) {

            synchronized (sMap) {

                for (Integer nextKey : sMap.keySet()) {

                    ListSE listSe = sMap.get(nextKey);
                    int loop = listSe.size();

                    // Calls setVolume on the ListSE once for each element it holds, always with
                    // the same values, and logs the loop index if that throws
                    // IndexOutOfBoundsException.
                    for (int i = 0; i < loop; i++) {

                        try {
                            listSe.setVolume(leftVol, rightVol);
                        } catch (IndexOutOfBoundsException e) {
                            Log.e(LOGTAG, "Invalid index error!! @ index -> " + i);
                        }
                    }
                }
            }
        }
    }

    // 全て消音にするか否か  : true -> 消音
    public static void setMute(boolean b)
    {
        // Muting also clears sIsEnable, so effects created later start silent, and unmuting
        // restores sMasterVol on every entry.
        if (b) {

            setAllVolume(0.0f, 0.0f);
            sIsEnable = false;

        } else {

            setAllVolume(sMasterVol, sMasterVol);
            sIsEnable = true;
        }


    }


    public static boolean getIsEnable()
    {
        return sIsEnable;
    }

    // 全てのリソースを解放
    public static void releaseAll()
    {
        if (sMap != null) {

            synchronized (sMap) {

                // Entries are released while sPool is still set, because MySE.release unloads
                // samples only when the pool is non-null.
                for (Integer nextKey : sMap.keySet()) {

                    sMap.get(nextKey).release();
                }

                sMap.clear();
            }
        }

        if (sPool != null) {

            sPool.release();
            sPool = null;
            // Allows createSoundPool to build a fresh pool after this full release.
            sIsCreated = false;
        }
    }

    // Activityのlifecycleに対応
    public static void onPause()
    {
        // Skips the work when the pool is already released, so pausing after releaseAll does
        // nothing.
        if (sPool == null || sMap == null) {

            return;
        }

        synchronized (sMap) {

            for (Integer nextKey : sMap.keySet()) {

                ListSE listSe = sMap.get(nextKey);
                MySE mySe;
                int loop = listSe.size();

                // Each pass reads element 0, so the stream of the first MySE in each ListSE is
                // paused once for each element in the list.
                for (int i = 0; i < loop; i++) {

                    try {

                        mySe = listSe.get(0); // 常にindex=0 さもなければエラーになる
                        sPool.pause(mySe.mStreamId);

                    } catch (IndexOutOfBoundsException e) {

                        Log.e(LOGTAG, "Invalid index error!! @ index -> " + i);
                    }
                }
            }
        }
    }

    public static void onResume()
    {
        // Unlike onPause this does not check sMap, which is set when the class loads.
        if (sPool == null) {

            return;
        }

        synchronized (sMap) {

            for (Integer nextKey : sMap.keySet()) {

                ListSE listSe = sMap.get(nextKey);
                MySE mySe;
                int loop = listSe.size();

                // Like onPause, every pass resumes the stream of element 0 of the ListSE.
                for (int i = 0; i < loop; i++) {

                    try {

                        mySe = listSe.get(0); // 常にindex=0 さもなければエラーになる
                        sPool.resume(mySe.mStreamId);

                    } catch (IndexOutOfBoundsException e) {

                        Log.e(LOGTAG, "Invalid index error!! @ index -> " + i);
                    }
                }
            }
        }
    }

    /**
     * Pending action per resource id; update applies PLAY or STOP and then stores NONE so the
     * action is not repeated.
     */
    private enum Request
    {
        NONE,
        PLAY,
        STOP
    }

}
