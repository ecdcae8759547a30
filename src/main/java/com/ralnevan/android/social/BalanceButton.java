package com.ralnevan.android.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.Button;

/**
 * A button showing the user's coin balance; each region has its own.
 */
public abstract class BalanceButton extends Button {

	/**
	 * The constructor takes only the Context; size and balance come later through
	 * initialize(rect).
	 */
	public BalanceButton(Context context) {
		super(context);
	}

	/**
	 * Sizes the button to rect and starts fetching the balance.
	 */
	public abstract void initialize(Rect rect);

	/**
	 * The button drawn into a bitmap.
	 */
	public abstract Bitmap getImage();
}
