/*
 * Launches the activity the manifest marks as launcher and checks that it is the splash, that it
 * clears the shared data, and that its continue control appears after a delay and opens the
 * children list. The launcher class is taken from the package manager's launch intent rather than
 * named directly, so a change in the manifest shows up here.
 */
package com.velnevel.ncchildcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorderix.RootviewControler;
import com.model.ChildInfo;
import com.zenritro.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utills.CommanClass;

/** Job 1, and the README's start command: launches the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	@SuppressWarnings("unchecked")
	public void launcherResetsDataShowsContinueAfterDelayAndOpensStepOne() throws Exception {
		CommanClass.loadLocalData();
		// A leftover child makes the reset visible, because the splash must leave the list empty.
		CommanClass.childSupportData.childrenArray.add(new ChildInfo());

		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(SplashViewController.class, launcher);
		assertTrue(CommanClass.childSupportData.childrenArray.isEmpty());
		View continues = splash.findViewById(R.id.continues);
		assertEquals(View.GONE, continues.getVisibility());

		// Advancing the main looper by 600 ms runs the delayed task that shows the continue
		// control, which is GONE before that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(View.VISIBLE, continues.getVisibility());
		TextView continueText = (TextView) splash.findViewById(R.id.continuestetxt);
		// Prints the launched class and its continue text, so a run of this test shows what
		// started.
		System.out.println("Started " + launcher.getName() + ", showing: " + continueText.getText());

		continueText.performClick();
		assertEquals(RootviewControler.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
