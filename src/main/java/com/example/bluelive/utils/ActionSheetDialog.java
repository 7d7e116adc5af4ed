/*
 * Builds a bottom sheet as one vertical white column: an optional grey 请选择 title row, a list of
 * the items, then a 取消 row that only dismisses. Item taps go to the listener field, which is read
 * at tap time, so setOnOperItemClickL works whether it is called before or after show. show() runs
 * the base show first, then stretches the window to full width and pins it to the bottom edge.
 */
package com.example.bluelive.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.bluelive.R;

/**
 * Bottom sheet listing items, with an optional title and a 取消 row. A tap on an item goes to
 * the OnOperItemClickL listener (which closes the sheet when it wants).
 */
public class ActionSheetDialog extends Dialog {

    public interface OnOperItemClickL {
        void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private OnOperItemClickL listener;

    public ActionSheetDialog(Context context, boolean isTitleShow, String[] items) {
        super(context, R.style.dialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        if (isTitleShow) root.addView(row(context, "请选择", 0xFF999999));
        ListView list = new ListView(context);
        String[] labels = new String[items.length];
        // labels is a separate array, so later changes to items do not alter the rows, and a null
        // item shows as a blank row.
        for (int i = 0; i < items.length; i++) labels[i] = items[i] == null ? "" : items[i];
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // With no listener the tap is ignored and the sheet stays open, since nothing here
            // dismisses it.
            if (listener != null) listener.onOperItemClick(parent, view, position, id);
        });
        root.addView(list);
        TextView cancel = row(context, "取消", 0xFF222222);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    private static TextView row(Context context, String text, int color) {
        TextView tv = new TextView(context);
        // Converts 14 dp to pixels, e.g. density 3.0 gives 42 px; the cast truncates any fraction.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(color);
        // The one-argument setTextSize is in sp, so the text follows the user's font scale.
        tv.setTextSize(16);
        return tv;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // MATCH_PARENT makes the sheet span the screen width instead of the dialog style's width.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
