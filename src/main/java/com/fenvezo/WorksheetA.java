/*
 * Turns the sole-custody case into output, the case where every child's numberOfOvernights is at
 * most 122 or every one is at least 243. It keeps the base calculation and derives each parent's
 * recommended order from the sole-custody fields. detailHtml returns the worksheet as HTML built
 * from CommanClass text fragments and also rewrites ChildSupportCalulation.csv with the same rows.
 * The writer field is shared with the two CSV helpers, which write only while detailHtml has it
 * open.
 */
package com.fenvezo;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

import utills.CommanClass;

public class WorksheetA extends Worksheet {

	@Override
	public void performCalculations() {
		// Adds nothing to the base calculation, which sets solecustody for any data that makes
		// worksheetForChildData pick this class.
		super.performCalculations();
	}

	float nonCustodialParentAdjustment_You;
	float adjustedSupport_You;

	float nonCustodialParentAdjustment_OtherParent;
	float adjustedSupport_OtherParent;
	Context con;
	/**
	 * The path is fixed when the instance is created. Every detailHtml() call rewrites this one
	 * file in the app's own files, where no other app can read it.
	 */
	File root = CommanClass.RootviewControler_con.getFilesDir();
	/**
	 * Field initializers run during construction, so CommanClass.RootviewControler_con must be set
	 * before any WorksheetA is created.
	 */
	File csvFile = new File(root, "ChildSupportCalulation.csv");
	/**
	 * detailHtml opens this for each export; writeCsvHeader and writeCsvData assume it is open.
	 */
	FileWriter writer;

	@Override
	public String supportOrderYou() {
		String result = "";
		// parentYou gets an order only when every child counts in parent_A. The amount is rounded
		// to cents through a US-locale string and parsed back to a float, so trailing zeros drop:
		// 512.30 shows as "$512.3", and 512.346 as "$512.35".
		if (parent_A == NumofChild) {
			float value = PAdjustedSupport - PNonCustAdjustment;
			float ans = Float.parseFloat(String.format(Locale.US, "%.2f", value));
			result = "$" + ans;
		}
		return result;
	}

	@Override
	public String supportOrderOtherParent() {
		String result = "";
		// The mirror case for parentOther: an order only when every child counts in parent_B,
		// using the D fields and the same rounding.
		if (parent_B == NumofChild) {
			float value = DAdjustedSupport - DNonCustAdjustment;
			float ans = Float.parseFloat(String.format(Locale.US, "%.2f", value));
			result = "$" + ans;
		}
		return result;
	}

