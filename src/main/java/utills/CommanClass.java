/*
 * Shared static state and helpers for the screens of a child support calculator. It holds the one
 * ChildSupportData instance, a Context slot for each screen so any screen can close the others,
 * and HTML fragments that callers join with numbers to build worksheet tables with You, Other
 * Parent and Combined columns. share and SendEmail both show the same bottom-anchored sharepopup
 * dialog. In both, the start-over row finishes every registered screen and relaunches the splash
 * screen in a fresh task; the second row either opens the summary screen or shares a CSV file
 * through a chooser. childSupportData must be set, as loadLocalData does, before share is called,
 * because share reads it without a null check.
 */
package utills;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tortaRo.CalculationSummaryViewController;
import com.model.ChildSupportData;
import com.velnevel.ncchildcalc.SplashViewController;
import com.zenritro.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Every member is static, so every screen reads and writes the same values for as long as the
 * process lives. Nothing here is reset automatically; only loadLocalData replaces
 * childSupportData.
 */
public class CommanClass {

	/**
	 * Starts at -1, a value no real count can take, so a reader can tell nothing has been stored
	 * yet. No method in this class reads or writes it.
	 */
	public static int SelectedHowManyRelationship = -1;
	/**
	 * Created by loadLocalData. share reads its viewedDisclaimer flag to decide whether the
	 * see-result row is offered.
	 */
	public static ChildSupportData childSupportData;
	/**
	 * Each screen stores its own Context in its slot so that the start-over action can finish it
	 * from anywhere. A slot that was never filled stays null, and a slot holding a non-Activity
	 * Context fails the cast. Both cases throw inside the start-over handlers, where each call has
	 * its own catch that absorbs the error.
	 */
	public static Context info_con,RootviewControler_con, NonRelationshipTogetherTableViewController_you_con, NonRelationshipTogetherTableViewController_con,
			NonRelationshipTableViewController_con, CalculationDetailViewController_con, DisclaimerViewController_con, OvernightOther_con, OvernightSelectTableview_con, OvernightsTableViewController_con,
			MonthlyIncomeViewControler_con, MonthlyIncomeViewControler1_con, MonthlyIncomeViewControler2_con, MonthlyIncomeViewControler3_con, MonthlyIncomeViewControler4_con,
			CalculationSummaryViewController_con, MonthlyIncomeViewControler_you_con, MonthlyIncomeViewControler1_you_con, MonthlyIncomeViewControler2_you_con,
			MonthlyIncomeViewControler3_you_con, MonthlyIncomeViewControler4_you_con, NonRelationshipTableViewController_you_con , splash_con;
	
	/**
	 * Not read or written by any method in this class; other code uses it as a shared flag.
	 */
	public static boolean ShowSeeresult = false;
	/**
	 * When true, share hides the see-result row, so the summary screen does not offer to open
	 * itself again.
	 */
	public static boolean onSummaryPage;
	
	public static String Worksheet_HTML_Prefix = "<html><body>",
			Worksheet_HTML_Suffix = "</body></html>",
			Worksheet_HTML_Header = "<table border=\"1\" cellpadding=\"1px\" cellspacing=\"0\" style=\"border-collapse: collapse; margin:0px 0px 30px 25px; padding:2px 2px 20px 0px;\" bordercolor=\"#111111\" width=\"95%\" id=\"AutoNumber1\" >"
					+ "<tr><td width=\"50%\" align=\"center\"> </td><td width=\"17%\" align=\"center\"><b>You</b></td><td width=\"16%\" align=\"center\"><b>Other Parent</b></td><td width=\"17%\" align=\"center\"><b>Combined</b></td></tr>",
			Worksheet_HTML_Footer = "</table>",
			Worksheet_Line1_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">1. MONTHLY GROSS INCOME</td><td width=\"17%\" align=\"center\">&nbsp; ",
			Worksheet_Line1_2 = "</td><td width=\"16%\" align=\"center\">&nbsp; ", 
			Worksheet_Line1_3 = "</td><td width=\"17%\" align=\"center\">&nbsp;</td></tr>",
			
