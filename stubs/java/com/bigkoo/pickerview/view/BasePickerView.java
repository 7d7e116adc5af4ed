// Stand-in for Android-PickerView view.BasePickerView: a bottom Dialog whose container holds a title bar
// (取消 / title / 确定) and a row of NumberPicker wheels. Subclasses fill the wheels and implement submit().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Wheels here are platform NumberPickers rather than the library's own wheel view, and the picker
 * always sits in a Dialog; subclasses add their wheels through addWheel() in their constructors.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    protected final Button submitButton;
    private final LinearLayout container;
    private final Dialog dialog;

    protected BasePickerView(Context context, String title, int submitColor, int dividerColor,
                             View.OnClickListener cancelListener) {
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(v);
            dismiss();
        });
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        submitButton = new Button(context);
        submitButton.setText("确定");
        if (submitColor != 0) submitButton.setTextColor(submitColor);
        submitButton.setOnClickListener(v -> submit());
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submitButton);
        container.addView(bar);
        View line = new View(context);
        line.setBackgroundColor(dividerColor != 0 ? dividerColor : Color.LTGRAY);
        container.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        wheels = new LinearLayout(context);
        container.addView(wheels);
        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    /** Adds one wheel to the row; textColor / textSizeSp 0 keep the platform's. */
    protected NumberPicker addWheel(int textColor, int textSizeSp) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (textColor != 0) p.setTextColor(textColor);
        if (textSizeSp > 0) {
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    /** Reports the current choice to the listener and closes, as the 确定 button does. */
    public abstract void submit();

    public void show() {
        dialog.show();
    }

    public void show(View v) {
        // The view passed here is dropped: listeners get the 确定 button instead, while the real
        // picker hands them the view given to show(View).
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
