/*
 * Loads and drives the game's audio through MySE for short effects and MyBGM for music, keeping
 * only the bookkeeping those two need from here. createSound has to run first: it calls
 * MySE.createSoundPool before any MySE.create, then registers every basic effect in a priority
 * band and every music track. Per-wave voice clips are loaded separately by createVoiceSE and
 * recorded in sLoadedVoice, so releaseVoiceSE can drop exactly those and leave the basic effects
 * loaded. update, onPause, onResume and releaseSound only forward to both classes, so they have
 * effect only when the host calls them.
 */
package jp.co.evsato.dot_ranger_free.Audio;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;

import jp.co.evsato.dot_ranger_free.R;

/*
 *Sound Manager (BGM / SE)
 */
public class SoundManager {

    /**
     * Base values for the priority bands passed to MySE.create. Each group in createBasicSE counts
     * down from its base, so every sound in a higher layer gets a higher value than any sound in a
     * lower layer. This holds only while a band holds fewer than 100 sounds: the fullest band,
     * effects plus menu, uses 25 values, from 300 down to 276.
     */
    private static final int PRIORITY_LAYER_1 = 100;
    private static final int PRIORITY_LAYER_2 = 200;
    private static final int PRIORITY_LAYER_3 = 300;
    private static final int PRIORITY_LAYER_4 = 400;
    private static final int PRIORITY_LAYER_5 = 500;
    private static final int PRIORITY_LAYER_6 = 600;

    // ウェーブ毎の音声
    private static final int WAVE_VOICE[][] = {
        { R.raw.se_101 },
        { R.raw.se_102 },
        { R.raw.se_103 },
        { R.raw.se_104 },
        { R.raw.se_105 },
        { R.raw.se_106 },
        { R.raw.se_107 },
        { R.raw.se_108 },
        { R.raw.se_109 },
        { R.raw.se_110 },
        { R.raw.se_111 },
        { R.raw.se_112 },
        { R.raw.se_113 },
        { R.raw.se_114 },
        { R.raw.se_115 },
        { R.raw.se_116 },
        { R.raw.se_117 },
        { R.raw.se_118 },
        { R.raw.se_119 },
        { R.raw.se_120, R.raw.se_135 },
        { R.raw.se_121 },
        { R.raw.se_122 },
        { R.raw.se_123 },
        { R.raw.se_124 },
        { R.raw.se_125 },
        { R.raw.se_126 },
        { R.raw.se_127 },
        { R.raw.se_128 },
        { R.raw.se_129 },
        { R.raw.se_130, R.raw.se_134 },
        { R.raw.se_131, R.raw.se_136 },
        { R.raw.se_132, R.raw.se_133, R.raw.se_137 },
    };

    // 読み込んだVoice管理用
    private static ArrayList<Integer> sLoadedVoice = new ArrayList<Integer>();

    // 同時発音数の指定用IDPoolテーブル
    private static Hashtable<Integer, int[]> sIDPool = new Hashtable<Integer,int[]>();

    /**
     * Returns one shared int array per requested length, built on first request and cached in
     * sIDPool. Two calls with num 4 get the same instance, so anything one caller writes into it
     * is seen by the next. A num of 0 caches an empty array. A negative num throws
     * NegativeArraySizeException from new int[num] before anything is cached.
     */
    public static int[] getIDs(int num)
    {
        int[] ids;
        if(sIDPool.containsKey(num))
        {
            ids = sIDPool.get(num);
        }
        else
        {
            ids = new int[num];
            sIDPool.put(num,ids);
        }
        return ids;
    }

    /****************** オーディオ ************************/
    /* サウンドリソースの初期化 */
    public static void createSound( Context context ) {
        // SE用サウンドマネージャーを初期化
        MySE.createSoundPool();

        // 基本SECreate
        createBasicSE( context );

        // BGMCreate
        createBGM( context );
    }

