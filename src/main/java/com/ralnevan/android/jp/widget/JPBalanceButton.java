/*
 * Shows the coin balance on a button. initialize sizes the button to the rect, sets the coin icon
 * and a placeholder, and starts a balance request whose success callback writes the number as the
 * text. getImage then lays the button out at the rect's size and renders it into a bitmap.
 * getBalance pushes the callback into CallbackRegistry and sends the request id, the
 * Bank.JP.Balance namespace and the method ordinal to native code as one JSON string.
 */
package com.ralnevan.android.jp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.Platform;
import com.ralnevan.android.social.BalanceButton;
import com.ralnevan.android.utils.CallbackRegistry;
import com.ralnevan.android.utils.MLog;

import org.json.JSONObject;

/**
 * The coin balance of the logged-in user on a button, with the registered coin icon.
 */
public class JPBalanceButton extends BalanceButton {

    private static final String TAG = "JPBalanceButton";
    private static final String NAMESPACE = "Bank.JP.Balance";

    public static interface OnGetBalanceComplete {
        void onSuccess(Balance balance);
        void onError(Error error);
    }

    public static class Balance {
        private int balance = 0;

        public int getBalance() {
            return balance;
        }

        public static Balance createFromJson(JSONObject json) {
            Balance ret = new Balance();
            // An absent or unreadable balance gives 0, which looks the same as a real zero
            // balance.
            ret.balance = json.optInt("balance");
            return ret;
        }
    }

    /**
     * Starts as an empty rect, so getImage called before initialize still works and returns a 1x1
     * bitmap.
     */
    private Rect mRect = new Rect();

    public JPBalanceButton(Context context) {
        super(context);
    }

    /**
     * The button shows "-" until the balance arrives.
     */
    @Override
    public void initialize(Rect rect) {
        // The caller's Rect is kept, not copied, so later changes the caller makes to it change
        // the size getImage draws at.
        mRect = rect;
        setLayoutParams(new ViewGroup.LayoutParams(rect.width(), rect.height()));
        int coinId = Platform.getInstance().getCoinBlueId();
        if (coinId != 0) {
            setCompoundDrawablesWithIntrinsicBounds(coinId, 0, 0, 0);
        }
        setText("-");
        getBalance(new OnGetBalanceComplete() {
            @Override
            public void onSuccess(Balance balance) {
                setText(Integer.toString(balance.getBalance()));
            }

            @Override
            public void onError(Error error) {
                // On error the "-" placeholder stays, and only a warning is logged.
                MLog.w(TAG, "getBalance error:" + error.getDescription());
            }
        });
    }

    /**
     * An empty rect still gives a 1x1 bitmap, since createBitmap refuses a zero size.
     */
    @Override
    public Bitmap getImage() {
        int width = Math.max(1, mRect.width());
        int height = Math.max(1, mRect.height());
        // EXACTLY specs force the rect's size whatever the text would want. The explicit layout
        // gives a view that is not attached to a window the bounds it needs to draw. For example,
        // a 120x40 rect gives a 120x40 ARGB_8888 bitmap.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void getBalance(OnGetBalanceComplete cb) {
        // The callback is stored before anything is sent. Its id goes into the message as a string
        // under request_id.
        int requestId = CallbackRegistry.getInstance().push(cb);
        try {
            JSONObject json = new JSONObject();
            json.put("request_id", Integer.toString(requestId));
            json.put("namespace", NAMESPACE);
            json.put("method", JNIProxy.SocialAPIs.BANK_JP_BALANCE_GET_BALANCE.ordinal());
            MLog.v(TAG, "sending social api request:" + json.toString());
            JNIProxy.sendSocialAPIRequest(json.toString());
        } catch (Exception e) {
            MLog.e(TAG, "json serialize error:", e);
        }
    }
}
