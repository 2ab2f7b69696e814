/*
 * Keeps the challenge-mode grid of cell codes in pos and resolves taps on it. Calculate must run
 * first: it creates the random generator, clears per-cell counters, derives cell edges from
 * TextureManager margins and texture sizes, and deals random colors and occasional powers.
 * handleTouch maps a touch to a cell and sends plain colors to destroy, time cells to Three_power
 * and the rest to handle_power, whose blasts and discharges clear areas and can set off further
 * powers. Each cleared color cell becomes C.NIL, adds 50 to totalScore and counts once in
 * total_crushed.
 */
package com.welritia.libgdxStuff;

import android.os.Message;

import com.welritia.popmonsterdeluxe.ChallengeActivity;
import com.welritia.popmonsterdeluxe.Music_Manager;

import java.util.Random;

public class ChallengeArrayManager {
	/**
	 * Number of plain colors dealt. With the value 3, nextInt(no_of_eggs) yields 0 to 2, and the
	 * color-power guard below depends on it.
	 */
	int no_of_eggs = 3;
	/**
	 * These are fields, not locals. setRaws, setPositions and destroyAllOfSameColor use j (and
	 * setRaws also this.i) as loop counters, so none of those loops may call another of them.
	 */
	int i, j;
	int w;
	int h;
	int eggSize;
	/**
	 * Cell code per [row][column], using the C code ranges; a negative value means the cell is
	 * cleared.
	 */
	int[][] pos;
	int pre_color = C.NIL;
	/**
	 * Cell edge coordinates: column c spans x[c] to x[c + 1], and row r spans y[r] to y[r + 1].
	 */
	int[] x;
	int[] y;
	Random rand;
	int TargetBlocks = 1000;
	int total_crushed = 0;
	int[][] Animation_Counter;
	int[][] Animation_delay_Counter;
	int[][] Ba_Counter; // Bomb animation Counter
	int[][] Ba_Counter1; // Blast9 animation Counter
	int[][] Ele_Counter; // Elemental Counter
	int[][] speed;
	boolean minus_two_flag = false;
	long totalScore = 0;
	boolean[] coin_introduced = new boolean[6];
	boolean[] coin_reached = new boolean[6];
	boolean[] coin_passed = new boolean[6];

	/**
	 * Arrays are fixed at 30 per axis, independent of C.RAWS and C.COLUMNS.
	 */
	public ChallengeArrayManager() {
		pos = new int[30][30];
		x = new int[30];
		y = new int[30];
		Animation_Counter = new int[30][30];
		Animation_delay_Counter = new int[30][30];
		Ba_Counter = new int[30][30];
		Ba_Counter1 = new int[30][30];
		Ele_Counter = new int[30][30];
		speed = new int[30][30];
	}

	public void Calculate(int w1, int h1) {
		h = h1;
		w = w1;
		rand = new Random();
		// Order matters: intializeArrays zeroes x and y, so it must run before setRaws fills them.
		intializeArrays();
		setRaws();
	}

	private void setRaws() {
		int i;
		// set horizontal points
		for (i = 0; i <= C.COLUMNS; i++) {
			// There are COLUMNS + 1 edges for COLUMNS columns. With leftMargin 10 and texWidth 40,
			// x[0] = 10 and x[2] = 90.
			x[i] = TextureManager.leftMargin + TextureManager.texWidth * i;
		}
		// set vertical points
		for (i = 0; i <= C.RAWS; i++) {
			// Row edges follow the same rule, shifted down by the scaled offset C.getHeight(6).
			y[i] = TextureManager.bottomMargin + TextureManager.texHeight * i
					- C.getHeight(6);
		}
		for (this.i = 0; this.i < C.RAWS; this.i++) {
			for (j = 0; j < C.COLUMNS; j++) {
				pos[this.i][j] = C.NIL;
			}
		}
		// setPositions immediately overwrites the NIL fill with random codes.
		setPositions();
	}

