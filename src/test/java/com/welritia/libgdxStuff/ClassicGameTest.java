/*
 * Plays classic mode end to end with GpuStandIn frames and real touches through Board.touch,
 * reading the HUD text and the board's counters. Each test follows the screens the game starts,
 * whether the level-one tips, LevelUp after a win or a failure, or the quit popup, and answers
 * them back into the game. The last test saves a score and level, leaves, and comes back through
 * the menu's Continue.
 */
package com.welritia.libgdxStuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.welritia.popmonsterdeluxe.AppTest;
import com.welritia.popmonsterdeluxe.ClassicActivity;
import com.welritia.popmonsterdeluxe.LevelUp;
import com.welritia.popmonsterdeluxe.MainActivity;
import com.welritia.popmonsterdeluxe.MenuScreen;
import com.welritia.popmonsterdeluxe.Quit_Popup;
import com.welritia.popmonsterdeluxe.R;
import com.welritia.popmonsterdeluxe.classicHelp;

import org.junit.Before;
import org.junit.Test;

/** Classic mode from the home screen's Classic and New Game, drawn on the GPU stand-in. */
public class ClassicGameTest extends AppTest {
	ClassicActivity game;
	ClassicGameView view;
	ClassicArrayManager board;

	@Before
	public void newGame() {
		game = newGame(R.id.classic, ClassicActivity.class);
		GpuStandIn.start(game);
		view = (ClassicGameView) game.getApplicationListener();
		board = view.manager;
		Board.checker(board.pos);
	}

	@Test
	public void showsLevelOneScoreAndThirtySecondClock() {
		// Twenty frames let the HUD update, and the clock may have lost a second, so 30 or 29 is
		// accepted.
		GpuStandIn.frames(game, 20);
		idle(0);
		assertEquals("Level: 001", Board.text(game, R.id.level_txt));
		assertEquals("Score:000000", Board.text(game, R.id.score_txt));
		assertEquals(30, ClassicGameView.tManager.total);
		assertTrue(Board.text(game, R.id.time_txt).matches("Time: 00:(30|29)"));
	}

