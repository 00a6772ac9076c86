/*
 * Draws a percentage ring and animates changes to it. setPercentData runs a one-second
 * ValueAnimator from the currently shown percent to the new value. Each frame stores that value in
 * percent and invalidates. onDraw then paints the grey ring, the clamped arc and the formatted
 * number from that field. Starting a new animation cancels the previous one, so only one animator
 * writes percent at a time.
 */
package com.mimefen.lxlife.base.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形百分比进度条: a grey ring with an arc from the top for the percentage and the value with its
 * unit in the middle. setPercentData animates from the shown value to the new one.
 */
public class CirclePercentBar extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * The value currently drawn. Mid-animation it holds an in-between value, and it is the
     * starting point of the next setPercentData call.
     */
    private float percent = 0;
    private String unit = "%";
    private ValueAnimator percentAnimator;

    public CirclePercentBar(Context context) {
        this(context, null);
    }

    public CirclePercentBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke widths and text size are given in dp and scaled by the screen density; for
        // example, 8dp becomes 24px at density 3.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setColor(Color.parseColor("#EEEEEE"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF5A3C"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * Shows data (0-100) with its unit, animated with the given interpolator.
     */
    public void setPercentData(float data, String unit, TimeInterpolator interpolator) {
        // A null unit is stored as an empty string, so onDraw does not append the text "null".
        this.unit = unit == null ? "" : unit;
        // Cancelling first stops an older animation from overwriting percent while the new one
        // runs.
        if (percentAnimator != null) {
            percentAnimator.cancel();
        }
        // Starts from the shown value, not zero, so an update from 40 to 70 animates only across
        // 40..70.
        ValueAnimator animator = ValueAnimator.ofFloat(percent, data);
        percentAnimator = animator;
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public float getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The stroke is centred on the rectangle's edge, so the rectangle is inset by half the
        // stroke to keep the ring inside the square. For example, a 300x200 view with a 24px
        // stroke gives size 200 and a rectangle of 62, 12, 238, 188.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        arcRect.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(arcRect, 0, 360, false, ringPaint);
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise. percent is clamped to 0..100
        // for the arc only, so 150 draws a full ring while the text still shows 150.00.
        canvas.drawArc(arcRect, -90, 360 * Math.max(0, Math.min(100, percent)) / 100f, false, arcPaint);
        // Shifts the baseline by half of (ascent + descent) so the text sits vertically centred on
        // the view's middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Always shows two decimals in the default locale; for example, 42.5 with unit "%" reads
        // 42.50%.
        canvas.drawText(String.format("%.2f", percent) + unit, getWidth() / 2f, y, textPaint);
    }
}
