/*
 * Per-frame movement and special-ability routines for enemies. Each set_ method builds a small
 * state object and stores it in a field; the matching motion method is called once per frame with
 * the enemy and advances that state while writing the enemy's velocity, offsets, scaling, flags
 * and animation. set_motion and reset_motion check the enemy's ability bit flags and create or
 * rewind the state of each ability it has. The ability routines are step machines, and most of
 * them wait for a special animation started with setSpecialAnimetion to finish (mIsSpecial false)
 * before moving on. Along the way they play sounds, spawn effects, shake the screen, damage
 * players or add a clone to the actor list.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import java.util.Random;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffRock;
import jp.co.evsato.dot_ranger_free.Effect.EffectImpact;
import jp.co.evsato.dot_ranger_free.Effect.EffectScore;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Orb.Particle;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Shake;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * Holds one state object per movement style or ability. All of them except mCock stay null until
 * their set_ method runs, so each motion method needs its set_ call first.
 */
public class Motion {

    /**
     * The values are distinct powers of two, so several can be OR'd into one mask and tested with
     * a bitwise AND.
     */
    public static final int MOVE_BOUND = 1;
    public static final int MOVE_ZIGZAG = 2;
    public static final int MOVE_FLUFFY = 4;
    public static final int MOVE_THWOMP = 8;
    public static final int MOVE_FIGURE_EIGHT = 16;
    public static final int MOVE_SLOWLY = 32;
    public static final int MOVE_COCKROACH = 64;


    protected Cure mCure;
    protected Split mSplit;
    protected Dive mDive;
    protected Teleportation mTelepo;
    protected Rebirth mRebirth;
    protected HitTheDirt mHitTheDirt;
    protected Jump mJump;
    protected BodyBlow mBodyBlow;


    protected Slowly mSlowly;
    protected Fluffy mFluffy;
    protected FigureEight mFigureEight;
    /**
     * Created up front, unlike the other state objects, so move_cockroach needs no setup call;
     * both of its phases start at zero.
     */
    protected Cockroach mCock = new Cockroach();
    protected Thwomp mThwomp;

    /**
     * Phase for motion_zigzag, kept within 0 to 359 and zeroed by reset_move_zigzag.
     */
    float angle = 0f;

	/*
 * Bound 1
 */
    public void motion_bound(Enemy _target) {
        // Bobs the enemy in height by its animation frame index. On animation numbers 5 and 7 it
        // halts the enemy and squashes it for the first 8 timer ticks.
        Enemy e = _target;

        int num = e.mAnime.index;
        int anime = e.mAnime.number;

        // One height per animation index, so the index must stay within 0 to 7; the cycle dips to
        // -8 and back to 0 twice.
        final float bz[] = {-8, -4, 0f, -4, -8, -4, 0f, -4,};
        e.mInfo.z = bz[num];

        if (anime == 5 || anime == 7) {
            e.mInfo.vy = 0;
            e.mInfo.vx = 0;

            e.mScaling.y = e.mAnime.timer < 8 ? -6 : 0;
        }
    }

    /*
 * Bound 2
 */
    public void move_bound_2(Enemy _target) {
        Enemy e = _target;

        // Stops the enemy only while animation number 0 plays; any other animation leaves its
        // velocity unchanged.
        if (e.mAnime.number == 0) {
            e.mInfo.vy = 0;
            e.mInfo.vx = 0;
        }

    }

    /*
 * Zigzag
 */
    public void reset_move_zigzag(Enemy _target) {
        Enemy e = _target;
        // Snaps the enemy to the centre of its current line and clears scaling and phase, so the
        // next zigzag starts from rest.
        e.mInfo.x = e.lineCenterX(e.mCurrentLine);

        e.mScaling.x = 0;
        e.mScaling.y = 0;

        angle = 0f;
    }

    public void motion_zigzag(Enemy _target) {
        Enemy e = _target;

        // At 6 per frame the phase spends 15 frames in each quarter, which is why dw and dh below
        // divide the 10% size change by 15.
        angle += 6.0f;
        if (angle > 359f) {
            angle -= 359f;
        }

        // Sets, rather than adds, a sideways offset of up to 5 from the cosine of the phase.
        e.mMotionPos.x = Trigon.cos((int) angle) * 5.0f;

        // One fifteenth of 10% of the base size: for example, bwidth 40 gives 4 / 15, about 0.27
        // per frame.
        float dw = (e.mInfo.bwidth * 1.1f - e.mInfo.bwidth) / 15;
        float dh = (e.mInfo.bheight * 1.1f - e.mInfo.bheight) / 15;

        // Scaling
        if ((angle > 90 && angle < 180) || (angle > 270 && angle < 359)) {
            // The sprite shrinks in the second and fourth quarters and grows in the first and
            // third, so a full turn brings the scaling back near zero; a phase sitting exactly on
            // 90, 180 or 270 changes nothing.
            e.mScaling.x -= dw;
            e.mScaling.y -= dh;
        }
        if ((angle > 0 && angle < 90) || (angle > 180 && angle < 270)) {
            e.mScaling.x += dw;
            e.mScaling.y += dh;
        }

    }
    /*
 * まとわりつき
 */
    public void set_fluffy(Enemy _target, float _sin, int _frame) {
        // Starts a fresh fluffy cycle at phase _sin that completes one turn in _frame calls, with
        // a scaling amplitude of 10% of the base size.
        Enemy e = _target;

        mFluffy = new Fluffy();
        mFluffy.sin = _sin;
        mFluffy.frame = _frame;

        float dw = e.mInfo.bwidth * 1.1f - e.mInfo.bwidth;
        float dh = e.mInfo.bheight * 1.1f - e.mInfo.bheight;

        mFluffy.scaling = new PointF(dw, dh);
    }

