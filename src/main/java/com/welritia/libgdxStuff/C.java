/*
 * Defines the integer codes that grid cells hold and the game logic compares against, the three
 * game mode ids, mutable layout values, and two helpers that scale a size given against a
 * 720-high, 1196-wide reference to the current h and w. Plain colors use 0 to 5, single-cell
 * powers 6 to 9, time cells 112 to 114 and color powers 120 to 124. COIN equals COIN1 and POWER
 * equals POWER1, so either name matches the same case.
 */
package com.welritia.libgdxStuff;

public class C {

	static final int ANIMATION = 100;
	static final int UNMATCH = 400;
	static final int COLOR1 = 0;
	static final int COLOR2 = 1;
	static final int COLOR3 = 2;
	static final int COLOR4 = 3;
	static final int COLOR5 = 4;
	static final int COLOR6 = 5;

	static final int DISCHARGE_RAW = 7;
	static final int BLAST9 = 6;
	static final int DISCHARGE_COLUMN = 8;
	static final int BOMB = 9;
	static final int COIN = 11;
	static final int COIN1 = 11;
	static final int COIN2 = 12;
	static final int COIN3 = 13;
	static final int COIN4 = 14;
	static final int COIN5 = 15;
	static final int COIN6 = 16;

	static final int COLORBOMB_ANIMATION = 110;
	static final int DISCHARGE_RAW_ANIMATION = 107;
	static final int BLAST9_ANIMATION = 106;
	static final int DISCHARGE_COLUMN_ANIMATION = 108;
	static final int BOMB_ANIMATION = 109;

	static final int COMING1 = 300;
	static final int COMING2 = 301;
	static final int COMING3 = 302;
	static final int COMING4 = 303;
	static final int COMING5 = 304;

	static final int DANGERBOMB = 112;
	static final int LESS5BOMB = 113;
	static final int PLUS5BOMB = 114;

	static final int DANGER_ANIMATION = 31;
	static final int LESS_5_ANIMATION = 32;
	static final int PLUS_5_ANIMATION = 33;

	static final int POWER = 120;
	static final int POWER1 = 120;
	static final int POWER2 = 121;
	static final int POWER3 = 122;
	static final int POWER4 = 123;
	static final int POWER5 = 124;

	public static final int CLASSIC = 1;
	public static final int CHALLENGE = 2;
	public static final int TIMED = 3;

	public static int up = 255;
	public static int down = 50;
	public static float top = 21;
	public static float bottom = 10;
	/**
	 * Grid size in rows and columns. ChallengeArrayManager allocates 30 slots per axis and reads x
	 * up to index COLUMNS + 1, so COLUMNS must stay at most 28 and RAWS below 30.
	 */
	public static int RAWS = 8;
	public static int COLUMNS = 16;

	/**
	 * Both are negative, so they fall outside every range check of the form code >= 0.
	 */
	static int EMPTY = -2;
	static int NIL = -1;
	static int SCALE = 125;
	static int SCALE1 = 125;
	static int SCALE2 = 126;
	static int SCALE3 = 127;
	static int SCALE4 = 128;
	static int SCALE5 = 129;
	static int POWERRATIO = 150;

	/**
	 * Both stay 0 until assigned, and until then getHeight and getWidth return 0.
	 */
	public static int h, w;
	public static boolean isVisible = true;
	public static boolean isLarge = false;

	public static int getHeight(float height) {
		// The result is truncated toward zero after scaling: with h = 1080, getHeight(6) gives
		// 1080 * 6 / 720 = 9.
		return (int) (h * height / 720);
	}

	public static int getWidth(float width) {
		return (int) (w * width / 1196);
	}
}
