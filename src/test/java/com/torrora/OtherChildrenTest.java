/*
 * Covers the other-children screens for each parent. The parent being asked comes from the static
 * NonRelationshipTableViewController.parentInfo. Choosing none, or a count and then the
 * responsibility answer, stores the answer on that parent. For you, the flow then moves to the
 * other parent's income at index 0; for the other parent it goes to the disclaimer or the summary.
 * Moving on from your answers also points MonthlyIncomeViewControler.parentInfo at
 * data.parentOther.
 */
package com.torrora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static utills.Screens.follow;
import static utills.Screens.open;
import static utills.Screens.row;

import com.eltevik.MonthlyIncomeViewControler;
import com.model.ChildSupportData;
import com.tortaRo.CalculationSummaryViewController;
import com.tortaRo.DisclaimerViewController;
import com.zenritro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utills.CommanClass;

/** Jobs 8 and 9: other children and the responsibility for them. */
@RunWith(RobolectricTestRunner.class)
public class OtherChildrenTest {

	ChildSupportData data;

	@Before
	public void freshData() {
		CommanClass.loadLocalData();
		data = CommanClass.childSupportData;
	}

	@Test
	public void noneForYouOpensTheOtherParentsIncome() {
		NonRelationshipTableViewController.parentInfo = data.parentYou;
		NonRelationshipTableViewController others = open(NonRelationshipTableViewController.class);
		others.findViewById(R.id.nonelayout).performClick();

		assertEquals(0, data.parentYou.otherNonRelationshipChildren);
		// Index 0 restarts the amount screens, now for the other parent.
		assertEquals("0", shadowOf(others).getNextStartedActivity().getStringExtra("parentInfoIndex"));
		assertSame(data.parentOther, MonthlyIncomeViewControler.parentInfo);
	}

	@Test
	public void twoThenYesStoresTheCountAndTheResponsibility() {
		NonRelationshipTableViewController.parentInfo = data.parentYou;
		NonRelationshipTableViewController others = open(NonRelationshipTableViewController.class);
		// Row 1 stores two children and opens the screen that asks about responsibility, where row
		// 0 answers yes.
		row(others, R.id.otherchilderlistview, 1).performClick();
		NonRelationshipTogetherTableViewController together =
				follow(others, NonRelationshipTogetherTableViewController.class);
		row(together, R.id.otherchilderlistview, 0).performClick();

		assertEquals(2, data.parentYou.otherNonRelationshipChildren);
		assertTrue(data.parentYou.responsibilityForNonRelationshipChildren);
		assertSame(data.parentOther, MonthlyIncomeViewControler.parentInfo);
	}

	@Test
	public void otherParentsNoneOpensTheDisclaimerUntilItWasAgreed() {
		// Asked for the other parent, the same screen ends the questions instead of returning to
		// income.
		NonRelationshipTableViewController.parentInfo = data.parentOther;
		NonRelationshipTableViewController others = open(NonRelationshipTableViewController.class);
		others.findViewById(R.id.nonelayout).performClick();
		assertEquals(DisclaimerViewController.class.getName(),
				shadowOf(others).getNextStartedActivity().getComponent().getClassName());

		// Once viewedDisclaimer is set, the same tap skips the disclaimer and goes straight to the
		// summary.
		data.viewedDisclaimer = true;
		others.findViewById(R.id.nonelayout).performClick();
		assertEquals(CalculationSummaryViewController.class.getName(),
				shadowOf(others).getNextStartedActivity().getComponent().getClassName());
	}
}