    public void motion_fluffy(Enemy _target) {
        Enemy e = _target;
        // The phase grows by 359 / frame per call. frame is a float, so 60 gives about 5.98, and
        // the int casts below drop the fraction.
        mFluffy.sin += 359f / mFluffy.frame;
        if (mFluffy.sin > 359f) {
            mFluffy.sin -= 359f;
        }
        // The vertical offset swings by up to 5, and the scaling uses the negated sine, so the
        // sprite shrinks while the offset is positive; bwidth 40 gives an amplitude of 4.
        e.mMotionPos.y = Trigon.sin((int) mFluffy.sin) * 5;

        e.mScaling.x = -Trigon.sin((int) mFluffy.sin) * mFluffy.scaling.x;
        e.mScaling.y = -Trigon.sin((int) mFluffy.sin) * mFluffy.scaling.y;

    }

    /*
 * スローリー
 */
    public void set_move_slowly(int _oneMotionFrame) {
        // Resets the phase; oneMotionFrame is the number of calls per full turn.
        mSlowly = new Slowly();
        mSlowly.cos = 0;
        mSlowly.oneMotionFrame = _oneMotionFrame;
    }

    public void motion_slowly(Enemy _target) {
        Enemy e = _target;

        int anime = e.mAnime.number;

        // Animation numbers 5 and 7 stop the enemy and drop its height 6 below base; any other
        // animation restores the base height.
        if (anime == 5 || anime == 7) {
            e.mInfo.vy = 0;
            e.mInfo.vx = 0;

            e.mInfo.height = e.mInfo.bheight - 6;
        } else {
            e.mInfo.height = e.mInfo.bheight;
        }

        // Integer division: oneMotionFrame 120 gives a step of 3, and dw and dh spread 5% of the
        // base size over 30 frames, one quarter turn.
        float angle = 360 / mSlowly.oneMotionFrame;
        float dw = (e.mInfo.bwidth * 1.05f - e.mInfo.bwidth) / (mSlowly.oneMotionFrame / 4);
        float dh = (e.mInfo.bheight * 1.05f - e.mInfo.bheight) / (mSlowly.oneMotionFrame / 4);

        // cos is an int field, so the compound add truncates. The grow and shrink quarters here
        // are the reverse of motion_zigzag.
        mSlowly.cos += angle;
        if (mSlowly.cos > 359) {
            mSlowly.cos -= 359;
        }
        // Scaling
        if ((mSlowly.cos > 90 && mSlowly.cos < 180) || (mSlowly.cos > 270 && mSlowly.cos < 359)) {
            e.mScaling.x += dw;
            e.mScaling.y += dh;
        }
        if ((mSlowly.cos > 0 && mSlowly.cos < 90) || (mSlowly.cos > 180 && mSlowly.cos < 270)) {
            e.mScaling.x -= dw;
            e.mScaling.y -= dh;
        }


    }

    /*
 * ずぶずぶずぶ
 */
    public void set_thwomp_se(Enemy _target, int _frame) {
        Enemy e = _target;

        // The phase runs from 0 to 180 so the sine stays non-negative and the sprite only swells.
        mThwomp = new Thwomp();

        // The phase advances 2 * deg per call, so one swell from 0 to 180 takes _frame / 2 calls:
        // _frame 40 gives deg 4.5, a step of 9 and 20 calls.
        mThwomp.deg = 180.0f / _frame;
        // Peak swell is 5% of the base size.
        float dw = e.mInfo.bwidth * 1.050f - e.mInfo.bwidth;
        float dh = e.mInfo.bheight * 1.050f - e.mInfo.bheight;
        mThwomp.scalings = new PointF(dw, dh);
        mThwomp.frame = 0;
    }

    public void motion_thwomp(Enemy _target) {
        Enemy e = _target;

        // Wraps by subtracting 180, so each swell restarts from zero.
        mThwomp.angle += mThwomp.deg * 2.0f;
        if (mThwomp.angle > 180) {
            mThwomp.angle -= 180;
        }
        e.mScaling.x = Trigon.sin((int) mThwomp.angle) * mThwomp.scalings.x;
        e.mScaling.y = Trigon.sin((int) mThwomp.angle) * mThwomp.scalings.y;

        // On animation 5 or 7 the phase is pinned at 0, which halts the swell, vertical motion
        // stops, and the screen shakes once when that animation's timer reads 0.
        if (e.mAnime.number == 5 || e.mAnime.number == 7) {
            mThwomp.angle = 0f;

            e.mInfo.vy = 0;
            if (e.mAnime.timer == 0) {
                Shake.play(2.5f, 8, false);
            }
        }

    }

    /*
 * 八の字移動
 */
    public void set_move_figureEight(Enemy _target, int _oneMotionFrame) {
        // The sine phase starts at 90 and the cosine phase at 0; oneMotionFrame sets the calls per
        // full turn.
        mFigureEight = new FigureEight();
        mFigureEight.oneMotionFrame = _oneMotionFrame;

        mFigureEight.sin = 90;
        mFigureEight.cos = 0;

    }

