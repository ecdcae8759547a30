/*
 * Shows one full-screen card image chosen by job and by the highest rarity owned for that job. The
 * static setImageId must run before the scene is drawn: it stores texture and resource IDs in
 * static fields and queues the texture load on MyRenderer. release later queues the release of the
 * stored resource ID. Lifting a touch or pressing the back key plays a sound and sets a flag, and
 * the next proc sends the game to the title scene.
 */
package jp.co.evsato.dot_ranger_free;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;

/**
 * 報酬カード表示シーン
 * 
 */
public class SceneReward extends Scene {

	private static final String TAG = SceneReward.class.getSimpleName();

	// ジョブ・レアリティ別テクスチャID
	private static final int[][] TEXTURE_ID_LIST = {
			{ 48, 52, 56 },
			{ 49, 53, 57 },
			{ 50, 54, 58 },
			{ 51, 55, 59 } };

	// ジョブ・レアリティ別リソースID
	private static final int[][] IMAGE_ID_LIST = {
			{ R.drawable.card_ng_warrior, R.drawable.card_silver_warrior, R.drawable.card_gold_warrior },
			{ R.drawable.card_ng_mage, R.drawable.card_silver_mage, R.drawable.card_gold_mage },
			{ R.drawable.card_ng_priest, R.drawable.card_ng_priest, R.drawable.card_ng_priest },
			{ R.drawable.card_ng_hunter, R.drawable.card_silver_hunter, R.drawable.card_gold_hunter } };

	// 背景定数 320x480
	private static final float BG_IMAGE_W = 320.0f;
	private static final float BG_IMAGE_H = 480.0f;
	private static final float BG_IMAGE_X = 0.0f;
	private static final float BG_IMAGE_Y = 0.0f;
	private static final float BG_FILE_W = 512.0f;
	private static final float BG_FILE_H = 512.0f;
	private static final float BG_POS_X = 0.0f;
	private static final float BG_POS_Y = 0.0f;
	private static final float BG_TEX_U = BG_IMAGE_X / BG_FILE_W;
	private static final float BG_TEX_V = BG_IMAGE_Y / BG_FILE_H;
	private static final float BG_TEX_W = BG_IMAGE_W / BG_FILE_W;
	private static final float BG_TEX_H = BG_IMAGE_H / BG_FILE_H;
	
	// テクスチャID
	private static int sTexId;

	// リソースID
	private static int sResId;

	// タッチしたか否か
	private boolean mIsTouch;

	@Override
	public int init(int step) {

		// フラグ初期化
		mIsTouch = false;

		return 1;
	}

	@Override
	public int proc(int step) {

		// The card stays on screen until a touch sets the flag, then the scene leaves.
		if (mIsTouch) {
			MyGameThread.SCENE = MyGameThread.S_TITLE;
			return 2;
		} else {
			// Returning step unchanged keeps the scene in its current step until a touch arrives.
			return step;
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		// 背景
		GraphicUtil.drawTexture(gl, BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H,
				texture[sTexId], BG_TEX_U, BG_TEX_V, BG_TEX_W, BG_TEX_H, 1.0f,
				1.0f, 1.0f, 1.0f);
	}

	/**
	 * レアリティとジョブによってリソースIDを検索し、決定する 併せてテクスチャIDも復元して登録
	 */
	public static final void setImageId(int job) {

		// 所有している一番レアリティが高いもののレアリティを取得
		int rarelity = Preference.prefJobMaxLoad()[job];

		// ジョブナンバー(ランダムに書き換わる)
		int jobInt = job;

		// ジョブ2の場合はランダムなジョブに変化させる
		if (jobInt == 2) {
			// (int) (Math.random() * 4.0) yields 0 to 3 and can be 2 again; the rarity stays the
			// one loaded for the original job, and since it is used as rarity - 1 it must be 1 to
			// 3 to index the tables.
			jobInt = (int) (Math.random() * 4.0);
		}

		// テクスチャID設定
		sTexId = TEXTURE_ID_LIST[jobInt][rarelity - 1];
		// リソースId設定
		sResId = IMAGE_ID_LIST[jobInt][rarelity - 1];

		// 直にロード
		MyRenderer.pushLoadStack(new TextureInfo(sTexId, sResId,
				GL10.GL_LINEAR));
		// The texture is pushed first and the load reserved afterwards, so the reserved load can
		// see the new entry.
		MyRenderer.reserveLoad();

	}

	@Override
	public int release(int dummy) {
		
		// リリース予約
		MyRenderer.pushReleaseStack(sResId);
		// Pushes the stored resource ID and then reserves the release, the same push-then-reserve
		// order setImageId uses for loading.
		MyRenderer.reserveRelease();

		return 0;
	}

	@Override
	public void touched(MotionEvent event, float x, float y) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// Only ACTION_UP sets the flag, so the card leaves when the finger lifts; down and move
		// events are ignored.
		case MotionEvent.ACTION_UP:
			// SE再生
			MySE.play(R.raw.se_00);
			mIsTouch = true;
			break;
		}
	}

	@Override
	public void onKeyDown(int keycode) {
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:	// バックボタン
			// SE再生
			MySE.play(R.raw.se_00);
			mIsTouch = true;
			break;
		}
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

}
