/*
 * Holds one shared, ordered list of continueWindow objects and drives it each frame. update
 * advances every window and drops any whose mIsExist has turned false. draw and touched hand the
 * same list, in the same order, to each window. clearWindows either empties the list at once or
 * only asks each window to close, leaving removal to later update calls. Every public method locks
 * the single instance, so no call sees the list while another is changing it.
 */
package jp.co.evsato.dot_ranger_free.myWindow;

import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * ウインドウ管理
 * 登録されたウインドウを更新・描画し、タッチを渡す。閉じ終わったウインドウは外す。
 * 更新はゲームスレッド、描画はGLスレッド、タッチはUIスレッドから呼ばれるので、リスト操作は同期する。
 */
public class windowManager
{
    /** 本クラスはひとつしか作らない */
    private static windowManager sManager = null;

    /**
     * Insertion order is draw order, so a window added later is drawn after, and so over, the
     * earlier ones.
     */
    private ArrayList<continueWindow> mWindows = new ArrayList<continueWindow>();

    private windowManager()
    {
    }

    /**
     * マネージャー取得 (初回に作成)
     */
    public static synchronized windowManager getManager()
    {
        // The check runs inside a static synchronized method, so two threads calling at once
        // cannot each create a manager.
        if(sManager == null)
            sManager = new windowManager();
        return sManager;
    }

    /**
     * ウインドウ追加
     */
    public synchronized void addWindow(continueWindow window)
    {
        mWindows.add(window);
    }

    /**
     * 全ウインドウを閉じる
     * @param isForce true:即座に外す / false:閉じる動作をさせ、閉じ終わったら外す
     */
    public synchronized void clearWindows(boolean isForce)
    {
        if(isForce)
        {
            mWindows.clear();
        }
        else
        {
            // Windows are not removed here: each stays in the list, still drawn and touched, until
            // update finds its mIsExist false.
            for(int n=0; n<mWindows.size(); n++)
                mWindows.get(n).changeMoveMode(continueWindow.MOVE_CLOSE);
        }
    }

    /**
     * 自動更新
     */
    public synchronized void update()
    {
        for(int n=0; n<mWindows.size(); n++)
        {
            continueWindow window = mWindows.get(n);
            window.update();
            // 閉じ終わったウインドウは外す
            if(!window.mIsExist)
            {
                // Stepping n back keeps the next window from being skipped: removing index 1 of
                // three moves the old index 2 into slot 1, which the loop then visits again.
                mWindows.remove(n);
                n--;
            }
        }
    }

    /**
     * 描画 (登録順に重ねる)
     */
    public synchronized void draw(GL10 gl, int[] textures)
    {
        for(int n=0; n<mWindows.size(); n++)
            mWindows.get(n).draw(gl, textures);
    }

    /**
     * タッチ情報の設定
     */
    public synchronized void touched(MotionEvent event, float x, float y)
    {
        // Every registered window receives the touch, not only the top one.
        for(int n=0; n<mWindows.size(); n++)
            mWindows.get(n).touched(event, x, y);
    }
}
