// Stand-in for com.andrognito.patternlockview.PatternLockView (patternlockview), which no registry here
// serves: a square grid of dots (3 x 3 unless set) on which a finger draws a pattern. Each dot the
// touch enters joins the pattern; the listeners hear of the start, each new dot, the end and a clear.
// Sizes, colours and modes are kept and used for drawing; there are no animations.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a finger draw a pattern on a grid of dots and reports it to the listeners. When a move
 * jumps from one chosen dot to a dot two cells away, the library also adds the dot the line passes
 * over, but this stub adds only the dots the touch lands near. So a swipe from one end of a row to
 * the other gives two dots here, not three.
 */
public class PatternLockView extends View {
    private static int sDotCount = 3;

    private final List<PatternLockViewListener> mListeners = new ArrayList<>();
    private final List<Dot> mPattern = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mDotNormalSize = 20;
    private int mDotSelectedSize = 40;
    private int mCorrectStateColor = Color.WHITE;
    private int mViewMode;
    private int mAspectRatio;
    private boolean mAspectRatioEnabled;
    private boolean mInStealthMode;
    private boolean mTactileFeedbackEnabled;
    private boolean mInputEnabled = true;
    private int mDotAnimationDuration;
    private int mPathEndAnimationDuration;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(8f);
    }

    public int getDotCount() {
        return sDotCount;
    }

    public void setDotCount(int dotCount) {
        sDotCount = dotCount;
        clearPattern();
    }

    public void setDotNormalSize(int size) {
        mDotNormalSize = size;
        invalidate();
    }

    public void setDotSelectedSize(int size) {
        mDotSelectedSize = size;
        invalidate();
    }

    public void setPathWidth(int width) {
        mPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCorrectStateColor(int color) {
        mCorrectStateColor = color;
        invalidate();
    }

    /** 0: correct, 1: auto-draw, 2: wrong. */
    public void setViewMode(int viewMode) {
        mViewMode = viewMode;
        invalidate();
    }

    public void setAspectRatioEnabled(boolean enabled) {
        mAspectRatioEnabled = enabled;
        requestLayout();
    }

    /** 0: square, 1: width bias, 2: height bias. */
    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public void setDotAnimationDuration(int duration) {
        mDotAnimationDuration = duration;
    }

    public void setPathEndAnimationDuration(int duration) {
        mPathEndAnimationDuration = duration;
    }

    /** In stealth mode the drawn path is not shown. */
    public void setInStealthMode(boolean inStealthMode) {
        mInStealthMode = inStealthMode;
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        mTactileFeedbackEnabled = enabled;
    }

    public void setInputEnabled(boolean enabled) {
        mInputEnabled = enabled;
    }

    /**
     * With the aspect ratio on, the grid is square: the biased side (the smaller one when square) sets its
     * size, but never past the room the layout gives, so a square is at most the smaller of the two.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mAspectRatioEnabled) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int side = mAspectRatio == 1 ? width : mAspectRatio == 2 ? height : Math.min(width, height);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(widthMeasureSpec));
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(side, side);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        mListeners.add(listener);
    }

    public void removePatternLockListener(PatternLockViewListener listener) {
        mListeners.remove(listener);
    }

    public List<Dot> getPattern() {
        return new ArrayList<>(mPattern);
    }

    public void clearPattern() {
        mPattern.clear();
        invalidate();
        for (PatternLockViewListener listener : new ArrayList<>(mListeners)) {
            listener.onCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !mInputEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPattern.clear();
                for (PatternLockViewListener listener : new ArrayList<>(mListeners)) {
                    listener.onStarted();
                }
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                addDotAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                addDotAt(event.getX(), event.getY());
                if (!mPattern.isEmpty()) {
                    List<Dot> pattern = getPattern();
                    for (PatternLockViewListener listener : new ArrayList<>(mListeners)) {
                        listener.onComplete(pattern);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Adds the dot whose cell holds (x, y), when the point is near its centre and not yet in the pattern. */
    private void addDotAt(float x, float y) {
        float cellWidth = getWidth() / (float) sDotCount;
        float cellHeight = getHeight() / (float) sDotCount;
        if (cellWidth <= 0 || cellHeight <= 0) {
            return;
        }
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        if (row < 0 || row >= sDotCount || column < 0 || column >= sDotCount) {
            return;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        if (dx * dx + dy * dy > radius * radius) {
            return;
        }
        Dot dot = Dot.of(row, column);
        if (mPattern.contains(dot)) {
            return;
        }
        mPattern.add(dot);
        if (mTactileFeedbackEnabled) {
            performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
        }
        invalidate();
        List<Dot> progress = getPattern();
        for (PatternLockViewListener listener : new ArrayList<>(mListeners)) {
            listener.onProgress(progress);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) sDotCount;
        float cellHeight = getHeight() / (float) sDotCount;
        // The wrong mode draws in a fixed red here, where the library uses its settable
        // wrong-state colour.
        int pathColor = mViewMode == 2 ? Color.RED : mCorrectStateColor;
        mPaint.setColor(pathColor);
        for (int i = 1; !mInStealthMode && i < mPattern.size(); i++) {
            Dot a = mPattern.get(i - 1);
            Dot b = mPattern.get(i);
            canvas.drawLine((a.mColumn + 0.5f) * cellWidth, (a.mRow + 0.5f) * cellHeight,
                    (b.mColumn + 0.5f) * cellWidth, (b.mRow + 0.5f) * cellHeight, mPaint);
        }
        for (int row = 0; row < sDotCount; row++) {
            for (int column = 0; column < sDotCount; column++) {
                boolean selected = !mInStealthMode && mPattern.contains(Dot.of(row, column));
                // Unselected dots are a fixed light grey here, where the library uses its settable
                // normal-state colour.
                mPaint.setColor(selected ? pathColor : Color.LTGRAY);
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight,
                        (selected ? mDotSelectedSize : mDotNormalSize) / 2f, mPaint);
            }
        }
    }

    /** One dot of the grid, by row and column; its id counts row by row from 0. */
    public static class Dot {
        private final int mRow;
        private final int mColumn;

        private Dot(int row, int column) {
            mRow = row;
            mColumn = column;
        }

        /**
         * Makes a new Dot on each call and accepts any row or column, where the library returns a
         * shared instance and throws IllegalArgumentException for a row or column outside the
         * grid; equals and hashCode let the new copies match in contains.
         */
        public static Dot of(int row, int column) {
            return new Dot(row, column);
        }

        public int getId() {
            return mRow * sDotCount + mColumn;
        }

        public int getRow() {
            return mRow;
        }

        public int getColumn() {
            return mColumn;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Dot && ((Dot) o).mRow == mRow && ((Dot) o).mColumn == mColumn;
        }

        @Override
        public int hashCode() {
            return getId();
        }

        @Override
        public String toString() {
            return "(Row = " + mRow + ", Col = " + mColumn + ")";
        }
    }
}
