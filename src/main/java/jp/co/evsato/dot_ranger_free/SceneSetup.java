/*
 * Runs the party setup scene. init builds a fresh four-member party, and proc advances the party
 * and the Next button each frame. When proc leaves the scene it sets MyGameThread.SCENE and
 * returns 2; otherwise it returns 1. release clears ActorTask. draw paints the background, the
 * button, the party's status panels and the actors, in that order.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

/**
 * パーティー準備シーン
 * 新しく始めるパーティー(4人)を作り直して見せ、次へボタンで難易度選択へ、バックキーでタイトルへ戻る。
 * 難易度選択のバックキーでもここに戻り、パーティーは作り直される。
 */
public class SceneSetup extends Scene
{
	/** 新規プレイのパーティー (SceneLoad の既定パーティーと同じ並び) */
	private static final int[] DEFAULT_PARTY = { 0, 3, 1, 2 };

	private static final float BG_IMAGE_W = 320;
	private static final float BG_IMAGE_H = 480;
	private static final float BG_TEX_W = 0.625f;
	private static final float BG_TEX_H = 0.9375f;

	// 次へボタン (obj_select の左上 88x80、押下時はその下)
	private static final float NEXT_POS_X = 240;
	private static final float NEXT_POS_Y = 3;
	private static final float NEXT_IMAGE_W = 88;
	private static final float NEXT_IMAGE_H = 80;
	private static final float NEXT_TEX_W = NEXT_IMAGE_W / 256f;
	private static final float NEXT_TEX_H = NEXT_IMAGE_H / 256f;

	private MyButton mNext;
	private boolean mIsToBack;
	private PlayerManager mPMng;	// init で作ったパーティー (描画はGLスレッドから来るので、それまではnull)

	public SceneSetup()
	{
		// Texture 31 gives the button image; the second entry of the v array moves the pressed
		// state one button height down.
		mNext = new MyButton(NEXT_POS_X, NEXT_POS_Y,
							 NEXT_IMAGE_W, NEXT_IMAGE_H,
							 31,
							 new float[] {0, 0, 0}, new float[] {0, NEXT_TEX_H, 0},
							 NEXT_TEX_W, NEXT_TEX_H,
							 1, 1, 1, 1);
		mNext.setIsDraw(true);
		mNext.setIsUndulate(true);

		mIsToBack = false;
	}

	@Override
	public int init(int seq)
	{
		// タイトルで解放済みだが、難易度選択から戻った場合の前のパーティーも捨てる
		ActorTask.clear();
		// Releasing before create drops any earlier party, e.g. one left over from a return from
		// difficulty selection.
		PlayerManager.release();
		PlayerManager pMng = PlayerManager.create();
		for(int i = 0; i < DEFAULT_PARTY.length; i++)
		{
			pMng.addMember(DEFAULT_PARTY[i]);
		}
		// 敵リストを作っておく (ユニットの更新が読む)
		pMng.manage();
		mPMng = pMng;
		return 1;
	}

	@Override
	public int proc(int seq)
	{
		int ret = 1;

		mPMng.manage();
		ActorTask.update();

		mNext.update();

		// The Next button is checked first, so if Next and the back key come in the same frame,
		// the scene goes to difficulty selection.
		if (mNext.checkAction())
		{
			MySE.play(R.raw.se_00);

			MyGameThread.SCENE = MyGameThread.S_DIFFICULTY;
			ret = 2;
		}
		else if(mIsToBack)
		{
			MySE.play(R.raw.se_01);

			MyGameThread.SCENE = MyGameThread.S_TITLE;
			ret = 2;
		}
		return ret;
	}

	@Override
	public int release(int seq)
	{
		// 難易度選択がパーティーをアクションに登録し直す
		ActorTask.clear();

		return 2;
	}

	@Override
	public void draw(GL10 gl, int[] texture)
	{
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// 難易度選択と同じ背景
		GraphicUtil.drawTexture(gl, 0, 0, BG_IMAGE_W, BG_IMAGE_H, texture[25],
				0, 0, BG_TEX_W, BG_TEX_H, 1, 1, 1, 1);

		mNext.draw(gl, texture);

		// draw can run before init has set mPMng, so the panels are skipped until the party
		// exists.
		if (mPMng != null)
		{
			mPMng.drawInterface(gl, texture);
		}
		ActorTask.draw(gl, texture);

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void touched(MotionEvent event, float tx, float ty)
	{
		mNext.touched(event, tx, ty);
	}

	@Override
	public void onKeyDown(int keyCode)
	{
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
			mIsToBack = true;
		}
	}

	@Override
	public void onPause(){};

	@Override
	public void onResume(){};
}
