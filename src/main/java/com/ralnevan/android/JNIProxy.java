/*
 * Bridges the Java SDK and a native library, exchanging JSON strings in both directions. For a
 * social API call, sendSocialAPIRequest registers the caller's callback in the shared
 * CallbackRegistry and sends native code a request carrying the request id, namespace and
 * SocialAPIs ordinal. When native code calls back onCompleteSocialAPIRequest, that ordinal picks a
 * handler from msOnCompletes. The handler decodes the payload into SDK objects, invokes the
 * callback, and reports whether the registry entry should be dropped. Native code also drives the
 * Java side through callJava: it installs the JP controllers, forwards login and logout events to
 * registered listeners, and opens dialogs whose clicks and dismissals go back through callNative
 * tagged with NativeFunctions ordinals.
 */
package com.ralnevan.android;

import android.util.Log;

import com.ralnevan.android.bank.Debit;
import com.ralnevan.android.bank.Inventory;
import com.ralnevan.android.bank.ItemData;
import com.ralnevan.android.jp.JPConfirmDialogController;
import com.ralnevan.android.jp.JPLoginController;
import com.ralnevan.android.jp.JPServerConfig;
import com.ralnevan.android.jp.JPWebDialogController;
import com.ralnevan.android.jp.widget.JPBalanceButton;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.social.PagingResult;
import com.ralnevan.android.social.User;
import com.ralnevan.android.social.common.Appdata;
import com.ralnevan.android.social.common.Auth;
import com.ralnevan.android.social.common.Blacklist;
import com.ralnevan.android.social.common.People;
import com.ralnevan.android.social.common.Profanity;
import com.ralnevan.android.social.common.Service;
import com.ralnevan.android.utils.CallbackRegistry;
import com.ralnevan.android.utils.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method except the private constructor and getInstance is static, and the class declares no
 * instance fields, so the singleton returned by getInstance carries no state.
 */
public class JNIProxy {
    
    /**
     * Each constant's ordinal is the "method" number written into a request by
     * sendSocialAPIRequest and read back from the response, and it also indexes msOnCompletes.
     * Adding or reordering constants therefore changes both the numbers exchanged with native code
     * and the handler chosen. BEGIN is 0 and END is 29, which leaves 1 to 28 for real calls.
     */
    public enum SocialAPIs {
        BEGIN,
        COMMON_APPDATA_GET_ENTRIES,
        COMMON_APPDATA_UPDATE_ENTRIES,
        COMMON_APPDATA_DELETE_ENTRIES,
        COMMON_AUTH_AUTHORIZE_TOKEN,
        COMMON_BLACKLIST_CHECK_BLACKLIST,
        COMMON_CONFIG_GET_SERVER_ENVIRONMENT,
        COMMON_PEOPLE_GET_USER,
        COMMON_PEOPLE_GET_CURRENT_USER,
        COMMON_PEOPLE_GET_USERS,
        COMMON_PEOPLE_GET_FRIENDS,
        COMMON_PEOPLE_GET_FRIENDS_WITH_GAME,
        COMMON_PROFANITY_CHECK_PROFANITY,
        COMMON_SERVICE_OPEN_USER_PROFILE,
        COMMON_SERVICE_OPEN_FRIEND_PICKER,
        COMMON_SERVICE_SHOW_BANK_UI,
        COMMON_SERVICE_SHOW_BALANCE_DIALOG,
        COMMON_SERVICE_LAUNCH_PORTAL_APP,
        JP_AVATAR_GET_AVATAR,
        JP_SERVICE_OPEN_DOCUMENT,
        BANK_DEBIT_CREATE_TRANSACTION,
        BANK_DEBIT_CONTINUE_TRANSACTION,
        BANK_DEBIT_CANCEL_TRANSACTION,
        BANK_DEBIT_GET_TRANSACTION,
        BANK_DEBIT_GET_PENDING_TRANSACTIONS,
        BANK_DEBIT_OPEN_TRANSACTION,
        BANK_DEBIT_CLOSE_TRANSACTION,
        BANK_INVENTORY_GET_ITEM,
        BANK_JP_BALANCE_GET_BALANCE,
        END,
    };
    
