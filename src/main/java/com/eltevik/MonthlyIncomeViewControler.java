/*
 * Collects one monthly money amount for a parent through five single-digit wheels, and steps
 * through a chain of five such screens. The intent extra "parentInfoIndex" (0 to 4) picks which
 * ParentInfo amount is edited, the back-button label and the progress value. onCreate reads the
 * static parentInfo, so a caller must assign it before starting this activity; each later screen
 * in the chain reuses the same static without reassigning it. onCreate wires the views, records
 * this instance in a CommanClass slot, and finally calls setControlFromData to show the stored
 * amount on the wheels. Pressing Next writes the wheels back through setDataFromControl. It then
 * either blocks on an invalid gross income or opens the next index, and after index 4 it opens
 * NonRelationshipTableViewController.
 */
package com.eltevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.GalbeDex.InfoPanelViewController;
import com.model.ParentInfo;
import com.zenritro.R;
import com.torrora.NonRelationshipTableViewController;

import org.json.JSONArray;

import utills.CommanClass;

public class MonthlyIncomeViewControler extends Activity {
	/* Have a Element of type ParentInfo defined */
	public static ParentInfo parentInfo;
	//NumberPicker declarations
	NumberPicker numberPicker1,numberPicker2,numberPicker3,numberPicker4,numberPicker5;
	/**
	 * info opens the help panel and is only made visible on the index 4 screen; homeshare shares
	 * the activity held in this screen's CommanClass slot.
	 */
	ImageButton info,homeshare;
	TextView next,homeback,pleaseindicate,header;
	LinearLayout nextlayout;
	ProgressBar progressbar;
	/**
	 * Filled from the monthlyincome.json asset in onCreate, and left null if reading or parsing
	 * fails.
	 */
	JSONArray componentArray;
	/* a Param from intent determines the ControlMode i.e weather this screen is for GrossIncome,PreExistingChildSupport,WorkRelatedChildCareCosts,HealthInsurancePremiums or ExtraordinaryExpenses */
	int parentInfoIndex,currentValue;
	

	/*
	 * onCreate(Bundle savedInstanceState) :is called when the Activity
	 * MonthlyIncomeViewControler is created(Start Point on this particular
	 * Activity) and initializes the UI components
	 */
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		// The title-bar request above must come before setContentView; the window features are
		// fixed once content is set.
		setContentView(R.layout.monthlyincomeviewcontroler);
		// Keeps the soft keyboard hidden on entry, since input comes only from the wheels; each
		// wheel listener below reapplies this.
		getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		 
		//Initializing All the Controls
		numberPicker1 = (NumberPicker) findViewById(R.id.numberPicker1);
		numberPicker2 = (NumberPicker) findViewById(R.id.numberPicker2);
		numberPicker3 = (NumberPicker) findViewById(R.id.numberPicker3);
		numberPicker4 = (NumberPicker) findViewById(R.id.numberPicker4);
		numberPicker5 = (NumberPicker) findViewById(R.id.numberPicker5);
		pleaseindicate =  (TextView) findViewById(R.id.pleaseindicate);
		info = (ImageButton) findViewById(R.id.info);
		nextlayout = (LinearLayout) findViewById(R.id.nextlayout);
		next =  (TextView) findViewById(R.id.next);
		homeback = (TextView) findViewById(R.id.homeback);
		homeshare = (ImageButton) findViewById(R.id.homeshare);
		header  = (TextView) findViewById(R.id.header);
		progressbar=(ProgressBar)findViewById(R.id.progressbar);

		try {
			// A missing asset or malformed JSON is caught here and only logged, so the screen
			// still opens without componentArray.
			String JSON = CommanClass.AssetJSONFile("monthlyincome.json", MonthlyIncomeViewControler.this);
			componentArray = new JSONArray(JSON);

				
		} catch (Exception e) {
			Log.e("", "" + e.getMessage().toString());
		}
		/* Fetch "parentinfoIndex" from Intent param */
		parentInfoIndex = Integer.parseInt(getIntent().getExtras().getString("parentInfoIndex"));
		
