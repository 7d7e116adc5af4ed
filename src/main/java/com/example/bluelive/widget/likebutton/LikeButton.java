/*
 * Draws a filled heart whose colour follows a liked flag, and plays a pop when toggled. setLiked
 * stores the flag and redraws. onStartAnimal flips the current flag through setLiked, then scales
 * the view from 60% back to full size over 250 ms. onMeasure asks for a 22 dp square plus padding.
 * onDraw rebuilds the heart in the largest centred square inside the padding.
 */
package com.example.bluelive.widget.likebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A heart: red when liked, grey otherwise. onStartAnimal() flips the state at once (the caller
 * then asks the server, whose answer is applied with setLiked) and plays a short pop.
 */
public class LikeButton extends View {
    private static final int LIKED = 0xFFE8364B, UNLIKED = 0xFFBBBBBB;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiked(Boolean liked) {
        // A null Boolean counts as not liked.
        this.liked = liked != null && liked;
        invalidate();
    }

    public void onStartAnimal() {
        setLiked(!liked);
        // Cancelling first makes a quick second tap restart the pop from 0.6 instead of competing
        // with a running animation.
        animate().cancel();
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1f).scaleY(1f).setDuration(250).start();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int d = (int) (22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(d + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(d + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a 66 by 50 content area gives s = 50, and x moves right by (66 - 50) / 2 = 8,
        // so the heart sits centred horizontally.
        float s = Math.min(w, h), x = getPaddingLeft() + (w - s) / 2f, y = getPaddingTop() + (h - s) / 2f;
        heart.reset();
        heart.moveTo(x + s / 2f, y + s * 0.92f);
        heart.cubicTo(x - s * 0.1f, y + s * 0.5f, x + s * 0.05f, y - s * 0.05f, x + s / 2f, y + s * 0.25f);
        heart.cubicTo(x + s * 0.95f, y - s * 0.05f, x + s * 1.1f, y + s * 0.5f, x + s / 2f, y + s * 0.92f);
        heart.close();
        paint.setColor(liked ? LIKED : UNLIKED);
        canvas.drawPath(heart, paint);
    }
}