	private void setPositions() {
		int temp;
		for (int i = 0; i <= C.RAWS; i++) {
			for (j = 0; j <= C.COLUMNS; j++) {
				// Picks a color, then rolls 0 to 149. The power replaces the color only when the
				// roll equals a power code, so each listed power has a 1 in 150 chance per cell.
				temp = rand.nextInt(no_of_eggs);
				pos[i][j] = temp;
				temp = rand.nextInt(C.POWERRATIO);

				switch (temp) {
				case C.BLAST9:
					Ba_Counter1[i][j] = 0;
					pos[i][j] = C.BLAST9;
					break;

				case C.DISCHARGE_RAW:
					pos[i][j] = C.DISCHARGE_RAW;
					break;
				case C.DISCHARGE_COLUMN:
					pos[i][j] = C.DISCHARGE_COLUMN;
					break;
				case C.BOMB:
					Ba_Counter[i][j] = 0;
					pos[i][j] = C.BOMB;
					break;
				case C.DANGERBOMB:
					pos[i][j] = C.DANGERBOMB;
					break;
				case C.LESS5BOMB:
					pos[i][j] = C.LESS5BOMB;
					break;
				case C.PLUS5BOMB:
					pos[i][j] = C.PLUS5BOMB;
					break;
				// The guard keeps only color powers whose color is dealt. With 3 colors the limit
				// is 123, so POWER1 to POWER3 can appear but POWER4 and POWER5 cannot, because
				// destroyAllOfSameColor would turn 123 into color 3.
				case C.POWER1:
					if (temp < no_of_eggs + C.POWER1)
						pos[i][j] = C.POWER1;
					break;
				case C.POWER2:
					if (temp < no_of_eggs + C.POWER1) {
						pos[i][j] = C.POWER2;
					}
					break;
				case C.POWER3:
					if (temp < no_of_eggs + C.POWER1) {
						pos[i][j] = C.POWER3;
					}
					break;
				case C.POWER4:
					if (temp < no_of_eggs + C.POWER1) {
						pos[i][j] = C.POWER4;
					}
					break;
				case C.POWER5:
					if (temp < no_of_eggs + C.POWER1) {
						pos[i][j] = C.POWER5;
					}
					break;
				}
			}
		}
	}

	private void intializeArrays() {
		for (int i = 0; i < 30; i++) {
			for (int j = 0; j < 30; j++) {
				// The same sweep also zeroes x and y.
				x[i] = y[j] = 0;
				Animation_Counter[i][j] = 0;
				Animation_delay_Counter[i][j] = 0;
				Ele_Counter[i][j] = 0;
				Ba_Counter[i][j] = 0;
				speed[i][j] = 0;
				Ba_Counter1[i][j] = 0;
			}
		}
	}

	int findTouchedRaw(float Y) {
		int t;
		for (t = 0; t < C.RAWS; t++) {
			// Comparisons are strict, so a point exactly on an edge matches no row and returns -1.
			if (Y > y[t] && Y < y[t + 1]) {
				return t;
			}
		}
		return -1;
	}

	int findTouchedColumn(float X) {
		int t;
		for (t = 0; t <= C.COLUMNS; t++) {
			if (X > x[t] && X < x[t + 1]) {
				return t;
			}
		}
		return -1;
	}

	public void handleTouch(float touchX2, float touchY2) {
		int column_touch = -1;
		int raw_touch = -1;
		// The bounds check comes first, so the finders only run for points inside the grid; a -1
		// from either finder fails the next check.
		if (touchX2 >= x[0] && touchX2 <= x[C.COLUMNS] && touchY2 >= y[0]
				&& touchY2 <= y[C.RAWS]) {
			raw_touch = findTouchedRaw(touchY2);
			column_touch = findTouchedColumn(touchX2);
		}

		if (column_touch >= 0 && column_touch < C.COLUMNS && raw_touch >= 0
				&& raw_touch < C.RAWS) {
			// Codes 0 to 5 are plain colors. Anything outside both ranges, including C.NIL and
			// animation codes, goes to handle_power, which ignores codes it has no case for.
			if (pos[raw_touch][column_touch] >= 0
					&& pos[raw_touch][column_touch] <= 5) {
				destroy(raw_touch, column_touch, true);
			} else if (pos[raw_touch][column_touch] >= C.DANGERBOMB
					&& pos[raw_touch][column_touch] <= C.PLUS5BOMB) {
				Three_power(raw_touch, column_touch);
			} else {
				handle_power(raw_touch, column_touch);
			}
		}
	}

