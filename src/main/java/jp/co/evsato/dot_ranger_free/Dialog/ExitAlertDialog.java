/*
 * Runs two dialogs from handler messages: an exit confirmation with yes, no and a reset button,
 * and a save-data dialog whose button and back-cancel both reset the save. Every choice takes
 * effect only while mInput is 0, stores a DialogUtil input code and calls closeDialog, which
 * clears isExist. Both dialogs share the static flags and mInput, so only one is tracked at a
 * time. Game code polls isOpen, isClosed and getInput, and the reset path rewrites game system,
 * party and saved preferences before reporting 2.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Item.billingItem;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Preference;
import jp.co.evsato.dot_ranger_free.R;

public class ExitAlertDialog {
	
	private static final String TAG =
			ExitAlertDialog.class.getSimpleName();
	private final ExitAlertDialog self = this;
	
	/**
	 * Positive and negative differ only in sound and stored code; the mInput guard stops a later
	 * event, such as a cancel after a click, from overwriting the first choice.
	 */
	protected static final DialogInterface.OnClickListener defaultPositiveListener =
			new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			
			if (mInput == 0) {
				MySE.play(R.raw.se_00);
				mInput = DialogUtil.ID_INPUT_POSITIVE;
				closeDialog();
			}
		}
	};
	
	protected static final DialogInterface.OnClickListener defaultNegativeListener =
			new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			
			if (mInput == 0) {
				MySE.play(R.raw.se_01);
				mInput = DialogUtil.ID_INPUT_NEGATIVE;
				closeDialog();
			}
		}
	};
	
	/**
	 * The sound plays on every press, but the reset inside saveData_clear is guarded by mInput.
	 */
	protected static final DialogInterface.OnClickListener defaultNeutralListener =
			new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(final DialogInterface dialog, final int which) {
			
			MySE.play(R.raw.se_00);
			saveData_clear();
		}
	};
	
	protected static final DialogInterface.OnCancelListener defaultCancelListener =
			new DialogInterface.OnCancelListener() {
		
		@Override
		public void onCancel(DialogInterface arg) {
			
			// ダイアログキャンセルされたら、
			// キャンセルした旨をメインスレッドに通知する。
			if (mInput == 0) {
				MySE.play(R.raw.se_01);
				mInput = DialogUtil.ID_INPUT_NEGATIVE;
				closeDialog();
			}
		}
	};
	
	/**
	 * Used by the save-data dialog, so backing out of it resets the save just like its button.
	 */
	protected static final DialogInterface.OnCancelListener defaultCancelListener2 =
            new DialogInterface.OnCancelListener() {
        
        @Override
        public void onCancel(DialogInterface arg) {
            
            if (mInput == 0) {
                MySE.play(R.raw.se_01);
                saveData_clear();
            }
        }
    };
    
    
    /**
     * Resets a run in order: wave, score and continues, tutorial flag, difficulty and range, then
     * the party's status and members, the wave-space-time flag and life at LIFE_MAX for
     * Global.mDifficulty. It then writes the party, system values and stage state to Preference
     * and saves the billing items, passing literal 0, 0 and 3 to prefSystemSave next to the floor.
     */
    private static void saveData_clear(){
	      
	      if (mInput == 0) {  
		      
		      	//System
			 	GameSystem.setWave(0);
				GameSystem.setScore(0);
				GameSystem.setContinues(3);
				Preference.prefContinuesSave(3);
				Global.mIsTutorial = false;
				
				Player.setDifficulty();
				PlayerManager.updateRange();
				
				//LoadGame
				PlayerManager pMng = PlayerManager.getManager();
				pMng.resetStatus();
				pMng.deathMembers();
				GameSystem.setIsWaveSpaceTime(false);
				GameSystem.setLife(GameSystem.LIFE_MAX[Global.mDifficulty]);
				
				//Save
				Preference.prefPlayerSave_init(pMng.getMember());
				Preference.prefSystemSave(
						GameSystem.getFloor(),
						0,
						0,
						Global.mDifficulty,
						3,
						Global.mIsTutorial,
						Global.mIsTrial,
						GameSystem.getLife() );
				Preference.prefStageStatusSave(GameSystem.getIsWaveSpaceTime());
				//-- Purchase
				billingItem.savePosiBillingItems();
		      
		      // Stores 2 (ID_INPUT_NEUTRAL) and closes, so the caller sees the reset through
		      // getInput once isClosed fires.
		      mInput = 2;
			  closeDialog();
	      }
	}
	
	// ----- ダイアログの状態取得用
	// ダイアログの存在が確認されたらtrue、
	// ダイアログが非表示（存在のない・あるいはない）ならfalse。
	private static boolean isExist = false;
	private static boolean isExistPre = false;
	
	// ----- 入力状態（DialogUtil.ID_INPUT_*）
	private static int mInput = 0;

    
	//==========================================================
	// ダイアログ処理用ハンドラ生成
	//==========================================================
	protected static final Handler createHandler(final Context c) {
		
		// No-argument Handler bound to the calling thread's looper; only CREATE is acted on, NULL
		// is ignored and other types are logged.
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
					case DialogUtil.EVENT_TYPE_NULL:{
						break;
					}
					default: {
						Log.w(TAG, "Unregistered event");
						break;
					}
				}
			}
		};
		return handler;
	}
	
	/**
	 * Same as createHandler but opens the save-data dialog; DialogUtil registers it under
	 * ID_EXIT_ALERT_2.
	 */
	protected static final Handler createHandler2(final Context c) {
        
        final Handler handler = new Handler() {
            
            @Override
            public void handleMessage(Message msg) {
                
                final int type = msg.getData().getInt(
                        DialogUtil.KEY_EVENT_TYPE,
                        DialogUtil.EVENT_TYPE_NULL);

                switch (type) {
                    case DialogUtil.EVENT_TYPE_CREATE_DIALOG: {
                        
                        createDialog2(c);
                        break;
                    }
                    case DialogUtil.EVENT_TYPE_NULL:{
                        break;
                    }
                    default: {
                        Log.w(TAG, "Unregistered event");
                        break;
                    }
                }
            }
        };
        return handler;
    }
	
	//===========================
	// 終了確認ダイアログ生成用
	//===========================
	private static final AlertDialog createDialog(final Context context) {
		
		// ----- 文字列定義
		// [0]:Title
		// [1]:Message
		// [2]:Positive
		// [3]:Neutral
		// [4]:Negative
		final String[] str = context.getResources().getStringArray(R.array.exitAlertDialog);

		// ----- ダイアログ設定
		final AlertDialog.Builder alertDialogBuilder =
				new AlertDialog.Builder(context);
		
		alertDialogBuilder.setTitle(str[0]);
		alertDialogBuilder.setMessage(str[1]);
		alertDialogBuilder.setCancelable(true);
		alertDialogBuilder.setNeutralButton(str[3], defaultNeutralListener);
		alertDialogBuilder.setOnCancelListener(defaultCancelListener);
        
		// 古いOSではボタンの並びが逆になるため入れ替える
		if (Build.VERSION.SDK_INT < 14) {
			
			// Only button positions swap; each label keeps its own listener, so the str[2] label
			// still records POSITIVE.
			alertDialogBuilder.setPositiveButton(str[4], defaultNegativeListener);
			alertDialogBuilder.setNegativeButton(str[2], defaultPositiveListener);
		
		} else {
			
			alertDialogBuilder.setPositiveButton(str[2], defaultPositiveListener);
			alertDialogBuilder.setNegativeButton(str[4], defaultNegativeListener);
		}

		final AlertDialog dialog = alertDialogBuilder.create();
		
		// Back still cancels through defaultCancelListener, recorded as NEGATIVE; touches outside
		// do nothing.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		
		// Set after show so the flags describe this dialog and any choice left from an earlier one
		// is cleared.
		isExist = true;
		isExistPre = false;
		mInput = 0;
		
		return dialog;
	}
	
	//===========================
	// セーブデータ消去ダイアログ生成用
	//===========================
	private static final AlertDialog createDialog2(final Context context) {
	    
	    // ----- 文字列定義
	    // [0]:Title
	    // [1]:Message
	    // [2]:Positive
	    final String[] str = context.getResources().getStringArray(R.array.exitAlertDialog2);

	    // ----- ダイアログ設定
	    final AlertDialog.Builder alertDialogBuilder =
	            new AlertDialog.Builder(context);
	    
	    alertDialogBuilder.setTitle(str[0]);
	    alertDialogBuilder.setMessage(str[1]);
	    alertDialogBuilder.setCancelable(true);
	    // The only button reuses the neutral listener, so it performs the same reset as the exit
	    // dialog's reset button.
	    alertDialogBuilder.setPositiveButton(str[2], defaultNeutralListener);
	    alertDialogBuilder.setOnCancelListener(defaultCancelListener2);
	    
	    final AlertDialog dialog = alertDialogBuilder.create();
	    
	    dialog.setCanceledOnTouchOutside(false);
	    dialog.show();
	    
	    isExist = true;
	    isExistPre = false;
	    mInput = 0;
	    
	    return dialog;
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
		// True while open and on the first call after closing, since isExistPre still holds the
		// earlier true.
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
		// Shares isExistPre with isOpen: right after a close, isOpen returns true, and a following
		// isClosed then returns false because isOpen already advanced isExistPre.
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
