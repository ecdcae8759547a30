/*
 * Shows a non-cancelable wait dialog whose message gains zero to three trailing dots, driven by
 * messages sent to the handler from createHandler. All state is static, so one such dialog is
 * tracked at a time: a create message shows it and resets the flags, update messages animate it,
 * and a close message cancels it and clears isExist. Game code then polls isOpen, isClosed and
 * getInput; the first two both advance isExistPre, so each call changes what the next one reports.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.R;

public class AsyncProcessingDialog {
	
	private static final String TAG =
			AsyncProcessingDialog.class.getSimpleName();
	private final AsyncProcessingDialog self = this;
	
	private static final int UPDATE_FRAME = 30;
	
	/**
	 * Records a cancel as 2, DialogUtil's ID_INPUT_NEUTRAL, with a sound; the mInput guard keeps
	 * it to one recording until createDialog resets mInput.
	 */
	protected static final DialogInterface.OnCancelListener defaultCancelListener =
			new DialogInterface.OnCancelListener() {
		
		@Override
		public void onCancel(DialogInterface arg) {
			
			// ダイアログキャンセルされたら、
			// キャンセルした旨をメインスレッドに通知する。
			if (mInput == 0) {
				MySE.play(R.raw.se_01);
				mInput = 2;
				closeDialog();
			}
		}
	};
	
	// ダイアログクラス
	private static AlertDialog mDialog = null;
	
	// ----- ダイアログの状態取得用
	// ダイアログの存在が確認されたらtrue、
	// ダイアログが非表示（存在のない・あるいはない）ならfalse。
	private static boolean isExist = false;
	private static boolean isExistPre = false;
	
	// ----- 入力状態（DialogUtil.ID_INPUT_*）
	private static int mInput = 0;
	private static String[] mStringList = {""};
	private static int mCount = 0;
	private static int mDots = 0;
	
	//==========================================================
	// ダイアログ処理用ハンドラ生成
	//==========================================================
	protected static final Handler createHandler(final Context c) {
		
		// The no-argument Handler binds to the looper of the thread calling createHandler, so the
		// dialog work runs on that thread.
		final Handler handler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				
				final int type = msg.getData().getInt(
						DialogUtil.KEY_EVENT_TYPE,
						DialogUtil.EVENT_TYPE_NULL);
				
				switch (type) {
					case DialogUtil.EVENT_TYPE_CREATE_DIALOG: {
						
						createDialog(c);
						break;
					}
					
					case DialogUtil.EVENT_TYPE_UPDATE_DIALOG: {

						updateDialog(c);
						break;
					}
					
					case DialogUtil.EVENT_TYPE_CLOSE_DIALOG: {
						
						mDialog.cancel();
						closeDialog();
						break;
					}
					
					case DialogUtil.EVENT_TYPE_NULL:
					default: {
						// 未実装処理
						break;
					}
				}
			}
		};
		return handler;
	}
	
	//===========================
	// 「お待ち下さい」ダイアログ生成用
	//===========================
	private static final AlertDialog createDialog(final Context context) {
		
		// ----- 文字列定義
		mStringList = context.getResources().getStringArray(R.array.asyncProcessingDialog);

		// ----- ダイアログ設定
		final AlertDialog.Builder alertDialogBuilder =
				new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(mStringList[0]);
		alertDialogBuilder.setMessage(mStringList[1]);
		alertDialogBuilder.setCancelable(false);
		mDialog = alertDialogBuilder.create();
		
		// ----- 表示
		mDialog.show();
		
		// isExistPre false makes the next isClosed return false and isOpen true; mInput 0 re-arms
		// the cancel listener.
		isExist = true;
		isExistPre = false;
		mInput = 0;
		
		return mDialog;
	}
	
	//===========================
	// ダイアログ更新用
	//===========================
	private static final void updateDialog(final Context context) {
		// Rebuilding from the base message each time keeps dots from piling up.
		String str = mStringList[1];
		
		// フレーム数チェック
		++mCount;
		// Calls 1 to 29 return early; call 30 advances mDots and resets mCount, so the dots cycle
		// 1, 2, 3, 0 every 30 calls.
		if (mCount < UPDATE_FRAME) {
			return;
		}
		
		// ----- カウントアップ
		// 0..3のループ
		++mDots;
		if (mDots > 3) {
			mDots = 0;
		}

		// ドット加算
		for (int i = 0; i < mDots; ++i) {
			str += ".";
		}
		
		// メッセージの設定
		mDialog.setMessage(str);
		
		// カウンタリセット
		mCount = 0;
	}
	
	//=========================================================
	// ダイアログの非表示設定
	//=========================================================
	private static final void closeDialog() {
		isExist = false;
	}
	
	//=========================================================
	// 作成状態の判定
	//=========================================================
	// ダイアログが表示された瞬間trueを返す。
	// 前フレームでfalseを返していても、
	// 当フレームで表示されていたら、trueを返す。
	// そうでなければ、falseを返す。
	public static final boolean isOpen() {
		// True while the dialog exists and on the first call after it closes, because isExistPre
		// still holds the earlier true.
		boolean result = false;
		
		if (isExist || isExistPre) {
			result = true;
		}
		
		isExistPre = isExist;
		return result;
	}
	
	//=========================================================
	// 閉状態の判定
	//=========================================================
	// ダイアログが非表示になった瞬間trueを返す。
	// そうでなければ、falseを返す。
	public static final boolean isClosed() {
		// True only on the first call after isExist drops while isExistPre was true; a repeat call
		// returns false.
		boolean result = false;
		
		if (!isExist && isExistPre) {
			result = true;
		}
		
		isExistPre = isExist;
		return result;
	}
	
	//===========================
	// 入力状態の取得
	//===========================
	public static final int getInput() {
		
		Log.d(TAG, "input: " + mInput);
		return mInput;
	}
	
	//===========================
	// End of Class
	//===========================
}