    public void moton_figure_eight(Enemy _target) {
        Enemy e = _target;

        // Integer division: 90 frames per motion gives 4. The sine phase then advances twice as
        // fast, so the enemy sways vertically twice per horizontal sway and the path crosses
        // itself like an eight.
        float angle = 360 / mFigureEight.oneMotionFrame;

        mFigureEight.sin += angle * 2.0f;
        mFigureEight.cos += angle;
        if (mFigureEight.sin > 359) {
            mFigureEight.sin -= 359;
        }
        if (mFigureEight.cos > 359) {
            mFigureEight.cos -= 359;
        }

        // The offsets are added, not set, so the position follows the running sum of cosine and
        // sine, times 2 per call.
        e.mMotionPos.x += Trigon.cos(mFigureEight.cos) * 2;
        e.mMotionPos.y += Trigon.sin(mFigureEight.sin) * 2;

    }

    /*
 * ゴゴゴ
 */
    public void move_cockroach(Enemy _target) {
        Enemy e = _target;

        // Height advances twice as fast as horizontal phase (14 against 7), so the enemy bobs
        // twice per sideways sway.
        mCock.sin += 14.0f;
        mCock.cos += 7.0f;

        if (mCock.sin > 359f) {
            mCock.sin -= 359f;
        }

        if (mCock.cos > 359f) {
            mCock.cos -= 359f;
        }

        // Both the sideways offset and the height accumulate each frame instead of being set.
        e.mMotionPos.x += Trigon.cos((int) mCock.cos) * 1.0f;

        e.mInfo.z += Trigon.sin((int) mCock.sin) * 1.0f;

        // 12.875 is close to the 90 / 7 frames a quarter takes at 7 per call, so each quarter
        // changes the size by about 10% of the base.
        float dw = (e.mInfo.bwidth * 1.1f - e.mInfo.bwidth) / 12.875f;
        float dh = (e.mInfo.bheight * 1.1f - e.mInfo.bheight) / 12.875f;
        float t = mCock.cos;

        if ((t > 90 && t < 180) || (t > 270 && t < 359)) {
            e.mScaling.x += dw;
            e.mScaling.y += dh;
        }
        if ((t > 0 && t < 90) || (t > 180 && t < 270)) {
            e.mScaling.x -= dw;
            e.mScaling.y -= dh;
        }

    }

    /*
 * その他搭載されてる移動
 */
    public void normal_attack_motion(Enemy _target) {
        Enemy e = _target;

        // The four steps sum to zero, so a full cycle of indices 0 to 3 returns the offset to
        // where it began; the index must stay within 0 to 3.
        float normal_motion_y[] = {0.5f, 0.25f, -0.50f, -0.25f};

        e.mMotionPos.y += normal_motion_y[e.mAnime.index];
    }

    public void attack_motion(Enemy _target) {
    }

    /*
 * 移動設定
 */
    public void set_motion(Enemy _target) {
        // Creates state for each ability bit set in the enemy's mask; several bits can be set at
        // once and each gets its own object.
        Enemy e = _target;

        // 回復
        if ((e.mStatus.ability & Enemy.CURE) == Enemy.CURE) {
            set_motion_cure(e);
        }
        // 分身
        if ((e.mStatus.ability & Enemy.SPLIT) == Enemy.SPLIT) {
            set_motion_split(e);
        }
        // 急降下
        if ((e.mStatus.ability & Enemy.DIVE_GRAUND) == Enemy.DIVE_GRAUND) {
            set_motion_dive(e);
        }
        // 瞬間移動
        if ((e.mStatus.ability & Enemy.TELEPORTATION) == Enemy.TELEPORTATION) {
            set_teleportation(e);
        }
        // 復活
        if ((e.mStatus.ability & Enemy.REBIRTH) == Enemy.REBIRTH) {
            set_motion_rebirth(e);
        }
        // 退避行動
        if ((e.mStatus.ability & Enemy.HIT_THE_DIRT) == Enemy.HIT_THE_DIRT) {
            set_hit_the_dirt(e);
        }
        // ジャンプ
        if ((e.mStatus.ability & Enemy.JUMP) == Enemy.JUMP) {
            set_motion_jump(e);
        }
        // 体当たり
        if ((e.mStatus.ability & Enemy.BODY_BLOW) == Enemy.BODY_BLOW) {
            set_motion_bodyblow(e);
        }

    }

    /**
     * Rewinds only the abilities whose bit is set, in the same order as set_motion, so the
     * matching set_ call must already have run for each.
     */
    public void reset_motion(Enemy _target) {
        Enemy e = _target;

        if ((e.mStatus.ability & Enemy.CURE) == Enemy.CURE) {
            reset_cure(e);
        }

        if ((e.mStatus.ability & Enemy.SPLIT) == Enemy.SPLIT) {
            reset_split(e);
        }

        if ((e.mStatus.ability & Enemy.DIVE_GRAUND) == Enemy.DIVE_GRAUND) {
            reset_dive(e);
        }

        if ((e.mStatus.ability & Enemy.TELEPORTATION) == Enemy.TELEPORTATION) {
            reset_teleportation(e);
        }

        if ((e.mStatus.ability & Enemy.REBIRTH) == Enemy.REBIRTH) {
            reset_rebirth(e);
        }

        if ((e.mStatus.ability & Enemy.HIT_THE_DIRT) == Enemy.HIT_THE_DIRT) {
            reset_hit_the_dirt(e);
        }

        if ((e.mStatus.ability & Enemy.JUMP) == Enemy.JUMP) {
            reset_jump(e);
        }

        if ((e.mStatus.ability & Enemy.BODY_BLOW) == Enemy.BODY_BLOW) {
            reset_motion_bodyblow(e);
        }

    }

    /*
 * 回復 簡単
 */
    public void set_motion_cure(Enemy e) {

        // step is not assigned, so it starts at the int default of 0 (waiting for low HP or a
        // touch); frame 3 gives a particle every third tick.
        mCure = new Cure();
        mCure.isProc = false;

        mCure.timer = 0;
        mCure.frame = 3;
    }

