/*
 * Shows a worksheet's detail HTML in a zoomable WebView. The caller must put the worksheet in the
 * static theWorksheet field before starting this activity, because onCreate reads it at once. The
 * share button is hidden, although a handler is still attached. Both the on-screen back text and
 * the system back key close the screen with a left-to-right slide.
 */
package com.tortaRo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvezo.Worksheet;
import com.zenritro.R;

import utills.CommanClass;

@SuppressLint("SetJavaScriptEnabled")
public class CalculationDetailViewController extends Activity {
	ImageButton homeshare;
	/**
	 * Static so the launching screen can hand over its worksheet without an intent extra; whatever
	 * is stored when onCreate runs is what gets rendered.
	 */
	static public Worksheet theWorksheet;
	TextView homeback;
	WebView webview;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.calculationdetailviewcontroller);
		homeback = (TextView) findViewById(R.id.homeback);
		homeshare = (ImageButton) findViewById(R.id.homeshare);
		webview = (WebView) findViewById(R.id.webview);
		// Hidden with GONE, so the share listener below can't be tapped while this stays in place.
		homeshare.setVisibility(View.GONE);
		CommanClass.CalculationDetailViewController_con = this;

		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setBuiltInZoomControls(true);

		// The HTML string is loaded directly with no base URL, so only absolute references inside
		// it can resolve.
		webview.loadDataWithBaseURL(null, theWorksheet.detailHtml(), "text/html", "UTF-8", null);

		homeshare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CommanClass
						.share(CommanClass.CalculationDetailViewController_con);

			}
		});

		homeback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				// Called after finish so the closing transition slides the other way from the
				// opening one; any exception from it is ignored.
				try {
					overridePendingTransition(R.anim.slide_in_left,
							R.anim.slide_out_right);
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
