/*
 * Shows the two support-order results for the current input, and links to a detail view, sharing
 * and an external contact page. onCreate makes an empty Worksheet and starts the getcalculation
 * task. That task builds a filled worksheet from CommanClass.childSupportData off the UI thread,
 * then reads both parents' support orders. When it finishes, the results go into the two text
 * fields, with "-0-" for an empty result. The info button and the details text both pass
 * theWorksheet to the detail screen through its static field. Sharing emails that worksheet's
 * detail HTML. onResume and onPause keep CommanClass.onSummaryPage true only while this screen is
 * in front.
 */
package com.tortaRo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvezo.Worksheet;
import com.zenritro.R;

import java.io.File;

import utills.CommanClass;

@SuppressLint({ "NewApi", "ShowToast" })
public class CalculationSummaryViewController extends Activity {
	ImageButton homeshare;
	ImageButton infobutton;
	TextView homeback;
	// Replaced by the computed worksheet when the background task succeeds; until then it is the
	// empty one made in onCreate.
	Worksheet theWorksheet;
	TextView supportOrderTextField_You;
	TextView supportOrderTextField_Other;
	TextView calculation_detailstext;
	TextView irosencomlayouttext;

	String HtmlString = "";

	File root = Environment.getExternalStorageDirectory();
	File csvFile = new File(root, "mydata.csv");

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.calculationsummaryviewcontroller);
		homeback = (TextView) findViewById(R.id.homeback);
		homeshare = (ImageButton) findViewById(R.id.homeshare);
		supportOrderTextField_You = (TextView) findViewById(R.id.youbalncetext);
		supportOrderTextField_Other = (TextView) findViewById(R.id.otherparentsbalncetext);
		calculation_detailstext = (TextView) findViewById(R.id.calculation_detailstext);
		irosencomlayouttext = (TextView) findViewById(R.id.irosencomlayouttext);
		infobutton = (ImageButton) findViewById(R.id.infobutton);
		CommanClass.CalculationSummaryViewController_con = this;

		// Serves as the receiver for worksheetForChildData in the task; its result is what
		// replaces this field.
		theWorksheet = new Worksheet();

		// Runs asynchronously, so the detail and share buttons can be tapped before the worksheet
		// is recomputed and then see the one created above.
		new getcalculation().execute();

		irosencomlayouttext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the contact page through a chooser so the user picks which app handles the
				// link.
				String url = "http://www.lawfirm.example/contactus/";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(Intent.createChooser(i, "Chose browser"));
			}
		});

		infobutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent in = new Intent(CalculationSummaryViewController.this,
						CalculationDetailViewController.class);
				// Must be set before startActivity, because the detail screen renders this
				// worksheet in its onCreate.
				CalculationDetailViewController.theWorksheet = theWorksheet;
				startActivity(in);
				try {
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
				} catch (Exception e) {
				}

			}
		});

		calculation_detailstext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent in = new Intent(CalculationSummaryViewController.this,
						CalculationDetailViewController.class);
				CalculationDetailViewController.theWorksheet = theWorksheet;
				startActivity(in);

				try {
					overridePendingTransition(R.anim.slide_in_right,
							R.anim.slide_out_left);
				} catch (Exception e) {
				}

			}
		});
		homeshare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The email body is the same detail HTML that the detail screen renders.
				CommanClass.SendEmail(
						CommanClass.CalculationSummaryViewController_con,
						theWorksheet.detailHtml());

			}
		});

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

	@Override
	protected void onResume() {
		super.onResume();
		// Together with onPause, the flag is true only between resume and pause of this screen.
		CommanClass.onSummaryPage = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		CommanClass.onSummaryPage = false;
	}

	// Runs the calculation with a progress dialog showing. If the calculation throws, the
	// exception is logged and both results show "Error".
	private class getcalculation extends AsyncTask<Object, String, String> {
		String Field_YouResult;
		String Field_OtherResult;
		ProgressDialog dialog;

		protected void onPreExecute() {
			dialog = new ProgressDialog(CalculationSummaryViewController.this);
			dialog.setMessage("Calculating ...");
			dialog.setTitle("Loading..");
			dialog.show();
		}

		protected String doInBackground(Object... names) {

			try {
				// The input is read from the shared CommanClass.childSupportData on the background
				// thread.
				theWorksheet = theWorksheet
						.worksheetForChildData(CommanClass.childSupportData);

				Field_YouResult = theWorksheet.supportOrderYou();
				Field_OtherResult = theWorksheet.supportOrderOtherParent();

			} catch (Exception e) {
				Log.e("", "" + e);
				// Both fields become "Error" on any exception, so onPostExecute always has
				// non-null strings to show.
				Field_YouResult = Field_OtherResult = "Error";
			}
			// The return value is not used; the results travel through the two fields instead.
			return "";
		}

		protected void onPostExecute(String results) {
			try {

				// Non-empty results are shown exactly as returned in each of the three branches,
				// NaN included; only an empty string is replaced with "-0-".
				if (Field_YouResult.length() > 0) {
					if (Field_YouResult.equalsIgnoreCase("Nan")) {
						supportOrderTextField_You.setText(Field_YouResult);
					} else if (Field_YouResult.contains(".")) {

						supportOrderTextField_You.setText(Field_YouResult + "");

					} else {
						supportOrderTextField_You
								.setText(Field_YouResult + "");
					}
				} else {
					supportOrderTextField_You.setText("-0-");

				}

				// This side has no else branch; an empty result leaves the field blank, and the
				// check below then puts "-0-" in it.
				if (Field_OtherResult.length() > 0) {
					if (Field_OtherResult.equalsIgnoreCase("Nan")) {
						supportOrderTextField_Other.setText(Field_OtherResult);
					} else if (Field_OtherResult.contains(".")) {

						supportOrderTextField_Other.setText(Field_OtherResult
								+ "");

					} else {
						supportOrderTextField_Other.setText(Field_OtherResult
								+ "");

					}

				}

				// Example: a result of "" skips the block above and leaves the text length at 0,
				// so "-0-" is shown.
				if (supportOrderTextField_Other.getText().length() == 0) {
					supportOrderTextField_Other.setText("-0-");

				}

				// Dismissed on both the normal and the exception path, so the progress dialog
				// doesn't stay over the screen.
				dialog.dismiss();
			} catch (Exception e) {
				Log.e("", e.getMessage().toString() + "");
				dialog.dismiss();
			}

		}
	}

}
