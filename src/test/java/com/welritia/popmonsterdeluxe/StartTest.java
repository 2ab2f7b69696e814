/*
 * Resolves the launcher's intent from the package manager instead of naming the home activity, so
 * the test starts whichever activity the package declares for launch.
 */
package com.welritia.popmonsterdeluxe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, waits out the 2 s splash and prints what the home screen
 * shows: each view's id, visibility and image or text.
 */
public class StartTest extends AppTest {

	@Test
	public void launcherShowsTheModeButtonsAfterTheSplash() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launch intent's component names the class, which is loaded by name and checked to be
		// an Activity.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(type, launch).setup().get();
		// Before the looper is idled, the splash is still showing.
		assertEquals(View.VISIBLE, home.findViewById(R.id.splash_screen).getVisibility());
		idle(2000);
		print(home.getWindow().getDecorView().findViewById(android.R.id.content), "");
		assertEquals(View.GONE, home.findViewById(R.id.splash_screen).getVisibility());
		for (int id : new int[] { R.id.classic, R.id.clear_all, R.id.timed, R.id.help, R.id.remove_ads, R.id.sound })
			assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
	}

	static void print(View view, String indent) {
		// Views without an id print "(no id)", and others print their resource entry name.
		String id = view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId());
		// Any visibility that is neither VISIBLE nor GONE prints as invisible.
		String visibility = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
		String shows = "";
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// A drawable with no source resource (id 0 or below) prints "?". An ImageView with no
			// drawable prints nothing extra, since it is not a TextView.
			int res = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			shows = " image " + (res > 0 ? view.getResources().getResourceEntryName(res) : "?");
		} else if (view instanceof TextView) {
			shows = " text \"" + ((TextView) view).getText() + "\"";
		}
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + visibility + shows);
		// Children are printed depth first, with two more spaces of indent for each level.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
