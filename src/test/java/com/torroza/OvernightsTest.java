/*
 * Exercises the overnights list, the per-child choice screen and the typed custom count. Chosen
 * counts are written straight into the shared ChildInfo objects, and the list shows them only
 * after the screen is paused and resumed, so the tests set counts and then call comeBack. Next
 * appears once each child has a count. With shared mode on, Next copies the first child's count to
 * the others before it opens your income.
 */
package com.torroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static utills.Screens.comeBack;
import static utills.Screens.follow;
import static utills.Screens.open;
import static utills.Screens.row;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltevik.MonthlyIncomeViewControler;
import com.model.ChildInfo;
import com.zenritro.R;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utills.CommanClass;

/** Jobs 3 to 5: overnights, the overnight choice and the custom count. */
@RunWith(RobolectricTestRunner.class)
public class OvernightsTest {

	ArrayList<ChildInfo> children;

	@Before
	public void freshData() {
		CommanClass.loadLocalData();
		children = CommanClass.childSupportData.childrenArray;
	}

	@Test
	public void oneChildPicksAScheduleAndGoesOnToYourIncome() {
		children.add(new ChildInfo());
		OvernightsTableViewController overnights = open(OvernightsTableViewController.class, "pos", "1");
		View next = overnights.findViewById(R.id.next);
		// For a single child the shared or per-child toggle is hidden, and Next stays hidden until
		// a count is chosen.
		assertEquals(View.GONE, overnights.findViewById(R.id.togalebuttonlayout).getVisibility());
		assertEquals(View.GONE, next.getVisibility());

		row(overnights, R.id.step1listview, 0).performClick();
		OvernightSelectTableview choice = follow(overnights, OvernightSelectTableview.class);
		// Row 1 of the choice list stores 104 nights and closes the choice screen.
		row(choice, R.id.selectablelist, 1).performClick();
		assertTrue(choice.isFinishing());
		assertEquals(104, children.get(0).numberOfOvernights);

		// The list rereads the counts on resume, so the chosen 104 shows only after comeBack.
		comeBack(overnights);
		TextView count = (TextView) row(overnights, R.id.step1listview, 0).findViewById(R.id.TextView2);
		assertEquals("(104)>", count.getText().toString());
		assertEquals(View.VISIBLE, next.getVisibility());
		// Cleared first, so the assertion below proves that Next set it to parentYou.
		MonthlyIncomeViewControler.parentInfo = null;
		next.performClick();
		assertEquals("0", shadowOf(overnights).getNextStartedActivity().getStringExtra("parentInfoIndex"));
		assertSame(CommanClass.childSupportData.parentYou, MonthlyIncomeViewControler.parentInfo);
	}

	@Test
	public void perChildModeWaitsForEveryChildAndSharedModeCopiesOneCount() {
		children.add(new ChildInfo());
		children.add(new ChildInfo());
		OvernightsTableViewController overnights = open(OvernightsTableViewController.class, "pos", "2");
		View toggle = overnights.findViewById(R.id.overnighttogle);
		View next = overnights.findViewById(R.id.next);

		// Dragging the toggle to the left turns shared mode off.
		drag(toggle, -200);
		assertFalse(CommanClass.childSupportData.sameForAllChildren);
		children.get(0).numberOfOvernights = 52;
		comeBack(overnights);
		assertEquals(View.GONE, next.getVisibility());
		children.get(1).numberOfOvernights = 260;
		comeBack(overnights);
		assertEquals(View.VISIBLE, next.getVisibility());

		// A far drag to the right turns it back on, and Next then copies child 0's 52 over child
		// 1's 260.
		drag(toggle, 10000);
		assertTrue(CommanClass.childSupportData.sameForAllChildren);
		next.performClick();
		assertEquals(52, children.get(1).numberOfOvernights);
	}

	@Test
	public void otherCountIsTypedWithinAYearAndKeptOnBack() {
		children.add(new ChildInfo());
		// The choice screen writes into the ChildInfo held in this static field, so the field is
		// set before the screen opens.
		OvernightSelectTableview.childInfo = children.get(0);
		OvernightSelectTableview choice = open(OvernightSelectTableview.class, "childNumber", "1");
		choice.findViewById(R.id.otherlayout).performClick();
		OvernightOther other = follow(choice, OvernightOther.class);

		EditText typed = (EditText) other.findViewById(R.id.overnightedittext);
		// Typed one key at a time, the last digit is refused because 366 would exceed a year,
		// which leaves 36.
		type(typed, "366");
		assertEquals("36", typed.getText().toString());
		typed.setText("10");
		// An insertion that would make 910 is refused as well, so the check covers the whole
		// resulting text and not only keys added at the end.
		typed.getText().insert(0, "9");
		assertEquals("10", typed.getText().toString());
		typed.setText("");
		type(typed, "200");
		// Back is what saves the typed 200 to the child.
		other.onBackPressed();
		assertEquals(200, children.get(0).numberOfOvernights);

		comeBack(choice);
		TextView shown = (TextView) choice.findViewById(R.id.overnighttextvalue);
		// After resuming, the choice screen shows the custom count in this text view.
		assertEquals("(200) >", shown.getText().toString());
	}

	/**
	 * Appends key by key, so any input filter sees each keystroke as it would during typing.
	 */
	private static void type(EditText field, String keys) {
		for (char key : keys.toCharArray()) {
			field.getText().append(key);
		}
	}

	/**
	 * Sends a down and then a move to toX with no up event; the toggle changes on these two events
	 * alone.
	 */
	private static void drag(View toggle, float toX) {
		long now = SystemClock.uptimeMillis();
		toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 0, 0));
	}
}
