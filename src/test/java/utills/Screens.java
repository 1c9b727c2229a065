package utills;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: opens screens as the app does, taps list rows and comes back to a screen. */
public class Screens {

	static Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	/** Starts a screen with string extras given as key, value pairs. */
	public static <T extends Activity> T open(Class<T> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return start(screen, intent);
	}

	/** Checks that from started the given screen, then starts it with the same intent. */
	public static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		controllers.put(controller.get(), controller);
		return controller.get();
	}

	/** Pauses and resumes a screen, as when the user comes back to it. */
	public static void comeBack(Activity screen) {
		controllers.get(screen).pause().resume();
	}

	/** The row at position of the list with the given id, laid out as the user sees it. */
	public static View row(Activity screen, int listId, int position) {
		ListView list = (ListView) screen.findViewById(listId);
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}
}