    /**
     * These ordinals are the "method" values that the confirm-dialog and dismiss listeners in
     * callJava pass to callNative. For example, CONFIRM_DIALOG_ON_CLICK_OK is 10 and
     * LAUNCH_PORTAL_APP_ON_DISMISS is 23, so reordering the constants changes what native code
     * receives.
     */
    public enum NativeFunctions {
        BEGIN,
        GET_SDK_VERSION,
        LOGIN_WITH_USERNAME_AND_PASSWORD,
        REQUEST_INITIALIZE,
        ADD_PLATFORM_LISTENER,
        REMOVE_PLATFORM_LISTENER,
        CHECK_LOGIN_STATUS,
        SHOW_LOGIN_DIALOG,
        SHOW_LOGOUT_DIALOG,
        LOGIN_DIALOG_ON_ERROR,
        CONFIRM_DIALOG_ON_CLICK_OK,
        CONFIRM_DIALOG_ON_CLICK_YES,
        CONFIRM_DIALOG_ON_CLICK_NO,
        WEBVIEW_DIALOG_ON_NG_COMMAND,
        WEBVIEW_DIALOG_ON_ERROR,
        WEBVIEW_DIALOG_ON_DISMISS,
        GET_WEB_HOST,
        GET_WEB_URL,
        GET_SSL_WEB_URL,
        ON_PAUSE,
        ON_RESUME,
        ON_STOP,
        ON_RESTART,
        LAUNCH_PORTAL_APP_ON_DISMISS,
        OPEN_USER_PROFILE_ON_DISMISS,
        END,
    };
    
    /**
     * callJava compares the incoming "method" number against these ordinals one after another. For
     * example, 1 selects INITIALIZE_JAVA and 6 selects ON_LOGOUT_SUCCESS.
     */
    public enum NativeToJavaFunctions {
        BEGIN,
        INITIALIZE_JAVA,
        ON_LOGIN_COMPLETE,
        ON_LOGIN_REQUIRED,
        ON_LOGIN_ERROR,
        ON_SPLASH_COMPLETE,
        ON_LOGOUT_SUCCESS,
        ON_LOGOUT_CANCEL,
        ON_SET_AUTH_TOKEN,
        
        SHOW_CONFIRM_DIALOG,
        SHOW_CONFIRM_YES_NO_DIALOG,
        ON_LOGOUT,
        LAUNCH_PORTAL_APP,
        OPEN_USER_PROFILE,
        HANDLE_SSO_RESPONSE,
        ON_RESUME_LOGIN,
        END,
    };
    
    public enum JPLoginFunctions {
        BEGIN,
        ON_TOKEN_UPDATED,
        ON_LOGIN_REQUIRED,
        ON_LOGIN_COMPLETE,
        ON_ALREADY_LOGGED_IN,
        PARSE_CREDENTIALS_INFO,
        PARSE_APP_INFO,
        SET_USER_ID,
        DELETE_USER_SESSION,
        END,
    }
    
    static {
        // Runs once, when the class is first initialized, and before the later static fields are
        // set up. If the library cannot be found, class initialization fails with an
        // UnsatisfiedLinkError.
        System.loadLibrary("ralnevan");
    }
    private static final String TAG = "JNIProxy";
    
    /**
     * Each response kind has one implementation. It receives the response's "result" flag, the
     * whole response object, and the callback registered under the request id, then casts that
     * callback to the listener type the request was sent with; a mismatched listener throws
     * ClassCastException.
     */
    private static interface OnComplete {
        /**
         * this function is return true if callbackobj should be removed from CallbackRegistry.
         */
        public boolean doit(boolean result, JSONObject json, Object callbackObj);
    }
    
