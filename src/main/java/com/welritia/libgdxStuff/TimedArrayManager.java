package com.welritia.libgdxStuff;

import com.welritia.popmonsterdeluxe.Music_Manager;

import java.util.Random;

/**
 * The timed board, built like ChallengeArrayManager. It starts with its lower rows filled and the
 * rest EMPTY; cleared cells are not refilled, so columns sink, and add_newraw pushes a new row in
 * from the bottom. Every crushed block lowers TargetBlocks; the stack reaching the top row ends
 * the game.
 */
public class TimedArrayManager {
	int no_of_eggs = 3;
	int i, j;
	int w;
	int h;
	/**
	 * Cell codes come from C: 0..5 colours, 6..9 powers, 100+ animations, 120..124 colour bombs,
	 * 400+ new or unmatched blocks, NIL cleared, EMPTY nothing. No timer bombs or coins.
	 */
	int[][] pos;
	int[] x;
	int[] y;
	Random rand;
	int TargetBlocks = 80;
	int[][] Animation_Counter;
	int[][] Animation_delay_Counter;
	int[][] Ba_Counter; // Bomb animation Counter
	int[][] Ba_Counter1; // Blast9 animation Counter
	int[][] speed;
	long totalScore = 0;
	boolean gameOver = false;

	public TimedArrayManager() {
		pos = new int[30][30];
		x = new int[30];
		y = new int[30];
		Animation_Counter = new int[30][30];
		Animation_delay_Counter = new int[30][30];
		Ba_Counter = new int[30][30];
		Ba_Counter1 = new int[30][30];
		speed = new int[30][30];
	}

	/**
	 * Must run before any touch, since rand and the x and y edges are set here. The lower half of
	 * the rows is filled and the rest is EMPTY.
	 */
	public void Calculate(int w1, int h1) {
		h = h1;
		w = w1;
		rand = new Random();
		int i;
		// set horizontal points
		for (i = 0; i <= C.COLUMNS; i++) {
			x[i] = TextureManager.leftMargin + TextureManager.texWidth * i;
		}
		// set vertical points
		for (i = 0; i <= C.RAWS; i++) {
			y[i] = TextureManager.bottomMargin + TextureManager.texHeight * i
					- C.getHeight(6);
		}
		for (i = 0; i < C.RAWS; i++) {
			for (j = 0; j < C.COLUMNS; j++) {
				if (i < C.RAWS / 2)
					randomCube(i, j);
				else
					pos[i][j] = C.EMPTY;
			}
		}
	}

