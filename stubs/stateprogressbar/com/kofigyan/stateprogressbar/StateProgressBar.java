package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for the StateProgressBar library (com.kofigyan.stateprogressbar, not served by Maven
 * Central). A plain View that draws one numbered circle per state joined by a line, with each
 * state's description underneath; the states up to the current one are drawn filled. Only the
 * members the app calls are here: setStateDescriptionData and setCurrentStateNumber with the
 * nested StateNumber enum.
 */
public class StateProgressBar extends View {

    /** The state numbers the app sets, as in the library. */
    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The library's default number of states when no description data says otherwise. */
    private static final int DEFAULT_MAX_STATES = 4;

    private String[] stateDescriptionData = new String[0];
    private int currentStateNumber = 1;

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StateProgressBar(Context context) {
        this(context, null);
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub ignores attrs, so spb_ XML attributes such as colors, state count or current state
     * have no effect, unlike the library, which reads them; colors and sizes are fixed here.
     */
    public StateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activePaint.setColor(Color.parseColor("#4DB6AC"));
        activePaint.setStrokeWidth(dp(4));
        inactivePaint.setColor(Color.parseColor("#DBDBDB"));
        inactivePaint.setStrokeWidth(dp(4));
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(sp(14));
        numberPaint.setFakeBoldText(true);
        descriptionPaint.setColor(Color.DKGRAY);
        descriptionPaint.setTextAlign(Paint.Align.CENTER);
        descriptionPaint.setTextSize(sp(12));
    }

    /** Sets the labels shown under the states; their count is the number of states drawn. */
    public void setStateDescriptionData(String[] stateDescriptionData) {
        this.stateDescriptionData = stateDescriptionData == null ? new String[0] : stateDescriptionData.clone();
        requestLayout();
        invalidate();
    }

    /** Marks the given state as the current one: it and the ones before it are drawn filled. */
    public void setCurrentStateNumber(StateNumber currentStateNumber) {
        this.currentStateNumber = currentStateNumber.getValue();
        invalidate();
    }

    private int getStateCount() {
        int count = stateDescriptionData.length > 0 ? stateDescriptionData.length : DEFAULT_MAX_STATES;
        return Math.max(count, currentStateNumber);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float wanted = getPaddingTop() + getPaddingBottom() + dp(30) + dp(8) + sp(12) * 1.5f;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) Math.ceil(wanted), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getStateCount();
        float left = getPaddingLeft();
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float radius = dp(15);
        float centerY = getPaddingTop() + radius;
        for (int i = 1; i < count; i++) {
            float fromX = left + cellWidth * (i - 0.5f);
            canvas.drawLine(fromX, centerY, fromX + cellWidth, centerY,
                    i < currentStateNumber ? activePaint : inactivePaint);
        }
        Paint.FontMetrics metrics = numberPaint.getFontMetrics();
        float numberBaseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        float descriptionBaseline = centerY + radius + dp(8) - descriptionPaint.getFontMetrics().ascent;
        for (int i = 0; i < count; i++) {
            float centerX = left + cellWidth * (i + 0.5f);
            canvas.drawCircle(centerX, centerY, radius, i < currentStateNumber ? activePaint : inactivePaint);
            canvas.drawText(String.valueOf(i + 1), centerX, numberBaseline, numberPaint);
            if (i < stateDescriptionData.length && stateDescriptionData[i] != null) {
                canvas.drawText(stateDescriptionData[i], centerX, descriptionBaseline, descriptionPaint);
            }
        }
    }
}
