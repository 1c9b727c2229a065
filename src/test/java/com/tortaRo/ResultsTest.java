/*
 * Walks the end of the flow: agreeing to the disclaimer, the summary of both parents' orders, the
 * worksheet detail page, the share popup and the emailed CSV. answers opens the children list and
 * fills the shared data as if the earlier screens had run. agreeAndSeeResults is the common entry
 * point: it taps agree, follows to the summary and waits until the summary shows text, because the
 * figures are filled in after the screen starts.
 */
package com.tortaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static utills.Screens.follow;
import static utills.Screens.open;
import static utills.Screens.row;
import static utills.Screens.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorderix.RootviewControler;
import com.model.ChildInfo;
import com.torroza.OvernightsTableViewController;
import com.velnevel.ncchildcalc.SplashViewController;
import com.zenritro.R;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import utills.CommanClass;

/** Jobs 10 to 14: disclaimer, summary, details, share and email popups. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	RootviewControler children;

	/** One child with 52 nights with you, incomes 4000 and 2000: you pay $560.0 (worksheet A). */
	@Before
	public void answers() {
		CommanClass.loadLocalData();
		// The children list is kept so the start-over test can check that it is finished along
		// with later screens.
		children = open(RootviewControler.class);
		CommanClass.childSupportData.parentYou.monthlyGrossIncome = 4000;
		CommanClass.childSupportData.parentOther.monthlyGrossIncome = 2000;
		ChildInfo child = new ChildInfo();
		child.numberOfOvernights = 52;
		CommanClass.childSupportData.childrenArray.add(child);
	}

	private CalculationSummaryViewController agreeAndSeeResults() throws InterruptedException {
		DisclaimerViewController disclaimer = open(DisclaimerViewController.class);
		disclaimer.findViewById(R.id.iagreelayouttext).performClick();
		assertTrue(CommanClass.childSupportData.viewedDisclaimer);
		CalculationSummaryViewController summary = follow(disclaimer, CalculationSummaryViewController.class);
		TextView you = (TextView) summary.findViewById(R.id.youbalncetext);
		// The summary fills its text after it starts, so the loop sleeps 20 ms and drains the main
		// looper up to 200 times, about four seconds, until text appears.
		for (int i = 0; i < 200 && you.getText().length() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return summary;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static Dialog popup() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void summaryShowsThePayersOrderAndLinksToTheFirm() throws Exception {
		CalculationSummaryViewController summary = agreeAndSeeResults();
		assertEquals("$560.0", text(summary, R.id.youbalncetext));
		// The side that does not pay reads -0- on the summary, not the empty string the worksheet
		// returns.
		assertEquals("-0-", text(summary, R.id.otherparentsbalncetext));

		summary.findViewById(R.id.irosencomlayouttext).performClick();
		// The link opens through a chooser that wraps an ACTION_VIEW intent.
		Intent chooser = shadowOf(summary).getNextStartedActivity();
		Intent browse = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
	}

	@Test
	public void anIncomeBeyondTheScheduleShowsAnErrorAndNoOrder() throws Exception {
		// A combined 30000 lies beyond the schedule, so both sides show Error.
		CommanClass.childSupportData.parentYou.monthlyGrossIncome = 20000;
		CommanClass.childSupportData.parentOther.monthlyGrossIncome = 10000;
		CalculationSummaryViewController summary = agreeAndSeeResults();
		assertEquals("Error", text(summary, R.id.youbalncetext));
		assertEquals("Error", text(summary, R.id.otherparentsbalncetext));
	}

	@Test
	public void calculationDetailsShowTheWorksheet() throws Exception {
		CalculationSummaryViewController summary = agreeAndSeeResults();
		summary.findViewById(R.id.calculation_detailstext).performClick();
		CalculationDetailViewController details = follow(summary, CalculationDetailViewController.class);
		WebView page = (WebView) details.findViewById(R.id.webview);
		// The detail page is loaded as HTML data, so its content is read from the last
		// loadDataWithBaseURL call.
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("9. RECOMMENDED CHILD SUPPORT ORDER"));
		assertTrue(html.contains("$560.0"));
	}

	@Test
	public void sharePopupOffersSeeResultOnlyAfterTheDisclaimerAndNotOnTheSummary() throws Exception {
		// Before the disclaimer is agreed, the See result option is hidden on earlier screens.
		OvernightsTableViewController step = open(OvernightsTableViewController.class, "pos", "1");
		step.findViewById(R.id.homeshare).performClick();
		assertEquals(View.GONE, popup().findViewById(R.id.seeresultlayout).getVisibility());
		popup().findViewById(R.id.canclelayout).performClick();
		assertFalse(popup().isShowing());

		CalculationSummaryViewController summary = agreeAndSeeResults();
		// Called directly with the summary, share keeps the option hidden even after agreeing.
		CommanClass.share(summary);
		assertEquals(View.GONE, popup().findViewById(R.id.seeresultlayout).getVisibility());

		// Back on the earlier step after agreeing, the option now opens the summary.
		step.findViewById(R.id.homeshare).performClick();
		popup().findViewById(R.id.seeresultlayout).performClick();
		follow(step, CalculationSummaryViewController.class);
	}

	@Test
	public void startOverClosesTheScreensAndOpensAFreshSplash() {
		// Row 2 opens overnights, which leaves two screens to close on start over.
		row(children, R.id.step1listview, 2).performClick();
		OvernightsTableViewController overnights = follow(children, OvernightsTableViewController.class);
		overnights.findViewById(R.id.homeshare).performClick();
		popup().findViewById(R.id.startoverlayout).performClick();

		assertTrue(children.isFinishing());
		assertTrue(overnights.isFinishing());
		Intent splash = shadowOf(overnights).getNextStartedActivity();
		// Start over launches the splash with the clear-task and new-task flags, so it replaces
		// the whole back stack.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, splash.getFlags());
		// Starting the splash from that intent resets the shared data, so the child added in
		// answers is gone.
		start(SplashViewController.class, splash);
		assertTrue(CommanClass.childSupportData.childrenArray.isEmpty());
	}

	@Test
	public void emailResultSendsTheCsvThatTheWorksheetWrote() throws Exception {
		CalculationSummaryViewController summary = agreeAndSeeResults();
		// The summary's own share button labels the same row Email result, and tapping it sends
		// the CSV instead of opening results.
		summary.findViewById(R.id.homeshare).performClick();
		assertEquals("Email result", ((TextView) popup().findViewById(R.id.seeresulttext)).getText().toString());
		popup().findViewById(R.id.seeresultlayout).performClick();

		Intent chooser = shadowOf(summary).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Child Support Calculation", send.getStringExtra(Intent.EXTRA_SUBJECT));
		Uri csv = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", csv.getScheme());
		// The CSV is shared as a content URI with read permission granted. Reading it back through
		// the resolver checks that it holds the worksheet row with $560.0.
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		InputStream lent = summary.getContentResolver().openInputStream(csv);
		String written = new String(lent.readAllBytes());
		assertTrue(written.contains("9. RECOMMENDED CHILD SUPPORT ORDER,$560.0,"));
	}
}