    // 基本SECreate
    private static void createBasicSE( Context context )
    {
        // Common
        int priority = PRIORITY_LAYER_5;
        // Each call takes the current priority and then decrements it, so within a group the first
        // sound gets the base value: se_00 gets 500, se_01 gets 499, and so on.
        MySE.create(context, R.raw.se_00, 1, priority--, false, true);
        MySE.create(context, R.raw.se_01, 1, priority--, false, true);
        MySE.create(context, R.raw.se_35, 1, priority--, false, true);
        MySE.create(context, R.raw.se_33, 1, priority--, false, true);
        MySE.create(context, R.raw.se_03, 1, priority--, false, true);
        // Damage
        priority = PRIORITY_LAYER_4;
        // The damage sounds run from 400 for se_47 down to 392 for se_02. That puts all of them
        // below the common sounds (500 to 496) and above every effect.
        MySE.create(context, R.raw.se_47, 1, priority--, false, true);
        MySE.create(context, R.raw.se_44, 1, priority--, false, true);
        MySE.create(context, R.raw.se_34, 1, priority--, false, true);
        MySE.create(context, R.raw.se_23, 1, priority--, false, true);
        MySE.create(context, R.raw.se_40, 1, priority--, false, true);
        MySE.create(context, R.raw.se_41, 1, priority--, false, true);
        MySE.create(context, R.raw.se_37, 1, priority--, false, true);
        MySE.create(context, R.raw.se_36, 1, priority--, false, true);
        MySE.create(context, R.raw.se_02, 1, priority--, false, true);
        // エフェクト
        priority = PRIORITY_LAYER_3;
        MySE.create(context, R.raw.se_21, 1, priority--, false, true);
        MySE.create(context, R.raw.se_46, 1, priority--, false, true);
        MySE.create(context, R.raw.se_32, 1, priority--, false, true);
        MySE.create(context, R.raw.se_14, 1, priority--, false, true);
        MySE.create(context, R.raw.se_24, 1, priority--, false, true);
        MySE.create(context, R.raw.se_15, 1, priority--, false, true);
        MySE.create(context, R.raw.se_22, 1, priority--, false, true);
        MySE.create(context, R.raw.se_17, 1, priority--, false, true);
        MySE.create(context, R.raw.se_16, 1, priority--, false, true);
        MySE.create(context, R.raw.se_18, 1, priority--, false, true);
        MySE.create(context, R.raw.se_19, 1, priority--, false, true);
        MySE.create(context, R.raw.se_11, 1, priority--, false, true);
        MySE.create(context, R.raw.se_12, 1, priority--, false, true);
        MySE.create(context, R.raw.se_13, 1, priority--, false, true);
        MySE.create(context, R.raw.se_20, 1, priority--, false, true);
        MySE.create(context, R.raw.se_63, 1, priority--, false, true);
        // メニュー
        MySE.create(context, R.raw.se_64, 1, priority--, false, true);
        // The menu group keeps counting down from the effects without a reset. The effects take
        // 300 to 285, so se_64 gets 284, se_67 gets 283, and se_72 ends at 276.
        MySE.create(context, R.raw.se_67, 1, priority--, false, true);
        MySE.create(context, R.raw.se_68, 1, priority--, false, true);
        MySE.create(context, R.raw.se_66, 1, priority--, false, true);
        MySE.create(context, R.raw.se_65, 1, priority--, false, true);
        MySE.create(context, R.raw.se_69, 1, priority--, false, true);
        MySE.create(context, R.raw.se_70, 1, priority--, false, true);
        MySE.create(context, R.raw.se_71, 1, priority--, false, true);
        MySE.create(context, R.raw.se_72, 1, priority--, false, true);
        // Play
        priority = PRIORITY_LAYER_1;
        // The play group starts at 100 and its 34 calls run down to 67 for se_45, the lowest value
        // of any sound here. Unlike every other call, se_05, se_06, se_51 to se_55 and se_04 pass
        // 4 instead of 1 as the third argument.
        MySE.create(context, R.raw.se_38, 1, priority--, false, true);
        MySE.create(context, R.raw.se_39, 1, priority--, false, true);
        MySE.create(context, R.raw.se_05, 4, priority--, false, true);
        MySE.create(context, R.raw.se_06, 4, priority--, false, true);
        MySE.create(context, R.raw.se_07, 1, priority--, false, true);
        MySE.create(context, R.raw.se_08, 1, priority--, false, true);
        MySE.create(context, R.raw.se_09, 1, priority--, false, true);
        MySE.create(context, R.raw.se_10, 1, priority--, false, true);
        MySE.create(context, R.raw.se_25, 1, priority--, false, true);
        MySE.create(context, R.raw.se_26, 1, priority--, false, true);
        MySE.create(context, R.raw.se_27, 1, priority--, false, true);
        MySE.create(context, R.raw.se_28, 1, priority--, false, true);
        MySE.create(context, R.raw.se_29, 1, priority--, false, true);
        MySE.create(context, R.raw.se_30, 1, priority--, false, true);
        MySE.create(context, R.raw.se_42, 1, priority--, false, true);
        MySE.create(context, R.raw.se_43, 1, priority--, false, true);
        MySE.create(context, R.raw.se_48, 1, priority--, false, true);
        MySE.create(context, R.raw.se_49, 1, priority--, false, true);
        MySE.create(context, R.raw.se_50, 1, priority--, false, true);
        MySE.create(context, R.raw.se_52, 4, priority--, false, true);
        MySE.create(context, R.raw.se_51, 4, priority--, false, true);
        MySE.create(context, R.raw.se_53, 4, priority--, false, true);
        MySE.create(context, R.raw.se_55, 4, priority--, false, true);
        MySE.create(context, R.raw.se_54, 4, priority--, false, true);
        MySE.create(context, R.raw.se_04, 4, priority--, false, true);
        MySE.create(context, R.raw.se_56, 1, priority--, false, true);
        MySE.create(context, R.raw.se_57, 1, priority--, false, true);
        MySE.create(context, R.raw.se_58, 1, priority--, false, true);
        MySE.create(context, R.raw.se_59, 1, priority--, false, true);
        MySE.create(context, R.raw.se_60, 1, priority--, false, true);
        MySE.create(context, R.raw.se_61, 1, priority--, false, true);
        MySE.create(context, R.raw.se_62, 1, priority--, false, true);
        MySE.create(context, R.raw.se_31, 1, priority--, false, true);
        MySE.create(context, R.raw.se_45, 1, priority--, false, true);
    }