    public void reset_cure(Enemy e) {

    }

    /**
     * Sets the heal fraction and the HP reference that both the step 0 trigger ratio and the heal
     * amount use.
     */
    public void set_cure_percnt(float _currentHpMax, float _percnt) {
        mCure.percnt = _percnt;
        mCure.currentHpMax = _currentHpMax;
    }

    public void motion_cure(Enemy e) {

        // Step -1 waits for a touch, step 0 waits for HP below 40% of currentHpMax or a touch, and
        // step 1 plays the heal over about 100 ticks.
        switch (mCure.step) {
            case -1:
                if (e.mIsTouche) {
                    mCure.timer = 0;
                    mCure.step = 0;
                }
                break;
            case 0:
                if (e.mStatus.hp / mCure.currentHpMax < 0.4 || e.mIsTouche) {
                    mCure.step = 1;
                }
                break;
            case 1:
                // エフェクト
                if (mCure.timer++ % mCure.frame == 0) {
                    new Particle(
                            e.mCenterPos.x - 40,
                            e.mCenterPos.y - e.mInfo.size / 2, e.mInfo.size, e.mInfo.size, 0.0f);
                }
                // timer was post-incremented above, so this is the 50th tick of step 1. With
                // currentHpMax 1000 and percnt 0.2 it heals 200.
                if (mCure.timer == 50) {
                    // 回復
                    mCure.recovery = mCure.currentHpMax * mCure.percnt;
                    new EffectScore(e.mCenterPos.x, e.mInfo.y, (int) mCure.recovery, 4, 0.0f, 1.0f, 0.0f);
                    e.mStatus.hp += mCure.recovery;

                    // The reference becomes the healed HP, so the next trigger is relative to it:
                    // HP 350 healed to 550 fires again below 220.
                    mCure.currentHpMax = e.mStatus.hp;
                    e.setAbility();

                    // The clamp comes after setAbility, so setAbility sees the unclamped value.
                    if (e.mStatus.hp > e.mStatus.hpMax) {
                        e.mStatus.hp = e.mStatus.hpMax;
                    }

                    MySE.play(R.raw.se_24);
                }

                // After the 101st tick the cycle returns to step 0, so an enemy whose HP is still
                // below the trigger starts healing again straight away.
                if (mCure.timer > 100) {
                    mCure.timer = 0;
                    mCure.step = 0;
                }
                break;
        }

    }

    /*
 * 分裂
 */
    public void set_motion_split(Enemy _target) {
        Enemy e = _target;

        // Allows one split, triggered below half of maximum HP.
        mSplit = new Split();
        mSplit.num = 1;
        mSplit.percent = 0.5 * e.mStatus.hpMax;

        mSplit.step = 0;
    }

    public void reset_split(Enemy _target) {
        mSplit.step = 0;
    }

    public void motion_split(Enemy e) {

        // A clone receives num reduced by one (0 from the default of 1), so it goes straight to
        // step -1 and never splits.
        if (mSplit.num == 0) {
            mSplit.step = -1;
        }

        switch (mSplit.step) {
            case -1:
                e.mInfo.vy = e.mVelocity;
                break;
            case 0:
                e.mInfo.vy = e.mVelocity;
                // While the centre is below y 240 nothing triggers; this early return also skips
                // adjustLine for the frame.
                if (e.mCenterPos.y > 240) {
                    return;
                }

                if (e.mStatus.hp < mSplit.percent || e.mIsTouche) {
                    e.setSpecialAnimetion(6, 1);
                    // 攻撃を受け付けないように
                    e.mIsInvincible = true;
                    mSplit.step = 1;
                }

                break;
            case 1:
                // Stands still until the split animation ends.
                e.mInfo.vy = 0;
                if (!e.mIsSpecial) {
                    // 割れる

                    Enemy eClone = e.myClone();

                    {
                        float nx = 4, ny = 34;
                        // The clone is placed at an offset of (4, 34) minus half the base size,
                        // and moves one line to the left.
                        eClone.mInfo.x = e.mInfo.x + nx - (e.mInfo.bwidth / 2);
                        eClone.mInfo.y = e.mInfo.y + ny - (e.mInfo.bheight / 2);
                    }

                    eClone.mNextLine -= 1;
                    if (eClone.mNextLine < 0) {
                        eClone.mNextLine = 0;
                        eClone.mInfo.x = e.lineCenterX(eClone.mNextLine);
                    }

                    // The remaining-enemy count is raised by one before the clone joins the actor
                    // list, so the stage counts both halves.
                    eClone.mMotion.mSplit.num = e.mMotion.mSplit.num - 1;
                    // 敵の残数をインクリメント
                    e.mESystem.setEnemyRest(e.mESystem.getEnemyRest() + 1);
                    // 追加
                    ActorTask.add(eClone);

                    // オリジナルは変更
                    {
                        float nx = 54, ny = 44;
                        e.mInfo.x += nx - (e.mInfo.bwidth / 2);
                        e.mInfo.y += ny - (e.mInfo.bheight / 2);
                    }

                    e.mNextLine += 1;
                    if (e.mNextLine > 3) {
                        e.mNextLine = 3;
                        e.mInfo.x = e.lineCenterX(e.mNextLine);
                    }

                    // Vulnerable again; step -1 just keeps it walking.
                    e.mIsInvincible = false;

                    MySE.play(R.raw.se_25);

                    mSplit.step = -1;
                }

                break;
            default:
                break;
        }

        // Runs every frame except when step 0 returns early.
        e.adjustLine();
    }

