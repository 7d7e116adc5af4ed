/*
 * setProgress clamps the value and invalidates, and onDraw then paints a faint full ring, a red
 * arc for the progress and the percentage text centred inside. The arc starts at the top and grows
 * clockwise.
 */
package com.example.bluelive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Upload progress ring with the percentage written in its middle.
 */
public class KbWithWordsCircleProgressBar extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint words = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public KbWithWordsCircleProgressBar(Context context) {
        this(context, null);
    }

    public KbWithWordsCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * dp);
        words.setColor(0xFFFFFFFF);
        words.setTextSize(11 * dp);
        words.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ring.getStrokeWidth() / 2f;
        // Insetting by half the stroke width keeps the whole stroke inside the view bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        ring.setColor(0x66FFFFFF);
        canvas.drawArc(oval, 0, 360, false, ring);
        ring.setColor(0xFFE8364B);
        // -90 degrees is twelve o'clock, and each percent is 3.6 degrees, so 25 draws a quarter
        // circle.
        canvas.drawArc(oval, -90, progress * 3.6f, false, ring);
        // Ascent is negative, so subtracting the average of ascent and descent puts the text's
        // visual centre on the view's centre line.
        float y = getHeight() / 2f - (words.descent() + words.ascent()) / 2f;
        canvas.drawText(progress + "%", getWidth() / 2f, y, words);
    }
}
