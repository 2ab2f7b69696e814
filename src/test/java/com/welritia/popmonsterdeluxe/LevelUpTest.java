/*
 * Opens the LevelUp result screen directly, with the extras a passed level carries, and reads what
 * it shows and saves. digits turns a row of digit images back into a number string. The share
 * tests press the share button with sign-in refused, as AppTest sets it before each test, or
 * allowed, and read the stories gathered in WebDialog.posted.
 */
package com.welritia.popmonsterdeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.welritia.libgdxStuff.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The level result: its digits, what a pass saves, and the share button. */
public class LevelUpTest extends AppTest {

	/** The result screen as a classic game opens it after a passed level. */
	static LevelUp passed(long score, int level, int timeBonus) {
		// The game mode is saved before the screen is built, so the screen reads mode 1 while it
		// is created.
		PreferenceManager.setGameMode(1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelUp.class).putExtra("score", score)
				.putExtra("level", level).putExtra("time_bonus", timeBonus).putExtra("pass", true);
		return Robolectric.buildActivity(LevelUp.class, intent).setup().get();
	}

	static String digits(LinearLayout row) {
		// Index d of this table holds the drawable for digit d, so a resource id maps back to its
		// digit.
		int[] a = { R.drawable.a0, R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
				R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9 };
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < row.getChildCount(); i++) {
			// Each child's drawable resource is looked up, and children whose image is not a digit
			// add nothing to the string.
			int res = shadowOf(((ImageView) row.getChildAt(i)).getDrawable()).getCreatedFromResId();
			for (int d = 0; d < 10; d++)
				if (a[d] == res)
					shown.append(d);
		}
		return shown.toString();
	}

	@Test
	public void passShowsTheDigitsAndSavesTotalAndLevel() {
		LevelUp result = passed(1250, 3, 475);
		assertEquals("001250", digits(result.findViewById(R.id.basic_score)));
		assertEquals("000475", digits(result.findViewById(R.id.time_bonus)));
		// The total is the basic score plus the time bonus, 1250 + 475 = 1725, drawn as six digits
		// with leading zeros.
		assertEquals("001725", digits(result.findViewById(R.id.total_score)));
		assertEquals(1725, PreferenceManager.getScore());
		assertEquals(3, PreferenceManager.getLevel());
	}

	@Test
	public void shareSignsInFirstAndPostsNothingWhileSignInIsRefused() {
		passed(100, 1, 0).findViewById(R.id.facebook).performClick();
		// The click leaves an active session behind, but it did not open, so no story is posted.
		assertFalse(Session.getActiveSession().isOpened());
		assertTrue(WebDialog.posted().isEmpty());
	}

	@Test
	public void shareWithSignInLetThroughPostsTheStory() {
		Session.allowSignIn(true);
		passed(100, 1, 0).findViewById(R.id.facebook).performClick();
		// With sign-in allowed, exactly one story is posted, carrying message, link, name and
		// picture values.
		assertEquals(1, WebDialog.posted().size());
		Bundle story = WebDialog.posted().get(0);
		assertTrue(story.getString("message").startsWith("Enjoying world's one of the greatest game"));
		assertEquals("https://play.google.com/store/apps/details?id=com.welritia.popmonsterdeluxe", story.getString("link"));
		assertEquals("Pop Monster Deluxe", story.getString("name"));
		assertEquals("http://mobile.gamestudio.example/appsicon/popmonsterdeluxe.png", story.getString("picture"));
	}
}
