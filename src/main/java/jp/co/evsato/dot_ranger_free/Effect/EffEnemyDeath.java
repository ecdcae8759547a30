package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;

/**
 * 敵の撃破エフェクト。
 */
public class EffEnemyDeath extends Actor {
    /** 射出角度配列 */
    private static final float[] ANGLE = {
            0f,
            90f,
            180f,
            270f
    };

    /** 再現用の敵の座標 */
    private PointF mPos;
    /** タイマー */
    private float mTimer;
    /** 射出数 */
    private int mIndex;
    /** エフェクト配列 */
    private EffMomentum[] mEffect;

    /**
     * コンストラクタ
     * @param pos     敵の座標
     */
    public EffEnemyDeath(PointF pos) {
        mPos = pos;
        mTimer = 0;
        mIndex = 0;
        mEffect = new EffMomentum[4];
        ActorTask.add(this);
    }

    /**
     * 更新処理
     */
    @Override
    public void update() {
        // One slot is filled every second tick, in angle order.
        if (mIndex < mEffect.length) {
            if ((++mTimer) % 2 == 0) { // 一定間隔でEffMomentumクラスのインスタンスを生成
                mEffect[mIndex] = new EffMomentum(mPos.x, mPos.y, 64f, 64f,
                        ANGLE[mIndex]);
                ++mIndex;
            }
        }

        // Slots not yet filled are skipped.
        for (int i = 0; i < 4; ++i) {
            if (mEffect[i] != null && mPos != null) {
                mEffect[i].setPos(mPos); // 座標更新
                mEffect[i].setPivot(mPos); // 回転軸更新
                mEffect[i].updataAngle(10f);
            }
        }

        // ここでActor削除
        if (checkDelete())
            ActorTask.delete(this);
    }

    /**
     * 削除判定処理
     * @return 削除するかどうか
     */
    public boolean checkDelete() {
        boolean isDelete = false;
        for (int i = 0; i < mEffect.length; ++i) {
            if (mEffect[i] != null) {
                // 最後のエフェクトが存在していればActor削除へ
                if (i == mEffect.length - 1 && mEffect[i].getIsExist()) {
                    isDelete = true;
                    break;
                }
            } else {
                // 未生成のエフェクトに達したら終了
                break;
            }
        }
        return isDelete;
    }

    /**
     * 描画処理
     * @param gl
     * @param texture
     */
    @Override
    public void draw(GL10 gl, int[] texture) {
        // EffMomentumクラスの方に描画処理を任せる
    }

    /**
     * touch()処理
     * @param event イベント
     * @param x     X座標
     * @param y     Y座標
     */
    @Override
    public void touched(MotionEvent event, float x, float y) {
    }

    /**
     * 初期化処理
     */
    @Override
    public void init() {
    }
}