    /**
     * This shows the pattern most handlers follow: on success, decode the whole response into the
     * result type; on failure, build an Error from the same object; return true so the single-shot
     * callback is removed.
     */
    private static class OnGetBalanceComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onComplete:");
            JPBalanceButton.OnGetBalanceComplete onComplete = (JPBalanceButton.OnGetBalanceComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                JPBalanceButton.Balance balance = JPBalanceButton.Balance.createFromJson(json);
                onComplete.onSuccess(balance);
            } else {
                MLog.v(TAG, "	error.");
                Error error = Error.createFromJson(json);
                onComplete.onError(error);
            }
            return true;
        }
    }
    
    private static class OnGetItemComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onComplete:");
            Inventory.OnGetItemComplete onComplete = (Inventory.OnGetItemComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                ItemData item = ItemData.createFromJson(json);
                onComplete.onSuccess(item);
            } else {
                MLog.v(TAG, "	error.");
                Error error = Error.createFromJson(json);
                onComplete.onError(error);
            }
            return true;
        }
    }
    
    /**
     * Works like OnProcessTransactionComplete on success. A failure, however, is split: a "case"
     * of "cancel" is reported as a cancel rather than an error.
     */
    private static class OnProcessTransactionWithDialogComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onComplete:");
            Debit.OnProcessTransactionWithDialogComplete onComplete = (Debit.OnProcessTransactionWithDialogComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                Debit.Transaction t = Debit.Transaction.createFromJson(json);
                onComplete.onSuccess(t);
            } else {
                // optString returns an empty string when "case" is absent, so a failure without
                // that field goes to onError rather than throwing.
                if(json.optString("case").equals("cancel")) {
                    MLog.v(TAG, "	error.");
                    onComplete.onCancel();
                } else {
                    MLog.v(TAG, "	error.");
                    Error error = Error.createFromJson(json);
                    onComplete.onError(error);
                }
            }
            return true;
        }
    }
    
    private static class OnProcessTransactionComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onComplete:");
            Debit.OnProcessTransactionComplete onComplete = (Debit.OnProcessTransactionComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                Debit.Transaction t = Debit.Transaction.createFromJson(json);
                onComplete.onSuccess(t);
            } else {
                MLog.v(TAG, "	error.");
                Error error = Error.createFromJson(json);
                onComplete.onError(error);
            }
            return true;
        }
    }
    
    /**
     * Reads neither the result flag nor the payload; every completion simply reports dismissal and
     * ends the registration.
     */
    private static class OnJpDialogCompleteProxy implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onComplete:");
            com.ralnevan.android.social.jp.Service.OnDialogComplete listener = (com.ralnevan.android.social.jp.Service.OnDialogComplete)callbackObj;
            listener.onDismiss();
            return true;
        }
    }
    
    /**
     * Only logs and returns true, so the callback registered for an avatar request is removed
     * without being invoked and the payload is not read.
     */
    private static class OnGetAvatarComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onComplete:");
            return true;
        }
    }
    
    /**
     * Shared by the user-profile, bank UI, balance dialog and portal app requests (see
     * msOnCompletes). It ignores the result and payload and reports dismissal.
     */
    private static class OnDialogCompleteProxy implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onComplete:");
            Service.OnDialogComplete listener = (Service.OnDialogComplete)callbackObj;
            listener.onDismiss();
            return true;
        }
    }
    
    /**
     * Unlike the other handlers, this one can be driven several times for one request. "picked"
     * and "invite_sent" leave the callback registered, so later events with the same request id
     * still reach it. Only "dismiss" or an unrecognized case ends it. Example: case "picked" with
     * picked_user_ids ["a","b"] calls onPicked with [a, b] and returns false.
     */
    private static class OnFriendPickerCompleteProxy implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onComplete:");
            Service.OnFriendPickerComplete listener = (Service.OnFriendPickerComplete)callbackObj;
            String whichCase = json.optString("case");
            // Starts as true, so an unrecognized case removes the callback after the warning
            // below.
            boolean done = true;
            if(whichCase.equals("picked")) {
                MLog.v(TAG, "	onPicked().");
                CallbackRegistry.getInstance();
                ArrayList<String> users = new ArrayList<String>(); // list<user id>
                JSONArray userArray = json.optJSONArray("picked_user_ids");
                for (int i = 0; i < userArray.length(); i++) {
                    users.add(userArray.optString(i));
                }
                listener.onPicked(users);
                // Keeps the picker registered, so the invite or dismiss events that follow can
                // still find it.
                done = false;
            } else if(whichCase.equals("invite_sent")) {
                MLog.v(TAG, "	oInviteSent().");
                ArrayList<String> users = new ArrayList<String>(); // list<user id>
                JSONArray userArray = json.optJSONArray("user_ids");
                for (int i = 0; i < userArray.length(); i++) {
                    users.add(userArray.optString(i));
                }
                listener.onInviteSent(users);
                // Stays registered after invites as well; only a dismiss ends the picker session.
                done = false;
            } else if(whichCase.equals("dismiss")) {
                MLog.v(TAG, "	onDismiss().");
                listener.onDismiss();
                done = true;
            } else {
                MLog.w(TAG, "unknown onFriendPickerComplete type:" + whichCase);
            }
            return done;
        }
    }
    
    private static class OnCheckProfanityComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onComplete:");
            Profanity.OnCheckProfanityComplete onComplete = (Profanity.OnCheckProfanityComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                // optBoolean reads a missing "profane" field as false, so the listener hears "not
                // profane" in that case.
                onComplete.onSuccess(json.optBoolean("profane"));
            } else {
                MLog.v(TAG, "	error.");
                Error error = Error.createFromJson(json);
                onComplete.onError(error);
            }
            return true;
        }
    }
    
    /**
     * Registered for get-users, get-friends and friends-with-game. The "users" array and the
     * "paging_result" object are decoded separately and handed over together.
     */
    private static class OnGetUsersComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onGetUsersComplete:");
            People.OnGetUsersComplete onComplete = (People.OnGetUsersComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                ArrayList<User> users = new ArrayList<User>();
                JSONArray userArray = json.optJSONArray("users");
                for (int i = 0; i < userArray.length(); i++) {
                    // Users are added in array order, so the list order matches the order native
                    // code sent.
                    users.add(User.createFromJson(userArray.optJSONObject(i)));
                }
                PagingResult res = PagingResult.createFromJson(json
                        .optJSONObject("paging_result"));
                onComplete.onSuccess(users, res);
            } else {
                MLog.v(TAG, "	error.");
                Error error = Error.createFromJson(json);
                onComplete.onError(error);
            }
            return true;
        }
    }
    
    /**
     * Registered for both get-user and get-current-user; on success the whole response object is
     * the user.
     */
    private static class OnGetUserComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onGetUserComplete:");
            People.OnGetUserComplete onComplete = (People.OnGetUserComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                User user = User.createFromJson(json);
                onComplete.onSuccess(user);
            } else {
                MLog.v(TAG, "	error.");
                Error error = Error.createFromJson(json);
                onComplete.onError(error);
            }
            return true;
        }
    }
    
    private static class OnCheckBlacklistComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onComplete:");
            // On success, "listed_users" holds plain ids, kept in array order. optString turns a
            // non-string element into its text form.
            Blacklist.OnCheckBlacklistComplete onComplete = (Blacklist.OnCheckBlacklistComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                ArrayList<String> listedUsers = new ArrayList<String>();
                JSONArray userArray = json.optJSONArray("listed_users");
                for (int i = 0; i < userArray.length(); i++) {
                    listedUsers.add(userArray.optString(i));
                }
                PagingResult res = PagingResult.createFromJson(json
                        .optJSONObject("paging_result"));
                onComplete.onSuccess(listedUsers, res);
            } else {
                MLog.v(TAG, "	error.");
                Error error = Error.createFromJson(json);
                onComplete.onError(error);
            }
            return true;
        }
    }
    
    private static class OnAuthorizeTokenComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onAuthorizeTokenComplete:");
            Auth.OnAuthorizeTokenComplete onComplete = (Auth.OnAuthorizeTokenComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                // optString yields an empty string if "verifier" is missing, and that empty string
                // still goes to onSuccess.
                onComplete.onSuccess(json.optString("verifier"));
            } else {
                MLog.v(TAG, "	error.");
                Error error = Error.createFromJson(json);
                onComplete.onError(error);
            }
            return true;
        }
    }
    
    private static class OnDeleteEntriesComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onDeleteEntriesComplete:");
            // On success the listener gets the "keys" array copied into a list of strings, in
            // array order.
            Appdata.OnDeleteEntriesComplete onComplete = (Appdata.OnDeleteEntriesComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                ArrayList<String> keys = new ArrayList<String>(); // String list
                JSONArray keyArray = json.optJSONArray("keys");
                for (int i = 0; i < keyArray.length(); i++) {
                    keys.add(keyArray.optString(i));
                }
                onComplete.onSuccess(keys);
            } else {
                MLog.v(TAG, "	error.");
                Error error = Error.createFromJson(json);
                onComplete.onError(error);
            }
            return true;
        }
    }
    
    private static class OnUpdateEntriesComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onUpdateEntriesComplete:");
            // Same decoding as the delete handler: the "keys" array becomes a string list in its
            // original order.
            Appdata.OnUpdateEntriesComplete onComplete = (Appdata.OnUpdateEntriesComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                ArrayList<String> keys = new ArrayList<String>(); // key list
                JSONArray keyArray = json.optJSONArray("keys");
                for (int i = 0; i < keyArray.length(); i++) {
                    keys.add(keyArray.optString(i));
                }
                onComplete.onSuccess(keys);
            } else {
                MLog.v(TAG, "	error.");
                Error error = Error.createFromJson(json);
                onComplete.onError(error);
            }
            return true;
        }
    }
    
    /**
     * Flattens the "entries" object into a String-to-String map. optString renders non-string
     * values as text, so {"score":5} becomes score -> "5". Because a HashMap is used, the key
     * order of the JSON object is not kept.
     */
    private static class OnGetEntriesComplete implements OnComplete {
        @Override
        public boolean doit(boolean result, JSONObject json, Object callbackObj) {
            MLog.v(TAG, "onGetEntriesComplete:");
            Appdata.OnGetEntriesComplete onComplete = (Appdata.OnGetEntriesComplete)callbackObj;
            if(result) {
                MLog.v(TAG, "	success.");
                HashMap<String, String> entries = new HashMap<String, String>(); // key-value
                // store
                JSONObject entryHash = json.optJSONObject("entries");
                Iterator<?> ite = entryHash.keys();
                String key;
                while (ite.hasNext()) {
                    key = (String)ite.next();
                    entries.put(key, entryHash.optString(key));
                }
                onComplete.onSuccess(entries);
            } else {
                MLog.v(TAG, "	error.");
                Error error = Error.createFromJson(json);
                onComplete.onError(error);
            }
            return true;
        }
    }
    
    /**
     * Indexed by SocialAPIs ordinal, with one slot for each constant from BEGIN through
     * BANK_JP_BALANCE_GET_BALANCE (29 slots). Several slots share a handler type, and the handlers
     * hold no fields. No handler is set for BEGIN or COMMON_CONFIG_GET_SERVER_ENVIRONMENT.
     * Example: ordinal 14, COMMON_SERVICE_OPEN_FRIEND_PICKER, maps to OnFriendPickerCompleteProxy.
     */
    private static OnComplete[] msOnCompletes = {
            null/*BEGIN*/,
            new OnGetEntriesComplete(),
            new OnUpdateEntriesComplete(),
            new OnDeleteEntriesComplete(),
            new OnAuthorizeTokenComplete(),
            new OnCheckBlacklistComplete(),
            null/*COMMON_CONFIG_GET_SERVER_ENVIRONMENT*/,
            new OnGetUserComplete(),
            new OnGetUserComplete(),
            new OnGetUsersComplete(),
            new OnGetUsersComplete(),
            new OnGetUsersComplete(),
            new OnCheckProfanityComplete(),
            new OnDialogCompleteProxy(),
            new OnFriendPickerCompleteProxy(),
            new OnDialogCompleteProxy(),
            new OnDialogCompleteProxy(),
            new OnDialogCompleteProxy(),
            new OnGetAvatarComplete(),
            new OnJpDialogCompleteProxy(),
            new OnProcessTransactionWithDialogComplete(),
            new OnProcessTransactionWithDialogComplete(),
            new OnProcessTransactionComplete(),
            new OnProcessTransactionComplete(),
            new OnProcessTransactionComplete(),
            new OnProcessTransactionComplete(),
            new OnProcessTransactionComplete(),
            new OnGetItemComplete(),
            new OnGetBalanceComplete(),
    };
    
    /**
     * Static initializers run in source order, so this instance is created after the library load
     * and after msOnCompletes.
     */
    private static JNIProxy instance = new JNIProxy();
    
    public static JNIProxy getInstance() {
        return instance;
    }
    
    private JNIProxy() {
        MLog.v(TAG, "constructor of JNIProxy called");
    }
    
    public static native void tick(); // 更新するネイティブ関数
    
    /**
     * Native counterpart of the overload below; it receives the request already serialized as a
     * JSON string.
     */
    public static native void sendSocialAPIRequest(String request); // ソーシャルAPIのリクエスト
    
    /**
     * Registers cb under a new request id and sends the request of the given namespace with the
     * given key/value pairs; the answer comes back through onCompleteSocialAPIRequest.
     */
    public static void sendSocialAPIRequest(String namespace, SocialAPIs method, Object cb, Object... params) {
        // The callback is registered first so that its id can go into the request. The id is sent
        // as a string, and onCompleteSocialAPIRequest reads it back with getString.
        int requestId = CallbackRegistry.getInstance().push(cb);
        try {
            JSONObject json = new JSONObject();
            json.put("request_id", Integer.toString(requestId));
            json.put("namespace", namespace);
            // The ordinal, not the name, is sent; the response echoes it, and that value selects
            // the handler in msOnCompletes.
            json.put("method", method.ordinal());
            // params alternate key, value. With an odd count the last element is skipped, so three
            // params give one pair. A non-String key throws ClassCastException, which the catch
            // below handles.
            for (int i = 0; i + 1 < params.length; i += 2) {
                json.put((String)params[i], params[i + 1]);
            }
            MLog.v(TAG, "sending social api request:" + json.toString());
            sendSocialAPIRequest(json.toString());
        } catch (Exception e) {
            // Catches JSON and cast failures alike; in either case the native request is not sent.
            MLog.e(TAG, "json serialize error:", e);
        }
    }
    
    public static native String callNative(String function); // UIダイアログ呼び出しのネイティブ関数
    
    public static native String callNativeJPLogin(String json);
    
    /**
     * Only the JP region is set up; any other region value leaves every controller as it was. The
     * server config is installed first, then the login, confirm-dialog and web-dialog controllers,
     * each created, configured and then published through its setInstance.
     */
    public static void initialize(int region, int serverMode, String consumerKey,
            String consumerSecret, String appId) {
        if(region == Ralnevan.Region.JP.ordinal()) {
            JPServerConfig serverConfig = new JPServerConfig();
            // Converts the numeric server mode supplied by native code into the SDK's mode value
            // before storing it.
            serverConfig.setServerMode(Ralnevan.ServerMode.fromInt(serverMode));
            ServerConfig.setInstance(serverConfig);
            
            try {
                JPLoginController loginController = new JPLoginController();
                loginController.setConsumerInfo(consumerKey, consumerSecret);
                // The splash is shown before the controller is published. If this or any later
                // step throws SDKException, the remaining controllers are not created and the
                // error is only logged.
                loginController.showSplashScreen(Platform.getInstance().getSplashLayoutId());
                LoginController.setInstance(loginController);
                
                JPConfirmDialogController confirm = new JPConfirmDialogController();
                ConfirmDialogController.setInstance(confirm);
                
                JPWebDialogController webDialog = new JPWebDialogController();
                webDialog.registerResources(Platform.getInstance().getCloseButtonId());
                WebDialogController.setInstance(webDialog);
                
            } catch (SDKException e) {
                MLog.e(TAG, "initialize error:", e);
            }
        }
    }
    
    public static void showLoginDialog() {
        try {
            // An SDKException from the controller is printed and swallowed; the log line below
            // runs either way.
            LoginController.getInstance().showLoginDialog();
        } catch (SDKException e) {
            e.printStackTrace();
        }
        MLog.v(TAG, "show login called");
    }
    
    public static void checkLoginStatus() {
        try {
            // Same handling as showLoginDialog: an SDKException is printed, and the method still
            // returns normally.
            LoginController.getInstance().checkLoginStatus();
        } catch (SDKException e) {
            e.printStackTrace();
        }
        MLog.v(TAG, "check login status called");
    }
    
    public static void loadUrlWebviewDialog(String url) {
        try {
            // Loads the URL with a null second argument; an SDKException is printed and not passed
            // on.
            WebDialogController.getInstance().loadUrl(url, null);
        } catch (SDKException e) {
            e.printStackTrace();
        }
        MLog.v(TAG, "show webview dialog called");
    }
    
    public static void showWebviewDialog() {
        try {
            // Shows whatever web dialog controller initialize published; an SDKException is
            // printed and swallowed.
            WebDialogController.getInstance().show();
        } catch (SDKException e) {
            e.printStackTrace();
        }
        MLog.v(TAG, "show webview dialog called");
    }
    
    public static void dismissWebviewDialog() {
        try {
            // Dismisses through the same controller instance; failures are printed and not passed
            // on.
            WebDialogController.getInstance().dismiss();
        } catch (SDKException e) {
            e.printStackTrace();
        }
        MLog.v(TAG, "dismiss webview dialog called");
    }
    
    public static void onCompleteSocialAPIRequest(String jsonString) {
        // この関数は C++ からソーシャルAPIのリクエストが完了したときに呼ばれる.
        
        // 1. CallbackRegistry からコールバックを取得
        // 2. メソッド ID に対応するハンドラにコールバックを渡して実行
        // 3. 完了したら CallbackRegistry から pop
        MLog.v(TAG, "onCompleteSocialAPIRequest:" + jsonString);
        
        // A response whose request id is no longer registered is ignored. A missing request_id,
        // method or result field raises JSONException, which is printed, and the callback stays
        // registered. Example: method 9 with result true runs OnGetUsersComplete, which returns
        // true, so id is popped.
        JSONObject json;
        try {
            json = new JSONObject(jsonString);
            String requestId = json.getString("request_id");
            CallbackRegistry registry = CallbackRegistry.getInstance();
            Object callbackObj = registry.get(requestId);
            // A null here means the id was never pushed or has already been popped, for example a
            // late event after a dismissal; nothing more is done.
            if(callbackObj != null) {
                int method = json.getInt("method");
                boolean result = json.getBoolean("result");
                // Accepts 1 to 28, the ordinals strictly between BEGIN (0) and END (29), which
                // keeps the index inside msOnCompletes.
                if(SocialAPIs.BEGIN.ordinal() < method && method < SocialAPIs.END.ordinal()) {
                    boolean done = msOnCompletes[method].doit(result, json, callbackObj);
                    // Handlers return false only when more events are expected for the same
                    // request, as the friend picker does for picks and invites.
                    if(done) {
                        registry.pop(requestId);
                    }
                } else {
                    Log.e(TAG, "unknown method:" + jsonString);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    // C++ から Java 呼び出し
    public static void callJava(String jsonString) {
        // 認証情報を含むことがあるため内容はログに出さない
        MLog.v(TAG, "callJava");
        JSONObject json;
        try {
            json = new JSONObject(jsonString);
            // method is a NativeToJavaFunctions ordinal. Each branch reads only the fields it
            // needs, and a missing field aborts with JSONException before any action in that
            // branch.
            int method = json.getInt("method");
            if(method == NativeToJavaFunctions.INITIALIZE_JAVA.ordinal()) {
                int region = json.getInt("region");
                int serverMode = json.getInt("server_mode");
                String consumerKey = json.getString("consumer_key");
                String consumerSecret = json.getString("consumer_secret");
                String appId = json.getString("app_id");
                // Passes the region, server mode and credentials from native code straight into
                // initialize, which only acts on the JP region.
                initialize(region, serverMode, consumerKey, consumerSecret, appId);
            } else if(method == NativeToJavaFunctions.ON_LOGIN_COMPLETE.ordinal()) {
                // The platform listener is fetched with get, not pop, so it stays registered
                // across login-complete, login-required, error and splash events.
                String requestId = json.getString("request_id");
                Object callbackObj = CallbackRegistry.getInstance().get(requestId);
                Ralnevan.PlatformListener listener = (Ralnevan.PlatformListener)callbackObj;
                listener.onLoginComplete(json.getString("user_id"));
            } else if(method == NativeToJavaFunctions.ON_LOGIN_REQUIRED.ordinal()) {
                String requestId = json.getString("request_id");
                Object callbackObj = CallbackRegistry.getInstance().get(requestId);
                Ralnevan.PlatformListener listener = (Ralnevan.PlatformListener)callbackObj;
                listener.onLoginRequired();
            } else if(method == NativeToJavaFunctions.ON_LOGIN_ERROR.ordinal()) {
                String requestId = json.getString("request_id");
                Object callbackObj = CallbackRegistry.getInstance().get(requestId);
                Ralnevan.PlatformListener listener = (Ralnevan.PlatformListener)callbackObj;
                // The Error is built from the same message object that carried the method number.
                listener.onLoginError(Error.createFromJson(json));
            } else if(method == NativeToJavaFunctions.ON_SPLASH_COMPLETE.ordinal()) {
                String requestId = json.getString("request_id");
                Object callbackObj = CallbackRegistry.getInstance().get(requestId);
                Ralnevan.PlatformListener listener = (Ralnevan.PlatformListener)callbackObj;
                listener.onSplashComplete();
            } else if(method == NativeToJavaFunctions.ON_LOGOUT_SUCCESS.ordinal()) {
                String requestId = json.getString("request_id");
                // The logout branches use pop instead, so their callback receives exactly one
                // outcome, success or cancel, and is then removed.
                Object callbackObj = CallbackRegistry.getInstance().pop(requestId);
                Ralnevan.OnLogoutComplete onComplete = (Ralnevan.OnLogoutComplete)callbackObj;
                onComplete.onSuccess();
            } else if(method == NativeToJavaFunctions.ON_LOGOUT_CANCEL.ordinal()) {
                String requestId = json.getString("request_id");
                Object callbackObj = CallbackRegistry.getInstance().pop(requestId);
                Ralnevan.OnLogoutComplete onComplete = (Ralnevan.OnLogoutComplete)callbackObj;
                onComplete.onCancel();
            } else if(method == NativeToJavaFunctions.ON_SET_AUTH_TOKEN.ordinal()) {
                String token = json.getString("token");
                String tokenSecret = json.getString("token_secret");
                // expires_in is read as an int and handed to the login controller with the token
                // pair.
                int expiresIn = json.getInt("expires_in");
                try {
                    LoginController.getInstance().setAuthToken(token, tokenSecret, expiresIn);
                } catch (SDKException e) {
                    e.printStackTrace();
                }
            } else if(method == NativeToJavaFunctions.SHOW_CONFIRM_DIALOG.ordinal()) {
                String title = json.getString("title");
                String message = json.getString("message");
                String okText = json.getString("ok_text");
                // delegate is held as an opaque string and echoed back unchanged in the click
                // message.
                final String delegate = json.getString("delegate");
                try {
                    ConfirmDialogController.getInstance().showConfirmOkDialog(
                            title, message, okText,
                            new ConfirmDialogController.ConfirmOnClickListener() {
                                @Override
                                public void onClick() {
                                    // Builds {"method":10,"delegate":...}, since
                                    // CONFIRM_DIALOG_ON_CLICK_OK has ordinal 10. A put failure is
                                    // printed, and the message is still sent with whatever fields
                                    // were set.
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("method",
                                            NativeFunctions.CONFIRM_DIALOG_ON_CLICK_OK
                                                    .ordinal());
                                        json.put("delegate", delegate);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The string that callNative returns is discarded.
                                    JNIProxy.callNative(json.toString());
                                }
                            });
                } catch (SDKException e) {
                    e.printStackTrace();
                }
            } else if(method == NativeToJavaFunctions.SHOW_CONFIRM_YES_NO_DIALOG.ordinal()) {
                String title = json.getString("title");
                String message = json.getString("message");
                String yesText = json.getString("yes_text");
                String noText = json.getString("no_text");
                // Same scheme as the OK dialog: Yes sends method 11 and No sends method 12, each
                // with the same delegate.
                final String delegate = json.getString("delegate");
                try {
                    ConfirmDialogController.getInstance().showConfirmYesNoDialog(
                            title, message, yesText, noText,
                            new ConfirmDialogController.YesNoOnClickListener() {
                                @Override
                                public void onClickYes() {
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("method",
                                            NativeFunctions.CONFIRM_DIALOG_ON_CLICK_YES.ordinal());
                                        json.put("delegate", delegate);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    JNIProxy.callNative(json.toString());
                                }
                                
                                @Override
                                public void onClickNo() {
                                    JSONObject json = new JSONObject();
                                    try {
                                        json.put("method",
                                            NativeFunctions.CONFIRM_DIALOG_ON_CLICK_NO.ordinal());
                                        json.put("delegate", delegate);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    JNIProxy.callNative(json.toString());
                                }
                            });
                } catch (SDKException e) {
                    e.printStackTrace();
                }
            } else if(method == NativeToJavaFunctions.ON_LOGOUT.ordinal()) {
                try {
                    // Logout is triggered on the controller without a callback; the result reaches
                    // Java later through ON_LOGOUT_SUCCESS or ON_LOGOUT_CANCEL.
                    LoginController.getInstance().logout();
                } catch (SDKException e) {
                    e.printStackTrace();
                }
            } else if(method == NativeToJavaFunctions.LAUNCH_PORTAL_APP.ordinal()) {
                // The callback string is echoed back with LAUNCH_PORTAL_APP_ON_DISMISS (ordinal
                // 23) when the portal app is dismissed.
                final String callback = json.getString("callback");
                try {
                    Platform.getInstance().launchPortalApp(new Service.OnDialogComplete() {
                        @Override
                        public void onDismiss() {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("method",
                                    NativeFunctions.LAUNCH_PORTAL_APP_ON_DISMISS.ordinal());
                                json.put("callback", callback);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JNIProxy.callNative(json.toString());
                        }
                    });
                } catch (SDKException e) {
                    e.printStackTrace();
                }
            } else if(method == NativeToJavaFunctions.OPEN_USER_PROFILE.ordinal()) {
                String userId = json.getString("user_id");
                // Same scheme as the portal launch, but dismissal sends
                // OPEN_USER_PROFILE_ON_DISMISS (ordinal 24) along with the callback string.
                final String callback = json.getString("callback");
                try {
                    Platform.getInstance().openUserProfile(userId, new Service.OnDialogComplete() {
                        @Override
                        public void onDismiss() {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("method",
                                    NativeFunctions.OPEN_USER_PROFILE_ON_DISMISS.ordinal());
                                json.put("callback", callback);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            JNIProxy.callNative(json.toString());
                        }
                    });
                } catch (SDKException e) {
                    e.printStackTrace();
                }
            } else if(method == NativeToJavaFunctions.HANDLE_SSO_RESPONSE.ordinal()) {
                try {
                    // A missing "url" throws JSONException, which the inner catch does not handle;
                    // it reaches the outer catch at the end of the method.
                    String url = json.getString("url");
                    LoginController.getInstance().handleSsoLoginResponse(url);
                } catch (SDKException e) {
                    e.printStackTrace();
                }
            } else if(method == NativeToJavaFunctions.ON_RESUME_LOGIN.ordinal()) {
                try {
                    // Forwards a resume to the login controller; an SDKException is printed and
                    // swallowed.
                    LoginController.getInstance().onResume();
                } catch (SDKException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "unknown method:" + jsonString);
            }
        } catch (JSONException e) {
            // A parse or missing-field failure is printed only, and nothing is sent back to native
            // code.
            e.printStackTrace();
        }
    }
}
