/*
 * Shows the infolayout screen without a title bar and stores itself in CommanClass.info_con. The
 * done text or the back key closes it with a left-to-right slide.
 */
package com.GalbeDex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenritro.R;

import utills.CommanClass;

public class InfoPanelViewController extends Activity {
	
	TextView done;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.infolayout);
		
		done = (TextView)findViewById(R.id.donetext);
		CommanClass.info_con = this ;
		done.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
				try {
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);} catch(Exception e) {
				}
				return;
			}
		});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		try {overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right); } catch (Exception e) {}
		
	}

}
