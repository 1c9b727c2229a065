/*
 * Produces the shared-custody worksheet result from figures held in the Worksheet base class.
 * supportOrderYou and supportOrderOtherParent compare the two adjusted support obligations and
 * report the net amount on whichever side is larger. detailHtml renders every worksheet line as
 * HTML by placing inherited values between fixed CommanClass fragments. As a side effect,
 * detailHtml also rewrites a CSV copy of the same lines into the app's files directory, using the
 * writer field and the two private write helpers.
 */
package com.fenvezo;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import utills.CommanClass;

public class WorksheetB extends Worksheet {
 
	/**
	 * Opened anew by each detailHtml call and shared with writeCsvHeader and writeCsvData, so
	 * those helpers only work while detailHtml has it open.
	 */
	FileWriter writer;
	/**
	 * Evaluated when the object is constructed, so CommanClass.RootviewControler_con must already
	 * be set by then; a null there makes construction fail.
	 */
	File root = CommanClass.RootviewControler_con.getFilesDir();
	/**
	 * WorksheetC uses the same file name in the same directory, so the file holds the output of
	 * whichever worksheet's detailHtml ran last.
	 */
	File csvFile = new File(root, "ChildSupportCalulation.csv");
	
	/**
	 * Adds no steps of its own; the calculation is entirely the inherited one.
	 */
	@Override
	public void performCalculations() {
		super.performCalculations();
	}

	@Override
	public String supportOrderYou() {

		// Stays empty unless this parent's obligation is strictly larger; when the obligations are
		// equal, both this and supportOrderOtherParent return empty strings.
		String returnString = "";

		if (PsupportObligation > DsupportObligation) {

			// Rounds to two decimals with a dot separator (Locale.US, so that parseFloat can read
			// it back), then parses the result, which drops trailing zeros: 350.456 against 200
			// gives "150.46" and then "$150.46", while 250.5 against 200 gives "50.50" and then
			// "$50.5".
			returnString = "$"
					+ Float.parseFloat(String.format(Locale.US, "%.2f",
							PsupportObligation - DsupportObligation));
		}
		return returnString;
	}

	@Override
	public String supportOrderOtherParent() {

		// Mirror of supportOrderYou: non-empty only when the other parent's obligation is strictly
		// larger, and formatted the same way.
		String returnString = "";

		if (PsupportObligation < DsupportObligation) {

			returnString = "$"
					+ Float.parseFloat(String.format(Locale.US, "%.2f",
							DsupportObligation - PsupportObligation));
		}

		return returnString;
	}