			Worksheet_Line1b_1 = "<tr height=\"30px;\"><td width=\"50%\" align=\"center\">1b. Minus pre-existing child support payment</td><td width=\"17%\" align=\"center\"> ",
			Worksheet_Line1b_2 = "</td><td width=\"16%\" align=\"center\"> ", Worksheet_Line1b_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			Worksheet_Line1c_1 = "<tr height=\"30px;\"><td width=\"50%\" align=\"center\">1c. Minus responsibility for other children </td><td width=\"17%\" align=\"center\"> ",
			Worksheet_Line1c_2 = "</td><td width=\"16%\" align=\"center\">", Worksheet_Line1c_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			
			Worksheet_Line2_1 = "<tr height=\"30px;\"><td width=\"50%\" align=\"center\"><p align=\"left\">2. MONTHLY ADJUSTED GROSS INCOME</td><td width=\"17%\" align=\"center\"> ",
			Worksheet_Line2_2 = "</td><td width=\"16%\" align=\"center\"> ", Worksheet_Line2_3 = "</td><td width=\"17%\" align=\"center\"> ", Worksheet_Line2_4 = "</td></tr>",
			
			Worksheet_Line3_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">3. PERCENTAGE SHARE OF INCOME</td><td width=\"17%\" align=\"center\"> ",
			Worksheet_Line3_2 = "%</td><td width=\"16%\" align=\"center\"> ", Worksheet_Line3_3 = "%</td><td width=\"17%\" align=\"center\"> </td></tr>",
			
			Worksheet_Line4_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">4. BASIC CHILD SUPPORT OBLIGATION</td><td width=\"17%\" align=\"center\"> </td><td width=\"16%\" align=\"center\"> </td><td width=\"17%\" align=\"center\"> ",
			Worksheet_Line4_2 = "</td></tr>",
			
			WorksheetA_Line5 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">5. Adjustments</td><td width=\"17%\" align=\"center\"> </td><td width=\"16%\" align=\"center\"> </td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetA_Line5a_1 = "<tr height=\"30px;\"><td width=\"50%\" align=\"center\">5a. Work Related Childcare Costs</td><td width=\"17%\" align=\"center\">",
			WorksheetA_Line5a_2 = "</td><td width=\"16%\" align=\"center\">", WorksheetA_Line5a_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetA_Line5b_1 = "<tr height=\"30px;\"><td width=\"50%\" align=\"center\">5b. Health Insurance Premiums</td><td width=\"17%\" align=\"center\"> ",
			WorksheetA_Line5b_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetA_Line5b_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetA_Line5c_1 = "<tr height=\"30px;\"><td width=\"50%\" align=\"center\">5c. Extraordinary Expenses</td><td width=\"17%\" align=\"center\">",
			WorksheetA_Line5c_2 = "</td><td width=\"16%\" align=\"center\">", WorksheetA_Line5c_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetA_Line5d_1 = "<tr height=\"30px;\"><td width=\"50%\" align=\"center\">5d. TOTAL ADJUSTMENTS</td><td width=\"17%\" align=\"center\">",
			WorksheetA_Line5d_2 = "</td><td width=\"16%\" align=\"center\">", WorksheetA_Line5d_3 = "</td><td width=\"17%\" align=\"center\">",
			WorksheetA_Line5d_4 = "</td></tr>",
			WorksheetA_Line6_1 = "<tr height=\"30px;\"><td width=\"50%\" align=\"left\" style=\"background-color:#d2d2d2;\">6. TOTAL CHILD SUPPORT OBLIGATION</td><td width=\"17%\" align=\"center\" style=\"background-color:#d2d2d2;\"> </td><td width=\"16%\" align=\"center\" style=\"background-color:#d2d2d2;\"> </td><td width=\"17%\" align=\"center\" style=\"background-color:#d2d2d2;\">",
			WorksheetA_Line6_2 = "</td></tr>",
			WorksheetA_Line7_1 = "<tr height=\"30px;\"><td width=\"50%\" align=\"left\">7. EACH PARENT'S SUPPORT OBLIGATION</td><td width=\"17%\" align=\"center\">",
			WorksheetA_Line7_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetA_Line7_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetA_Line8_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">8. NONCUSTODIAL PARENT ADJUSTMENT</td><td width=\"17%\" align=\"center\"> ",
			WorksheetA_Line8_2 = "</td><td width=\"16%\" align=\"center\">", WorksheetA_Line8_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetA_Line9_1 = "<tr height=\"30px;\"><td width=\"50%\" align=\"center\" style=\"background-color:#d2d2d2;\"><p align=\"left\">9. RECOMMENDED CHILD SUPPORT ORDER</td><td width=\"17%\" align=\"center\" style=\"background-color:#d2d2d2;\"> ",
			WorksheetA_Line9_2 = "</td><td width=\"16%\" align=\"center\" style=\"background-color:#d2d2d2;\"> ", WorksheetA_Line9_3 = "</td><td width=\"17%\" align=\"center\" style=\"background-color:#d2d2d2;\"> </td></tr>",
			