    /*
 * 急降下攻撃
 */
    public void set_motion_dive(Enemy _target) {
        // frame 6 spaces the rock effects; step 0 waits for the dive point.
        mDive = new Dive();

        mDive.timer = 0;
        mDive.frame = 6;

        mDive.step = 0;

    }

    public void reset_dive(Enemy _target) {
        mDive.step = 0;

    }

    public void createEffRock(Enemy e) {
        // Pre-increment with a greater-than test spawns a rock at the shadow on every 7th call.
        if (++mDive.timer > mDive.frame) {
            mDive.timer = 0;

            new EffRock(e.mShadow.getPos());
        }

    }

    public void motion_dive(Enemy e) {

        switch (mDive.step) {
            case -1:
                e.mInfo.vy = e.mVelocity;
                break;
            case 0:
                e.mInfo.vy = e.mVelocity;
                // The dive starts once the centre passes y 100 or the enemy is touched: it stops,
                // plays animation 6 and becomes invincible.
                if (e.mCenterPos.y > 100 || e.mIsTouche) {
                    e.mInfo.vy = 0;
                    e.setSpecialAnimetion(6, 1);

                    MySE.play(R.raw.se_28);

                    // 攻撃を受け付けないように
                    e.mIsInvincible = true;
                    mDive.step = 1;
                }
                break;
            case 1:
                // 発進エフェクト
                createEffRock(e);

                // After the take-off animation the enemy and its shadow are hidden, and they keep
                // moving in step 2.
                if (!e.mIsSpecial) {
                    e.mInfo.isDraw = false;
                    e.mShadow.setIsDraw(false);
                    mDive.step = 2;
                }
                break;
            case 2:
                e.mInfo.vy = e.mVelocity;
                // Reappears once its bottom edge passes 300, playing landing animation 7.
                if (e.mInfo.y + e.mInfo.bheight > 300) {
                    e.setSpecialAnimetion(7, 1);
                    e.mInfo.isDraw = true;
                    e.mShadow.setIsDraw(true);
                    e.mInfo.vy = 0;

                    MySE.play(R.raw.se_29);
                    mDive.step = 3;
                }
                break;

            case 3:
                // 着陸エフェクト
                createEffRock(e);

                // Stays invincible until the landing animation ends; step -1 then only walks.
                if (!e.mIsSpecial) {
                    e.mIsInvincible = false;
                    mDive.step = -1;
                }
                break;
            default:
                break;
        }
    }

    /*
 * 瞬間移動
 */
    public void set_teleportation(Enemy _target) {
        final Random rand = Global.rand;

        mTelepo = new Teleportation();
        mTelepo.frame = 0;
        // The shared random source gives a value from 200 to 399.
        mTelepo.timer = rand.nextInt(200) + 200;
        mTelepo.subStep = 0;

        mTelepo.step = 0;

        float speed = 1.0f;
        mTelepo.diff = speed / 36;
    }

    public void reset_teleportation(Enemy _target) {

        // Step -1 waits until the bottom edge is back above y 100 before the teleport can trigger
        // again.
        mTelepo.step = -1;
        mTelepo.subStep = -1;

    }


    public void motion_teleportation(Enemy e) {

        switch (mTelepo.step) {
            case -1:
                e.mInfo.vy = e.mVelocity;

                // 画面外にでた
                if (e.mInfo.y + e.mInfo.bheight < 100) {
                    mTelepo.step = 0;
                }
                break;
            case 0:
                e.mInfo.vy = e.mVelocity;

                // Triggers when the bottom edge passes 100: the enemy halts and starts animation 6
                // with alpha blending from a blend alpha of 0, and becomes invincible.
                if (e.mInfo.y + e.mInfo.bheight > 100) {
                    e.setSpecialAnimetion(6, 1);
                    e.mInfo.vy = 0;

                    e.mBlend.a = 0.0f;
                    e.mMyColor.a = 1.0f;
                    e.mBlend.isAlphaBlend = true;
                    // 攻撃を受け付けないように
                    e.mIsInvincible = true;

                    mTelepo.frame = 0;
                    mTelepo.step = 1;

                }
                break;

            case 1:
                // Once the vanish animation ends, the enemy and its shadow are hidden and blending
                // stops.
                if (!e.mIsSpecial) {
                    e.mInfo.isDraw = false;
                    e.mShadow.setIsDraw(false);

                    e.mBlend.isAlphaBlend = false;

                    MySE.play(R.raw.se_26);
                    mTelepo.step = 2;
                    mTelepo.subStep = 0;
                }
                break;
            case 2:
                // Post-increment compared with 100 means the enemy reappears on the 101st call of
                // step 2.
                if (mTelepo.frame++ == 100) {
                    e.setSpecialAnimetion(7, 1);
                    e.mNextLine = Global.rand.nextInt(4);
                    e.mInfo.x = e.lineCenterX(e.mNextLine);
                    e.mInfo.y = 210.0f + 0.8f;
                    e.mCurrentLine = e.mNextLine;

                    mTelepo.frame = 0;

                    e.mInfo.isDraw = true;
                    e.mShadow.setIsDraw(true);

                    e.mBlend.isAlphaBlend = true;

                    MySE.play(R.raw.se_27);

                    mTelepo.step = 3;
                }
                break;
            case 3:
                // After the appear animation, blending ends, the enemy becomes vulnerable and
                // moves to step -1.
                if (!e.mIsSpecial) {
                    e.mBlend.isAlphaBlend = false;
                    e.mIsInvincible = false;
                    mTelepo.step = -1;
                    mTelepo.subStep = 0;
                }
                break;
            default:
                break;
        }
    }

