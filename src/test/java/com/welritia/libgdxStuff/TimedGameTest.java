/*
 * Plays timed mode end to end: AppTest opens it from the home screen, GpuStandIn runs its frames,
 * and idling Robolectric's main looper lets text views and started screens catch up. Every test
 * starts from the lowerHalf board. The clock is moved by shifting
 * TimedGameView.tManager.start_time back rather than by waiting, and level results are read from
 * the LevelUp screen that the game starts.
 */
package com.welritia.libgdxStuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welritia.popmonsterdeluxe.AppTest;
import com.welritia.popmonsterdeluxe.LevelUp;
import com.welritia.popmonsterdeluxe.Quit_Popup;
import com.welritia.popmonsterdeluxe.R;
import com.welritia.popmonsterdeluxe.TimedActivity;

import org.junit.Before;
import org.junit.Test;

/** Timed mode from the home screen's Timed and New Game, drawn on the GPU stand-in. */
public class TimedGameTest extends AppTest {
	TimedActivity game;
	TimedGameView view;
	TimedArrayManager board;

	/** Colours 0 and 1 alternate on the lower half, the rest is EMPTY. */
	static void lowerHalf(int[][] pos) {
		// Board.checker fills the whole grid first, and the loop then empties the upper half.
		Board.checker(pos);
		for (int i = C.RAWS / 2; i < C.RAWS; i++)
			for (int j = 0; j < C.COLUMNS; j++)
				pos[i][j] = C.EMPTY;
	}

	@Before
	public void newGame() {
		game = newGame(R.id.timed, TimedActivity.class);
		GpuStandIn.start(game);
		view = (TimedGameView) game.getApplicationListener();
		board = view.manager;
		lowerHalf(board.pos);
	}

	@Test
	public void showsLevelOneCountEightyAndTheClock() {
		GpuStandIn.frames(game, 20);
		idle(0);
		assertEquals("Level: 001", Board.text(game, R.id.level_txt));
		assertEquals("Count: 080", Board.text(game, R.id.count_txt));
		// The regex takes 24 or 25 seconds, since the frames and idling may cross a second
		// boundary.
		assertTrue(Board.text(game, R.id.time_txt).matches("Time: 00:(25|24)"));
	}

	@Test
	public void aNewRowRisesEveryThreeSeconds() {
		int[] bottom = board.pos[0].clone();
		// Moving start_time back 3000 ms makes three seconds seem already gone, so a row is due at
		// once.
		TimedGameView.tManager.start_time -= 3000;
		GpuStandIn.frames(game, 2); // the clock is read at the end of a frame
		for (int j = 0; j < C.COLUMNS; j++) {
			assertEquals(bottom[j], board.pos[1][j]);
			assertTrue(board.pos[0][j] >= C.UNMATCH);
		}
		// After one rise the stack fills rows 0 to RAWS/2, so the row above stays EMPTY. A further
		// frame leaves the next row EMPTY too, which shows no second row rose.
		assertEquals(C.EMPTY, board.pos[C.RAWS / 2 + 1][0]);
		GpuStandIn.frames(game, 1);
		assertEquals(C.EMPTY, board.pos[C.RAWS / 2 + 2][0]);
	}

	@Test
	public void clearingLowersTheCountAndBringingItToZeroWins() {
		// An L of three colour-2 cells at the bottom left, so the count falls from 80 to 77.
		board.pos[0][0] = board.pos[1][0] = board.pos[0][1] = 2;
		Board.touch(game, board.x, board.y, 0, 0);
		GpuStandIn.frames(game, 20);
		idle(0);
		assertEquals("Count: 077", Board.text(game, R.id.count_txt));
		assertEquals("Score:000150", Board.text(game, R.id.score_txt));

		// Setting the count to zero wins the level on the frames that follow.
		board.TargetBlocks = 0;
		GpuStandIn.frames(game, 62);
		idle(0);
		LevelUp result = next(game, LevelUp.class);
		assertTrue(result.getIntent().getBooleanExtra("pass", false));
		assertTrue(result.getIntent().getIntExtra("time_bonus", 0) > 0);
		result.findViewById(R.id.next_level).performClick();
		// answer hands LevelUp's result back to the game, which then loads level 2 with a count of
		// 85, five more than level 1.
		answer(game, result);
		GpuStandIn.frames(game, 20);
		idle(0);
		assertEquals("Level: 002", Board.text(game, R.id.level_txt));
		assertEquals("Count: 085", Board.text(game, R.id.count_txt));
	}

	@Test
	public void stackReachingTheTopFails() {
		board.pos[C.RAWS - 1][5] = 1;
		GpuStandIn.frames(game, 32);
		idle(0);
		assertTrue(board.gameOver);
		// With the default set to true, the assert passes only when a "pass" extra is present and
		// false.
		assertFalse(next(game, LevelUp.class).getIntent().getBooleanExtra("pass", true));
	}

	@Test
	public void clockRunningOutFails() {
		// Going 26 s back puts the clock past the 25 s it shows at the start.
		TimedGameView.tManager.start_time -= 26000;
		GpuStandIn.frames(game, 33);
		idle(0);
		assertFalse(next(game, LevelUp.class).getIntent().getBooleanExtra("pass", true));
	}

	@Test
	public void quitPopupPausesAndResumesTheClock() {
		game.findViewById(R.id.home_btn).performClick();
		assertTrue(TimedGameView.mid_screen);
		assertTrue(TimedGameView.tManager.pauseTime > 0);
		Quit_Popup popup = next(game, Quit_Popup.class);
		popup.onBackPressed();
		answer(game, popup);
		assertFalse(TimedGameView.mid_screen);
		assertEquals(0, TimedGameView.tManager.pauseTime, 0);
	}
}
