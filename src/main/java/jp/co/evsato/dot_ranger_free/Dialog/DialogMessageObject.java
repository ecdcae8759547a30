package jp.co.evsato.dot_ranger_free.Dialog;

import java.io.Serializable;

/**
 * ダイアログ制御用メッセージのパラメータ入れ物。
 * DialogUtil.createMessage() が Bundle に入れ、各ダイアログのハンドラーが取り出す。
 * 同じプロセス内で受け渡す間は直列化されないので、中身(RankingData 等)は Serializable でなくても届く。
 */
public class DialogMessageObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/** パラメータ */
	private Object mParam;

	/**
	 * mParam starts null, so a handler must cope with a message sent without setParam.
	 */
	public DialogMessageObject() {
		mParam = null;
	}

	public void setParam(Object param) {
		mParam = param;
	}

	public Object getParam() {
		return mParam;
	}
}
