package com.welritia.popmonsterdeluxe;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.InAppBilling;
import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Runs the app under Robolectric, with the stand-ins back at their answers before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void resetStandIns() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		InAppBilling.answerPaid(false);
		Session.allowSignIn(false);
		Session.setActiveSession(null);
		WebDialog.posted().clear();
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The home screen as the launcher starts it, past its splash. */
	protected static MainActivity home() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(2000);
		return home;
	}

	/** Home screen, a mode button, then New Game in that mode's menu. */
	protected static <T extends Activity> T newGame(int modeButton, Class<T> type) {
		MainActivity home = home();
		home.findViewById(modeButton).performClick();
		MenuScreen menu = next(home, MenuScreen.class);
		menu.findViewById(R.id.new_game).performClick();
		return next(menu, type);
	}

	/** Starts the screen of the given type that {@code from} asked for next, passing over others. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent;
		do {
			intent = shadowOf(from).getNextStartedActivity();
			assertNotNull(type.getSimpleName() + " not started", intent);
		} while (!type.getName().equals(intent.getComponent().getClassName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the result that {@code child} finished with to {@code parent}, which started it. */
	protected static void answer(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle(0);
	}
}
