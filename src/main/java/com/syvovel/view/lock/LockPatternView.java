/*
 * Custom view that records a gesture on a 3x3 grid. onTouchEvent adds each cell the finger enters
 * to the shared pattern list, at most once per cell. onDraw draws all nine rings, fills the chosen
 * ones, joins them in order and, while the gesture is in progress, draws a line from the last cell
 * to the finger. When the finger lifts, the listener gets a copy of the list, so later clearing
 * does not change what it holds. The pattern stays drawn until clearPattern or the next touch
 * down.
 */
package com.syvovel.view.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 gesture pattern: the finger links cells (numbered 0..8 row by row); when it is lifted the
 * listener gets the cells in order.
 */
public class LockPatternView extends View {

	public interface OnPatternListener {
		void onPatternDetected(List<Integer> pattern);
	}

	final List<Integer> pattern = new ArrayList<Integer>();
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	OnPatternListener listener;
	float fingerX, fingerY;
	boolean inProgress;

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(6);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void clearPattern() {
		pattern.clear();
		inProgress = false;
		invalidate();
	}

	float cellSize() {
		// The grid is square on the smaller side and anchored top-left. For example, on a 300x500
		// view each cell is 100 px and cell 4 is centred at (150, 150).
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	float centerX(int cell) {
		// Column is cell % 3 and row is cell / 3, so cell 5 lies in column 2, row 1, and is
		// centred at 2.5 and 1.5 cells.
		return (cell % 3 + 0.5f) * cellSize();
	}

	float centerY(int cell) {
		return (cell / 3 + 0.5f) * cellSize();
	}

	/** The cell whose circle holds the point, or -1. */
	int cellAt(float x, float y) {
		for (int cell = 0; cell < 9; cell++) {
			// The hit radius is 35% of a cell, which is under half a cell, so circles never
			// overlap and touches between them hit nothing.
			if (Math.hypot(x - centerX(cell), y - centerY(cell)) < cellSize() * 0.35f) {
				return cell;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled view reports the touch as unhandled, so the event goes on to other views and
		// the pattern is left as it is.
		if (!isEnabled()) {
			return false;
		}
		fingerX = event.getX();
		fingerY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// There is no break here, so the down event falls through to the move case and the
			// first touched cell is recorded at once.
			clearPattern();
			inProgress = true;
		case MotionEvent.ACTION_MOVE:
			int cell = cellAt(fingerX, fingerY);
			// Cells are added only while a gesture is in progress, so moves without a preceding
			// down add nothing, and the contains check rejects a return to a cell.
			if (inProgress && cell >= 0 && !pattern.contains(cell)) {
				pattern.add(cell);
			}
			break;
		case MotionEvent.ACTION_UP:
			inProgress = false;
			// A lift that touched no cell is not reported.
			if (!pattern.isEmpty() && listener != null) {
				listener.onPatternDetected(new ArrayList<Integer>(pattern));
			}
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Rings are drawn at 0.3 of a cell, inside the 0.35 hit radius, and chosen cells get a dot
		// a third of that size.
		float radius = cellSize() * 0.3f;
		paint.setColor(Color.WHITE);
		for (int cell = 0; cell < 9; cell++) {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(centerX(cell), centerY(cell), radius, paint);
			if (pattern.contains(cell)) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(centerX(cell), centerY(cell), radius / 3, paint);
			}
		}
		// Links are drawn after the rings, so they lie on top of them.
		paint.setColor(Color.rgb(0x3c, 0xb3, 0x71));
		for (int i = 1; i < pattern.size(); i++) {
			canvas.drawLine(centerX(pattern.get(i - 1)), centerY(pattern.get(i - 1)), centerX(pattern.get(i)), centerY(pattern.get(i)), paint);
		}
		if (inProgress && !pattern.isEmpty()) {
			int last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
		}
	}
}