	@Test
	public void tipsOpenOnceOnLevelOneAndClose() {
		// On level one the tips screen starts after two frames and shows the classic help image.
		// Once it closes, two more frames start nothing, so the tips open only once.
		GpuStandIn.frames(game, 2);
		idle(0);
		classicHelp tips = next(game, classicHelp.class);
		assertEquals(R.drawable.classichelp, shadowOf(((ImageView) tips.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
		tips.findViewById(R.id.close).performClick();
		assertTrue(tips.isFinishing());
		GpuStandIn.frames(game, 2);
		idle(0);
		assertEquals(null, shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void groupOfThreeScoresAndLowersItsBox() {
		// Three 2s in a row score 150 at 50 each. Box 2 falls from 10 to 7 and box 0 stays at 10.
		// The score text shows only after frames run.
		board.pos[2][3] = board.pos[2][4] = board.pos[2][5] = 2;
		Board.touch(game, board.x, board.y, 2, 4);
		assertEquals(150, board.totalScore);
		assertEquals(7, board.blockCounter[2]);
		assertEquals(10, board.blockCounter[0]);
		GpuStandIn.frames(game, 20);
		idle(0);
		assertEquals("Score:000150", Board.text(game, R.id.score_txt));
	}

	@Test
	public void touchOnFewerThanThreeMarksAndPulses() {
		// Two matching cells are a miss. Both are marked 402, nothing is scored and isdeg pulses,
		// and 12 frames later the pulse is off and the cells are plain 2 again.
		board.pos[2][3] = board.pos[2][4] = 2;
		Board.touch(game, board.x, board.y, 2, 4);
		assertEquals(402, board.pos[2][3]);
		assertEquals(402, board.pos[2][4]);
		assertEquals(0, board.totalScore);
		assertTrue(ClassicGameView.isdeg);
		GpuStandIn.frames(game, 12);
		assertFalse(ClassicGameView.isdeg);
		assertEquals(2, board.pos[2][4]);
	}

	@Test
	public void clearingEveryBoxBringsTheCoinsHomeAndNextLevelFollows() {
		// Columns 0-2 each hold one colour down every row, with that colour's box set to RAWS. One
		// tap per column empties each box, and 150 frames let the three coins fly home.
		for (int colour = 0; colour < 3; colour++) {
			board.blockCounter[colour] = C.RAWS;
			for (int i = 0; i < C.RAWS; i++)
				board.pos[i][colour] = colour;
		}
		for (int colour = 0; colour < 3; colour++)
			Board.touch(game, board.x, board.y, 3, colour);
		GpuStandIn.frames(game, 150);
		idle(0);
		for (int colour = 0; colour < 3; colour++)
			assertTrue(board.coin_reached[colour]);
		LevelUp result = next(game, LevelUp.class);
		assertTrue(result.getIntent().getBooleanExtra("pass", false));
		int bonus = result.getIntent().getIntExtra("time_bonus", 0);
		assertTrue(bonus > 0);
		// The next level's score carries the cleared blocks at 50 each plus the time bonus.
		long total = 3 * C.RAWS * 50 + bonus;
		result.findViewById(R.id.next_level).performClick();
		answer(game, result);
		assertEquals("Level: 002", Board.text(game, R.id.level_txt));
		assertEquals(total, view.manager.totalScore);
		// Level 2's target is 40.
		assertEquals(40, view.manager.TargetBlocks);
	}

	@Test
	public void coinsHomeWithUnderASecondLeftStillPass() {
		for (int colour = 0; colour < 3; colour++)
			board.coin_passed[colour] = board.coin_reached[colour] = true;
		// With the coins already home and 29.5 s of 30 gone, the 31 frames end in a pass, not a
		// failure.
		ClassicGameView.tManager.start_time -= 29500;
		GpuStandIn.frames(game, 31);
		idle(0);
		assertTrue(next(game, LevelUp.class).getIntent().getBooleanExtra("pass", false));
	}

	@Test
	public void clockRunningOutFailsAndTryAgainRestartsTheLevelOrHomeCloses() {
		// Moving the clock 31 s past its 30 fails the level. next_level on a failed result replays
		// level 1 with the clock running and no pause.
		ClassicGameView.tManager.start_time -= 31000;
		GpuStandIn.frames(game, 1);
		idle(0);
		LevelUp result = next(game, LevelUp.class);
		assertFalse(result.getIntent().getBooleanExtra("pass", true));
		result.findViewById(R.id.next_level).performClick();
		answer(game, result);
		assertEquals("Level: 001", Board.text(game, R.id.level_txt));
		assertFalse(ClassicGameView.tManager.over);
		assertFalse(ClassicGameView.mid_screen);

		// A second failure, answered with home, finishes the game activity.
		ClassicGameView.tManager.start_time -= 31000;
		GpuStandIn.frames(game, 1);
		idle(0);
		result = next(game, LevelUp.class);
		result.findViewById(R.id.home).performClick();
		answer(game, result);
		assertTrue(game.isFinishing());
	}

	@Test
	public void homeAndBackOpenTheQuitPopup() {
		game.findViewById(R.id.home_btn).performClick();
		assertTrue(ClassicGameView.mid_screen);
		// the popup stays up for longer than the 30 s left
		ClassicGameView.tManager.start_time -= 60000;
		// Both times move back together, so the pause covers the whole shift. After No the next
		// frame still finds the clock not over.
		ClassicGameView.tManager.pauseTime -= 60000;
		Quit_Popup popup = next(game, Quit_Popup.class);
		popup.findViewById(R.id.no).performClick();
		answer(game, popup);
		assertFalse(ClassicGameView.mid_screen);
		GpuStandIn.frames(game, 1);
		assertFalse(ClassicGameView.tManager.over);

		// Back opens the same popup, and Yes finishes the game.
		game.onBackPressed();
		popup = next(game, Quit_Popup.class);
		popup.findViewById(R.id.yes).performClick();
		answer(game, popup);
		assertTrue(game.isFinishing());
	}

	@Test
	public void continueResumesTheSavedLevel() {
		// A score of 700 with level 4 saved comes back through Continue as Level: 005 and
		// Score:000700.
		PreferenceManager.putScore(700, 4);
		game.finish();
		MainActivity home = home();
		home.findViewById(R.id.classic).performClick();
		MenuScreen menu = next(home, MenuScreen.class);
		menu.findViewById(R.id.continu).performClick();
		ClassicActivity resumed = next(menu, ClassicActivity.class);
		GpuStandIn.start(resumed);
		GpuStandIn.frames(resumed, 20);
		idle(0);
		assertEquals("Level: 005", Board.text(resumed, R.id.level_txt));
		assertEquals("Score:000700", Board.text(resumed, R.id.score_txt));
	}
}
