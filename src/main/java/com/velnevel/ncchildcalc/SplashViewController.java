/*
 * Splash screen that registers itself in CommanClass.splash_con, loads stored data through
 * CommanClass.loadLocalData and clears the onSummaryPage flag. It shows the continue area 600 ms
 * later, and tapping the continue text opens the child-count list.
 */
package com.velnevel.ncchildcalc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenritro.R;
import com.lorderix.RootviewControler;

import utills.CommanClass;

public class SplashViewController extends Activity {

	LinearLayout continues;
	TextView continuestetxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splashview);

		continues = (LinearLayout) findViewById(R.id.continues);

		continuestetxt = (TextView) findViewById(R.id.continuestetxt);

		CommanClass.splash_con = SplashViewController.this;

		CommanClass.loadLocalData();
		CommanClass.onSummaryPage = false;

		// A Handler created in onCreate posts to the main thread, so the delayed runnable may
		// change the view.
		Handler handler = new Handler();

		// Reveal the continue area shortly after the splash is shown
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				continues.setVisibility(LinearLayout.VISIBLE);
			}
		}, 600);

		continuestetxt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The splash is not finished here, so pressing back on the list returns to this
				// screen.
				Intent In = new Intent(SplashViewController.this,
						RootviewControler.class);
				startActivity(In);
				try {
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
				} catch (Exception e) {

				}

			}
		});

	}
}