    /*
 * 復活
 */
    public void set_motion_rebirth(Enemy _target) {
        mRebirth = new Rebirth();
        mRebirth.frame = 0;
        // 300 is the wait before revival begins.
        mRebirth.timer = 300;
        mRebirth.step = 0;
        mRebirth.repeat = 3;

    }

    public void reset_rebirth(Enemy _target) {
    }

    public void motion_rebirth(Enemy e) {

        // Step 0 starts animation 4, step 1 waits for it and stops the animation, step 2 waits out
        // the timer, and step 3 heals with particles and then finishes.
        switch (mRebirth.step) {
            case 0:
                // モーションを割り込みセット

                e.setSpecialAnimetion(4, 1);
                e.mAnime.play();
                e.mInfo.vy = 0;

                mRebirth.step = 1;
                break;

            case 1:
                // モーション終了待ち
                if (!e.mIsSpecial) {
                    e.mAnime.stop();
                    mRebirth.step = 2;
                }
                break;

            // frame++ > 300 first holds on the 302nd call; animation 5 then starts and frame
            // restarts.
            case 2:
                // 蘇生開始までの時間が終わり
                if (mRebirth.frame++ > mRebirth.timer) {
                    // モーションを割り込みセット

                    e.setSpecialAnimetion(5, 1);
                    e.mAnime.play();

                    mRebirth.frame = 0;
                    mRebirth.step = 3;
                }
                break;

            case 3:
                if (mRebirth.frame++ % 3 == 0) {
                    new Particle(
                            e.mCenterPos.x - 40,
                            e.mCenterPos.y - e.mInfo.size / 2, e.mInfo.size, e.mInfo.size, 0.0f);
                }
                // Full heal on the 50th call of step 3, with hpMax shown in the score popup.
                if (mRebirth.frame == 50) {
                    // 回復
                    e.mStatus.hp = e.mStatus.hpMax;

                    new EffectScore(e.mCenterPos.x, e.mInfo.y, (int) e.mStatus.hpMax, 4, 0.0f, 1.0f, 0.0f);

                    MySE.play(R.raw.se_24);
                } else if (mRebirth.frame > 100) {
                    // After the 101st call the flags clear and reset_motion rewinds every ability
                    // the enemy has, while this routine is already back at step 0.
                    e.mIsInvincible = false;
                    e.mIsRebirth = false;
                    mRebirth.frame = 0;
                    mRebirth.step = 0;
                    reset_motion(e);
                    e.setAbility();
                }
                break;
            default:
                break;
        }
    }


    /*
 * HPが減ると退避行動
 *
 */
    public void set_hit_the_dirt(Enemy _target) {
        // proc_hp is left null, so setProcHp must supply the thresholds before hit_the_dirt
        // reaches step 0, which reads their length.
        mHitTheDirt = new HitTheDirt();
        mHitTheDirt.atk = 10.0f;
        mHitTheDirt.step = 0;
        mHitTheDirt.subStep = 0;
        mHitTheDirt.frame = 0;
        mHitTheDirt.timer = 100;

    }

    /**
     * Returns to step 0 without touching subStep, so thresholds already passed stay passed.
     */
    public void reset_hit_the_dirt(Enemy _target) {
        mHitTheDirt.step = 0;
        mHitTheDirt.frame = 0;
        mHitTheDirt.timer = 100;
        return;
    }


    public void hit_the_dirt(Enemy e) {

        switch (mHitTheDirt.step) {
            case -1:
                e.mInfo.vy = e.mVelocity;
                break;
            case 0: // 切り替わる地点まで移動
                e.mInfo.vy = e.mVelocity;

                // Keeps subStep a valid index once every threshold has been used.
                if (mHitTheDirt.subStep > mHitTheDirt.proc_hp.length - 1) {
                    mHitTheDirt.subStep = mHitTheDirt.proc_hp.length - 1;
                }

                // HPが次のしきい値を下回ったら
                if (mHitTheDirt.proc_hp[mHitTheDirt.subStep] > e.mStatus.hp || e.mIsTouche) {
                    // HP below the current threshold, or a touch, moves on to the next threshold:
                    // with thresholds {600, 300}, HP 550 sets subStep to 1. The next step is 1
                    // when e.mAb.isProc is set, otherwise 2.
                    mHitTheDirt.subStep++;
                    mHitTheDirt.step = 2;

                    if (e.mAb.isProc) {
                        mHitTheDirt.step = 1;
                    }
                }
                break;

            case 1:
                // Clears mAb.isProc and reverses the vertical velocity.
                e.mAb.isProc = false;
                e.mInfo.vy = -e.mVelocity;
                if (e.mInfo.vy + e.mInfo.bheight < 250) {
                    mHitTheDirt.step = 2;
                }
            case 2:
                // 振り返る
                e.setSpecialAnimetion(6, 1);
                // The turn-around animation 6 starts and step 3 follows in the same call.
                mHitTheDirt.step = 3;

                break;
            case 3: // 振り返り終わり待ち

                // Stands still while turning.
                e.mInfo.vy = 0;

                // エフェクトと攻撃 画面端まで行った
                if (e.mAnime.number == 14 && e.mAnime.timer == 1) {
                    // Fires once, when animation 14's timer reads 1: an impact effect at the
                    // enemy's bottom centre, 10 damage to every live player, a strong shake and a
                    // sound.
                    new EffectImpact(e.mInfo.x + e.mInfo.bwidth / 2, e.mInfo.y + e.mInfo.bheight, 128f);

                    Player[] pArray = ActorTask.getPlayerArray();

                    for (int i = 0; i < pArray.length; i++) {
                        if (pArray[i].getStatus().isLive) {
                            pArray[i].damage(10f);
                        }
                    }
                    Shake.play(10, 32, true);
                    MySE.play(R.raw.se_09);
                }

                // When the animation ends it goes back to waiting; once subStep passes the last
                // index (2 with two thresholds) it switches to step -1 and only walks.
                if (!e.mIsSpecial) {
                    mHitTheDirt.step = 0;

                    // 最後まで来た
                    if (mHitTheDirt.subStep > mHitTheDirt.proc_hp.length - 1) {
                        mHitTheDirt.step = -1;
                    }
                }
                break;

            default:
                break;
        }
    }