	int findTouchedRaw(float Y) {
		int t;
		for (t = 0; t < C.RAWS; t++) {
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
		if (touchX2 >= x[0] && touchX2 <= x[C.COLUMNS] && touchY2 >= y[0]
				&& touchY2 <= y[C.RAWS]) {
			raw_touch = findTouchedRaw(touchY2);
			column_touch = findTouchedColumn(touchX2);
		}

		if (column_touch >= 0 && column_touch < C.COLUMNS && raw_touch >= 0
				&& raw_touch < C.RAWS) {
			if (pos[raw_touch][column_touch] >= 0
					&& pos[raw_touch][column_touch] <= 5) {
				destroy(raw_touch, column_touch);
			} else {
				handle_power(raw_touch, column_touch);
			}
		}
	}

	/**
	 * Crushes the colour block at (row, column): 50 points, and one less to go.
	 */
	private void crush(int row, int column) {
		totalScore += 50;
		TargetBlocks--;
		pos[row][column] = C.NIL;
		Animation_Counter[row][column] = 0;
	}

	private void Discharge_COLUMN(int rt, int ct) {
		TextureManager.down_sprite.setPosition(x[ct], y[rt]);
		TextureManager.up_sprite.setPosition(x[ct], y[rt]);
		int top_diff = y[C.RAWS - 1] - y[rt];
		int bottom_diff = y[rt];
		speed[rt][ct] = top_diff > bottom_diff ? top_diff / 30 : bottom_diff / 30;
		pos[rt][ct] = C.DISCHARGE_COLUMN_ANIMATION;
		for (int temp = 0; temp < C.RAWS; temp++) {
			if (pos[temp][ct] >= 0 && pos[temp][ct] <= 5) {
				crush(temp, ct);
			} else {
				handle_power(temp, ct);
			}
		}
	}

	private void Discharge_RAW(int rt, int ct) {
		TextureManager.left_sprite.setPosition(x[ct], y[rt]);
		TextureManager.right_sprite.setPosition(x[ct], y[rt]);
		int left_diff = x[ct];
		int right_diff = x[C.COLUMNS - 1] - x[ct];
		speed[rt][ct] = left_diff > right_diff ? left_diff / 32 : right_diff / 32;
		pos[rt][ct] = C.DISCHARGE_RAW_ANIMATION;
		for (int temp = 0; temp < C.COLUMNS; temp++) {
			if (pos[rt][temp] >= 0 && pos[rt][temp] <= 5) {
				crush(rt, temp);
			} else {
				handle_power(rt, temp);
			}
		}
	}

	private void handle_power(int row, int column) {
		switch (pos[row][column]) {
		case C.BLAST9:
			Music_Manager.play_connector();
			Animation_delay_Counter[row][column] = 0;
			Ba_Counter1[row][column] = 0;
			pos[row][column] = C.BLAST9_ANIMATION;
			blast(row, column, 1);
			break;
		case C.DISCHARGE_RAW:
			Music_Manager.play_row();
			Discharge_RAW(row, column);
			break;
		case C.DISCHARGE_COLUMN:
			Music_Manager.play_row();
			Discharge_COLUMN(row, column);
			break;
		case C.BOMB:
			Music_Manager.play_bomb_blast();
			Ba_Counter[row][column] = 0;
			pos[row][column] = C.BOMB_ANIMATION;
			blast(row, column, 2);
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
		// Turns the bomb into its colour so the loop clears it as well; the increment offsets
		// counting it.
		pos[r][c] -= C.POWER1;
		int colour = pos[r][c];
		TargetBlocks++;
		for (int i = 0; i < C.RAWS; i++) {
			for (j = 0; j < C.COLUMNS; j++) {
				if (pos[i][j] == colour) {
					crush(i, j);
				}
			}
		}
	}

	private void destroy(int r, int c) {
		Stack stack = new Stack();
		stack.push(r, c);
		// stack.top is re-read each pass, so entries pushed inside the loop are visited too.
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

		// top is the last index, so at least three linked cells are needed.
		if (stack.top >= 2) {
			if (stack.top >= 10) {
				Music_Manager.play_longest_chain();
			} else {
				Music_Manager.play_crash();
			}
			for (int t = 0; t <= stack.top; t++) {
				Animation_delay_Counter[stack.x[t]][stack.y[t]] = 0;
				crush(stack.x[t], stack.y[t]);
			}
		} else {
			Music_Manager.play_un_match();
			pulse();
			for (int t = 0; t <= stack.top; t++) {
				// Only colours 0..4 are marked, as the view draws 400..404 only.
				if (pos[stack.x[t]][stack.y[t]] <= 4)
					pos[stack.x[t]][stack.y[t]] += C.UNMATCH;
			}
		}
	}

	/** Starts the view's pulse of the cells marked 400 + colour. */
	private void pulse() {
		TimedGameView.isdeg = true;
		TimedGameView.deg = .2f;
		TimedGameView.isrotate = false;
	}

	/**
	 * Nothing refills the board from above in this mode: the cell becomes EMPTY, so cleared
	 * columns sink.
	 */
	public void newCube(int row, int column) {
		pos[row][column] = C.EMPTY;
	}

	/**
	 * A random colour in play; a second draw from 0..149 replaces it when it hits a power, a 1 in
	 * 150 chance each.
	 */
	private void randomCube(int row, int column) {
		pos[row][column] = rand.nextInt(no_of_eggs);
		int temp = rand.nextInt(C.POWERRATIO);
		switch (temp) {
		case C.BLAST9:
		case C.DISCHARGE_RAW:
		case C.DISCHARGE_COLUMN:
		case C.BOMB:
			pos[row][column] = temp;
			break;
		case C.POWER1:
		case C.POWER2:
		case C.POWER3:
		case C.POWER4:
		case C.POWER5:
			// Colour bombs exist only for colours in play.
			if (temp < no_of_eggs + C.POWER1)
				pos[row][column] = temp;
			break;
		}
	}

	/**
	 * Pushes every column up one row and fills the bottom row with new blocks, marked 400 + colour
	 * and pulsed.
	 */
	public void add_newraw() {
		for (int i = C.RAWS - 1; i > 0; i--) {
			for (j = 0; j < C.COLUMNS; j++) {
				pos[i][j] = pos[i - 1][j];
				Animation_Counter[i][j] = Animation_Counter[i - 1][j];
				Animation_delay_Counter[i][j] = Animation_delay_Counter[i - 1][j];
			}
		}
		for (j = 0; j < C.COLUMNS; j++) {
			pos[0][j] = rand.nextInt(no_of_eggs) + C.UNMATCH;
		}
		Music_Manager.play_addrow();
		pulse();
	}

	/**
	 * True when no row above the bottom one holds anything.
	 */
	public boolean isOnly1Raw() {
		for (int i = 1; i < C.RAWS; i++) {
			for (j = 0; j < C.COLUMNS; j++) {
				if (pos[i][j] != C.EMPTY)
					return false;
			}
		}
		return true;
	}

	/**
	 * Checked every frame: the game is over once the stack reaches the top row.
	 */
	public void adjustscreen() {
		for (j = 0; j < C.COLUMNS; j++) {
			if (pos[C.RAWS - 1][j] != C.EMPTY)
				gameOver = true;
		}
	}

	/**
	 * Crushes the colour blocks and fires the powers in the square of the given reach around
	 * (rt, ct), clamped to the board: reach 1 for the 3x3 blast, 2 for the bomb's 5x5.
	 */
	private void blast(int rt, int ct, int reach) {
		int raw_start = Math.max(rt - reach, 0);
		int column_start = Math.max(ct - reach, 0);
		int raw_end = Math.min(rt + reach, C.RAWS - 1);
		int column_end = Math.min(ct + reach, C.COLUMNS - 1);
		for (int i = raw_start; i <= raw_end; i++) {
			for (int j = column_start; j <= column_end; j++) {
				if (pos[i][j] > 5) {
					handle_power(i, j);
				}
				if (pos[i][j] >= 0 && pos[i][j] <= 5) {
					crush(i, j);
				}
			}
		}
	}
}