	private void Three_power(int row, int column) {

		// DANGERBOMB only posts message 6 to the activity handler and leaves the cell unchanged.
		// The two time cells play the blast, switch to their animation code and change the timer
		// by 5.
		switch (pos[row][column]) {
		case C.DANGERBOMB:
			Message msg = new Message();
			msg.what = 6;
			ChallengeActivity.gameHandler.sendMessage(msg);
			break;
		case C.LESS5BOMB:
			Animation_delay_Counter[row][column] = 0;
			Ba_Counter1[row][column] = 0;
			Music_Manager.play_bomb_blast();
			ITSELF_Discharge(row, column);
			pos[row][column] = C.LESS_5_ANIMATION;
			ChallengeGameView.tManager.LessTime(5);
			break;

		case C.PLUS5BOMB:
			Animation_delay_Counter[row][column] = 0;
			Ba_Counter1[row][column] = 0;
			Music_Manager.play_bomb_blast();
			ITSELF_Discharge(row, column);
			pos[row][column] = C.PLUS_5_ANIMATION;
			ChallengeGameView.tManager.addTime(5);
			break;
		default:
			break;
		}

	}

	private void ITSELF_Discharge(int row, int column) {
		Animation_Counter[row][column] = 0;
		// Adding C.NIL lowers the code by 1, so 113 becomes 112; Three_power overwrites the result
		// right after.
		pos[row][column] += C.NIL;
	}

	private void Discharge_COLUMN(int rt, int ct) {
		speed[rt][ct] = 0;
		TextureManager.down_sprite.setPosition(x[ct], y[rt]);
		TextureManager.up_sprite.setPosition(x[ct], y[rt]);
		// speed is the larger of the distance up to the top row edge and y[rt] itself, divided by
		// 30. With y[rt] = 300 and y[RAWS - 1] = 600, it is 10.
		int top_diff = y[C.RAWS - 1] - y[rt];
		int bottom_diff = y[rt];
		speed[rt][ct] = top_diff > bottom_diff ? top_diff / 30 : bottom_diff
				/ 30;
		// The animation code is set before EleColumn_Generate so that, when the loop reaches this
		// same cell, handle_power finds no case instead of recursing without end.
		pos[rt][ct] = C.DISCHARGE_COLUMN_ANIMATION;
		EleColumn_Generate(rt, ct);
	}

	private void Discharge_RAW(int rt, int ct) {
		speed[rt][ct] = 0;
		TextureManager.left_sprite.setPosition(x[ct], y[rt]);
		TextureManager.right_sprite.setPosition(x[ct], y[rt]);
		int left_diff = x[ct];
		int right_diff = x[C.COLUMNS - 1] - x[ct];
		// Same rule across the row, but divided by 32; the animation code below guards the row
		// sweep in the same way.
		speed[rt][ct] = left_diff > right_diff ? left_diff / 32 : right_diff
				/ 32;
		pos[rt][ct] = C.DISCHARGE_RAW_ANIMATION;
		EleRaw_Generate(rt, ct);
	}

	// Destroying Elements of the Column
	public void EleColumn_Generate(int row, int column) {
		for (int temp = 0; temp < C.RAWS; temp++) {
			if (pos[temp][column] >= 0 && pos[temp][column] <= 5) {
				totalScore += 50;
				total_crushed++;
				pos[temp][column] = C.NIL;
				Animation_Counter[temp][column] = 0;
			} else {
				handle_power(temp, column);
			}
		}

	}

	// Destroying Elements of the Raw
	public void EleRaw_Generate(int row, int column) {
		// column is not read; the same per-cell rule applies along the row.
		for (int temp = 0; temp < C.COLUMNS; temp++) {
			if (pos[row][temp] >= 0 && pos[row][temp] <= 5) {
				totalScore += 50;
				total_crushed++;
				pos[row][temp] = C.NIL;
				Animation_Counter[row][temp] = 0;
			} else {
				handle_power(row, temp);
			}
		}

	}

	private void handle_power(int row, int column) {

		// Each branch's method first rewrites this cell to an animation code or a color, so a
		// power fires once even when blasts overlap.
		switch (pos[row][column]) {
		case C.BLAST9:
			Music_Manager.play_connector();
			Animation_delay_Counter[row][column] = 0;
			Ba_Counter1[row][column] = 0;
			Blast9(row, column);
			break;

		case C.DISCHARGE_RAW:
			Music_Manager.play_row();
			speed[row][column] = 0;
			Discharge_RAW(row, column);
			break;

		case C.DISCHARGE_COLUMN:
			Music_Manager.play_row();
			speed[row][column] = 0;
			Discharge_COLUMN(row, column);
			break;

		case C.BOMB:
			Music_Manager.play_bomb_blast();
			Ba_Counter[row][column] = 0;
			BombBlast(row, column);
			break;

		case C.POWER1:
		case C.POWER2:
		case C.POWER3:
		case C.POWER4:
		case C.POWER5:
			Music_Manager.play_colorbomb();
			destroyAllOfSameColor(row, column);
			break;

		}

	}