		// Each index, in each parent mode, stores this activity in its own CommanClass slot. The
		// share handler below reads back the same slot. Any index outside 1..4 uses the
		// unsuffixed slot.
		if(parentInfoIndex==1)
		{
			// Progress advances by 6 per index in both passes: the "You" pass gives 20, 26, 32,
			// 38, 44 for indexes 0 to 4, and the other-parent pass gives 62, 68, 74, 80, 86.
			info.setVisibility(View.GONE);
			homeback.setText(getResources().getString(R.string.Step3a_Title_You));
			pleaseindicate.setText(getResources().getString(R.string.Step4_ChildSupport_You));
			header.setText(getResources().getString(R.string.Step3b_Title_You));
			if(parentInfo.bYou)
			{
				CommanClass.MonthlyIncomeViewControler1_con = MonthlyIncomeViewControler.this;
				progressbar.setProgress(26);
			}
			else
			{
				CommanClass.MonthlyIncomeViewControler1_you_con = MonthlyIncomeViewControler.this;
				progressbar.setProgress(68);
			}
					
		}
		else if(parentInfoIndex==2)
		{
			
			info.setVisibility(View.GONE);
			pleaseindicate.setText(getResources().getString(R.string.please_indicate_exiting_monthly_work_related_child));
			header.setText(getResources().getString(R.string.Step3c_Title_Other));
			homeback.setText(getResources().getString(R.string.Step3b_Title_You));
			if(parentInfo.bYou)
			{
				CommanClass.MonthlyIncomeViewControler2_con = MonthlyIncomeViewControler.this;
				progressbar.setProgress(32);
			}
			else
			{
				CommanClass.MonthlyIncomeViewControler2_you_con = MonthlyIncomeViewControler.this;
				progressbar.setProgress(74);
			}
			
		}
		else if(parentInfoIndex==3)
		{
			
			info.setVisibility(View.GONE);
			pleaseindicate.setText(getResources().getString(R.string.Step4_HealthInsurance_You));
			header.setText(getResources().getString(R.string.Step3d_Title_You));
			homeback.setText(getResources().getString(R.string.Step3c_Title_Other));
			if(parentInfo.bYou)
			{
				CommanClass.MonthlyIncomeViewControler3_con = MonthlyIncomeViewControler.this;
				progressbar.setProgress(38);
			}
			else
			{
				CommanClass.MonthlyIncomeViewControler3_you_con = MonthlyIncomeViewControler.this;
				progressbar.setProgress(80);
			}
		
		}
		else if(parentInfoIndex ==4)
		{
			info.setVisibility(View.VISIBLE);
			pleaseindicate.setText(getResources().getString(R.string.otherinfo));
			header.setText(getResources().getString(R.string.Step3e_Title_Other));
			homeback.setText(getResources().getString(R.string.Step3d_Title_You));
			if(parentInfo.bYou)
			{
				CommanClass.MonthlyIncomeViewControler4_con = MonthlyIncomeViewControler.this;
				progressbar.setProgress(44);
			}
			else
			{
				CommanClass.MonthlyIncomeViewControler4_you_con = MonthlyIncomeViewControler.this;
				progressbar.setProgress(86);
			}
					
		}
		else
		{
			info.setVisibility(View.GONE);
			if(parentInfo.bYou)
			{
				CommanClass.MonthlyIncomeViewControler_con=MonthlyIncomeViewControler.this;
				progressbar.setProgress(20);
			}
			else
			{
				CommanClass.MonthlyIncomeViewControler_you_con =MonthlyIncomeViewControler.this;
				progressbar.setProgress(62);
			}
		}
		
		// Overwrites the header and pleaseindicate texts set in the branches above with text from
		// parentInfo. From those branches, only the homeback label, the info visibility, the
		// progress and the CommanClass slot take effect.
		header.setText(parentInfo.titleForIndex(parentInfoIndex));
		pleaseindicate.setText(parentInfo.headerTextForIndex(parentInfoIndex));
		// Upper-cases the prompt after it is set, so whatever headerTextForIndex returns is always
		// shown in capitals.
		pleaseindicate.setText(pleaseindicate.getText().toString().toUpperCase());
		
