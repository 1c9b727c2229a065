/*
 * Shows the disclaimer and moves to the results only after the user agrees. Tapping the agree text
 * marks the shared ChildSupportData as having viewed the disclaimer and opens the calculation
 * summary. This screen is not finished, so going back from the summary returns here. The back text
 * and the back key close the screen with a slide in the reverse direction.
 */
package com.tortaRo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenritro.R;

import utills.CommanClass;

public class DisclaimerViewController extends Activity {
	TextView iagreelayouttext;
	TextView homeback;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.disclaimerviewcontroller);
		iagreelayouttext = (TextView) findViewById(R.id.iagreelayouttext);
		homeback = (TextView) findViewById(R.id.homeback);
		// Publishes this activity through the shared CommanClass field, as the other screens do
		// with their own fields.
		CommanClass.DisclaimerViewController_con = this;

		homeback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				finish();
				try {
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_right);
				} catch (Exception e) {
				}

			}
		});

		iagreelayouttext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Recorded on the shared data before the summary starts, so the flag already holds
				// by the time the next screen opens.
				CommanClass.childSupportData.viewedDisclaimer = true;

				Intent in = new Intent(DisclaimerViewController.this,
						CalculationSummaryViewController.class);
				startActivity(in);
				// Slides right-to-left going forward, the reverse of the closing animation used on
				// back.
				try {
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
				} catch (Exception e) {
				}

			}
		});
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
		try {
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
		} catch (Exception e) {
		}

	}
}