			WorksheetB_Line5_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">5.SHARED CUSTODY BASIC OBLIGATION</td><td width=\"17%\" align=\"center\"> </td><td width=\"16%\" align=\"center\"> </td><td width=\"17%\" align=\"center\">",
			WorksheetB_Line5_2 = "</td></tr>",
			WorksheetB_Line6_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">6. PARENT'S SHARE OF LINE 5</td><td width=\"17%\" align=\"center\"> ",
			WorksheetB_Line6_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetB_Line6_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetB_Line7_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">7. OVERNIGHTS WITH EACH PARENT</td><td width=\"17%\" align=\"center\"> ",
			WorksheetB_Line7_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetB_Line7_3 = "</td><td width=\"17%\" align=\"center\">", WorksheetB_Line7_4 = "</td></tr>",
			WorksheetB_Line8_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">8. PERCENTAGE WITH EACH PARENT</td><td width=\"17%\" align=\"center\"> ",
			WorksheetB_Line8_2 = "%</td><td width=\"16%\" align=\"center\"> ", WorksheetB_Line8_3 = "%</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetB_Line9_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">9. OBLIGATION FOR TIME WITH OTHER PARENT</td><td width=\"17%\" align=\"center\"> ",
			WorksheetB_Line9_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetB_Line9_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetB_Line10 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">10. Adjustments</td><td width=\"17%\" align=\"center\"> </td><td width=\"16%\" align=\"center\"> </td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetB_Line10a_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\">10a. Work Related Childcare Costs</td><td width=\"17%\" align=\"center\">",
			WorksheetB_Line10a_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetB_Line10a_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetB_Line10b_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\">10b. Health Insurance Premiums</td><td width=\"17%\" align=\"center\">",
			WorksheetB_Line10b_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetB_Line10b_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetB_Line10c_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\">10c. Extraordinary Expenses</td><td width=\"17%\" align=\"center\"> ",
			WorksheetB_Line10c_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetB_Line10c_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetB_Line10d_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\">10d. TOTAL ADJUSTMENTS</td><td width=\"17%\" align=\"center\"> ",
			WorksheetB_Line10d_2 = "</td><td width=\"16%\" align=\"center\">", WorksheetB_Line10d_3 = "</td><td width=\"17%\" align=\"center\">", WorksheetB_Line10d_4 = "</td></tr>",
			