	private void destroyAllOfSameColor(int r, int c) {

		int i;
		// Turns the power into its color, so 122 becomes 2 and the sweep below clears this cell
		// too. The decrement just after offsets counting it.
		pos[r][c] -= C.POWER1;
		int colour = pos[r][c];
		total_crushed--;
		for (i = 0; i < C.RAWS; i++) {
			for (j = 0; j < C.COLUMNS; j++) {
				// The counter is reset on every cell, matched or not.
				Animation_Counter[i][j] = 0;
				if (pos[i][j] == colour) {
					total_crushed++;

					pos[i][j] = C.NIL;

					totalScore += 50;
				}
			}
		}

	}

	private void destroy(int r, int c, boolean istouch) {

		// Flood fill: push adds a cell, top is the index of the last one, and x and y hold its row
		// and column.
		Stack stack = new Stack();

		stack.push(r, c);

		if (r > 0) {
			if (pos[r][c] == pos[r - 1][c]) {
				stack.push(r - 1, c);
			}
		}
		if (r < C.RAWS - 1) {
			if (pos[r][c] == pos[r + 1][c]) {
				stack.push(r + 1, c);
			}
		}

		if (c > 0) {
			if (pos[r][c] == pos[r][c - 1]) {
				stack.push(r, c - 1);
			}
		}
		if (c < C.COLUMNS - 1) {
			if (pos[r][c] == pos[r][c + 1]) {
				stack.push(r, c + 1);
			}
		}

		// The scan also visits cells pushed while it runs, so it collects the whole connected
		// group of equal codes. It ends only if push skips cells already held; otherwise two equal
		// neighbours would push each other forever.
		for (int t = 0; t <= stack.top; t++) {

			int stack_raw = stack.x[t];
			int stack_column = stack.y[t];

			if (stack_raw != 0
					&& (pos[stack_raw][stack_column] == pos[stack_raw - 1][stack_column])) {
				stack.push(stack_raw - 1, stack_column);
			}
			if (stack_raw != C.RAWS - 1
					&& (pos[stack_raw][stack_column] == pos[stack_raw + 1][stack_column])) {
				stack.push(stack_raw + 1, stack_column);
			}
			if (stack_column != C.COLUMNS - 1
					&& (pos[stack_raw][stack_column] == pos[stack_raw][stack_column + 1])) {
				stack.push(stack_raw, stack_column + 1);
			}
			if (stack_column != 0
					&& (pos[stack_raw][stack_column] == pos[stack_raw][stack_column - 1])) {
				stack.push(stack_raw, stack_column - 1);
			}
		}

		// top is the count minus one, so 2 means a group of three or more and 10 means eleven or
		// more.
		if (stack.top >= 2) {
			if (stack.top >= 10) {
				Music_Manager.play_longest_chain();
			} else {
				Music_Manager.play_crash();
			}
			minus_two_flag = false;
			total_crushed += stack.top + 1;

			for (int t = 0; t <= stack.top; t++) {
				Animation_Counter[stack.x[t]][stack.y[t]] = 0;
				Animation_delay_Counter[stack.x[t]][stack.y[t]] = 0;

				if (pos[stack.x[t]][stack.y[t]] >= 0
						&& pos[stack.x[t]][stack.y[t]] <= 5) {
					totalScore += 50;
					pos[stack.x[t]][stack.y[t]] = C.NIL;
				}
			}
		} else {
			// A failed match takes 20 from total_crushed, never going below 0.
			total_crushed -= 20;
			if (total_crushed < 0)
				total_crushed = 0;

			Music_Manager.play_un_match();
			if (istouch) {
				ChallengeGameView.isdeg = true;
				ChallengeGameView.deg = .2f;
				ChallengeGameView.isrotate = false;
				for (int t = 0; t <= stack.top; t++) {
					// Adding UNMATCH moves colors 0 to 4 to 400 and up, such as 2 to 402. That is
					// outside every range the tap and blast checks accept.
					if (pos[stack.x[t]][stack.y[t]] >= 0
							&& pos[stack.x[t]][stack.y[t]] <= 4)
						pos[stack.x[t]][stack.y[t]] += C.UNMATCH;
				}
			}
		}
	}

