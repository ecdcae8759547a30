/*
 * Maps generic confirm requests onto Android AlertDialogs attached to the activity on top of
 * ActivityStack. showConfirmDialog picks the dialog shape from the number of choice labels: one
 * label gives a single-button dialog that reports true, and two labels give a positive/negative
 * dialog that reports true or false. The two other methods build those dialogs directly and
 * forward button presses to the caller's listener.
 */
package com.ralnevan.android.jp;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ralnevan.android.ActivityStack;
import com.ralnevan.android.ConfirmDialogController;

public class JPConfirmDialogController extends ConfirmDialogController {

    @Override
    public void showConfirmDialog(String title, String message,
            String[] choices, final ConfirmDialogListener listener) {
        // Only arrays of length 1 or 2 produce a dialog; an empty array or three or more labels
        // shows nothing, and the listener is never called.
        if (choices.length == 1) {
            ConfirmOnClickListener onClick = new ConfirmOnClickListener() {
                @Override
                public void onClick() {
                    listener.onConfirm(true);
                }
            };
            this.showConfirmOkDialog(title, message, choices[0], onClick);
        } else if (choices.length == 2) {
            YesNoOnClickListener onClick = new YesNoOnClickListener() {
                @Override
                public void onClickYes() {
                    listener.onConfirm(true);
                }

                @Override
                public void onClickNo() {
                    listener.onConfirm(false);
                }
            };
            // choices[0] labels the positive button and choices[1] the negative one, so
            // {"OK","Cancel"} reports true for OK and false for Cancel.
            this.showConfirmYesNoDialog(title, message, choices[0],
                    choices[1], onClick);
        }
    }

    @Override
    public void showConfirmOkDialog(String title, String message,
            String buttonText, final ConfirmOnClickListener onClick) {
        // The dialog is built on whichever activity ActivityStack currently has on top, so that
        // stack must hold an activity when this runs.
        new AlertDialog.Builder(ActivityStack.getInstance().peek())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                onClick.onClick();
                            }
                        }).show();
    }

    @Override
    public void showConfirmYesNoDialog(String title, String message,
            String okText, String noText, final YesNoOnClickListener onClick) {
        // Closing the dialog without pressing a button, for instance with the back key, calls
        // neither onClickYes nor onClickNo.
        new AlertDialog.Builder(ActivityStack.getInstance().peek())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                onClick.onClickYes();
                            }
                        })
                .setNegativeButton(noText,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                onClick.onClickNo();
                            }
                        }).show();
    }

}
