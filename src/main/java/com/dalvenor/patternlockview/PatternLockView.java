/*
 * Draws a square grid of dots and turns one touch gesture into an ordered list of grid cells.
 * Touch events feed trackTo, which hit-tests each point against the dot circles, appends each
 * newly hit dot to pattern and sends listeners a snapshot. onDraw reads the same pattern and the
 * last touch point to draw the path and the highlighted dots. The drawing flag links the two:
 * ACTION_DOWN sets it only when the touch lands on a dot, and it gates MOVE and UP handling as
 * well as the trailing line to the finger. Dots come from a static table with one instance per
 * cell, so identity comparison in pattern.contains works.
 */
package com.dalvenor.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import pattern.listener.PatternDotListener;

/**
 * A dotCount x dotCount grid of dots. A pattern starts on a dot and grows by dragging over further
 * dots. Listeners get onPatternProgress while drawing; when the finger is lifted they get the
 * finished pattern through onPatternStart, then onPatternComplete.
 */
public class PatternLockView extends View {

    /**
     * Hit radius as a share of the smaller cell side. With 100 px cells the radius is 35 px, so
     * touches between dots select nothing.
     */
    private static final float HIT_RADIUS_FACTOR = 0.35f;

    /**
     * Grid side length. Dot.resize must follow every change, because hit-testing and drawing look
     * dots up with Dot.of.
     */
    private int dotCount = 3;
    private int normalStateColor = Color.WHITE;
    private int correctStateColor = Color.WHITE;
    private int dotNormalSize;
    private int dotSelectedSize;
    private int pathWidth;
    private boolean aspectRatioEnabled;
    private int aspectRatio;
    private int viewMode;
    private int dotAnimationDuration = 190;
    private int pathEndAnimationDuration = 100;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    private boolean inputEnabled = true;