	/**
	 * Refills one cell with the same 1 in 150 roll as setPositions, except that BLAST9 here leaves
	 * Ba_Counter1 as it is.
	 */
	public void newCube(int row, int column) {
		int temp = rand.nextInt(no_of_eggs);
		pos[row][column] = temp;

		temp = rand.nextInt(C.POWERRATIO);

		switch (temp) {

		case C.BLAST9:
			pos[row][column] = C.BLAST9;
			break;
		case C.DISCHARGE_RAW:
			pos[row][column] = C.DISCHARGE_RAW;
			break;
		case C.DISCHARGE_COLUMN:
			pos[row][column] = C.DISCHARGE_COLUMN;
			break;
		case C.BOMB:
			Ba_Counter[row][column] = 0;
			pos[row][column] = C.BOMB;
			break;
		case C.DANGERBOMB:
			pos[row][column] = C.DANGERBOMB;
			break;
		case C.LESS5BOMB:
			pos[row][column] = C.LESS5BOMB;
			break;
		case C.PLUS5BOMB:
			pos[row][column] = C.PLUS5BOMB;
			break;
		case C.POWER1:
			if (temp < no_of_eggs + C.POWER1) {
				pos[row][column] = C.POWER1;
			}
			break;

		case C.POWER2:
			if (temp < no_of_eggs + C.POWER1) {
				pos[row][column] = C.POWER2;
			}
			break;
		case C.POWER3:
			if (temp < no_of_eggs + C.POWER1) {
				pos[row][column] = C.POWER3;
			}
			break;
		case C.POWER4:
			if (temp < no_of_eggs + C.POWER1) {
				pos[row][column] = C.POWER4;
			}
			break;
		case C.POWER5:
			if (temp < no_of_eggs + C.POWER1) {
				pos[row][column] = C.POWER5;
			}
			break;
		}
	}

	private void BombBlast(int rt, int ct) {

		int i, j;
		pos[rt][ct] = C.BOMB_ANIMATION;
		// The 5 by 5 area is clamped to the grid. At rt = 0, ct = 15 with 16 columns, it covers
		// rows 0 to 2 and columns 13 to 15.
		int raw_start = rt - 2;
		int column_start = ct - 2;
		int raw_end = rt + 2;
		int column_end = ct + 2;

		if (raw_start < 0)
			raw_start = 0;

		if (column_start < 0)
			column_start = 0;

		if (raw_end > C.RAWS - 1)
			raw_end = C.RAWS - 1;

		if (column_end > C.COLUMNS - 1)
			column_end = C.COLUMNS - 1;

		for (i = raw_start; i <= raw_end; i++) {
			for (j = column_start; j <= column_end; j++) {
				// Powers fire first. The bomb's own cell already holds its animation code, so
				// handle_power skips it, and time cells have no case there and survive.
				if (pos[i][j] > 5) {
					handle_power(i, j);
				}

				// The cell is re-read after handle_power, since a chained power may already have
				// cleared it.
				if (pos[i][j] >= 0 && pos[i][j] <= 5) {
					totalScore += 50;
					total_crushed++;
					pos[i][j] = C.NIL;
					Animation_Counter[i][j] = 0;
				}
			}
		}

	}

	private void Blast9(int rt, int ct) {

		int i, j;
		// Same pattern as BombBlast over a 3 by 3 area; marking the cell first keeps the loop from
		// firing it again.
		pos[rt][ct] = C.BLAST9_ANIMATION;
		int raw_start = rt - 1;
		int column_start = ct - 1;
		int raw_end = rt + 1;
		int column_end = ct + 1;

		if (raw_start < 0)
			raw_start = 0;

		if (column_start < 0)
			column_start = 0;

		if (raw_end > C.RAWS - 1)
			raw_end = C.RAWS - 1;

		if (column_end > C.COLUMNS - 1)
			column_end = C.COLUMNS - 1;

		for (i = raw_start; i <= raw_end; i++) {
			for (j = column_start; j <= column_end; j++) {

				if (pos[i][j] > 5) {
					handle_power(i, j);
				}

				if (pos[i][j] >= 0 && pos[i][j] <= 5) {
					totalScore += 50;
					total_crushed++;
					pos[i][j] = C.NIL;
					Animation_Counter[i][j] = 0;
				}
			}
		}

	}

}