    /*
 * 一定速度で途中停止するジャンプ移動
 */
    public void set_motion_jump(Enemy _target) {
        mJump = new Jump();
        mJump.step = 0;
    }


    public void reset_jump(Enemy _target) {

    }


    public void motion_jump(Enemy e) {

        // Velocity is set on every call, so the stop in step 0 lasts a single frame.
        e.mInfo.vy = e.mVelocity;

        switch (mJump.step) {
            case 0:
                // The trigger window is the bottom edge between 100 and 150, or a touch.
                if ((e.mInfo.y + e.mInfo.bheight > 100 &&
                        e.mInfo.y + e.mInfo.bheight < 150) || e.mIsTouche) {
                    e.setSpecialAnimetion(6, 1);

                    // 攻撃を受け付けないように
                    e.mIsInvincible = true;

                    // 浮遊状態に
                    e.mIsFlight = true;
                    e.mInfo.vy = 0;

                    mJump.step = 1;
                }
                break;
            case 1: //一時浮遊状態

                if (!e.mIsSpecial) {
                    // Records the current height as the base height once the lift-off animation
                    // ends, then allows hits again.
                    e.mInfo.bz = e.mInfo.z;
                    e.mIsInvincible = false;
                    mJump.step = 2;
                }
                break;

            case 2:
                // Moves on in flight until the bottom edge passes 300 or the enemy is touched,
                // then plays landing animation 7.
                if ((e.mInfo.y + e.mInfo.bheight > 300) || e.mIsTouche) {
                    e.setSpecialAnimetion(7, 1);
                    mJump.step = 3;
                }
                break;
            case 3:
                if (!e.mIsSpecial) {
                    // Leaves flight after the landing animation and records the height again; step
                    // -1 keeps it walking.
                    e.mIsFlight = false;
                    e.mInfo.bz = e.mInfo.z;
                    mJump.step = -1;
                }
                break;
            default:
                break;
        }
    }

    /*
 * 体当たり式ダイブ攻撃
 */
    public void set_motion_bodyblow(Enemy _target) {
        Enemy e = _target;

        mBodyBlow = new BodyBlow();
        // Descends at 3 per frame, hops with vz -3 under gravity 0.2, and deals 15 on impact.
        mBodyBlow.velocity = 3.0f;
        mBodyBlow.vz = -3.0f;
        mBodyBlow.gravity = 0.2f;
        mBodyBlow.attack = 15.0f;
        mBodyBlow.startPosY = 100 - e.mCenterPos.y;
        mBodyBlow.step = 0;
    }

    /**
     * Restores the launch speed and returns to the waiting step.
     */
    public void reset_motion_bodyblow(Enemy _target) {
        mBodyBlow.vz = -3.0f;
        mBodyBlow.step = 0;
    }


    public void motion_bodyblow(Enemy e) {

        switch (mBodyBlow.step) {
            case -1: // 初期状態に戻るまでの設定
                e.mInfo.vy = e.mVelocity;
                // Back near the top (y below 100), the routine re-arms.
                if (e.mInfo.y < 100) {
                    reset_motion_bodyblow(e);
                }
                break;

            case 0: // 昇る
                e.mInfo.vy = e.mVelocity;

                // Once the bottom edge passes 100, it starts turn animation 6 and suspends auto
                // battle.
                if ((e.mInfo.y + e.mInfo.bheight > 100)) {
                    e.setSpecialAnimetion(6, 1);

                    e.mIsNotAutoBattle = true;
                    mBodyBlow.step = 1;
                }
                break;
            case 1: // 方向転換を待つ
                e.mInfo.vy = 0;

                if (!e.mIsSpecial) {
                    mBodyBlow.step = 2;
                    // Animation 8 with a very large count; the enemy ignores damage and knockback
                    // while charging.
                    e.setSpecialAnimetion(8, 99999);
                    e.mIsNotDamage = true;
                    e.mIsNotKnock = true;
                }
                break;

            case 2: // 降りる
                e.mInfo.vy = mBodyBlow.velocity;

                // With vz -3 and gravity 0.2, the height rises for 15 frames until vz reaches 0
                // and then falls back; each landing reverses vz and keeps 98% of its speed.
                mBodyBlow.vz += mBodyBlow.gravity;
                e.mInfo.z += mBodyBlow.vz;
                if (e.mInfo.z > 0) {
                    e.mInfo.z = 0;
                    // 跳ね始めの値を少しずつ少なく
                    mBodyBlow.vz *= -0.98f;
                }

                PlayerManager pMng = PlayerManager.getManager();
                // Only the player on the enemy's current line is checked, and while that player is
                // not live the enemy keeps descending.
                Player p = pMng.getMember(e.mCurrentLine);

                if (p.getStatus().isLive) {
                    // A hit happens when the bottom edge crosses the player's y: the enemy snaps
                    // to touch, reverses vy to climb at 3, deals its attack and moves to step 3.
                    if (e.mInfo.y + e.mInfo.bheight > p.getInfo().pos.y) {
                        // プレイヤーの位置に合わせて押し戻す
                        e.mInfo.y = p.getInfo().pos.y - e.mInfo.bheight;
                        // 下降から上昇に
                        e.mInfo.vy *= -1.0f;
                        // 攻撃
                        p.damage(mBodyBlow.attack);
                        mBodyBlow.step = 3;
                    }
                }
                break;

            case 3: // 上昇する
                // vy stays reversed, so the enemy climbs until the current hop lands.
                mBodyBlow.vz += mBodyBlow.gravity;
                e.mInfo.z += mBodyBlow.vz;

                // Landing ends the charge: the enemy stops, plays animation 7 and has its flags
                // restored.
                if (e.mInfo.z > 0) {
                    e.mInfo.z = 0;
                    e.mInfo.vy = 0;

                    e.mAnime.play();
                    e.setSpecialAnimetion(7, 1);

                    e.mIsNotAutoBattle = false;
                    e.mIsNotDamage = false;
                    e.mIsNotKnock = false;

                    mBodyBlow.step = 4;
                }
                break;
            case 4:

                // Waits for animation 7 to finish before returning to step -1.
                if (!e.mIsSpecial) {
                    mBodyBlow.step = -1;
                }
                break;

            default:
                break;
        }
    }