			WorksheetB_Line11_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"left\">11. PARENTS FAIR SHARE OF ADJUSTMENTS</td><td width=\"17%\" align=\"center\"> ",
			WorksheetB_Line11_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetB_Line11_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetB_Line12_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"left\">12. ADJUSTMENTS IN EXCESS OF FAIR SHARE</td><td width=\"17%\" align=\"center\"> ",
			WorksheetB_Line12_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetB_Line12_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetB_Line13_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">13. PARENT'S ADJUSTED SUPPORT OBLIGATION</td><td width=\"17%\" align=\"center\">",
			WorksheetB_Line13_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetB_Line13_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetB_Line14_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\" style=\"background-color:#d2d2d2;\"><p align=\"left\">14. RECOMMENDED CHILD SUPPORT ORDER</td><td width=\"17%\" align=\"center\" style=\"background-color:#d2d2d2;\">",
			WorksheetB_Line14_2 = "</td><td width=\"16%\" align=\"center\" style=\"background-color:#d2d2d2;\"> ", WorksheetB_Line14_3 = "</td><td width=\"17%\" align=\"center\" style=\"background-color:#d2d2d2;\"> </td></tr>",
			
			WorksheetC_Line4a_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\">4a. NUMBER OF CHILDREN WITH PARENT</td><td width=\"17%\" align=\"center\"> ",
			WorksheetC_Line4a_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetC_Line4a_3 = "</td><td width=\"17%\" align=\"center\">", WorksheetC_Line4a_4 = "</td></tr>",
			WorksheetC_Line4b_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\">4b. Percentage of all children with parent</td><td width=\"17%\" align=\"center\"> ",
			WorksheetC_Line4b_2 = "%</td><td width=\"16%\" align=\"center\">", WorksheetC_Line4b_3 = "%</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetC_Line4c_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\">4c. Multiply line 4 times 5b for each parent</td><td width=\"17%\" align=\"center\"> ",
			WorksheetC_Line4c_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetC_Line4c_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",

			WorksheetC_Line5_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">5.Support for children with other parent</td><td width=\"17%\" align=\"center\"> ",
			WorksheetC_Line5_2 = "</td><td width=\"16%\" align=\"center\">", WorksheetC_Line5_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetC_Line6 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">6. Adjustments</td><td width=\"17%\" align=\"center\"> </td><td width=\"16%\" align=\"center\"> </td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetC_Line6a_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\">6a. Work Related Childcare Costs</td><td width=\"17%\" align=\"center\">",
			WorksheetC_Line6a_2 = "</td><td width=\"16%\" align=\"center\">", WorksheetC_Line6a_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetC_Line6b_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\">6b. Health Insurance Premiums</td><td width=\"17%\" align=\"center\">",
			WorksheetC_Line6b_2 = "</td><td width=\"16%\" align=\"center\">", WorksheetC_Line6b_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetC_Line6c_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\">6c. Extraordinary Expenses</td><td width=\"17%\" align=\"center\"> ",
			WorksheetC_Line6c_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetC_Line6c_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetC_Line6d_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\">6d. TOTAL ADJUSTMENTS</td><td width=\"17%\" align=\"center\">",
			WorksheetC_Line6d_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetC_Line6d_3 = "</td><td width=\"17%\" align=\"center\"> ", WorksheetC_Line6d_4 = "</td></tr>",
			WorksheetC_Line7_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"left\">7. PARENTS FAIR SHARE OF ADJUSTMENTS</td><td width=\"17%\" align=\"center\"> ",
			WorksheetC_Line7_2 = "</td><td width=\"16%\" align=\"center\">", WorksheetC_Line7_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetC_Line8_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"left\">8. ADJUSTMENTS IN EXCESS OF FAIR SHARE</td><td width=\"17%\" align=\"center\">",
			WorksheetC_Line8_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetC_Line8_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetC_Line9_1 = "<tr><td width=\"50%\" align=\"center\"><p align=\"left\">9. PARENT'S ADJUSTED SUPPORT OBLIGATION</td><td width=\"17%\" align=\"center\">",
			WorksheetC_Line9_2 = "</td><td width=\"16%\" align=\"center\"> ", WorksheetC_Line9_3 = "</td><td width=\"17%\" align=\"center\"> </td></tr>",
			WorksheetC_Line10_1 = "<tr height=\"30px\"><td width=\"50%\" align=\"center\" style=\"background-color:#d2d2d2;\"><p align=\"left\">10. RECOMMENDED CHILD SUPPORT ORDER</td><td width=\"17%\" align=\"center\" style=\"background-color:#d2d2d2;\"> ",
			WorksheetC_Line10_2 = "</td><td width=\"16%\" align=\"center\" style=\"background-color:#d2d2d2;\">", WorksheetC_Line10_3 = "</td><td width=\"17%\" align=\"center\" style=\"background-color:#d2d2d2;\"> </td></tr>";
	
