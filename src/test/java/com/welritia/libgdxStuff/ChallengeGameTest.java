/*
 * Plays clear-all mode through real touch events via Board.touch and frames from GpuStandIn. Each
 * test reads the HUD text, the progress bar's layout width and the board's counters. When a level
 * ends, the test follows the LevelUp screen it opens and answers it back into the game to check
 * the next level's target and clock.
 */
package com.welritia.libgdxStuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welritia.popmonsterdeluxe.AppTest;
import com.welritia.popmonsterdeluxe.ChallengeActivity;
import com.welritia.popmonsterdeluxe.LevelUp;
import com.welritia.popmonsterdeluxe.R;

import org.junit.Before;
import org.junit.Test;

/** Clear-all mode from the home screen's Clear All and New Game, drawn on the GPU stand-in. */
public class ChallengeGameTest extends AppTest {
	ChallengeActivity game;
	ChallengeGameView view;
	ChallengeArrayManager board;

	@Before
	public void newGame() {
		game = newGame(R.id.clear_all, ChallengeActivity.class);
		GpuStandIn.start(game);
		view = (ChallengeGameView) game.getApplicationListener();
		board = view.manager;
		Board.checker(board.pos);
	}

	/**
	 * The bar's progress is its layout width, measured against its parent's width.
	 */
	int progressWidth() {
		return game.findViewById(R.id.progress_id).getLayoutParams().width;
	}

	@Test
	public void showsLevelOneAndItsClock() {
		GpuStandIn.frames(game, 20);
		idle(0);
		assertEquals("Level: 001", Board.text(game, R.id.level_txt));
		assertEquals(45, ChallengeGameView.tManager.total);
		// The clock may have lost a second during the 20 frames, so 45 or 44 is accepted.
		assertTrue(Board.text(game, R.id.time_txt).matches("Time: 00:(45|44)"));
	}

	@Test
	public void clearingRaisesScoreAndProgressWhichSinksWithTimeAndMisses() {
		board.TargetBlocks = 100; // a smaller target, so that one group shows on the bar
		for (int j = 0; j < C.COLUMNS; j++)
			board.pos[3][j] = 2;
		Board.touch(game, board.x, board.y, 3, 0);
		idle(0);
		int full = ((View) game.findViewById(R.id.progress_id).getParent()).getWidth();
		assertTrue(full > 0);
		// The full row of 16 cells against a target of 100 sets the bar to 16% of its parent, and
		// 16 blocks score 800.
		assertEquals(full * 16 / 100, progressWidth());
		assertEquals(16 * 50, board.totalScore);

		// Moving start_time back makes two seconds pass. They take the crushed count from 16 to
		// 11.
		ChallengeGameView.tManager.start_time -= 2000;
		GpuStandIn.frames(game, 2); // the clock is read at the end of a frame
		assertEquals(11, board.total_crushed);

		// A lone colour-4 cell is a miss, which takes the remaining 11 to 0 and empties the bar.
		board.pos[6][0] = 4;
		Board.touch(game, board.x, board.y, 6, 0);
		idle(0);
		assertEquals(0, board.total_crushed);
		assertEquals(0, progressWidth());
	}

	@Test
	public void reachingTheTargetWinsAndTheNextLevelAsksMore() {
		board.total_crushed = board.TargetBlocks;
		// One frame at the target sets game_up and touch_lock, and the 80 frames after that let
		// the win play out until LevelUp opens.
		GpuStandIn.frames(game, 1);
		idle(0);
		assertTrue(ChallengeGameView.game_up);
		assertTrue(ChallengeGameView.touch_lock);
		GpuStandIn.frames(game, 80);
		idle(0);
		LevelUp result = next(game, LevelUp.class);
		assertTrue(result.getIntent().getBooleanExtra("pass", false));
		assertTrue(result.getIntent().getIntExtra("time_bonus", 0) > 0);
		result.findViewById(R.id.next_level).performClick();
		answer(game, result);
		assertEquals("Level: 002", Board.text(game, R.id.level_txt));
		// Level 2 asks 1070 blocks and gives 50 seconds, up from level 1's 45.
		assertEquals(1070, view.manager.TargetBlocks);
		assertEquals(50, ChallengeGameView.tManager.total);
		assertFalse(ChallengeGameView.game_up);
	}

	@Test
	public void dangerBombAndClockRunningOutFail() {
		board.pos[2][2] = C.DANGERBOMB;
		Board.touch(game, board.x, board.y, 2, 2);
		idle(0);
		// The danger bomb ends the level with pass false. Then moving the clock back 46 s, one
		// past its 45, also ends with a failing LevelUp.
		assertFalse(next(game, LevelUp.class).getIntent().getBooleanExtra("pass", true));

		ChallengeGameView.tManager.start_time -= 46000;
		GpuStandIn.frames(game, 1);
		idle(0);
		assertFalse(next(game, LevelUp.class).getIntent().getBooleanExtra("pass", true));
	}

	@Test
	public void plusAndMinusBombsMoveTheClock() {
		board.pos[2][2] = C.PLUS5BOMB;
		Board.touch(game, board.x, board.y, 2, 2);
		// Board.touch runs a frame. The plus bomb adds 5 s to the 45 and leaves PLUS_5_ANIMATION
		// in its cell, and the minus bomb takes the clock back to 45.
		assertEquals(50, ChallengeGameView.tManager.total);
		assertEquals(C.PLUS_5_ANIMATION, board.pos[2][2]);
		board.pos[2][4] = C.LESS5BOMB;
		Board.touch(game, board.x, board.y, 2, 4);
		assertEquals(45, ChallengeGameView.tManager.total);
	}
}