    /*
     * AIタイプ
     */
    public void AI_01(Enemy _target) {
    }

	/*
	 * 一方向移動 
	 */
    public void move_forward(Enemy e) {
        // Moves straight down its line at its own speed only while mIsMove is set.
        e.mInfo.vy = e.mIsMove ? e.mVelocity : 0;
    }

    public void setJumpMotion() {
    }

    public void jumpMotion() {

    }

    /*
 * ふわふわ
 */
    class Fluffy {
        /**
         * Phase within 0 to 359; frame is the number of calls per cycle.
         */
        float sin;
        float frame;

        /**
         * Per-axis scaling amplitude, 10% of the base size.
         */
        PointF scaling;
    }

    /*
     * スローリー
     */
    class Slowly {
        /**
         * An int phase, so fractional steps are lost.
         */
        int cos;
        int oneMotionFrame;
    }



	/*
 * ゴゴゴ
 */

    class Cockroach {
        /**
         * Phases within 0 to 359; sin drives height and cos drives the sideways sway and scaling.
         */
        float sin;
        float cos;
    }

    /*
     * ずぶずぶずぶ
     */
    class Thwomp {
        int se;
        /**
         * Swell phase within 0 to 180.
         */
        float angle;
        /**
         * Half of the per-call phase step.
         */
        float deg;
        float sin;
        /**
         * Per-axis peak swell, 5% of the base size.
         */
        PointF scalings;
        int frame;
    }

	/*
	 * 八の字移動
	 */

    class FigureEight {
        /**
         * Int phases, with sin advancing at twice the rate of cos.
         */
        int sin;
        int cos;
        int oneMotionFrame;
        float angle;
        int direction;
    }

    /*
     * 回復
     */
    class Cure {
        boolean isProc;

        /**
         * Fraction of currentHpMax restored per heal.
         */
        float percnt;
        /**
         * Amount of the most recent heal.
         */
        double recovery;
        /**
         * HP reference for both the trigger ratio and the heal size; it is replaced by the healed
         * HP after each heal.
         */
        double currentHpMax;


        /**
         * Ticks within step 1; frame sets the particle spacing.
         */
        int timer;
        int frame;
        int step;

    }

    /*
     * 分身
     */
    class Split {
        /**
         * Splits still allowed; percent is an absolute HP threshold, not a fraction.
         */
        int num;
        double percent;
        int step;

    }

    /*
     * 急降下
     */
    class Dive {
        /**
         * Counter and spacing for the rock effects.
         */
        int timer;
        int frame;

        int timer_2;
        int frame_2;

        int step;
    }

    /*
     * 瞬間移動
     */
    class Teleportation {

        PointF tgtPos;
        int timer;
        int frame;

        int subStep;
        /**
         * Current step; -1 waits to re-arm, 0 waits for the trigger point.
         */
        int step;

        float diff;

    }

    /*
     * 蘇生
     */
    class Rebirth {

        boolean isRebirth;
        /**
         * timer is the wait before revival; frame counts calls within steps 2 and 3.
         */
        int timer;
        int frame;
        int step;
        int repeat;

    }


    /*
 * HPが減ると退避行動
 *
 */
    class HitTheDirt {

        int timer;
        int frame;
        int step;
        /**
         * Index of the next HP threshold to check.
         */
        int subStep;

        float atk;

        /**
         * Stores the given array itself rather than a copy, so later changes by the caller are
         * seen here.
         */
        public void setProcHp(float[] _hps) {
            proc_hp = _hps;
        }

        /**
         * HP thresholds checked in index order, one per retreat.
         */
        float[] proc_hp;

    }

    /*
	 * 一定速度で途中停止するジャンプ移動
	 */
    class Jump {
        /**
         * 0 waits for the jump window, 1 lifts off, 2 flies, 3 lands, and -1 walks.
         */
        int step;
    }

    /*
 * 体当たり式ダイブ攻撃
 */
    class BodyBlow {
        float attack;
        float gravity;
        /**
         * Height speed, reset to -3 for each charge.
         */
        float vz;
        /**
         * Descent speed toward the player during the charge.
         */
        float velocity;
        float startPosY;
        int step;
    }

}
