/*
 * Buys and restores the ad removal on the Remove_Adds screen, with InAppBilling answering unpaid
 * or, after answerPaid(true), paid. Each test then checks PreferenceManager's full flag and
 * whether game screens put an AdView into their play frames. open presses the home screen's Remove
 * Ads button and returns the screen it starts.
 */
package com.welritia.popmonsterdeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.InAppBilling;
import com.google.android.gms.ads.AdView;
import com.welritia.libgdxStuff.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Removing the ads through the billing stand-in, and the banners that go with them. */
public class RemoveAdsTest extends AppTest {

	static boolean hasBanner(ViewGroup frame) {
		// Only the frame's direct children are searched, so an AdView nested deeper is not found.
		for (int i = 0; i < frame.getChildCount(); i++)
			if (frame.getChildAt(i) instanceof AdView)
				return true;
		return false;
	}

	Remove_Adds open(MainActivity home) {
		home.findViewById(R.id.remove_ads).performClick();
		return next(home, Remove_Adds.class);
	}

	@Test
	public void unpaidBuyAndRestoreLeaveTheAdsAndCancelCloses() {
		Remove_Adds remove = open(home());
		remove.findViewById(R.id.remove_adds).performClick();
		remove.findViewById(R.id.restore).performClick();
		assertFalse(PreferenceManager.isFull());
		assertFalse(remove.isFinishing());
		// Neither buy nor restore sets isFull. The toast checked is the latest one shown, and the
		// screen stays open.
		assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
		remove.findViewById(R.id.cancle).performClick();
		assertTrue(remove.isFinishing());
		ClassicActivity game = newGame(R.id.classic, ClassicActivity.class);
		// With nothing bought, a new classic game still puts a banner in its play frame.
		assertTrue(hasBanner(game.findViewById(R.id.classic_play_frame)));
	}

	@Test
	public void paidPurchaseHidesTheButtonAndTheBanners() {
		// The paid answer is set before the home screen is built and the purchase is made.
		InAppBilling.answerPaid(true);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Remove_Adds remove = open(controller.get());
		remove.findViewById(R.id.remove_adds).performClick();
		assertTrue(remove.isFinishing());
		// Pausing and resuming home is what makes it hide the Remove Ads button after the
		// purchase.
		controller.pause().resume();
		assertEquals(View.GONE, controller.get().findViewById(R.id.remove_ads).getVisibility());
		assertFalse(hasBanner(newGame(R.id.clear_all, ChallengeActivity.class).findViewById(R.id.challenge_play_frame)));
		assertFalse(hasBanner(newGame(R.id.timed, TimedActivity.class).findViewById(R.id.timed_play_frame)));
	}

	@Test
	public void restoreFindsAnOwnedPurchase() {
		InAppBilling.answerPaid(true);
		MainActivity home = home();
		// The first purchase makes the product owned. The local flags are then cleared, so only
		// restore can set isFull again.
		open(home).findViewById(R.id.remove_adds).performClick();
		PreferenceManager.disableFull();
		PreferenceManager.setRemove(false);
		Remove_Adds remove = open(home);
		remove.findViewById(R.id.restore).performClick();
		assertTrue(PreferenceManager.isFull());
		assertTrue(remove.isFinishing());
	}
}
