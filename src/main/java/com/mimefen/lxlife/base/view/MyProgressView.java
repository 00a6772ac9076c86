package com.mimefen.lxlife.base.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 进度条: a rounded bar that grows from nothing to its progress length (in px) over the duration
 * once startAnim() is called. getAnimator() gives the running animation, so a caller can act when
 * it ends.
 */
public class MyProgressView extends View {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color = Color.RED;
    public int radius = 0;
    public int progress = 0;
    public int duration = 1000;
    public float current = 0;
    public ValueAnimator animator;

    public MyProgressView(Context context) {
        super(context);
    }

    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Corner radius in px.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * Length in px the bar reaches at the end of the animation.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Milliseconds the bar takes to grow.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void startAnim() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                current = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public Animator getAnimator() {
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        float width = Math.min(current, getWidth() > 0 ? getWidth() : current);
        canvas.drawRoundRect(new RectF(0, 0, width, getHeight()), radius, radius, paint);
    }
}