		// Only the index 2 screen shrinks its header and back label to 90% size, with the header
		// bold and the back label normal weight.
		if(parentInfoIndex==2)
		{
			SpannableString header_span = new SpannableString(header.getText().toString());
			header_span.setSpan(new StyleSpan(Typeface.BOLD), 0, header_span.length(), 0);
			header_span.setSpan(new RelativeSizeSpan(0.90f), 0,header_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			header.setText(header_span);
			
			SpannableString homeback_span = new SpannableString(homeback.getText().toString());
			homeback_span.setSpan(new StyleSpan(Typeface.NORMAL), 0, homeback_span.length(), 0);
			homeback_span.setSpan(new RelativeSizeSpan(0.90f), 0,homeback_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
			
			homeback.setText(homeback_span);
		}
		
		// Chooses the slot with the same index and bYou test that onCreate used to store this
		// activity. If a newer instance has since taken that slot, the newer instance is the one
		// shared.
		homeshare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				if(parentInfo.bYou)
				{
					if(parentInfoIndex==1)
						CommanClass.share(CommanClass.MonthlyIncomeViewControler1_con);
					else if(parentInfoIndex==2)
						CommanClass.share(CommanClass.MonthlyIncomeViewControler2_con);
					else if(parentInfoIndex==3)
						CommanClass.share(CommanClass.MonthlyIncomeViewControler3_con);
					else if(parentInfoIndex==4)
						CommanClass.share(CommanClass.MonthlyIncomeViewControler4_con);
					else
						CommanClass.share(CommanClass.MonthlyIncomeViewControler_con);
				}
				else
				{
					if(parentInfoIndex==1)
						CommanClass.share(CommanClass.MonthlyIncomeViewControler1_you_con);
					else if(parentInfoIndex==2)
						CommanClass.share(CommanClass.MonthlyIncomeViewControler2_you_con);
					else if(parentInfoIndex==3)
						CommanClass.share(CommanClass.MonthlyIncomeViewControler3_you_con);
					else if(parentInfoIndex==4)
						CommanClass.share(CommanClass.MonthlyIncomeViewControler4_you_con);
					else
						CommanClass.share(CommanClass.MonthlyIncomeViewControler_you_con);
				}
			}
		});
		
		info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// info Button(ImageView) OnClick Listener.

				Intent in = new Intent(MonthlyIncomeViewControler.this,
						InfoPanelViewController.class);
				
				// Help is reachable only from index 4, because the info button is GONE on every
				// other index.
				startActivity(in);
				try {
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				} catch (Exception e) {


				}
				
				
			}
		});

		// Going back closes only this screen and returns to the previous index in the chain, where
		// the stored value was already written when Next was pressed.
		homeback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Back button TextView OnClick Listener.

				finish();
				try {
					overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
				} catch (Exception e) {


				}
			}
		});


		// Now initialize NumberPickers so that they start from Zero
		numberPicker1.setMinValue(0);
		// Each wheel holds one decimal digit 0 to 9 without wrapping, so the five wheels cover 0
		// to 99999 with numberPicker1 as the ten-thousands digit.
		numberPicker1.setMaxValue(9);
		numberPicker1.setWrapSelectorWheel(false);

		numberPicker2.setMinValue(0);
		numberPicker2.setMaxValue(9);
		numberPicker2.setWrapSelectorWheel(false);

		numberPicker3.setMinValue(0);
		numberPicker3.setMaxValue(9);
		numberPicker3.setWrapSelectorWheel(false);

		numberPicker4.setMinValue(0);
		numberPicker4.setMaxValue(9);
		numberPicker4.setWrapSelectorWheel(false);

		numberPicker5.setMinValue(0);
		numberPicker5.setMaxValue(9);
		numberPicker5.setWrapSelectorWheel(false);
		
		//This line is for keyboard should not come on number picker focus
		numberPicker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// Blocking focus on the wheel's inner edit field stops taps from opening the keyboard for
		// typed entry.
		numberPicker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		numberPicker3.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		numberPicker4.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		numberPicker5.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		numberPicker1.setOnValueChangedListener(new OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker numberPicker, int oldVal,
					int newVal) {

				// Reapplied on every change so the keyboard stays hidden while the user scrolls
				// the wheel.
				getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
				try {
					// The background of child 1 is coloured. If that fails, child 0 is tried
					// instead. Only numberPicker1 does this.
					//getting the value of TextView from NumberPicker and then changing the Background color here

					View textview = numberPicker1.getChildAt(1);
					// The grey background stays after it is set; the other four wheels never
					// change colour.
					textview.setBackgroundColor(Color.parseColor("#B8B8B8"));
				} catch (Exception e) {
					Log.e("", "" + e.getMessage().toString());
					try {
						//getting the value of TextView from NumberPicker and then changing the Background color here
						View textview = numberPicker1.getChildAt(0);
						textview.setBackgroundColor(Color.parseColor("#B8B8B8"));
					} catch (Exception e2) {
						Log.e("", "" + e2.getMessage().toString());
					}
				}
			}
		});

		numberPicker2.setOnValueChangedListener(new OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker numberPicker, int oldVal,
					int newVal) {
				getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		});

		numberPicker3.setOnValueChangedListener(new OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker numberPicker, int oldVal,
					int newVal) {
				getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		});

		numberPicker4.setOnValueChangedListener(new OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker numberPicker, int oldVal,
					int newVal) {
				getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		});

		numberPicker5.setOnValueChangedListener(new OnValueChangeListener() {


			@Override
			public void onValueChange(NumberPicker numberPicker, int oldVal,
					int newVal) {

				getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			}
		});

		next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				/*
				 * Get data from controles
				 */

				setDataFromControl();


				// Only the gross-income screen validates, and it checks the shared
				// CommanClass.childSupportData, not just this parent. The entered value has
				// already been stored by setDataFromControl, and failing the check keeps the user
				// on this screen.
				if (parentInfoIndex == 0 
						&& !CommanClass.childSupportData.grossIncomeValid())
				{
					 // The dialog quotes both parents' stored gross incomes, so the user can see
					 // which one makes the pair invalid.
					 String yourIncome =""+ CommanClass.childSupportData.parentYou.monthlyGrossIncome;
			         String otherincome =""+ CommanClass.childSupportData.parentOther.monthlyGrossIncome;
			    	 alertdialog(yourIncome,otherincome);
				}
				else 
				{
					// Indexes 0 to 3 open another instance of this activity with the index plus
					// one. Index 4, and any larger index, goes on to the table screen.
					if(parentInfoIndex<4)
					{
						Intent in = new Intent(MonthlyIncomeViewControler.this, MonthlyIncomeViewControler.class);
						//Create Bundle instance to send parentinfoindex
						Bundle mBundle = new Bundle();
						// The index travels as a String because onCreate reads it with getString
						// and Integer.parseInt.
						mBundle.putString("parentInfoIndex", ""
								+ (parentInfoIndex + 1));
						//attach bundle to intent
						in.putExtras(mBundle);
						startActivity(in);
						try {
							overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
						} catch (Exception e) {
						}
					}
					else
					{
						Intent in = new Intent(MonthlyIncomeViewControler.this, NonRelationshipTableViewController.class);
						// The table screen receives parentInfo through its own static field, which
						// must be set before startActivity.
						NonRelationshipTableViewController.parentInfo=parentInfo;
						startActivity(in);
						try {
							overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
						} catch (Exception e) {


						}
					}
				}
			}
		});

		/*
		 * Seeting the control data from data.
		 */
		setControlFromData();
	}

	/*
	 * onBackPressed() : Maps DeviseBackKey to the Device TopLeft button i.e
	 * Back button.
	 */
	
	@Override
	public void onBackPressed() {
		// Uses the same reverse slide as the on-screen back label, so both ways of leaving look
		// the same.
		super.onBackPressed();
		finish();
		try {
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
		} catch (Exception e) {


		}
	}

	public void alertdialog(String yourIncome,String otherincome)
	{
		// Alert Dialog Box for Invalid Gross Incomes 
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(MonthlyIncomeViewControler.this);

			
				alertDialog.setTitle(getResources().getString(R.string.MonthlyIncomeTooHigh_Title));

				// The message is built as the detail text, then your income, then the second
				// detail text, then the other income. The two resource strings must read correctly
				// around the numbers.
				alertDialog.setMessage(getResources().getString(R.string.MonthlyIncomeTooHigh_Detail) +yourIncome+ getResources().getString(R.string.MonthlyIncomeTooHigh_Detail_1)+otherincome);

				alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Dismissing only closes the dialog; the user stays on the
								// gross-income screen to correct the wheels.
								dialog.cancel();
							}
						});

			

			// Showing Alert Message
			alertDialog.show();
	}
	
	private static String pad(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}


	/*
	 * Read all the Data from controls
	 */

	public void setDataFromControl() {

		/* Get value from Number picker */
		String total = "" + numberPicker1.getValue() + numberPicker2.getValue()
				+ numberPicker3.getValue() + numberPicker4.getValue() + numberPicker5.getValue();
		// Concatenates the five digits as text and parses the result, so leading zeros drop out.
		// For example, wheels 0,1,2,5,0 give "01250" and 1250, and the largest value, 99999, fits
		// easily in an int.
		int totalValue = Integer.parseInt(total);

		/* Set parent info Here */
		parentInfo.setValue(totalValue, parentInfoIndex);

	}

	/*
	 * Set all the controls from the data
	 */
	public void setControlFromData() {
		try
		{
			// Stays 0 for any index outside 0 to 4, so such a screen shows all zeros.
			int value = 0;
			
			if(parentInfoIndex ==0)
				value = parentInfo.monthlyGrossIncome;
			
			else if(parentInfoIndex==1)
				value = parentInfo.preExistingChildSupport;
			else if(parentInfoIndex==2)
				value = parentInfo.workRelatedChildCareCosts;
			else if(parentInfoIndex==3)
				value = parentInfo.healthInsurancePremiums;
			else if(parentInfoIndex==4)
				value = parentInfo.extraordinaryExpenses;
			
			// Zero or negative stored values leave the wheels at their initial minimum of 0.
			if(value > 0)
			{
				String valueText=Integer.toString(value);
				
				// Splits the decimal text into one digit per character, most significant digit
				// first, for right-aligned placement on the wheels.
				int[] digits = new int [valueText.length()];
				
				for(int i=0;i<valueText.length();i++)
				{
					digits[i]=Integer.parseInt(valueText.substring(i, i+1));
				}
				
				// Digits are right-aligned so the last digit always lands on numberPicker5. For
				// example, 1250 gives [1,2,5,0], which fills wheels 2 to 5, and wheel 1 keeps 0. A
				// value above 99999 has six or more digits, matches no branch, and leaves the
				// wheels unchanged.
				if(digits.length==5)
				{
					numberPicker1.setValue(digits[0]);
					numberPicker2.setValue(digits[1]);
					numberPicker3.setValue(digits[2]);
					numberPicker4.setValue(digits[3]);
					numberPicker5.setValue(digits[4]);

				}
				
				else if(digits.length==4)
				{
					// Four digits skip numberPicker1, which keeps its initial 0 as the leading
					// zero of the five-digit reading.
					numberPicker2.setValue(digits[0]);
					numberPicker3.setValue(digits[1]);
					numberPicker4.setValue(digits[2]);
					numberPicker5.setValue(digits[3]);
				}
				else if(digits.length==3)
				{
					numberPicker3.setValue(digits[0]);
					numberPicker4.setValue(digits[1]);
					numberPicker5.setValue(digits[2]);
				}
				else if(digits.length==2)
				{
					numberPicker4.setValue(digits[0]);
					numberPicker5.setValue(digits[1]);
				}
				else if(digits.length==1)
				{
					// A single-digit amount goes only on the units wheel, numberPicker5.
					numberPicker5.setValue(digits[0]);
				}
			}
			
		}
		catch(Exception e)
		{}
		

	}

}