	/**
	 * Shows the bottom popup with start-over, see-result and cancel rows. con must be able to host
	 * a dialog window; if showing fails, the try at the end logs the error instead of crashing.
	 * con is also the Context used to start the next screen.
	 */
	public static void share(final Context con) {

		// final so the click listeners below can dismiss it.
		final Dialog dialog = new Dialog(con);
		// Window features must be requested before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves only the layout's own drawing visible, without
		// the default dialog frame.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.sharepopup);
		// The back key and taps outside do not close the popup; only the cancel row or one of the
		// actions does.
		dialog.setCancelable(false);
		// If the layout lacks any of these ids, findViewById returns null and the
		// setOnClickListener calls below throw.
		LinearLayout startoverlayout = (LinearLayout) dialog.findViewById(R.id.startoverlayout);
		LinearLayout seeresultlayout = (LinearLayout) dialog.findViewById(R.id.seeresultlayout);
		LinearLayout canclelayout = (LinearLayout) dialog.findViewById(R.id.canclelayout);
		TextView cancletext = (TextView) dialog.findViewById(R.id.cancletext);
		TextView seeresulttext = (TextView) dialog.findViewById(R.id.seeresulttext);
		
		// Stays false unless both conditions below hold.
		boolean canShowResult = false;
		
		// Example: disclaimer viewed and onSummaryPage false gives true, so the row shows.
		// Disclaimer not viewed, or already on the summary page, leaves it false, so the row is
		// hidden.
		if(CommanClass.childSupportData.viewedDisclaimer && !onSummaryPage){
			canShowResult = true;
		}
		
		if(canShowResult){
			seeresultlayout.setVisibility(View.VISIBLE);
		}
		else{
				// GONE rather than INVISIBLE, so the row takes no space and the remaining rows
				// close up.
				seeresultlayout.setVisibility(View.GONE);
		}
		
		// Start over: closes every known screen, then starts the splash screen as the only
		// activity in a new task.
		startoverlayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){

				// Each finish has its own try, so a null or non-Activity slot skips only that one
				// screen and the remaining screens are still finished.
				try{ 
				((Activity)RootviewControler_con).finish();
				}
				catch(Exception e)
				{
					
				}	
				try{ 
				((Activity)NonRelationshipTableViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}	
				try{ 
				((Activity)NonRelationshipTogetherTableViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)CalculationDetailViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)DisclaimerViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)OvernightOther_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)OvernightSelectTableview_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)OvernightsTableViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}	
				try{ 
				((Activity)MonthlyIncomeViewControler_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler1_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler2_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler3_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler4_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)CalculationSummaryViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler1_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler2_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler3_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler4_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)NonRelationshipTogetherTableViewController_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)NonRelationshipTogetherTableViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}
				// The splash screen is finished too, so the instance started below is the only one
				// left.
				try{ 
				((Activity)splash_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)info_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)NonRelationshipTableViewController_you_con).finish();
				}
				catch(Exception e)
				{
					
				}

				// The splash screen is started only after all finish calls have run.
				Intent splashIntent = new Intent(con,SplashViewController.class);
				// FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
				// Together they empty the task, so Back from the splash screen cannot return to an
				// old calculation screen.
				splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK); 
				con.startActivity(splashIntent);
				// Dismissed after the launch so the dialog does not outlive the screens it was
				// drawn over.
				dialog.dismiss();
			}
		});

		
		// Opens the summary on top of the current screen. No flags are set, so Back returns here.
		seeresultlayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent in = new Intent(con, CalculationSummaryViewController.class);
				con.startActivity(in);
				dialog.dismiss();
			}
		});
		
		
		// Setting a listener makes the text view clickable, so it takes taps on itself before they
		// reach the row. It therefore repeats the row's action.
		seeresulttext.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent in = new Intent(con, CalculationSummaryViewController.class);
				con.startActivity(in);
				dialog.dismiss();
			}
		});
		
		// Cancel only closes the popup and leaves all shared state as it was.
		cancletext.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				dialog.dismiss();
			}
		});

		// The row gets the same action as its text view, for the same reason as the see-result
		// pair.
		canclelayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				dialog.dismiss();
			}
		});

		// Gravity is set on the window attributes before show, so the popup first appears pinned
		// to the bottom of the screen.
		try{
			dialog.getWindow().getAttributes().gravity=Gravity.BOTTOM;
			dialog.show();
		}
		catch(Exception e)
		{
			// Errors from show, such as a Context whose window is gone, are only logged, and the
			// popup does not appear.
			Log.e("",""+e.getMessage().toString());
		}
	}

	/**
	 * Shows the same popup as share, but the second row is relabelled to email the result and is
	 * always shown. Tapping it sends a CSV file from the app's files through a share chooser.
	 * Unlike share, a failure in show is not caught here and reaches the caller.
	 */
	public static void SendEmail(final Context con,String Htmlstring) {

		final Dialog dialog = new Dialog(con);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.sharepopup);
		dialog.setCancelable(false);
		LinearLayout startoverlayout = (LinearLayout) dialog.findViewById(R.id.startoverlayout);
		LinearLayout seeresultlayout = (LinearLayout) dialog.findViewById(R.id.seeresultlayout);
		LinearLayout canclelayout = (LinearLayout) dialog.findViewById(R.id.canclelayout);
		TextView cancletext = (TextView) dialog.findViewById(R.id.cancletext);
		TextView seeresulttext = (TextView) dialog.findViewById(R.id.seeresulttext);
		
		// Replaces the layout's see-result label with the emailresult string, so the same layout
		// serves both popups.
		seeresulttext.setText(con.getResources().getString(R.string.emailresult));
		
		// Always visible, whatever the disclaimer flag or onSummaryPage.
		seeresultlayout.setVisibility(View.VISIBLE);
		
		// Same start-over sequence as in share: finish each registered screen, each inside its own
		// try, then start the splash screen in a cleared new task.
		startoverlayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){

				// Each finish has its own try, so a null or non-Activity slot skips only that one
				// screen and the remaining screens are still finished.
				try{ 
				((Activity)RootviewControler_con).finish();
				}
				catch(Exception e)
				{
					
				}	
				try{ 
				((Activity)NonRelationshipTableViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}	
				try{ 
				((Activity)NonRelationshipTogetherTableViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)CalculationDetailViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)DisclaimerViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)OvernightOther_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)OvernightSelectTableview_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)OvernightsTableViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}	
				try{ 
				((Activity)MonthlyIncomeViewControler_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler1_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler2_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler3_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler4_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)CalculationSummaryViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler1_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler2_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler3_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)MonthlyIncomeViewControler4_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)NonRelationshipTogetherTableViewController_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)NonRelationshipTogetherTableViewController_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)splash_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)info_con).finish();
				}
				catch(Exception e)
				{
					
				}
				try{ 
				((Activity)NonRelationshipTableViewController_you_con).finish();
				}
				catch(Exception e)
				{
					
				}
				
				// FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK;
				// together they leave the splash screen as the only activity in its task.
				Intent splashIntent = new Intent(con,SplashViewController.class);
				splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK); 
				con.startActivity(splashIntent);
				dialog.dismiss();
			}
		});

		// Builds an ACTION_SEND with a fixed subject and an attachment, then lets the user pick
		// the sending app.
		seeresultlayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// create the send intent
		        Intent shareIntent =
		            new Intent(android.content.Intent.ACTION_SEND);
		        
		        // set the type
		        shareIntent.setType("text/plain");
		        
		        String aEmailList[] = { "" };
		        
		        shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
		        
		        // add a subject
		        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
		            "Child Support Calculation");
		        
		        // the message body is left empty
		        String messBody = "";
		        
		        // add the text that will be shared
		        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
		            messBody);

		        // attach the csv file from the app's own files, lent to the chosen app for reading
		        File root = con.getFilesDir();
		        // The file is not written here. It must already exist in the app's files under
		        // exactly this name, or the chosen app receives a reference to a missing file.
		        File csvFile = new File(root, "ChildSupportCalulation.csv");
				// getUriForFile throws IllegalArgumentException if the authority does not match a
				// FileProvider declared in the manifest, or if the file is outside the paths
				// configured for it. This listener does not catch that. A content URI is used
				// because other apps cannot open files in the app's private directory by path.
				Uri uri = FileProvider.getUriForFile(con, "com.zenritro.fileprovider", csvFile);
		        // EXTRA_STREAM carries the attachment. The subject and empty body go in the extras
		        // set above.
		        shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
		        // Lets the receiving app read this one URI without holding any permission of its
		        // own.
		        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		        
		        // start the chooser for sharing
		        con.startActivity(
		            Intent.createChooser(shareIntent, "Send email..."));

				// Dismissed after the chooser is started, so the popup is gone when the user
				// returns.
				dialog.dismiss();
			}
		});

		// Same as the row's action, for the same reason as the clickable text in share.
		seeresulttext.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// create the send intent
		        Intent shareIntent =
		            new Intent(android.content.Intent.ACTION_SEND);
		        
		        // set the type
		        shareIntent.setType("text/plain");
		        
		        String aEmailList[] = { "" };
		        
		        shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
		        
		        // add a subject
		        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
		            "Child Support Calculation");
		        
		        // the message body is left empty
		        String messBody = "";
		        
		        // add the text that will be shared
		        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
		            messBody);

		        // attach the csv file from the app's own files, lent to the chosen app for reading
		        File root = con.getFilesDir();
		        // Same file name as the row's listener, so both taps send the same file.
		        File csvFile = new File(root, "ChildSupportCalulation.csv");
				// The same authority and path rules apply as for the row's listener; a mismatch
				// throws here too.
				Uri uri = FileProvider.getUriForFile(con, "com.zenritro.fileprovider", csvFile);
		        shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
		        // Lets the receiving app read this one URI without holding any permission of its
		        // own.
		        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		        
		        // start the chooser for sharing
		        con.startActivity(
		            Intent.createChooser(shareIntent, "Send email..."));

				// Dismissed after the chooser is started, as in the row's listener.
				dialog.dismiss();
			}
		});
		
		cancletext.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				dialog.dismiss();
			}
		});

		canclelayout.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				dialog.dismiss();
			}
		});

		// Gravity is set before show, as in share, but here show is not wrapped in a try.
		dialog.getWindow().getAttributes().gravity=Gravity.BOTTOM;
		dialog.show();
	}
	
	
	/**
	 * Replaces childSupportData with a new ChildSupportData, dropping any earlier entries. Any
	 * screen still holding the old object no longer shares state with the others. Nothing is read
	 * from storage here.
	 */
	public static void loadLocalData() {
		childSupportData = new ChildSupportData();
	}

	public static void saveLocalData() {
	}
	
	/**
	 * Returns the whole content of a file in the app's assets as a String. manager.open throws
	 * IOException if no asset has that name.
	 */
	public static String AssetJSONFile (String filename, Context context) throws IOException {
	    AssetManager manager = context.getAssets();
	    InputStream file = manager.open(filename);
	    // The buffer is sized from available(), and a single read call fills it.
	    byte[] formArray = new byte[file.available()];
	    file.read(formArray);
	    file.close();

	    // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android.
	    return new String(formArray);
	}
}
