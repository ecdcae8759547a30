/*
 * Full-screen OpenGL view that records its surface size and rescales each single-pointer touch to
 * a fixed 320 by 480 space. It forwards that touch to the game thread, then to the renderer, and
 * finally stores press and release points in Global.
 */
package jp.co.evsato.dot_ranger_free;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

//  ========================================
//  OpenGLESの描画エリアを表示するView
//  ========================================
public class MyGLSurfaceView extends GLSurfaceView{

	//
	// Variables
	//

	// ユーザーの具体的な処理を含むRendererのインスタンス
	private MyRenderer		mMyRenderer;

	// ゲームのメイン処理をするクラスのインスタンス
	private MyGameThread	mGameThread;

	// SurfaceViewのサイズ（機種により異なる）
	private float mWidth;
	private float mHeight;

	//
	// Constructor
	//
	public MyGLSurfaceView(Context context, MyGameThread gth) {
		super(context);

		// ゲームのメイン処理クラスのインスタンスを取得
		mGameThread = gth;

		// タッチ操作を受け付けるようにする
		setFocusable(true);
	}

	//
	// Override functions
	//
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h){
		super.surfaceChanged(holder, format, w, h);

		// SurfaceViewの表示エリアから実際のスクリーンサイズを取得する
		mWidth = w;
		mHeight = h;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// マルチタッチ無効化
		if(event.getPointerCount()>1)	return true;
		// タッチ位置の座標を画面サイズ（320x480）に合わせて変化させる
		float width_rate = 320.0f / mWidth;
		// Scaling relies on surfaceChanged having stored the size; on a 640 by 960 surface a touch
		// at (100, 200) becomes (50, 100), and results are clamped to 0 to 319 and 0 to 479.
		float height_rate = 480.0f / mHeight;
		float x = event.getX() * width_rate;
		float y = event.getY() * height_rate;
		if(x<0) x = 0;
		else if(x>=320.0f) x = 319.0f;
		if(y<0) y = 0;
		else if(y>=480.0f) y = 479.0f;

		// ゲームのメイン処理へ座標を渡す
		mGameThread.touched(event, x, y);

		// 描画クラスへ座標を渡す
		mMyRenderer.touched(event, x, y);

		//変化のあった座標を渡す
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			// Returning true for down keeps Android delivering the rest of the gesture to this
			// view.
			case MotionEvent.ACTION_DOWN:{
				Global.mDownPos.set(x, y);
				Global.mIsTouched = true;
				return true;
			}
			case MotionEvent.ACTION_UP:{
				Global.mUpPos.set(x, y);
				Global.mIsTouched = false;
				return true;
			}
			case MotionEvent.ACTION_MOVE:{
				return true;
			}
		}

		return false;
	}

	@Override
	public void setRenderer(Renderer renderer){
		// setRenderer must run before any touch arrives, since onTouchEvent calls mMyRenderer
		// unconditionally; the renderer must also be a MyRenderer for the cast to succeed.
		super.setRenderer(renderer);

		// 渡されたRendererを保持しておく（タッチ座標を渡すときに使う）
		mMyRenderer = (MyRenderer) renderer;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void log_e(String title,String message){
		Log.e(title,message);
	}
}
