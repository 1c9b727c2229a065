/*
 * Produces the worksheet result for the case where the children are split between the two parents,
 * using figures held in the Worksheet base class. The two order methods compare PparentSupport
 * with DparentSupport and report the net amount on the larger side. detailHtml renders every line
 * as HTML from CommanClass fragments and inherited values, including each parent's child count and
 * custody percentage. It also rewrites a CSV copy of those lines into the app's files directory
 * through the writer field and the private helpers, using the same file that WorksheetB writes.
 */
package com.fenvezo;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import utills.CommanClass;

public class WorksheetC extends Worksheet {

	/**
	 * Opened anew by each detailHtml call and used by writeCsvHeader and writeCsvData, which
	 * therefore only work while detailHtml has it open.
	 */
	FileWriter writer;
	/**
	 * Evaluated at construction, so CommanClass.RootviewControler_con must be set before a
	 * WorksheetC is created.
	 */
	File root = CommanClass.RootviewControler_con.getFilesDir();
	File csvFile = new File(root, "ChildSupportCalulation.csv");
	
	/**
	 * Adds nothing to the inherited calculation; the override only delegates.
	 */
	@Override
	public void performCalculations() {
		super.performCalculations();

	}

	@Override
	public String supportOrderYou() {

		// Empty unless this parent's support is strictly larger; equal amounts leave both order
		// methods returning empty strings.
		String returnString = "";

		if(PparentSupport > DparentSupport) {
			
			
			// The Locale.US format guarantees a dot that parseFloat accepts, and the parse drops
			// trailing zeros: 420.4 against 300 gives "120.40" and then "$120.4".
			returnString = "$"+Float.parseFloat(String.format(Locale.US, "%.2f", PparentSupport - DparentSupport));
		}
		return returnString;
	}

	@Override
	public String supportOrderOtherParent() {
		
		String returnString = "";

		// Mirror of supportOrderYou for the other parent, with the same rounding and formatting.
		if(PparentSupport < DparentSupport) {
			
			returnString = "$"+Float.parseFloat(String.format(Locale.US, "%.2f", DparentSupport - PparentSupport));
		}
		
		return returnString;
	}