    // BGMCreate
    private static void createBGM( Context context ) {
        // Single tracks take a boolean: this first track passes false and each stage track passes
        // true.
        MyBGM.create(context, R.raw.bgm_00_ipl, false);
        MyBGM.create(context, R.raw.bgm_01_stage1, true);
        MyBGM.create(context, R.raw.bgm_02_stage2, true);
        MyBGM.create(context, R.raw.bgm_03_stage3, true);
        MyBGM.create(context, R.raw.bgm_04_stage4, true);
        MyBGM.create(context, R.raw.bgm_13_stage5, true);

        // Each track ending in _1 is registered with 0, 5000 and the resource id of its _2
        // partner. That partner is then registered on the next line on its own with true, like the
        // stage tracks.
        MyBGM.create(context, R.raw.bgm_05_title_1 , 0, 5000, R.raw.bgm_06_title_2);
        MyBGM.create(context, R.raw.bgm_06_title_2, true);
        MyBGM.create(context, R.raw.bgm_07_manual_1 , 0, 5000, R.raw.bgm_08_manual_2);
        MyBGM.create(context, R.raw.bgm_08_manual_2, true);
        MyBGM.create(context, R.raw.bgm_09_pinch_1 , 0, 5000, R.raw.bgm_10_pinch_2);
        MyBGM.create(context, R.raw.bgm_10_pinch_2, true);
        MyBGM.create(context, R.raw.bgm_11_boss_1 , 0, 5000, R.raw.bgm_12_boss_2);
        MyBGM.create(context, R.raw.bgm_12_boss_2, true);
    }

    // Voice
    public static void createVoiceSE(Context context, int iType)
    {
        // iType must lie in 0 to 31, the rows of WAVE_VOICE; any other value throws
        // ArrayIndexOutOfBoundsException inside getWaveVoiceID. For iType 31 the loop loads
        // se_132, se_133 and se_137, each at PRIORITY_LAYER_2 (200), and appends all three ids to
        // sLoadedVoice.
        int[] id = getWaveVoiceID(iType);
        int loop = id.length;
        for(int i = 0; i < loop; ++i) {
            MySE.create(context, id[i], 1, PRIORITY_LAYER_2, false, true);
            sLoadedVoice.add( id[i] );
        }
    }

    /**
     * Releases every clip recorded by createVoiceSE, in load order, then empties the list so the
     * next wave starts with none. Basic effects never enter this list, so they stay loaded.
     */
    public static void releaseVoiceSE() {
        int loop = sLoadedVoice.size();
        for(int i = 0; i < loop; ++i) {
            MySE.release( sLoadedVoice.get(i) );
        }
        sLoadedVoice.clear();
    }

    /**
     * Hands back the WAVE_VOICE row itself rather than a copy, so a caller writing into it changes
     * what later loads use.
     */
    public static int[] getWaveVoiceID(int iType) {
        Log.i("SoundManager", "type -> " + iType);
        return WAVE_VOICE[iType];
    }

    /**
     * Forwards each tick to music first, then to effects.
     */
    public static void update() {
        MyBGM.update();
        MySE.update();
    }

    public static void releaseSound()
    {
        MySE.releaseAll();
        MyBGM.releaseAll();
    }

    /**
     * Pause and resume both reach music before effects.
     */
    public static void onPause() {
        MyBGM.onPause();
        MySE.onPause();
    }
    public static void onResume() {
        MyBGM.onResume();
        MySE.onResume();
    }
}
