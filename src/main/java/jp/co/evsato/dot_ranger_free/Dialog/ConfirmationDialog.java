/*
 * Shows a custom two-button dialog on the main activity's handler: OK calls
 * Preference.prefPorcySave with true and plays a sound, Cancel sets MyGameThread.SCENE to 0; both
 * then dismiss it. Back and outside touches are disabled, so only a button closes it.
 */
package jp.co.evsato.dot_ranger_free.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.MyGameThread;
import jp.co.evsato.dot_ranger_free.Preference;
import jp.co.evsato.dot_ranger_free.R;

public class ConfirmationDialog extends Dialog {
    private TextView iText;
	private Button iButton;
	private Button iButton2;
    
	public ConfirmationDialog(Context context, String title, String text) {
        super(context, R.style.Theme_ConfirmationDialog);
        setContentView(R.layout.confirmation_dialog);      
        // Views are looked up after setContentView, which must come first for findViewById to find
        // them.
        iText = (TextView)findViewById( R.id.confirmation_dialog_text );
		iButton = (Button)findViewById( R.id.confirmation_dialog_ok );
		iButton2 = (Button)findViewById( R.id.confirmation_dialog_cancel );
		iText.setText(text);
		// Button labels come from Global.mainActivity's resources, not from the passed context.
		iButton.setText(Global.mainActivity.getResources().getString(R.string.procy_ok));
		iButton2.setText(Global.mainActivity.getResources().getString(R.string.procy_cancel));
		setCancelable(false);
		setCanceledOnTouchOutside(false);
    
        iButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	Preference.prefPorcySave(true);
        		MySE.play(R.raw.se_00);
            	dismiss();
            }
        });
        
        iButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			MyGameThread.SCENE = 0;
		 	MySE.play(R.raw.se_01);
			dismiss();
			}
		});
    }
    
	/**
	 * Posts construction and show to mProcyHandler so they run on that handler's thread; any
	 * exception thrown there is caught and ignored.
	 */
	public static final void createHandler(final Context c) {
		
		Global.mainActivity.mProcyHandler.post(new Runnable() {
        	final Context context = c;
            @Override
            public void run() {
            	try {
					new ConfirmationDialog(context, "", Global.mainActivity.getResources().getString(R.string.procy_text)).show();
					}
					catch(Exception e) {}
				}
		});
		
	}
	
}
