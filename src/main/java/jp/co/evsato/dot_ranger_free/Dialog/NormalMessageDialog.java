/*
 * Shows one message dialog at a time when a Handler message arrives, and lets a caller poll its
 * state through static fields. The Handler from createHandler reads an event type, chooses a
 * string array and builds an AlertDialog. The button listeners record the choice in mInput and
 * clear isExist. All state is static, so only the latest dialog is tracked, and isOpen and
 * isClosed share the lagging isExistPre flag.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.RankingData;

public class NormalMessageDialog{
	private static final String TAG = NormalMessageDialog.class.getSimpleName();

	/**
	 * Records 1, or 2 when the dialog reports a failed purchase (mDiagType 1), so getInput returns
	 * the neutral value for either button. The mInput == 0 guard counts only the first press until
	 * a new dialog resets it.
	 */
	protected static final DialogInterface.OnClickListener defaultPositiveListener = new DialogInterface.OnClickListener(){

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(mInput == 0){
				mInput = 1;
				if(mDiagType == 1)mInput = 2;
				closeDialog();
			}
		}

	};
	/**
	 * Records 2 once, under the same first-press guard.
	 */
	protected static final DialogInterface.OnClickListener defaultNeutralListener = new DialogInterface.OnClickListener(){

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(mInput == 0){
				mInput = 2;
				closeDialog();
			}
		}

	};

	/**
	 * Cancelling closes the dialog without setting mInput, so getInput stays 0.
	 */
	protected static final DialogInterface.OnCancelListener defaultCancelListener = new DialogInterface.OnCancelListener(){

		@Override
		public void onCancel(DialogInterface dInterface) {
			closeDialog();
		}

	};

	/**
	 * The Handler has no Looper argument, so it binds to the thread calling this method, and
	 * dialogs are built on that thread.
	 */
	protected static final Handler createHandler(Context c){
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				int type = msg.getData().getInt("KeyDialogUtilEventType", 0);

				// Cleared on every message, so an earlier failed-purchase flag never changes the
				// next dialog's positive button.
				mDiagType = 0;

				switch(type){
				case DialogUtil.EVENT_TYPE_NULL:
					break;
				case DialogUtil.EVENT_TYPE_CREATE_DIALOG:
					createDialog(c,null);
					break;

				case PURCHASE_SUCCESS:
					createDialog2(c,R.array.normalMessageDialog_ChargeItemSuccess,-1);
					break;
				case PURCHASE_FAILED:
					createDialog2(c,R.array.normalMessageDialog_ChargeItemFailed,-1);
					break;

				default:
					// Item-use events 46 to 51 become billing indexes 1 to 6; for example, 46
					// minus 45 gives 1.
					if((type >= BILLING_ITEM_USE) && (type <= BILLING_ITEM_USE_MAX)){
						createDialog2(c,R.array.normalMessageDialog_BillingItemUse,type - PURCHASE_FAILED);
						break;
					}
					// Ranger events start at 52; 52 minus 52 plus 5 gives index 5, the first
					// ranger entry.
					if((type >= BILLING_RANGER) && (type <= BILLING_RANGER_MAX)){
						createDialog2(c,R.array.normalMessageDialog_BillingRangerBuy,type - BILLING_RANGER + 5);
					}
					Log.w(TAG,"Unregistered event");
					break;
				}
			}
		};

		return handler;
	}

	/**
	 * Event codes read from the message bundle: 44 success, 45 failure, 46 to 51 item use, 52 to
	 * 55 ranger purchase.
	 */
	public static final int PURCHASE_SUCCESS = 44;
	public static final int PURCHASE_FAILED = PURCHASE_SUCCESS+1;
	public static final int BILLING_ITEM_USE = PURCHASE_FAILED+1;
	public static final int BILLING_ITEM_USE_MAX = BILLING_ITEM_USE + 5;
	public static final int BILLING_RANGER = BILLING_ITEM_USE_MAX + 1;
	public static final int BILLING_RANGER_MAX = BILLING_RANGER + 3;

	private static boolean isExist = false;
	private static boolean isExistPre = false;
	private static int mInput = 0;
	private static int mDiagType = 0;
	private final NormalMessageDialog self = this;

	/**
	 * Uses entries 0 to 2 of the transmit-error array as title, message and the only button.
	 */
	private static final AlertDialog createDialog(Context context,RankingData mData){
		String str[] = context.getResources().getStringArray(R.array.normalMessageDialog_TransmitError);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(str[0]);
		alertDialogBuilder.setMessage(str[1]);
		alertDialogBuilder.setCancelable(true);
		alertDialogBuilder.setOnCancelListener(defaultCancelListener);
		alertDialogBuilder.setPositiveButton(str[2], defaultPositiveListener);

		AlertDialog diag = alertDialogBuilder.create();
		diag.setCanceledOnTouchOutside(false);
		diag.show();

		isExist = true;
		isExistPre = false;
		mInput = 0;

		return diag;
	}

	/**
	 * The array at id needs at least four entries: title, message, positive label, and an optional
	 * neutral label in entry 3. A ranger of 0 or more puts entry 1 of the matching billing array
	 * above the message.
	 */
	private static final AlertDialog createDialog2(Context context,int id,int ranger){
		String str[] = context.getResources().getStringArray(id);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(str[0]);
		String st = str[1];
		if(id == R.array.normalMessageDialog_ChargeItemFailed){
			mDiagType = 1;
		}
		if(ranger >= 0){
			int ids[] = {R.array.billing_continue,R.array.billing_the_maho_bitongue,R.array.billing_large,R.array.billing_risarisa,R.array.billing_mega_flash_buld,R.array.billing_ranger_fighter,R.array.billing_ranger_mage,R.array.billing_ranger_hunter};

			String strs[] = context.getResources().getStringArray(ids[ranger]);
			if(strs != null && strs.length >= 2){
				st = strs[1] + "\n" + st;
			}
		}
		alertDialogBuilder.setMessage(st);
		alertDialogBuilder.setCancelable(true);
		alertDialogBuilder.setOnCancelListener(defaultCancelListener);
		alertDialogBuilder.setPositiveButton(str[2], defaultPositiveListener);
		if(str[3] != null && str[3].length() > 0 && !str[3].equals("")){
			// Below API level 14 the two labels change slots. Each label keeps its own listener,
			// so the input values stay the same on every platform.
			if(Build.VERSION.SDK_INT < 14){
				alertDialogBuilder.setPositiveButton(str[3], defaultNeutralListener);
				alertDialogBuilder.setNeutralButton(str[2], defaultPositiveListener);
			}else{
				alertDialogBuilder.setPositiveButton(str[2], defaultPositiveListener);
				alertDialogBuilder.setNeutralButton(str[3], defaultNeutralListener);
			}
		}
		AlertDialog diag = alertDialogBuilder.create();
		diag.setCanceledOnTouchOutside(false);
		diag.show();
		isExist = true;
		isExistPre = false;
		mInput = 0;
		return diag;
	}

	private static final void closeDialog(){
		isExist = false;
	}

	/*
	 * ダイアログが生成されているかどうかチェック
	 * true : 表示中
	 * false : 非表示
	 */
	public static final boolean isOpen(){
		// isExistPre lags isExist by one call, so this stays true for one extra call after a
		// close. A poll here after a close uses up the transition, and the next isClosed returns
		// false.
		boolean b = false;
		if(isExist || isExistPre)b = true;
		isExistPre = isExist;
		return b;
	}

	/*
	 * ダイアログが消されたかどうかのチェック
	 * true  : 閉じられた
	 * false : 前と同じ状態
	 */
	public static final boolean isClosed(){
		boolean b = false;
		// True exactly once per close: on the first poll after isExist drops.
		if(!isExist && isExistPre)b = true;
		isExistPre = isExist;
		return b;
	}

	/*
	 * ユーザーからの入力値をチェック
	 * 返却　: 1 or 2 or 0 ->入力無し
	 * 1 : 決定ボタン
	 * 2 : 中立ボタン（購入失敗時は決定ボタンも）
	 */
	public static final int getInput(){
		Log.d(TAG,"input: "+mInput);
		return mInput;
	}
}
