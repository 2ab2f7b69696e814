/*
 * Tests the clear-all board's tap rules by calling handleTouch at a cell's centre in board
 * coordinates, with no touch events and no frames. The checkerboard laid in setup means only the
 * cells a test plants can form a group. Each test then counts cleared cells over a rectangle and
 * checks total_crushed or the score.
 */
package com.welritia.libgdxStuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welritia.popmonsterdeluxe.AppTest;
import com.welritia.popmonsterdeluxe.ChallengeActivity;
import com.welritia.popmonsterdeluxe.R;

import org.junit.Before;
import org.junit.Test;

/** ChallengeArrayManager's rules, on the board of a running clear-all game. */
public class ChallengeBoardTest extends AppTest {
	ChallengeActivity game;
	ChallengeArrayManager board;

	@Before
	public void newGame() {
		game = newGame(R.id.clear_all, ChallengeActivity.class);
		GpuStandIn.start(game);
		board = ((ChallengeGameView) game.getApplicationListener()).manager;
		Board.checker(board.pos);
	}

	void tap(int row, int column) {
		board.handleTouch(Board.cx(board.x, column), Board.cy(board.y, row));
	}

	int cleared(int fromRow, int toRow, int fromColumn, int toColumn) {
		return Board.cleared(board.pos, fromRow, toRow, fromColumn, toColumn);
	}

	@Test
	public void groupOfThreeOrMoreClearsAndCounts() {
		// These four colour-3 cells form an L joined through (5,4), so tapping its end at (5,6)
		// clears all four, and 4 blocks give 200, which is 50 each.
		board.pos[4][4] = board.pos[5][4] = board.pos[5][5] = board.pos[5][6] = 3;
		tap(5, 6);
		assertEquals(4, cleared(0, C.RAWS - 1, 0, C.COLUMNS - 1));
		assertEquals(4, board.total_crushed);
		assertEquals(200, board.totalScore);
	}

	@Test
	public void fewerThanThreeMarkTheGroupAndCostTwenty() {
		// Starting at 25 shows the cost: the two-cell miss leaves 5 and marks both cells 403
		// instead of clearing them.
		board.total_crushed = 25;
		board.pos[0][0] = board.pos[0][1] = 3;
		tap(0, 0);
		assertEquals(403, board.pos[0][0]);
		assertEquals(403, board.pos[0][1]);
		assertEquals(5, board.total_crushed);
		assertTrue(ChallengeGameView.isdeg);
		// A lone checker cell is another miss, and 5 less 20 ends at 0, not below it.
		tap(7, 7);
		assertEquals(0, board.total_crushed);
	}

	@Test
	public void bombAndBlastClearTheirSquares() {
		// The bomb's 5x5 spans rows 2-6 and columns 6-10. That is 25 cells less its own, which
		// stays as BOMB_ANIMATION, so 24 are cleared.
		board.pos[4][8] = C.BOMB;
		tap(4, 8);
		assertEquals(24, cleared(2, 6, 6, 10));
		assertEquals(C.BOMB_ANIMATION, board.pos[4][8]);
		// In the corner only a 2x2 of the blast's 3x3 lies on the board, so 3 cells are cleared
		// besides itself, and 24 + 3 makes 27.
		board.pos[0][15] = C.BLAST9;
		tap(0, 15);
		assertEquals(3, cleared(0, 1, 14, 15));
		assertEquals(27, board.total_crushed);
	}

	@Test
	public void rowAndColumnDischargesClearTheirLine() {
		board.pos[1][3] = C.DISCHARGE_COLUMN;
		tap(1, 3);
		// Each discharge clears its line but its own cell. (6,3) was cleared by the column first,
		// so the row adds only COLUMNS - 2 to the total.
		assertEquals(C.RAWS - 1, cleared(0, C.RAWS - 1, 3, 3));
		board.pos[6][10] = C.DISCHARGE_RAW;
		tap(6, 10);
		assertEquals(C.COLUMNS - 1, cleared(6, 6, 0, C.COLUMNS - 1));
		assertEquals(C.RAWS - 1 + C.COLUMNS - 2, board.total_crushed);
	}

	@Test
	public void colourBombClearsEveryBlockOfItsColour() {
		board.pos[3][3] = C.POWER1;
		tap(3, 3);
		// colour 0 sits on half of the board, the bomb's cell included
		assertEquals(C.RAWS * C.COLUMNS / 2, cleared(0, C.RAWS - 1, 0, C.COLUMNS - 1));
		// The bomb's own cell is cleared but not counted as crushed, hence one less.
		assertEquals(C.RAWS * C.COLUMNS / 2 - 1, board.total_crushed);
	}

	@Test
	public void anEffectAboveACollapsingCellStaysWhileTheColumnSlides() {
		// The checker puts 1 at (4,5) and 0 at (5,5). After one frame (2,5) holds 1 and (4,5)
		// holds 0, so the blocks above slide down past the effect at (3,5), which keeps its place.
		board.pos[2][5] = C.NIL;
		board.Animation_Counter[2][5] = 11;
		board.pos[3][5] = C.BLAST9_ANIMATION;
		GpuStandIn.frames(game, 1);
		assertEquals(1, board.pos[2][5]);
		assertEquals(C.BLAST9_ANIMATION, board.pos[3][5]);
		assertEquals(0, board.pos[4][5]);
	}
}
