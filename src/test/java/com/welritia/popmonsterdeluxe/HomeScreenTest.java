/*
 * Drives the home screen and the screens it opens through AppTest's helpers. Saved settings are
 * checked in PreferenceManager, and playback through Music_Manager's static players and sound
 * pool. image reads back which drawable resource an ImageView was given, so tests compare resource
 * ids rather than pixels. The rate tests count mode-menu openings on one home screen, and the
 * count starts over after Not now.
 */
package com.welritia.popmonsterdeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.welritia.libgdxStuff.PreferenceManager;

import org.junit.Test;

/** The home screen, its help, the mode menus and the rate screen. */
public class HomeScreenTest extends AppTest {

	static int image(ImageView view) {
		// Robolectric's shadow records the resource id that the drawable was created from.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void soundButtonFlipsTheSavedMuteAndTheMenuMusic() {
		MainActivity home = home();
		ImageView sound = home.findViewById(R.id.sound);
		assertTrue(Music_Manager.menuPlayer.isPlaying());
		sound.performClick();
		assertTrue(PreferenceManager.getMute());
		assertFalse(Music_Manager.menuPlayer.isPlaying());
		assertEquals(R.drawable.soundoff_selector, image(sound));
		// The button sound is checked before unmuting: muting plays no click, and the later unmute
		// does.
		assertFalse(shadowOf(Music_Manager.soundPool).wasResourcePlayed(R.raw.button));
		sound.performClick();
		assertFalse(PreferenceManager.getMute());
		assertTrue(Music_Manager.menuPlayer.isPlaying());
		assertEquals(R.drawable.soundon_selector, image(sound));
		assertTrue(shadowOf(Music_Manager.soundPool).wasResourcePlayed(R.raw.button));
	}

	@Test
	public void gameScreensPlayTheGameMusicUnlessMuted() {
		newGame(R.id.timed, TimedActivity.class);
		assertTrue(Music_Manager.gamePlayer.isPlaying());
		assertFalse(Music_Manager.menuPlayer.isPlaying());
		// The game music is stopped and mute saved before the second game, so the asserts show
		// that with mute on neither player starts.
		Music_Manager.game_stop();
		PreferenceManager.setMute(true);
		newGame(R.id.classic, ClassicActivity.class);
		assertFalse(Music_Manager.gamePlayer.isPlaying());
		assertFalse(Music_Manager.menuPlayer.isPlaying());
	}

	@Test
	public void optionsMenuInflates() {
		MainActivity home = home();
		// The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to inflate into.
		Menu menu = new PopupMenu(home, home.findViewById(R.id.logo)).getMenu();
		assertTrue(home.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.menu_settings));
	}

	@Test
	public void helpOpensAndCloses() {
		MainActivity home = home();
		home.findViewById(R.id.help).performClick();
		Help help = next(home, Help.class);
		help.findViewById(R.id.close).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void eachModeButtonOpensItsMenuWithItsLogo() {
		int[][] modes = { { R.id.classic, R.drawable.classic_logo }, { R.id.clear_all, R.drawable.challenge_logo },
				{ R.id.timed, R.drawable.timed_logo } };
		MainActivity home = home();
		for (int[] mode : modes) {
			home.findViewById(mode[0]).performClick();
			assertEquals(mode[1], image(next(home, MenuScreen.class).findViewById(R.id.logo)));
		}
	}

	@Test
	public void continueIsDimmedUntilALevelIsSavedAndNewGameClearsTheSave() {
		MainActivity home = home();
		home.findViewById(R.id.timed).performClick();
		ImageView continu = next(home, MenuScreen.class).findViewById(R.id.continu);
		assertFalse(continu.isEnabled());
		// With no saved level, Continue is disabled and drawn at alpha 80 of 255.
		assertEquals(80, continu.getImageAlpha());

		// Saves a score with level 2, and a freshly opened MenuScreen then enables Continue.
		PreferenceManager.putScore(1200, 2);
		home.findViewById(R.id.timed).performClick();
		MenuScreen menu = next(home, MenuScreen.class);
		assertTrue(menu.findViewById(R.id.continu).isEnabled());
		menu.findViewById(R.id.new_game).performClick();
		// New Game resets the saved level and score to 0 and closes the menu.
		assertEquals(0, PreferenceManager.getLevel());
		assertEquals(0, PreferenceManager.getScore());
		assertTrue(menu.isFinishing());
	}

	RateAppActivity rateScreenAfterSixMenus(MainActivity home) {
		// Openings one to five start nothing from the menu. next consumes each MenuScreen intent
		// from home, so assertNull looks only at what the menu itself started.
		for (int n = 1; n < 6; n++) {
			home.findViewById(R.id.classic).performClick();
			MenuScreen menu = next(home, MenuScreen.class);
			assertNull(shadowOf(menu).getNextStartedActivity());
		}
		home.findViewById(R.id.classic).performClick();
		// On the sixth opening, the menu starts RateAppActivity.
		return next(next(home, MenuScreen.class), RateAppActivity.class);
	}

	@Test
	public void rateNowOpensTheStorePage() {
		RateAppActivity rate = rateScreenAfterSixMenus(home());
		rate.findViewById(R.id.rate).performClick();
		Intent store = shadowOf(rate).getNextStartedActivity();
		// Rate now starts a view intent for the app's store page and closes the rate screen.
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.welritia.popmonsterdeluxe", store.getDataString());
		assertTrue(rate.isFinishing());
	}

	@Test
	public void notNowAsksAgainSixMenusLaterAndNeverDoesNot() {
		MainActivity home = home();
		RateAppActivity rate = rateScreenAfterSixMenus(home);
		rate.findViewById(R.id.notnow).performClick();
		assertTrue(rate.isFinishing());
		// After Not now, six more openings bring the rate screen back. After Never, the next
		// opening starts nothing from its menu.
		rate = rateScreenAfterSixMenus(home);
		rate.findViewById(R.id.never).performClick();
		assertTrue(rate.isFinishing());
		home.findViewById(R.id.classic).performClick();
		assertNull(shadowOf(next(home, MenuScreen.class)).getNextStartedActivity());
	}
}
