/*
 * Checks TimedArrayManager's grid rules on the board that a new timed game builds, which is
 * reached through the running TimedGameView's manager field. Each test sets pos by hand, mostly
 * with TimedGameTest.lowerHalf. It then calls the board's methods directly or runs frames through
 * GpuStandIn, and reads back pos, TargetBlocks, gameOver and the static TimedGameView.isdeg.
 */
package com.welritia.libgdxStuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welritia.popmonsterdeluxe.AppTest;
import com.welritia.popmonsterdeluxe.R;
import com.welritia.popmonsterdeluxe.TimedActivity;

import org.junit.Before;
import org.junit.Test;

/** TimedArrayManager's rules, on the board of a running timed game. */
public class TimedBoardTest extends AppTest {
	TimedActivity game;
	TimedArrayManager board;

	@Before
	public void newGame() {
		game = newGame(R.id.timed, TimedActivity.class);
		GpuStandIn.start(game);
		board = ((TimedGameView) game.getApplicationListener()).manager;
	}

	@Test
	public void startsWithTheLowerHalfFilledWithBlocksAndPowersOnly() {
		// pos is indexed [row][column] with row 0 at the bottom, so only rows below RAWS/2 may
		// hold blocks.
		for (int i = 0; i < C.RAWS; i++)
			for (int j = 0; j < C.COLUMNS; j++) {
				int cell = board.pos[i][j];
				if (i >= C.RAWS / 2)
					assertEquals(C.EMPTY, cell);
				else
					assertTrue(cell >= 0 && cell < 3 || cell >= C.BLAST9 && cell <= C.BOMB
							|| cell >= C.POWER1 && cell < C.POWER1 + 3);
			}
	}

	@Test
	public void rowsPushUpUntilTheStackReachesTheTop() {
		TimedGameTest.lowerHalf(board.pos);
		// Each add_newraw lifts the stack one row, so RAWS/2 - 1 calls on the RAWS/2 filled rows
		// leave it one row short of the top. The next call fills the top row, and gameOver is read
		// only after adjustscreen has run.
		for (int n = 0; n < C.RAWS / 2 - 1; n++)
			board.add_newraw();
		board.adjustscreen();
		assertFalse(board.gameOver);
		assertEquals(C.EMPTY, board.pos[C.RAWS - 1][0]);
		board.add_newraw();
		board.adjustscreen();
		assertTrue(board.gameOver);
		assertTrue(TimedGameView.isdeg);
	}

	@Test
	public void onlyTheBottomRowLeftIsSeen() {
		TimedGameTest.lowerHalf(board.pos);
		assertFalse(board.isOnly1Raw());
		for (int i = 1; i < C.RAWS / 2; i++)
			for (int j = 0; j < C.COLUMNS; j++)
				board.pos[i][j] = C.EMPTY;
		assertTrue(board.isOnly1Raw());
		// A single non-EMPTY cell above row 0 is enough to make the check fail again.
		board.pos[1][15] = C.BOMB;
		assertFalse(board.isOnly1Raw());
	}

	@Test
	public void clearedColumnsSinkWithoutRefill() {
		TimedGameTest.lowerHalf(board.pos);
		// Three colour-2 cells stacked in rows 0 to 2 of column 0, which the 0 and 1 checker
		// around them does not join. The touch hits the middle cell and clears all three, so
		// TargetBlocks drops from 80 to 77.
		board.pos[0][0] = board.pos[1][0] = board.pos[2][0] = 2;
		int top = board.pos[3][0];
		board.handleTouch(Board.cx(board.x, 0), Board.cy(board.y, 1));
		assertEquals(77, board.TargetBlocks);
		GpuStandIn.frames(game, 40);
		// The cell that sat above the run falls to row 0, and no new block fills the rows it left.
		assertEquals(top, board.pos[0][0]);
		for (int i = 1; i < C.RAWS; i++)
			assertEquals(C.EMPTY, board.pos[i][0]);
	}

	@Test
	public void aTouchThatMatchesNothingMarksAndPulses() {
		TimedGameTest.lowerHalf(board.pos);
		board.handleTouch(Board.cx(board.x, 5), Board.cy(board.y, 2));
		// A lone checker cell matches nothing, so it is marked UNMATCH + 1 and the count stays at
		// 80.
		assertEquals(C.UNMATCH + 1, board.pos[2][5]);
		assertEquals(80, board.TargetBlocks);
		assertTrue(TimedGameView.isdeg);
		// Row 6 is in the empty upper half, so touching it changes nothing.
		board.handleTouch(Board.cx(board.x, 5), Board.cy(board.y, 6));
		assertEquals(C.EMPTY, board.pos[6][5]);
	}

	@Test
	public void anEffectAboveACollapsingCellStaysWhileTheColumnSinks() {
		TimedGameTest.lowerHalf(board.pos);
		board.pos[1][5] = C.NIL;
		// The counter value lets the NIL cell finish within the single frame run below.
		board.Animation_Counter[1][5] = 11;
		board.pos[2][5] = C.BLAST9_ANIMATION;
		GpuStandIn.frames(game, 1);
		assertEquals(0, board.pos[1][5]);
		assertEquals(C.BLAST9_ANIMATION, board.pos[2][5]);
		assertEquals(C.EMPTY, board.pos[3][5]);
	}
}