	@Override
	public String detailHtml() {

		// Fragments and values alternate in the same order as the CSV rows written below. Floats
		// appended by concatenation use Float.toString, so 1234.5 prints as "$1234.5", with no
		// thousands separator.
		StringBuffer htmlString = new StringBuffer();

		htmlString.append(CommanClass.Worksheet_HTML_Prefix);
		htmlString.append(CommanClass.Worksheet_HTML_Header);

		try {
			htmlString.append(CommanClass.Worksheet_Line1_1);
			htmlString.append("$" + Pincome);
			htmlString.append(CommanClass.Worksheet_Line1_2);
			htmlString.append("$" + Dincome);
			htmlString.append(CommanClass.Worksheet_Line1_3);
		} catch (Exception e) {
			Log.e("", "" + e.getMessage().toString());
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

		htmlString.append(CommanClass.WorksheetA_Line5);

		htmlString.append(CommanClass.WorksheetA_Line5a_1);
		htmlString.append("$" + PmonthlyCost);
		htmlString.append(CommanClass.WorksheetA_Line5a_2);
		htmlString.append("$" + DmonthlyCost);
		htmlString.append(CommanClass.WorksheetA_Line5a_3);

		htmlString.append(CommanClass.WorksheetA_Line5b_1);
		htmlString.append("$" + PhealthInsurance);
		htmlString.append(CommanClass.WorksheetA_Line5b_2);
		htmlString.append("$" + DhealthInsurance);
		htmlString.append(CommanClass.WorksheetA_Line5b_3);

		htmlString.append(CommanClass.WorksheetA_Line5c_1);
		htmlString.append("$" + PextraExp);
		htmlString.append(CommanClass.WorksheetA_Line5c_2);
		htmlString.append("$" + DextraExp);
		htmlString.append(CommanClass.WorksheetA_Line5c_3);

		htmlString.append(CommanClass.WorksheetA_Line5d_1);
		htmlString.append("$" + Padjustment);
		htmlString.append(CommanClass.WorksheetA_Line5d_2);
		htmlString.append("$" + Dadjustment);
		htmlString.append(CommanClass.WorksheetA_Line5d_3);
		htmlString.append("$" + Bothadjustment);

		htmlString.append(CommanClass.WorksheetA_Line5d_4);

		htmlString.append(CommanClass.WorksheetA_Line6_1);
		htmlString.append("$" + totalSobligation);
		htmlString.append(CommanClass.WorksheetA_Line6_2);

		htmlString.append(CommanClass.WorksheetA_Line7_1);
		htmlString.append("$" + PAdjustedSupport);
		htmlString.append(CommanClass.WorksheetA_Line7_2);
		htmlString.append("$" + DAdjustedSupport);
		htmlString.append(CommanClass.WorksheetA_Line7_3);

		htmlString.append(CommanClass.WorksheetA_Line8_1);
		htmlString.append("$" + PNonCustAdjustment);
		htmlString.append(CommanClass.WorksheetA_Line8_2);
		htmlString.append("$" + DNonCustAdjustment);
		htmlString.append(CommanClass.WorksheetA_Line8_3);

		htmlString.append(CommanClass.WorksheetA_Line9_1);
		// The order methods read only fields, so calling them again for the CSV gives the same
		// text as in the HTML.
		htmlString.append(supportOrderYou());
		htmlString.append(CommanClass.WorksheetA_Line9_2);
		htmlString.append(supportOrderOtherParent());
		htmlString.append(CommanClass.WorksheetA_Line9_3);

		htmlString.append(CommanClass.Worksheet_HTML_Footer);

		htmlString.append(CommanClass.Worksheet_HTML_Suffix);

		// CSV export for Worksheet A
		try {
			// A failure here is ignored; the FileWriter below creates or truncates the file anyway
			// and throws its own IOException, which is logged.
			csvFile.createNewFile();
		} catch (Exception e) {
		}
		try {
			writer = new FileWriter(csvFile);
			// Each row is four fields joined by commas, with no quoting. The labels contain no
			// commas, and Float.toString adds no grouping commas, so every row keeps four columns.
			writeCsvHeader("", "You", "Other Parent ", "Combined");
			writeCsvData("1. MONTHLY GROSS INCOME", "$" + Pincome, "$"
					+ Dincome, "");
			writeCsvData("     1b. Minus pre-existing child support payment",
					"$" + Ppreexisting, "$" + Dpreexisting, "");
			writeCsvData(
					"           1c. Minus responsibility for other children",
					"$" + PAdditionalResponsibilityMoney, "$"
							+ DAdditionalResponsibilityMoney, "");
			writeCsvData("2. MONTHLY ADJUSTED GROSS INCOME", "$"
					+ PadjustedGIncome, "$" + DadjustedGIncome, "$"
					+ BothadjustedIncome);
			writeCsvData("3. PERCENTAGE SHARE OF INCOME", PshareIncome + "%",
					DshareIncome + "%", "");
			writeCsvData("4. BASIC CHILD SUPPORT OBLIGATION", "", "",
					"$" + CombinedBasicObligation);
			writeCsvData("5. Adjustments", "", "", "");
			writeCsvData("       5a. Work Related Childcare Costs", "$"
					+ PmonthlyCost, "$" + DmonthlyCost, "");
			writeCsvData("             5b. Health Insurance Premiums", "$"
					+ PhealthInsurance, "$" + DhealthInsurance, "");
			writeCsvData("                  5c. Extraordinary Expenses", "$"
					+ PextraExp, "$" + DextraExp, "");
			writeCsvData("5d. TOTAL ADJUSTMENTS", "$" + Padjustment, "$"
					+ Dadjustment, "$" + Bothadjustment);
			writeCsvData("6. TOTAL CHILD SUPPORT OBLIGATION", "", "", "$"
					+ totalSobligation);
			writeCsvData("7. EACH PARENT'S SUPPORT OBLIGATION", "$"
					+ PAdjustedSupport, "$" + DAdjustedSupport, "");
			writeCsvData("8. NONCUSTODIAL PARENT ADJUSTMENT", "$"
					+ PNonCustAdjustment, "$" + DNonCustAdjustment, "");
			writeCsvData("9. RECOMMENDED CHILD SUPPORT ORDER", ""
					+ supportOrderYou(), "" + supportOrderOtherParent(), "");
			writer.flush();
			writer.close();
		} catch (Exception e) {
			Log.e("", "" + e.getMessage().toString());
		} finally {
			// Closing again releases the file when a write has thrown. A second close on the same
			// writer has no effect, and any exception here is dropped.
			try { writer.close(); } catch (Exception e) {}
		}
		// The HTML is returned whether or not the CSV export succeeded.
		return htmlString.toString();
	}

	private void writeCsvHeader(String h1, String h2, String h3, String h4)
			throws IOException {
		// Uses a literal newline instead of %n, so rows end in \n on every platform.
		String line = String.format("%s,%s,%s,%s\n", h1, h2, h3, h4);
		writer.write(line);
	}

	private void writeCsvData(String d, String e, String f, String g)
			throws IOException {
		String line = String.format("%s,%s,%s,%s\n", d, e, f, g);
		writer.write(line);
	}

}
