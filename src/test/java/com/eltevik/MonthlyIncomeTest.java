/*
 * Drives the monthly-amount screen through Robolectric: the picker value stored on Next, the alert
 * that blocks a combined income the screen rejects, a prefilled amount kept when untouched, and
 * the info panel and onward step from index 4. Each test reloads the shared CommanClass data
 * first. The screen reads which parent it fills from the static
 * MonthlyIncomeViewControler.parentInfo, so that field must be set before open is called.
 */
package com.eltevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static utills.Screens.follow;
import static utills.Screens.open;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.GalbeDex.InfoPanelViewController;
import com.model.ChildSupportData;
import com.torrora.NonRelationshipTableViewController;
import com.zenritro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import utills.CommanClass;

/** Jobs 6 and 7: the monthly amounts and the info panel. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyIncomeTest {

	ChildSupportData data;

	@Before
	public void freshData() {
		CommanClass.loadLocalData();
		// CommanClass keeps a static context, and it is set to the test application before any
		// screen is opened.
		CommanClass.RootviewControler_con = RuntimeEnvironment.getApplication();
		data = CommanClass.childSupportData;
		// The screen takes its parent from this static field rather than from the intent, so it is
		// pointed at the freshly loaded parentYou before every test.
		MonthlyIncomeViewControler.parentInfo = data.parentYou;
	}

	@Test
	public void enteredIncomeIsStoredAndNextOpensTheNextIndex() {
		MonthlyIncomeViewControler income = open(MonthlyIncomeViewControler.class, "parentInfoIndex", "0");
		// With the other pickers left at zero, a 5 here is stored as 5000, the amount the
		// assertion below expects.
		picker(income, R.id.numberPicker2).setValue(5);
		income.findViewById(R.id.next).performClick();

		assertEquals(5000, data.parentYou.monthlyGrossIncome);
		// Next from index 0 opens the same screen class again at the following index, whose header
		// reads Your Child Support.
		MonthlyIncomeViewControler childSupport = follow(income, MonthlyIncomeViewControler.class);
		assertEquals("Your Child Support", ((TextView) childSupport.findViewById(R.id.header)).getText().toString());
	}

	@Test
	public void combinedIncomeOver25000ShowsTheAlertAndStays() {
		// With the other parent already at 20000, a 1 on numberPicker1 pushes the combined income
		// past the screen's limit, so Next raises an alert instead of moving on.
		data.parentOther.monthlyGrossIncome = 20000;
		MonthlyIncomeViewControler income = open(MonthlyIncomeViewControler.class, "parentInfoIndex", "0");
		picker(income, R.id.numberPicker1).setValue(1);
		income.findViewById(R.id.next).performClick();

		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// No started activity shows that the screen stayed where it was behind the alert.
		assertNull(shadowOf(income).getNextStartedActivity());
	}

	@Test
	public void shownStoredAmountIsKeptWhenNextIsPressedUntouched() {
		data.parentYou.healthInsurancePremiums = 1250;
		MonthlyIncomeViewControler insurance = open(MonthlyIncomeViewControler.class, "parentInfoIndex", "3");
		// A stored 1250 prefills the pickers, with numberPicker3 showing 2, and pressing Next
		// without touching them writes back the same 1250 rather than a changed value.
		assertEquals(2, picker(insurance, R.id.numberPicker3).getValue());
		insurance.findViewById(R.id.next).performClick();

		assertEquals(1250, data.parentYou.healthInsurancePremiums);
	}

	@Test
	public void lastIndexHasTheInfoPanelAndGoesOnToOtherChildren() {
		// Index 4 is the last amount: the info button shows there, and Next leaves the series for
		// the other-children table.
		MonthlyIncomeViewControler expenses = open(MonthlyIncomeViewControler.class, "parentInfoIndex", "4");
		View info = expenses.findViewById(R.id.info);
		assertEquals(View.VISIBLE, info.getVisibility());
		info.performClick();
		InfoPanelViewController panel = follow(expenses, InfoPanelViewController.class);
		panel.findViewById(R.id.donetext).performClick();
		// Done on the panel finishes it, which returns to the amount screen.
		assertTrue(panel.isFinishing());

		expenses.findViewById(R.id.next).performClick();
		follow(expenses, NonRelationshipTableViewController.class);
	}

	private static NumberPicker picker(MonthlyIncomeViewControler screen, int id) {
		return (NumberPicker) screen.findViewById(id);
	}
}
