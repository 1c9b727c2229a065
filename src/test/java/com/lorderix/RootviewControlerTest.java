/*
 * Checks the number-of-children list: tapping a row resizes the shared children list to that row's
 * count and starts the overnights screen with the count as a "pos" string extra.
 */
package com.lorderix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.torroza.OvernightsTableViewController;
import com.zenritro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utills.CommanClass;

/** Job 2: the number of children. */
@RunWith(RobolectricTestRunner.class)
public class RootviewControlerTest {

	@Test
	public void tappingARowResizesChildrenAndOpensOvernights() {
		CommanClass.loadLocalData();
		RootviewControler screen = Robolectric.buildActivity(RootviewControler.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.step1listview);
		// Robolectric does not lay out list rows on its own; populateItems creates them so that
		// getChildAt returns views.
		shadowOf(list).populateItems();

		// Row index 2 means three children, so the list grows to 3 and pos is "3".
		list.getChildAt(2).performClick();
		assertEquals(3, CommanClass.childSupportData.childrenArray.size());
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(OvernightsTableViewController.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("pos"));

		// Tapping the first row afterwards shrinks the list back to one, so the size is set to the
		// choice and does not only grow.
		list.getChildAt(0).performClick();
		assertEquals(1, CommanClass.childSupportData.childrenArray.size());
	}
}
