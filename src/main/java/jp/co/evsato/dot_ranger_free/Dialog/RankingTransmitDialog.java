/*
 * Asks the player for a name, then posts their ranking data to the score server. A caller polls
 * the result through static state. A Handler message carrying a RankingData opens a name dialog;
 * its button fills in name and id, encodes the data as a form query, starts a MyNetworkThread POST
 * and marks the dialog closed. isComplete, getResponse and getGetDataFlag then read that thread
 * until the next send replaces it.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.EditText;

import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.MainActivity;
import jp.co.evsato.dot_ranger_free.Network.MyNetworkThread;
import jp.co.evsato.dot_ranger_free.Preference;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.RankingData;

public class RankingTransmitDialog{
	private static final String TAG = RankingTransmitDialog.class.getSimpleName();

	/**
	 * Runs only while mInput is 0, so one opened dialog starts at most one POST.
	 */
	protected static final DialogInterface.OnClickListener defaultPositiveListener = new DialogInterface.OnClickListener(){

		@Override
		public void onClick(DialogInterface dInterface, int which) {
			if(mInput == 0){
				SpannableStringBuilder sp = (SpannableStringBuilder)mEditText.getText();
				mData.name = sp.toString();

				Uri.Builder builder = new Uri.Builder();

				// The stored user id is used; when it is null or empty, MainActivity's IMSI is
				// sent instead.
				String str = Preference.getUserUIID();
				if(str == null || str.length() <= 0 || str.equals(""))str = MainActivity.IMSI;
				mData.id = str;

				builder.appendQueryParameter("id", mData.id);
				builder.appendQueryParameter("android_id", mData.android_id);
				builder.appendQueryParameter("name", mData.name);
				builder.appendQueryParameter("score", Integer.toString(mData.score));
				builder.appendQueryParameter("kokki",Integer.toString(mData.kokki));
				// Stage and difficulty are sent one higher than stored; a stored stage 0 goes out
				// as 1.
				builder.appendQueryParameter("stage",Integer.toString(mData.stage+1));
				builder.appendQueryParameter("difficulty",Integer.toString(mData.difficulty+1));

				builder.appendQueryParameter("first", Integer.toString(mData.first));
				builder.appendQueryParameter("second", Integer.toString(mData.second));
				builder.appendQueryParameter("third", Integer.toString(mData.third));
				builder.appendQueryParameter("fourth", Integer.toString(mData.fourth));

				// 先頭の'?'を除いたクエリ文字列を送信データにする
				String wText = builder.build().toString();
				wText = wText.substring(1);
				Log.d(TAG, "scoreTransmission: Data is : " + wText.toString());
				mThread = new MyNetworkThread(MyNetworkThread.HttpMethod.post);
				// The URL and the encoded body go to the thread as two strings. The thread stays
				// in mThread for the polling methods below.
				mThread.execute(new String[]{"http://"+Global.getIPAddress()+"/users.json?app=1",wText});
				mInput = 1;
				closeDialog();
			}
		}

	};

	protected static final Handler createHandler(Context c){
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				int type = msg.getData().getInt("KeyDialogUtilEventType", 0);

				switch(type){
				case DialogUtil.EVENT_TYPE_NULL:
					break;
				case DialogUtil.EVENT_TYPE_CREATE_DIALOG:

					try{
						// If the parameter is not a RankingData, the cast fails and its classes
						// are logged. No dialog opens, and isExist is left as it was.
						DialogMessageObject dmo = (DialogMessageObject)msg.getData().getSerializable("KeyDialogUtilParam");
						RankingData data = (RankingData)dmo.getParam();
						createDialog(c,data);
					}catch(ClassCastException e){
						DialogMessageObject dmo = (DialogMessageObject)msg.getData().getSerializable("KeyDialogUtilParam");
						Log.e(TAG, "DMO   : "+dmo.getClass().getSimpleName());
						Log.e(TAG, "param : "+dmo.getParam().getClass().getSimpleName());
					}
					break;
				default:
					Log.w(TAG,"Unregistered event");
					break;
				}
			}
		};

		return handler;
	}
	private static boolean isExist = false;
	private static boolean isExistPre = false;
	private static int mInput = 0;
	private static EditText mEditText = null;
	private static MyNetworkThread mThread = null;
	private static RankingData mData = null;
	private final RankingTransmitDialog self = this;

	private static final AlertDialog createDialog(Context context,RankingData myData){
		AlertDialog diag = null;

		String str[] = context.getResources().getStringArray(R.array.rankingTransmitDialog);

		InputFilter[] filters = new InputFilter[1];
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setTitle(str[0]);
		alertDialogBuilder.setMessage(str[1]);

		// Cancelling and outside touches are off and there is no cancel listener, so only the
		// positive button closes the dialog and clears isExist.
		alertDialogBuilder.setCancelable(false);

		mEditText = new EditText(context);
		// Names are cut off at 12 characters as they are typed.
		filters[0] = new InputFilter.LengthFilter(12);
		mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		mEditText.setFilters(filters);

		alertDialogBuilder.setView(mEditText);

		alertDialogBuilder.setPositiveButton(str[2], defaultPositiveListener);

		diag = alertDialogBuilder.create();
		diag.setCanceledOnTouchOutside(false);
		diag.show();

		isExist = true;
		isExistPre = false;
		mInput = 0;
		// The listener reads mData only on a press, so setting it after show is enough.
		mData = myData;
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
		boolean b = false;
		// true for one extra call after a close, because isExistPre lags isExist; this shares that
		// flag with isClosed.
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
		if(!isExist && isExistPre)b = true;
		isExistPre = isExist;
		return b;
	}

	/*
	 * ユーザーからの入力値をチェック
	 * 返却　: 1 ->送信 or 0 ->入力無し
	 */
	public static final int getInput(){
		Log.d(TAG,"input: "+mInput);
		return mInput;
	}

	/*
	 * 送信の完了状態を確認
	 * 送信中とか
	 */
	public static final boolean isComplete(){
		// False until the first send, when mThread is still null.
		if(mThread == null)return false;
		return mThread.isComplete();
	}

	/*
	 * サーバーからの応答内容を返却
	 */
	public static final String getResponse(){
		// Returns the literal text NULL, not null, when nothing has been sent.
		if(mThread == null)return "NULL";
		return mThread.getResponse();
	}

	/*
	 * データ取得フラグが立っているかを返却
	 */
	public static final boolean getGetDataFlag(){
		if(mThread == null)return false;
		return mThread.getGetDataFlag() != 0;
	}
}