	@Override
	public String detailHtml() {
		// Values are placed between fixed CommanClass fragments in worksheet row order, so
		// reordering appends changes the page layout.
		StringBuffer htmlString = new StringBuffer();
		htmlString.append(CommanClass.Worksheet_HTML_Prefix);

		htmlString.append(CommanClass.Worksheet_HTML_Header);

		// Only the gross-income row is guarded; a failure there is logged and the page continues,
		// possibly with that row incomplete.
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

		htmlString.append(PshareIncome);

		htmlString.append(CommanClass.Worksheet_Line3_2);

		htmlString.append(DshareIncome);

		htmlString.append(CommanClass.Worksheet_Line3_3);

		htmlString.append(CommanClass.Worksheet_Line4_1);

		htmlString.append("$" + CombinedBasicObligation);

		htmlString.append(CommanClass.Worksheet_Line4_2);

		// The total column comes from NumofChild as stored, not from adding parent_A and parent_B
		// here.
		htmlString.append(CommanClass.WorksheetC_Line4a_1);
		htmlString.append(parent_A);
		htmlString.append(CommanClass.WorksheetC_Line4a_2);
		htmlString.append(parent_B);
		htmlString.append(CommanClass.WorksheetC_Line4a_3);
		htmlString.append(NumofChild);
		htmlString.append(CommanClass.WorksheetC_Line4a_4);

		htmlString.append(CommanClass.WorksheetC_Line4b_1);
		// Custody percentages are appended bare here; the CSV adds the percent sign.
		htmlString.append(PCustodyPercent);
		htmlString.append(CommanClass.WorksheetC_Line4b_2);
		htmlString.append(DCustodyPercent);
		htmlString.append(CommanClass.WorksheetC_Line4b_3);

		htmlString.append(CommanClass.WorksheetC_Line4c_1);
		htmlString.append(PBasicObligation);

		htmlString.append(CommanClass.WorksheetC_Line4c_2);
		htmlString.append(DBasicObligation);
		htmlString.append(CommanClass.WorksheetC_Line4c_3);

		htmlString.append(CommanClass.WorksheetC_Line5_1);
		htmlString.append("$" + PSplitSupport);

		htmlString.append(CommanClass.WorksheetC_Line5_2);
		htmlString.append("$" + DSplitSupport);

		htmlString.append(CommanClass.WorksheetC_Line5_3);

		htmlString.append(CommanClass.WorksheetC_Line6);

		htmlString.append(CommanClass.WorksheetC_Line6a_1);
		htmlString.append("$" + PmonthlyCost);

		htmlString.append(CommanClass.WorksheetC_Line6a_2);
		htmlString.append("$" + DmonthlyCost);
		htmlString.append(CommanClass.WorksheetC_Line6a_3);

		htmlString.append(CommanClass.WorksheetC_Line6b_1);
		htmlString.append("$" + PhealthInsurance);
		htmlString.append(CommanClass.WorksheetC_Line6b_2);
		htmlString.append("$" + DhealthInsurance);

		htmlString.append(CommanClass.WorksheetC_Line6b_3);

		htmlString.append(CommanClass.WorksheetC_Line6c_1);
		htmlString.append("$" + PextraExp);
		htmlString.append(CommanClass.WorksheetC_Line6c_2);
		htmlString.append("$" + DextraExp);
		htmlString.append(CommanClass.WorksheetC_Line6c_3);

		htmlString.append(CommanClass.WorksheetC_Line6d_1);
		htmlString.append("$" + Padjustment);

		htmlString.append(CommanClass.WorksheetC_Line6d_2);
		htmlString.append("$" + Dadjustment);

		htmlString.append(CommanClass.WorksheetC_Line6d_3);

		htmlString.append("$" + Bothadjustment);
		htmlString.append(CommanClass.WorksheetC_Line6d_4);

		htmlString.append(CommanClass.WorksheetC_Line7_1);
		htmlString.append("$" + PFairShareAdjustments);
		htmlString.append(CommanClass.WorksheetC_Line7_2);
		htmlString.append("$" + DFairShareAdjustments);
		htmlString.append(CommanClass.WorksheetC_Line7_3);

		htmlString.append(CommanClass.WorksheetC_Line8_1);
		htmlString.append("$" + PFairShareExcess);

		htmlString.append(CommanClass.WorksheetC_Line8_2);
		htmlString.append("$" + DFairShareExcess);
		htmlString.append(CommanClass.WorksheetC_Line8_3);

		htmlString.append(CommanClass.WorksheetC_Line9_1);
		htmlString.append("$" + PparentSupport);
		htmlString.append(CommanClass.WorksheetC_Line9_2);
		htmlString.append("$" + DparentSupport);
		htmlString.append(CommanClass.WorksheetC_Line9_3);

		htmlString.append(CommanClass.WorksheetC_Line10_1);
		// Both order cells are filled, and at most one of them holds an amount; equal support
		// leaves both empty.
		htmlString.append(supportOrderYou());
		htmlString.append(CommanClass.WorksheetC_Line10_2);
		htmlString.append(supportOrderOtherParent());
		htmlString.append(CommanClass.WorksheetC_Line10_3);

		htmlString.append(CommanClass.Worksheet_HTML_Footer);

		htmlString.append(CommanClass.Worksheet_HTML_Suffix);

		// A failed or redundant create is ignored; new FileWriter below opens the file for
		// overwriting, so each call replaces the previous CSV.
		try {
			csvFile.createNewFile();
		}
		catch(Exception e) {
			
		}
		// Emits the same rows as the HTML, as four columns: label, You, Other Parent and Combined.
		try
		{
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

			// Writes the two parents' child counts and NumofChild as the combined column, all as
			// plain numbers.
			this.writeCsvData("     4a. NUMBER OF CHILDREN WITH PARENT", "" + parent_A, ""
					+ parent_B, "" + NumofChild);
			this.writeCsvData("        4b. Percentage of all children with parent", PCustodyPercent + "%", DCustodyPercent + "%", "");

			this.writeCsvData("            4c. Multiply line 4 times 5b for each parent", "" + PBasicObligation, ""
					+ DBasicObligation, "");
			this.writeCsvData("5.Support for children with other parent", "$" + PSplitSupport, "$" + DSplitSupport, "");
			this.writeCsvData("6. Adjustments", "", "", "");
			this.writeCsvData("     6a. Work Related Childcare Costs", "$" + PmonthlyCost, "$"
					+ DmonthlyCost, "");
			this.writeCsvData("        6b. Health Insurance Premiums", "$" + PhealthInsurance, "$"
					+ DhealthInsurance, "");
			this.writeCsvData("            6c. Extraordinary Expenses", "$" + PextraExp, "$" + DextraExp, "");
			this.writeCsvData("               6d. TOTAL ADJUSTMENTS", "$" + Padjustment, "$" + Dadjustment, "$"
					+ Bothadjustment);
			this.writeCsvData("7. PARENTS FAIR SHARE OF ADJUSTMENTS", "$" + PFairShareAdjustments, "$"
					+ DFairShareAdjustments, "");
			this.writeCsvData("8. ADJUSTMENTS IN EXCESS OF FAIR SHARE", "$" + PFairShareExcess, "$"
					+ DFairShareExcess, "");
			this.writeCsvData("9. PARENT 'S ADJUSTED SUPPORT OBLIGATION", "$" + PparentSupport, "$"
					+ DparentSupport, "");
			this.writeCsvData("10. RECOMMENDED CHILD SUPPORT ORDER", "" + supportOrderYou(), ""
					+ supportOrderOtherParent(), "");
			// Any exception during writing is logged. The HTML is returned either way.
			writer.flush();
			writer.close();
		}
		catch(Exception e)
		{
			// Logs the exception's toString, which gives its class name even when the message is
			// null.
			Log.e("", "" + e);
		}
		finally
		{
			// Closing again releases the file when a write threw before the close above; a second
			// close is harmless, and any error from it is swallowed.
			try { writer.close(); } catch(Exception e) {}
		}

		// The HTML was finished before the CSV step and is returned whether or not the file was
		// written.
		return htmlString.toString();
	}

	private void writeCsvHeader(String h1, String h2, String h3, String h4)
			throws IOException {
		String line = String.format("%s,%s,%s,%s\n", h1, h2, h3, h4);
		writer.write(line);
	}
	/**
	 * Joins four fields with commas and a newline, without quoting, so a comma inside a value
	 * would shift the columns that follow it.
	 */
	private void writeCsvData(String d, String e, String f, String g) throws IOException {
		String line = String.format("%s,%s,%s,%s\n", d, e, f, g);
		writer.write(line);
	}
}
