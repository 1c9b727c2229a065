/*
 * Checks the worksheet arithmetic without opening screens. worksheetFor adds one child per
 * overnight count to a fresh ChildSupportData, and worksheetForChildData picks a worksheet
 * subclass for it. The tests pin which subclass each custody pattern selects, the formatted order
 * for each parent, the rounding of schedule lookups and the deduction for other children. Incomes
 * default to 4000 for you and 2000 for the other parent, which gives you two thirds of the
 * combined 6000.
 */
package com.fenvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.model.ChildInfo;
import com.model.ChildSupportData;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utills.CommanClass;

/**
 * The worksheet maths. The stand-in schedule gives income x (10 + 4n) / 100 for n children at
 * incomes 1150 to 25000, and 50 in row "0"; at 6000, 840 for one child and 1080 for two.
 */
@RunWith(RobolectricTestRunner.class)
public class WorksheetTest {

	ChildSupportData data;

	@Before
	public void incomes() {
		CommanClass.RootviewControler_con = RuntimeEnvironment.getApplication();
		// Each test gets its own ChildSupportData rather than the shared CommanClass copy, so
		// children added in one test cannot leak into another.
		data = new ChildSupportData();
		data.parentYou.monthlyGrossIncome = 4000;
		data.parentOther.monthlyGrossIncome = 2000;
	}

	private Worksheet worksheetFor(int... overnights) {
		for (int nights : overnights) {
			ChildInfo child = new ChildInfo();
			child.numberOfOvernights = nights;
			data.childrenArray.add(child);
		}
		// The returned object is WorksheetA, B or C depending on the children's overnights, as the
		// tests below assert.
		return new Worksheet().worksheetForChildData(data);
	}

	@Test
	public void soleCustodyYouPayYourIncomeShareOfTheObligation() {
		Worksheet sheet = worksheetFor(52);
		assertTrue(sheet instanceof WorksheetA);
		// two thirds of 840
		assertEquals("$560.0", sheet.supportOrderYou());
		// Only the paying parent gets an order; the other side's string is empty rather than zero.
		assertEquals("", sheet.supportOrderOtherParent());
	}

	@Test
	public void sharedCustodyWeighsEachShareByTheOtherParentsNights() {
		Worksheet sheet = worksheetFor(182);
		assertTrue(sheet instanceof WorksheetB);
		// 840 x 1.5 = 1260; you: 840 x 183/365 = 421.15; other: 420 x 182/365 = 209.42
		assertEquals("$211.73", sheet.supportOrderYou());
		assertEquals("", sheet.supportOrderOtherParent());
		String html = sheet.detailHtml();
		// The detail HTML lists the 182 nights and their share of the year, 182 / 365 =
		// 49.863014%.
		assertTrue(html.contains("> 182</td>"));
		assertTrue(html.contains("> 49.863014%"));
	}

	@Test
	public void splitCustodySharesTheObligationByChildrenWithEachParent() {
		// One child mostly with you and one mostly with the other parent selects the split-custody
		// worksheet.
		Worksheet sheet = worksheetFor(52, 300);
		assertTrue(sheet instanceof WorksheetC);
		// 1080 split in half: you owe two thirds of 540, the other parent one third
		assertEquals("$180.0", sheet.supportOrderYou());
		assertEquals("", sheet.supportOrderOtherParent());
	}

	@Test
	public void eitherParentsOrderIsWorkedOutInACommaDecimalLocale() {
		Locale before = Locale.getDefault();
		// The default locale is switched to one that writes decimals with a comma, yet the orders
		// must still print with a dot.
		Locale.setDefault(Locale.GERMANY);
		try {
			String[] orders = { "$560.0", "$211.73", "$180.0" };
			int[][] nights = { { 52 }, { 182 }, { 52, 300 } };
			for (int i = 0; i < orders.length; i++) {
				// worksheetFor appends children, so each case starts from an empty list.
				data.childrenArray.clear();
				assertEquals(orders[i], worksheetFor(nights[i]).supportOrderYou());
				// the same case seen from the other side: incomes and nights swapped
				data.childrenArray.clear();
				data.parentYou.monthlyGrossIncome = 2000;
				data.parentOther.monthlyGrossIncome = 4000;
				int[] mirrored = new int[nights[i].length];
				for (int c = 0; c < mirrored.length; c++) {
					// A child with n nights at you has 365 - n at the other parent: 52 becomes 313
					// and 182 becomes 183.
					mirrored[c] = 365 - nights[i][c];
				}
				assertEquals(orders[i], worksheetFor(mirrored).supportOrderOtherParent());
				// Restores the 4000 and 2000 incomes for the next case.
				incomes();
			}
		} finally {
			// The default locale is shared by the whole JVM, so it is restored even when an
			// assertion fails.
			Locale.setDefault(before);
		}
	}

	@Test
	public void lookupsRoundToTheNearest50AndReadRowZeroBelow1150() {
		Worksheet sheet = new Worksheet();
		// Lookups use the nearest multiple of 50: 1234 reads row 1250 (1250 x 14 / 100 = 175),
		// 1224 reads 1200 (168), and 1225, exactly halfway, rounds up to 1250.
		assertEquals(175f, sheet.basicResponsibilityForIncome(1234, 1), 0f);
		assertEquals(168f, sheet.basicResponsibilityForIncome(1224, 1), 0f);
		assertEquals(175f, sheet.basicResponsibilityForIncome(1225, 1), 0f);
		// Below 1150 the row "0" value of 50 is used, and an income of 0 gives 0.
		assertEquals(50f, sheet.basicResponsibilityForIncome(1100, 2), 0f);
		assertEquals(0f, sheet.basicResponsibilityForIncome(0, 2), 0f);
	}

	@Test
	public void otherChildrenAreDeductedOnlyWithResponsibility() {
		data.parentYou.otherNonRelationshipChildren = 2;
		Worksheet sheet = worksheetFor(52);
		// Two other children change nothing on their own; the deduction needs the responsibility
		// flag as well.
		assertEquals(0f, sheet.PAdditionalResponsibilityMoney, 0f);

		data.parentYou.responsibilityForNonRelationshipChildren = true;
		// Rerunning on the same sheet picks up the flag just set on parentYou.
		sheet.performCalculations();
		assertEquals(720f, sheet.PAdditionalResponsibilityMoney, 0f);
		// The deduction is the schedule amount for two children at your 4000, 4000 x 18 / 100 =
		// 720, and it leaves 4000 - 720 = 3280.
		assertEquals(3280f, sheet.PadjustedGIncome, 0f);
	}
}
