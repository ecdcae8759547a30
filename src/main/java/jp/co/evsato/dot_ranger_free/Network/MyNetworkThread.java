/*
 * Runs one HTTP GET or POST off the UI thread, keeps the first line of the response and reports a
 * result code. doInBackground checks the argument count for the chosen method and calls getRequest
 * or postRequest. Each of these stores the line in mResponse and sets mGetDataFlag when it is
 * usable. onPostExecute then marks the task complete and, if a finish handler was set, sends it a
 * Message holding the code and the response. A dialog cancel is forwarded to the cancel handler as
 * an empty message.
 */
package jp.co.evsato.dot_ranger_free.Network;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Arguments are strings: the URL, plus the request body for POST. The Integer result is one of the
 * RESULT_* codes.
 */
public class MyNetworkThread extends AsyncTask<String, Integer, Integer>
	implements DialogInterface.OnCancelListener {

	/**
	 * Exact argument counts doInBackground requires: GET takes only the URL, POST takes the URL
	 * and the body.
	 */
	private static final int GET_REQUEST_PARAMS = 1;
	private static final int POST_REQUEST_PARAMS = 2;

	/**
	 * Codes returned by doInBackground and placed in the finish Message under RESULT_KEY.
	 */
	public static final int RESULT_NO_RESPONSE = 0;
	public static final int RESULT_OK = 1;
	public static final int RESULT_ERROR_NULL = 2;
	public static final int RESULT_ERROR_URL = 3;
	public static final int RESULT_ERROR_IO = 4;
	public static final int RESULT_ERROR_UNDEFINED = -1;
	public static final String RESULT_KEY = "result";
	public static final String RESPONSE_KEY = "response";
	public static final String POST_RESPONSE_OK = "true";
	private static final String TAG = MyNetworkThread.class.getSimpleName();

	public static enum HttpMethod {
		get, post
	};
	private HttpMethod mMethod;
	/**
	 * Starts at 0 and becomes 1 after any request whose response is non-null and not the text
	 * "null"; only the constructor sets it back to 0.
	 */
	private int mGetDataFlag;
	private String mResponse;
	private boolean mIsComplete;
	private final MyNetworkThread self = this;
	private Handler mFinishHandler;
	private Handler mCancelHandler;
	
	public MyNetworkThread(HttpMethod method) {
		mMethod = method;
		mResponse = "";
		mGetDataFlag = 0;
		Log.d(TAG, "reset mGetDataFlag." );
	}
	
	public void setFinishHandler(Handler handler){
		mFinishHandler = handler;
	}
	
	public void setCancelHandler(Handler handler){
		mCancelHandler = handler;
	}
	
	/**
	 * Read-and-clear: after onPostExecute sets the flag, the first call returns true and later
	 * calls return false, so a polling caller sees each completion once.
	 */
	public boolean isComplete(){
		boolean res = mIsComplete;
		mIsComplete = false;
		return res;
	}
	
	public String getResponse(){
		return mResponse;
	}
	
	public int getGetDataFlag(){
		return mGetDataFlag;
	}
	
	@Override
	protected void onPreExecute() {
		mIsComplete = false;
	}

	// 別スレッドで処理する内容
	@Override
	protected Integer doInBackground(String... params) {
		// With the wrong number of arguments the task ends early with RESULT_NO_RESPONSE, and no
		// request is sent.
		int result = RESULT_NO_RESPONSE;
		Log.i(TAG, "doInBackground() -> url : " + params[0]);

		switch(mMethod){
		case get:
			if(params.length != GET_REQUEST_PARAMS){
				Log.e(TAG, "illegal number of param");
				return result;
			}
			result = getRequest(params[0]);
			break;
			
		case post:
			if(params.length != POST_REQUEST_PARAMS){
				Log.e(TAG, "illegal number of param");
				return result;
			}
			result = postRequest(params[0], params[1]);
			break;
			
		default:
			break;
		}

		
		return result;
	}

	/**
	 * Opens the URL with GET and reads one line. A bad URL maps to RESULT_ERROR_URL and any other
	 * I/O failure to RESULT_ERROR_IO.
	 */
	private int getRequest(String path) {
		int result = RESULT_NO_RESPONSE;
		try {
			URL url = new URL(path);
			HttpURLConnection http = (HttpURLConnection) url.openConnection();
			http.setRequestMethod("GET");
			http.connect();

			BufferedReader br = new BufferedReader(new InputStreamReader(
					http.getInputStream()));
			mResponse = br.readLine();

			Log.d(TAG,
					"response : "
							+ (mResponse == null ? "NULL" : mResponse
									.toString()));

			br.close();
			http.disconnect();
			
			// A missing body and a body that is the literal word "null" in any case both count as
			// RESULT_ERROR_NULL, and mGetDataFlag keeps its value.
			if (mResponse == null || mResponse.equalsIgnoreCase("null")) {
				result = RESULT_ERROR_NULL;
			}
			
			else{
				mGetDataFlag = 1;
				result = RESULT_OK;
				Log.d(TAG, "set mGetDataFlag." );
			}

		} catch (MalformedURLException e) {
			result = RESULT_ERROR_URL;
			Log.e(TAG, "Malformed URL error");
		} catch (IOException e) {
			result = RESULT_ERROR_IO;
			Log.e(TAG, "IO error");
		}

		return result;
	}
	
	/**
	 * Sends writeText as the POST body and reads one line back. Any exception is caught and only
	 * printed, so the method returns RESULT_NO_RESPONSE.
	 */
	private int postRequest(String path, String writeText){
		int result = RESULT_NO_RESPONSE;
		try{
			URL url = new URL(path);
			HttpURLConnection http = (HttpURLConnection)url.openConnection();
			
			// Output must be enabled before getOutputStream can be used to send a body.
			http.setDoOutput(true);
			http.setUseCaches(false);
			http.setRequestMethod("POST");
			
			OutputStreamWriter ow = new OutputStreamWriter(http.getOutputStream());
			BufferedWriter bw = new BufferedWriter(ow, writeText.length());
			bw.write(writeText.toString());
			// Closing the writers pushes the whole body out before the response stream is opened.
			bw.close();
			ow.close();
			Log.i(TAG, "postRequest() -> writeText : " + writeText.toString());
			
			InputStreamReader ir = new InputStreamReader(http.getInputStream());
			BufferedReader  br = new BufferedReader(ir, writeText.length());
			mResponse = br.readLine();
			Log.i(TAG, "postRequest() -> response : " + mResponse);
			br.close();
			ir.close();
			
			if(mResponse == null || mResponse.equalsIgnoreCase("null")){
				result = RESULT_ERROR_NULL;
			}
			
			else{
				mGetDataFlag = 1;
				result = RESULT_OK;
				Log.d(TAG, "set mGetDataFlag." );
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		return result;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		Log.d(TAG, "onProgressUpdate - " + values[0]);
	}

	@Override
	protected void onPostExecute(Integer result) {
		// Runs on the UI thread once doInBackground returns, which makes isComplete report true.
		mIsComplete = true;
		if(mFinishHandler != null){
			// The receiver reads the code under RESULT_KEY and the raw line under RESPONSE_KEY;
			// the line may be null on failure.
			Message message = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt(RESULT_KEY, result);
			bundle.putString(RESPONSE_KEY, mResponse);
			message.setData(bundle);
			mFinishHandler.sendMessage(message);
			Log.i(TAG, "onPostExecute()");
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(mCancelHandler != null){
			mCancelHandler.sendEmptyMessage(0);
		}
	}
	
}
