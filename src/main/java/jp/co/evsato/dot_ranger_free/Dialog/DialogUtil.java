/*
 * Links each dialog ID to the handler built by its dialog class and builds the Message those
 * handlers read. initHandler fills the handler slots and must run before getHandler, which returns
 * null before then or for an unknown ID. A caller sends createMessage(EVENT_TYPE_*, param) to the
 * handler from getHandler; the shown handlers read only the event type from the bundle.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class DialogUtil {
	
	private static final String TAG = DialogUtil.class.getSimpleName();
	private final DialogUtil self = this;
	
	// ----- ダイアログ管理ID
	public static final int ID_EXIT_ALERT					= 0x00;
	public static final int ID_ASYNC_PROCESSING				= 0x01;
	public static final int ID_RANKING_TRANSMIT				= 0x02;
	public static final int ID_NORMAL_MESSAGE				= 0x03;
	public static final int ID_EXIT_ALERT_2                 = 0x04;
	
	// ----- ダイアログ管理ID : 入力情報
	public static final int ID_INPUT_NONE					= 0x00;
	public static final int ID_INPUT_POSITIVE				= 0x01;
	public static final int ID_INPUT_NEUTRAL				= 0x02;
	public static final int ID_INPUT_NEGATIVE				= 0x03;
	
	// ----- 文字列のID
	public static final int ID_STR_TITLE					= 0x00;
	public static final int ID_STR_MESSAGE					= 0x01;
	public static final int ID_STR_POSITIVE					= 0x02;
	public static final int ID_STR_NEUTRAL					= 0x03;
	public static final int ID_STR_NEGATIVE					= 0x04;
	
	// ----- 処理種別のID
	public static final int EVENT_TYPE_NULL					= 0x00;
	public static final int EVENT_TYPE_CREATE_DIALOG		= 0x01;
	public static final int EVENT_TYPE_UPDATE_DIALOG		= 0x02;
	public static final int EVENT_TYPE_CLOSE_DIALOG			= 0x03;
	
	// ----- キー登録
	public final static String KEY_EVENT_TYPE = "KeyDialogUtilEventType";
	public final static String KEY_PARAM = "KeyDialogUtilParam";
	
	// ====================================================================
	// ----- ダイアログ ハンドラ
	// ====================================================================
	private static Handler sExitAlertHandler = null;
	private static Handler sAsyncProcessingHandler = null;
	private static Handler sRankingTransmitHandler = null;
	private static Handler sNormalMessageHandler = null;
	private static Handler sExitAlertHandler2 = null;
	
	//=========================================================
	// ダイアログ処理用ハンドラの登録処理
	//=========================================================
	public static void initHandler(Context context) {
		
		// A second call replaces all five handlers with new ones built for the new context.
		sExitAlertHandler = ExitAlertDialog.createHandler(context);
		sAsyncProcessingHandler = AsyncProcessingDialog.createHandler(context);
		sRankingTransmitHandler = RankingTransmitDialog.createHandler(context);
		sNormalMessageHandler = NormalMessageDialog.createHandler(context);
		sExitAlertHandler2 = ExitAlertDialog.createHandler2(context);
	}
	
	//=========================================================
	// 指定IDのダイアログ処理用ハンドラの取得を行う。
	//=========================================================
	public static Handler getHandler(final int dialogId) {
		
		Handler handler = null;
		
		switch (dialogId) {
		
			case ID_EXIT_ALERT:{
				handler = sExitAlertHandler;
				break;
			}
			
			case ID_ASYNC_PROCESSING:{
				handler = sAsyncProcessingHandler;
				break;
			}
			
			case ID_RANKING_TRANSMIT:{
				handler = sRankingTransmitHandler;
				break;
			}
			
			case ID_NORMAL_MESSAGE:{
				handler = sNormalMessageHandler;
				break;
			}
			
            case ID_EXIT_ALERT_2:{
                handler = sExitAlertHandler2;
                break;
            }

			default:{
				break;
			}
		}
		
		return handler;
	}
	
	//=========================================================
	// ダイアログ制御用メッセージの生成を行う。
	//=========================================================
	// ----- 引数
	// 第1引数：Intにて、処理種別を指定。
	//         実行可能な処理種別はEVENT_TYPE*を参照。
	// 第2引数：Serializableを実装するオブジェクトを指定。
	//         必要のない場合はnullを入れる。
	//         Serializable以外の場合、例外が返る可能性あり。
public static Message createMessage(
				final int eventType, final Object param) {
		
		// ----- 変数定義
		Message message = new Message();
		Bundle bundle = new Bundle();
		DialogMessageObject dmo = new DialogMessageObject();
		
		// ----- パラメータ設定
		dmo.setParam(param);
		bundle.putInt(DialogUtil.KEY_EVENT_TYPE, eventType);
		bundle.putSerializable(DialogUtil.KEY_PARAM, dmo);
		message.setData(bundle);
		
		return message;
	}
	
	//=========================================================
	// インスタンス化の制限
	//=========================================================
	private DialogUtil() {
		
		// Private and empty so the class is used only through its static members.
		return;
	}
	
	//=========================================================
	// End of Class
	//=========================================================
}
