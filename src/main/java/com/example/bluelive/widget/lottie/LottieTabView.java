/*
 * Builds a vertical tab item in code: a 24 dp square icon above a 12 sp label, both centred. The
 * constructor reads android:src, android:text and android:contentDescription from the layout and
 * applies them through the same setters used at runtime, then starts unselected. setTabSelected
 * sets the view's selected state and tints the icon and label together, dark when selected and
 * light grey otherwise.
 */
package com.example.bluelive.widget.lottie;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom tab item: an icon over a label. The icon and label may come from android:src and
 * android:text (else android:contentDescription) in the layout, or from setIcon/setText. setTabSelected colours both.
 */
public class LottieTabView extends LinearLayout {
    private static final int ON = 0xFF222222, OFF = 0xFF999999;
    private final ImageView icon;
    private final TextView text;

    public LottieTabView(Context context) {
        this(context, null);
    }

    public LottieTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int d = (int) (24 * getResources().getDisplayMetrics().density);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(d, d));
        text = new TextView(context);
        text.setTextSize(12);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text, android.R.attr.contentDescription});
        Drawable src = a.getDrawable(0);
        // android:text wins whenever it is present, even if empty. contentDescription is only the
        // fallback, and with neither set the label stays blank.
        CharSequence label = a.hasValue(1) ? a.getText(1) : a.getText(2);
        // Recycled only after both values are read, because a recycled TypedArray must not be read
        // again.
        a.recycle();
        setIcon(src);
        if (label != null) text.setText(label);
        setTabSelected(false);
    }

    public void setText(String label) {
        text.setText(label);
    }

    public void setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        // With no drawable the icon is GONE rather than invisible, so a text-only tab does not
        // keep an empty 24 dp gap above its label.
        icon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    public void setTabSelected(boolean selected) {
        setSelected(selected);
        text.setTextColor(selected ? ON : OFF);
        icon.setColorFilter(selected ? ON : OFF);
    }
}
