/*
 * Tests ClassicArrayManager's powers and coins on a checkerboard of colours 0 and 1, tapping cell
 * centres straight through handleTouch. Results are read as cleared-cell counts, the per-colour
 * blockCounter boxes, the score and the clock. The coin tests call newCube directly or run frames,
 * and they follow a coin's fall and flight home through the coin_passed and coin_reached flags.
 */
package com.welritia.libgdxStuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.welritia.popmonsterdeluxe.AppTest;
import com.welritia.popmonsterdeluxe.ClassicActivity;
import com.welritia.popmonsterdeluxe.LevelUp;
import com.welritia.popmonsterdeluxe.R;

import org.junit.Before;
import org.junit.Test;

/** ClassicArrayManager's powers and coins, on the board of a running classic game. */
public class ClassicBoardTest extends AppTest {
	ClassicActivity game;
	ClassicArrayManager board;

	@Before
	public void newGame() {
		game = newGame(R.id.classic, ClassicActivity.class);
		GpuStandIn.start(game);
		board = ((ClassicGameView) game.getApplicationListener()).manager;
		Board.checker(board.pos);
	}

	void tap(int row, int column) {
		board.handleTouch(Board.cx(board.x, column), Board.cy(board.y, row));
	}

	int cleared(int fromRow, int toRow, int fromColumn, int toColumn) {
		return Board.cleared(board.pos, fromRow, toRow, fromColumn, toColumn);
	}

	@Test
	public void bombClearsFiveByFiveAndSetsOffThePowersInIt() {
		// The bomb at (3,5) covers rows 1-5 and columns 3-7. The blast at (3,7) inside that square
		// is set off instead of cleared. Both power cells keep their animations, so 23 of the 25
		// cells are cleared, and 3 more beyond give 26 blocks at 50 each.
		board.pos[3][5] = C.BOMB;
		board.pos[3][7] = C.BLAST9;
		tap(3, 5);
		assertEquals(C.BOMB_ANIMATION, board.pos[3][5]);
		assertEquals(C.BLAST9_ANIMATION, board.pos[3][7]);
		assertEquals(23, cleared(1, 5, 3, 7));
		// the blast's 3x3 reaches one column past the bomb's square
		assertEquals(3, cleared(2, 4, 8, 8));
		assertEquals(26 * 50, board.totalScore);
	}

	@Test
	public void blastClearsThreeByThreeClampedAtTheCorner() {
		// Clamped at (0,0), the 3x3 becomes a 2x2. Of the three cells cleared, (0,1) and (1,0)
		// hold colour 1 and (1,1) holds colour 0, so from a start of 10 box 0 loses one and box 1
		// loses two.
		board.pos[0][0] = C.BLAST9;
		tap(0, 0);
		assertEquals(3, cleared(0, 1, 0, 1));
		assertEquals(0, cleared(2, 2, 0, 2) + cleared(0, 1, 2, 2));
		assertEquals(10 - 1, board.blockCounter[0]);
		assertEquals(10 - 2, board.blockCounter[1]);
	}

	@Test
	public void rowAndColumnDischargesClearTheirLine() {
		board.pos[2][4] = C.DISCHARGE_RAW;
		tap(2, 4);
		// The row discharge clears its row but its own cell.
		assertEquals(C.COLUMNS - 1, cleared(2, 2, 0, C.COLUMNS - 1));
		board.pos[5][9] = C.DISCHARGE_COLUMN;
		tap(5, 9);
		// row 2 of the column was cleared by the row discharge already
		assertEquals(C.RAWS - 1, cleared(0, C.RAWS - 1, 9, 9));
		// The column discharge keeps its animation in its own cell, the one cell of the column
		// left uncleared.
		assertEquals(C.DISCHARGE_COLUMN_ANIMATION, board.pos[5][9]);
	}

	@Test
	public void colourBombClearsEveryBlockOfItsColourOnly() {
		// POWER3 clears colour 2 only: the two planted 2s and its own cell, with none of the 0s
		// and 1s. Box 2 drops by two, so the bomb's cell does not count in it.
		board.pos[0][0] = board.pos[6][15] = 2;
		board.pos[4][4] = C.POWER3;
		tap(4, 4);
		assertEquals(C.NIL, board.pos[0][0]);
		assertEquals(C.NIL, board.pos[6][15]);
		assertEquals(C.NIL, board.pos[4][4]);
		assertEquals(3, cleared(0, C.RAWS - 1, 0, C.COLUMNS - 1));
		assertEquals(10 - 2, board.blockCounter[2]);
	}

	@Test
	public void timerBombsMoveTheClockAndTheDangerBombFailsTheLevel() {
		board.pos[1][1] = C.PLUS5BOMB;
		tap(1, 1);
		// Classic starts at 30 s. The plus bomb makes 35 and the minus bomb brings it back to 30,
		// before the danger bomb fails the level.
		assertEquals(35, ClassicGameView.tManager.total);
		board.pos[1][2] = C.LESS5BOMB;
		tap(1, 2);
		assertEquals(30, ClassicGameView.tManager.total);
		board.pos[1][3] = C.DANGERBOMB;
		tap(1, 3);
		idle(0);
		assertFalse(next(game, LevelUp.class).getIntent().getBooleanExtra("pass", true));
	}

	@Test
	public void coinEntersOnceFromTheTopAndSurvivesBlasts() {
		// With box 1 at 0, the first top-row newCube gives COIN2 and the next one does not. A bomb
		// just under the coin then leaves it in place.
		board.blockCounter[1] = 0;
		board.newCube(C.RAWS - 1, 3);
		assertEquals(C.COIN2, board.pos[C.RAWS - 1][3]);
		board.newCube(C.RAWS - 1, 4);
		assertNotEquals(C.COIN2, board.pos[C.RAWS - 1][4]);
		board.pos[C.RAWS - 2][3] = C.BOMB;
		tap(C.RAWS - 2, 3);
		assertEquals(C.COIN2, board.pos[C.RAWS - 1][3]);
	}

	@Test
	public void coinFallsAsTheCellsUnderItClearAndFliesHomeFromRowZero() {
		// Clearing (0,6), (1,6) and (0,7) leaves two gaps under the coin at (2,6). It is still
		// there after 40 frames, has passed 10 frames later and is home 45 after that, as shown by
		// the index-2 flags.
		board.pos[2][6] = C.COIN3;
		board.pos[0][6] = board.pos[1][6] = board.pos[0][7] = 2;
		tap(0, 6);
		GpuStandIn.frames(game, 40);
		assertEquals(C.COIN3, board.pos[2][6]);
		GpuStandIn.frames(game, 10);
		assertEquals(true, board.coin_passed[2]);
		GpuStandIn.frames(game, 45);
		assertEquals(true, board.coin_reached[2]);
	}

	@Test
	public void anEffectAboveACollapsingCellStaysWhileTheColumnSlides() {
		// The blocks above slide past the effect at (3,5): (4,5)'s 1 moves to (2,5) and (5,5)'s 0
		// moves to (4,5).
		board.pos[2][5] = C.NIL;
		board.Animation_Counter[2][5] = 11;
		board.pos[3][5] = C.BLAST9_ANIMATION;
		GpuStandIn.frames(game, 1);
		assertEquals(1, board.pos[2][5]);
		assertEquals(C.BLAST9_ANIMATION, board.pos[3][5]);
		assertEquals(0, board.pos[4][5]);
	}
}
