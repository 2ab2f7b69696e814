package com.welritia.libgdxStuff;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

/** What the tests do to a board: lay it out, touch its cells and read the HUD. */
class Board {

	/** Colours 0 and 1 alternate, so no two neighbours match. */
	static void checker(int[][] pos) {
		for (int i = 0; i < C.RAWS; i++)
			for (int j = 0; j < C.COLUMNS; j++)
				pos[i][j] = (i + j) % 2;
	}

	/** How many cells of the rectangle are cleared. */
	static int cleared(int[][] pos, int fromRow, int toRow, int fromColumn, int toColumn) {
		int n = 0;
		for (int i = fromRow; i <= toRow; i++)
			for (int j = fromColumn; j <= toColumn; j++)
				if (pos[i][j] == C.NIL)
					n++;
		return n;
	}

	static float cx(int[] x, int column) {
		return x[column] + TextureManager.texWidth / 2f;
	}

	static float cy(int[] y, int row) {
		return y[row] + TextureManager.texHeight / 2f;
	}

	/** A finger down and up on the cell, then the frame that handles it. */
	static void touch(AndroidApplication game, int[] x, int[] y, int row, int column) {
		View view = ((AndroidGraphics) game.getGraphics()).getView();
		// the screen's y grows downwards, the board's upwards
		float sx = cx(x, column), sy = game.getGraphics().getHeight() - cy(y, row);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sx, sy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, sx, sy, 0));
		GpuStandIn.frames(game, 1);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