	@Override
	public String detailHtml() {
		
		

		// Appends run in worksheet row order, and each value sits between two fixed CommanClass
		// fragments, so the sequence of appends is the page layout itself.
		StringBuffer htmlString = new StringBuffer();
		htmlString.append(CommanClass.Worksheet_HTML_Prefix);

		htmlString.append(CommanClass.Worksheet_HTML_Header);

		// Only the gross-income row is guarded; an exception there is logged and the rest of the
		// page is still built, possibly with that row incomplete.
		try {
			htmlString.append(CommanClass.Worksheet_Line1_1);

			htmlString.append("$" + Pincome);

			htmlString.append(CommanClass.Worksheet_Line1_2);

			htmlString.append("$" + Dincome);

			htmlString.append(CommanClass.Worksheet_Line1_3);
		}

		catch (Exception ename) {
			Log.e("", "" + ename.getMessage().toString());
		}

		htmlString.append(CommanClass.Worksheet_Line1b_1);

		htmlString.append("$" + Ppreexisting);

		htmlString.append(CommanClass.Worksheet_Line1b_2);

		htmlString.append("$" + Dpreexisting);

		htmlString.append(CommanClass.Worksheet_Line1b_3);

		htmlString.append(CommanClass.Worksheet_Line1c_1);

		htmlString.append("$" + PAdditionalResponsibilityMoney);

		htmlString.append(CommanClass.Worksheet_Line1c_2);

		htmlString.append("$" + DAdditionalResponsibilityMoney);

		htmlString.append(CommanClass.Worksheet_Line1c_3);

		htmlString.append(CommanClass.Worksheet_Line2_1);

		htmlString.append("$" + PadjustedGIncome);

		htmlString.append(CommanClass.Worksheet_Line2_2);

		htmlString.append("$" + DadjustedGIncome);

		htmlString.append(CommanClass.Worksheet_Line2_3);

		htmlString.append("$" + BothadjustedIncome);

		htmlString.append(CommanClass.Worksheet_Line2_4);

		htmlString.append(CommanClass.Worksheet_Line3_1);

		// Income shares are appended bare, with no dollar sign; the CSV export adds a percent sign
		// to them instead.
		htmlString.append(PshareIncome);

		htmlString.append(CommanClass.Worksheet_Line3_2);

		htmlString.append(DshareIncome);

		htmlString.append(CommanClass.Worksheet_Line3_3);

		htmlString.append(CommanClass.Worksheet_Line4_1);

		htmlString.append("$" + CombinedBasicObligation);

		htmlString.append(CommanClass.Worksheet_Line4_2);

		htmlString.append(CommanClass.WorksheetB_Line5_1);

		htmlString.append("$" + SharedBasicObligation);

		htmlString.append(CommanClass.WorksheetB_Line5_2);

		htmlString.append(CommanClass.WorksheetB_Line6_1);

		htmlString.append("$" + PBasicObligation);

		htmlString.append(CommanClass.WorksheetB_Line6_2);

		htmlString.append("$" + DBasicObligation);

		htmlString.append(CommanClass.WorksheetB_Line6_3);

		htmlString.append(CommanClass.WorksheetB_Line7_1);

		htmlString.append(Overnights1);
		htmlString.append(CommanClass.WorksheetB_Line7_2);

		htmlString.append(Overnights2);
		htmlString.append(CommanClass.WorksheetB_Line7_3);

		// The combined column is the sum of both parents' overnight counts.
		htmlString.append(Overnights1 + Overnights2);
		htmlString.append(CommanClass.WorksheetB_Line7_4);

		htmlString.append(CommanClass.WorksheetB_Line8_1);

		htmlString.append(Ppercentageparent);
		htmlString.append(CommanClass.WorksheetB_Line8_2);

		htmlString.append(Dpercentageparent);
		htmlString.append(CommanClass.WorksheetB_Line8_3);

		htmlString.append(CommanClass.WorksheetB_Line9_1);

		htmlString.append("$" + Psupport);
		htmlString.append(CommanClass.WorksheetB_Line9_2);

		htmlString.append("$" + Dsupport);
		htmlString.append(CommanClass.WorksheetB_Line9_3);

		htmlString.append(CommanClass.WorksheetB_Line10);

		htmlString.append(CommanClass.WorksheetB_Line10a_1);

		htmlString.append("$" + PmonthlyCost);
		htmlString.append(CommanClass.WorksheetB_Line10a_2);

		htmlString.append("$" + DmonthlyCost);
		htmlString.append(CommanClass.WorksheetB_Line10a_3);

		htmlString.append(CommanClass.WorksheetB_Line10b_1);

		htmlString.append("$" + PhealthInsurance);
		htmlString.append(CommanClass.WorksheetB_Line10b_2);

		htmlString.append("$" + DhealthInsurance);
		htmlString.append(CommanClass.WorksheetB_Line10b_3);

		htmlString.append(CommanClass.WorksheetB_Line10c_1);

		htmlString.append("$" + PextraExp);
		htmlString.append(CommanClass.WorksheetB_Line10c_2);

		htmlString.append("$" + DextraExp);
		htmlString.append(CommanClass.WorksheetB_Line10c_3);

		htmlString.append(CommanClass.WorksheetB_Line10d_1);

		htmlString.append("$" + Padjustment);
		htmlString.append(CommanClass.WorksheetB_Line10d_2);

		htmlString.append("$" + Dadjustment);
		htmlString.append(CommanClass.WorksheetB_Line10d_3);

		htmlString.append("$" + Bothadjustment);
		htmlString.append(CommanClass.WorksheetB_Line10d_4);

		htmlString.append(CommanClass.WorksheetB_Line11_1);

		htmlString.append("$" + PFairShareAdjustments);
		htmlString.append(CommanClass.WorksheetB_Line11_2);

		htmlString.append("$" + DFairShareAdjustments);
		htmlString.append(CommanClass.WorksheetB_Line11_3);

		htmlString.append(CommanClass.WorksheetB_Line12_1);

		htmlString.append("$" + PFairShareExcess);
		htmlString.append(CommanClass.WorksheetB_Line12_2);

		htmlString.append("$" + DFairShareExcess);
		htmlString.append(CommanClass.WorksheetB_Line12_3);

		htmlString.append(CommanClass.WorksheetB_Line13_1);

		htmlString.append("$" + PsupportObligation);
		htmlString.append(CommanClass.WorksheetB_Line13_2);

		htmlString.append("$" + DsupportObligation);
		htmlString.append(CommanClass.WorksheetB_Line13_3);

		htmlString.append(CommanClass.WorksheetB_Line14_1);

		// Both order methods are shown side by side, so at most one of the two cells has an
		// amount, and both stay empty when the obligations are equal.
		htmlString.append(supportOrderYou());
		htmlString.append(CommanClass.WorksheetB_Line14_2);

		htmlString.append(supportOrderOtherParent());
		htmlString.append(CommanClass.WorksheetB_Line14_3);

		htmlString.append(CommanClass.Worksheet_HTML_Footer);

		htmlString.append(CommanClass.Worksheet_HTML_Suffix);
		
		// createNewFile returns false when the file already exists, and any failure is ignored;
		// new FileWriter below opens the file for overwriting, so each call replaces the whole
		// previous CSV rather than appending to it.
		try {
			csvFile.createNewFile();
		}
		catch(Exception e) {
			
		}
		
		// Writes the same rows as the HTML, as four columns: label, You, Other Parent and
		// Combined. Errors here are logged and leave the returned HTML untouched.
		try {
			writer = new FileWriter(csvFile);
			
			this.writeCsvHeader("", "You", "Other Parent ", "Combined");

			this.writeCsvData("1. MONTHLY GROSS INCOME", "$" + Pincome, "$" + Dincome, "");
			this.writeCsvData("     1b. Minus pre-existing child support payment", "$" + Ppreexisting,
					"$" + Dpreexisting, "");
			this.writeCsvData("           1c. Minus responsibility for other children", "$" + PAdditionalResponsibilityMoney,
					"$" + DAdditionalResponsibilityMoney, "");
			this.writeCsvData("2. MONTHLY ADJUSTED GROSS INCOME", "$" + PadjustedGIncome, "$" + DadjustedGIncome,
					"$" + BothadjustedIncome);
			this.writeCsvData("3. PERCENTAGE SHARE OF INCOME", PshareIncome + "%", DshareIncome + "%", "");
			this.writeCsvData("4. BASIC CHILD SUPPORT OBLIGATION", "",
					"", "$" + CombinedBasicObligation);

			this.writeCsvData("5.SHARED CUSTODY BASIC OBLIGATION", "", "", "" + SharedBasicObligation);

			this.writeCsvData("6. PARENT'S SHARE OF LINE 5", "$" + PBasicObligation, "$" + DBasicObligation, "");

			// The parentheses make the total a numeric sum: counts of 200 and 165 write 365,
			// whereas without them string concatenation would write 200165.
			this.writeCsvData("7. OVERNIGHTS WITH EACH PARENT", "" + Overnights1, "" + Overnights2, ""
					+ (Overnights1 + Overnights2));

			this.writeCsvData("8. PERCENTAGE WITH EACH PARENT", Ppercentageparent + "%",
					Dpercentageparent + "%", "");

			this.writeCsvData("9. OBLIGATION FOR TIME WITH OTHER PARENT", "$" + Psupport, "$" + Dsupport, "");

			this.writeCsvData("10. Adjustments", "", "", "");
			this.writeCsvData("\t\t\t10a. Work Related Childcare Costs", "$" + PmonthlyCost, "$"
					+ DmonthlyCost, "");
			this.writeCsvData("\t\t\t   10b. Health Insurance Premiums", "$" + PhealthInsurance, "$"
					+ DhealthInsurance, "");
			this.writeCsvData("\t\t\t       10c. Extraordinary Expenses", "$" + PextraExp, "$" + DextraExp, "");
			this.writeCsvData("\t\t\t         10d. TOTAL ADJUSTMENTS", "$" + Padjustment, "$" + Dadjustment, "$"
					+ Bothadjustment);
			this.writeCsvData("\t11. PARENTS FAIR SHARE OF ADJUSTMENTS", "$" + PFairShareAdjustments, "$"
					+ DFairShareAdjustments, "");
			this.writeCsvData("12. ADJUSTMENTS IN EXCESS OF FAIR SHARE", "$" + PFairShareExcess, "$"
					+ DFairShareExcess, "");
			this.writeCsvData("13. PARENT'S ADJUSTED SUPPORT OBLIGATION", "$" + PsupportObligation, "$"
					+ DsupportObligation, "");
			this.writeCsvData("14. RECOMMENDED CHILD SUPPORT ORDER", "" + supportOrderYou(), ""
					+ supportOrderOtherParent(), "");
			// close also flushes; the finally block closes again so that the file is released when
			// a write throws partway.
			writer.flush();
			writer.close();
		}
		catch(Exception e) {
			Log.e("", "" + e.getMessage().toString());
		}
		finally {
			try { writer.close(); } catch(Exception e) {}
		}


		// The HTML was finished before the CSV step began, and it is returned whether or not the
		// file was written.
		return htmlString.toString();
	}
	
	/**
	 * Fields are joined with commas and ended with a newline, without quoting, so a value
	 * containing a comma would spill into the next column.
	 */
	private void writeCsvHeader(String h1, String h2, String h3, String h4)
			throws IOException {
		String line = String.format("%s,%s,%s,%s\n", h1, h2, h3, h4);
		writer.write(line);
	}
	private void writeCsvData(String d, String e, String f, String g) throws IOException {
		String line = String.format("%s,%s,%s,%s\n", d, e, f, g);
		writer.write(line);
	}

}