    /**
     * Listeners in registration order, without duplicates, as addPatternLockListener enforces.
     */
    private final List<PatternDotListener> listeners = new ArrayList<>();
    /**
     * Selected dots in the order they were hit. Each dot appears at most once, because hitDot
     * skips dots already in the list.
     */
    private final List<Dot> pattern = new ArrayList<>();
    /**
     * True between an ACTION_DOWN that hit a dot and the end of that gesture.
     */
    private boolean drawing;
    /**
     * Last touch position, used by onDraw to extend the path from the last dot to the finger while
     * drawing.
     */
    private float touchX;
    private float touchY;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and converted here. At density 2.0, dots are 20 px normal and 48
        // px selected, and the path is 6 px wide.
        float density = context.getResources().getDisplayMetrics().density;
        dotNormalSize = Math.round(10 * density);
        dotSelectedSize = Math.round(24 * density);
        pathWidth = Math.round(3 * density);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        // Builds the shared dot table for the default size of 3 before any hit test calls Dot.of.
        Dot.resize(dotCount);
    }

    /** One cell of the grid. Instances are shared per grid size; {@link #of} is null outside it. */
    public static class Dot {
        /**
         * Shared by every view in the process. Dot.of answers for the size most recently passed to
         * resize.
         */
        private static Dot[][] grid = new Dot[0][0];

        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() { return row; }

        public int getColumn() { return column; }

        public static synchronized Dot of(int row, int column) {
            // The table is always square, so grid.length bounds both the row and the column.
            boolean inside = row >= 0 && column >= 0 && row < grid.length && column < grid.length;
            return inside ? grid[row][column] : null;
        }

        static synchronized void resize(int count) {
            // The same size keeps the existing instances, so dots already held in a pattern stay
            // identical to those Dot.of returns.
            if (grid.length == count) return;
            grid = new Dot[count][count];
            for (int r = 0; r < count; r++) {
                for (int c = 0; c < count; c++) grid[r][c] = new Dot(r, c);
            }
        }
    }

    public void addPatternLockListener(PatternDotListener listener) {
        // Null and duplicate registrations are ignored, so a listener is never called twice per
        // event.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** Empties the pattern and calls onPatternCleared(). */
    public void clearPattern() {
        // Listeners are told only after the pattern is empty, so they see the cleared state.
        resetPattern();
        notifyListeners(PatternDotListener::onPatternCleared);
    }

    private void notifyListeners(Consumer<PatternDotListener> call) {
        // Iterates over a copy, so a listener that registers another listener during the callback
        // does not break the loop.
        for (PatternDotListener l : new ArrayList<>(listeners)) call.accept(l);
    }

    private void resetPattern() {
        pattern.clear();
        // Clears the pattern without notifying listeners. Callers that need onPatternCleared use
        // clearPattern instead.
        drawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square that takes the smaller measured side: 400 x 600 becomes 400 x 400.
        if (aspectRatioEnabled && aspectRatio == 0) {
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        }
    }

    private float cellWidth() {
        // Dots are centred in equal cells of the padded area. The cell width and height can differ
        // when the view is not square.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /** The dot not yet in the pattern whose hit circle contains (x, y), or null. */
    private Dot hitDot(float x, float y) {
        // Uses the smaller cell side, so hit circles never overlap even in a non-square view. The
        // first matching dot in row-major order wins.
        float radius = Math.min(cellWidth(), cellHeight()) * HIT_RADIUS_FACTOR;
        for (int r = 0; r < dotCount; r++) {
            for (int c = 0; c < dotCount; c++) {
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                Dot dot = Dot.of(r, c);
                if (dx * dx + dy * dy <= radius * radius && !pattern.contains(dot)) return dot;
            }
        }
        return null;
    }

    /**
     * Always records the touch point for the trailing line, even when no dot is hit.
     */
    private void trackTo(float x, float y) {
        touchX = x;
        touchY = y;
        Dot dot = hitDot(x, y);
        if (dot == null) return;
        pattern.add(dot);
        if (tactileFeedbackEnabled) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // Listeners get a snapshot, so later additions during the same gesture do not change a
        // list they kept.
        List<Dot> copy = new ArrayList<>(pattern);
        notifyListeners(l -> l.onPatternProgress(copy));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN makes Android send the rest of that gesture elsewhere.
        if (!inputEnabled || !isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts a fresh pattern silently, so listeners get no
                // onPatternCleared here.
                resetPattern();
                trackTo(event.getX(), event.getY());
                // A touch-down that misses every dot leaves drawing false, and the rest of the
                // gesture is then ignored.
                drawing = !pattern.isEmpty();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) break;
                // Batched historical points are tested first, so a fast swipe still picks up dots
                // it crossed between samples.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    trackTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                trackTo(event.getX(), event.getY());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!drawing) break;
                drawing = false;
                invalidate();
                // The finished pattern is copied once, and onPatternStart always comes before
                // onPatternComplete.
                List<Dot> copy = new ArrayList<>(pattern);
                notifyListeners(l -> l.onPatternStart(copy));
                notifyListeners(PatternDotListener::onPatternComplete);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards a pattern in progress and notifies
                // onPatternCleared. A cancel with no pattern in progress does nothing.
                if (drawing) clearPattern();
                break;
            default:
                break;
        }
        // Consumes every event while input is enabled, so the view keeps receiving the whole
        // gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stealth mode hides both the path and the highlighting of selected dots, so every dot is
        // drawn in the normal state.
        boolean showPath = !inStealthMode && !pattern.isEmpty();
        if (showPath) {
            // Reuses one Path object, rebuilding it from the first selected dot on each frame.
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Dot d = pattern.get(i);
                if (i == 0) path.moveTo(centerX(d.getColumn()), centerY(d.getRow()));
                else path.lineTo(centerX(d.getColumn()), centerY(d.getRow()));
            }
            // The trailing line to the finger is drawn only while the gesture is still in
            // progress.
            if (drawing) path.lineTo(touchX, touchY);
            pathPaint.setColor(correctStateColor);
            pathPaint.setStrokeWidth(pathWidth);
            canvas.drawPath(path, pathPaint);
        }
        // Dots are drawn after the path, so they sit on top of its lines.
        for (int r = 0; r < dotCount; r++) {
            for (int c = 0; c < dotCount; c++) {
                boolean on = showPath && pattern.contains(Dot.of(r, c));
                dotPaint.setColor(on ? correctStateColor : normalStateColor);
                // The sizes are diameters and are halved into radii: a 48 px selected dot has a
                // radius of 24.
                float radius = (on ? dotSelectedSize : dotNormalSize) / 2f;
                canvas.drawCircle(centerX(c), centerY(r), radius, dotPaint);
            }
        }
    }

    public int getDotCount() { return dotCount; }

    /** Sets the grid size ({@link Dot#of} then answers for it) and empties the pattern. */
    public void setDotCount(int dotCount) {
        // A size below 1 would give an empty grid and a division by zero in cellWidth, so it is
        // rejected first.
        if (dotCount < 1) throw new IllegalArgumentException("dotCount must be at least 1");
        this.dotCount = dotCount;
        Dot.resize(dotCount);
        // Any pattern drawn on the old grid is dropped without notifying listeners, and
        // requestLayout re-measures the view for the new grid.
        resetPattern();
        requestLayout();
    }

    public int getNormalStateColor() { return normalStateColor; }
    public void setNormalStateColor(int color) { normalStateColor = color; invalidate(); }

    public int getCorrectStateColor() { return correctStateColor; }
    public void setCorrectStateColor(int color) { correctStateColor = color; invalidate(); }

    public int getDotNormalSize() { return dotNormalSize; }
    public void setDotNormalSize(int size) { dotNormalSize = size; invalidate(); }

    public int getDotSelectedSize() { return dotSelectedSize; }
    public void setDotSelectedSize(int size) { dotSelectedSize = size; invalidate(); }

    public int getPathWidth() { return pathWidth; }
    public void setPathWidth(int width) { pathWidth = width; invalidate(); }

    public boolean isAspectRatioEnabled() { return aspectRatioEnabled; }
    public void setAspectRatioEnabled(boolean enabled) { aspectRatioEnabled = enabled; requestLayout(); }

    public int getAspectRatio() { return aspectRatio; }
    public void setAspectRatio(int ratio) { aspectRatio = ratio; requestLayout(); }

    public int getViewMode() { return viewMode; }
    public void setViewMode(int mode) { viewMode = mode; invalidate(); }

    public int getDotAnimationDuration() { return dotAnimationDuration; }
    public void setDotAnimationDuration(int duration) { dotAnimationDuration = duration; }

    public int getPathEndAnimationDuration() { return pathEndAnimationDuration; }
    public void setPathEndAnimationDuration(int duration) { pathEndAnimationDuration = duration; }

    public boolean isInStealthMode() { return inStealthMode; }
    public void setInStealthMode(boolean stealth) { inStealthMode = stealth; invalidate(); }

    public boolean isTactileFeedbackEnabled() { return tactileFeedbackEnabled; }
    public void setTactileFeedbackEnabled(boolean enabled) { tactileFeedbackEnabled = enabled; }

    public boolean isInputEnabled() { return inputEnabled; }
    public void setInputEnabled(boolean enabled) { inputEnabled = enabled; }
}
