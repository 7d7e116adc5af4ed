/*
 * Inflates the confirm layout and fills the title and both button labels. Both buttons go to a
 * single listener, which must tell them apart by view id. Nothing in this class dismisses the
 * popup.
 */
package com.example.bluelive.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.bluelive.R;

/**
 * Full-screen confirm popup: a title and two buttons, cancel_tv and sure_tv, whose clicks go to
 * the caller's listener (which dismisses it).
 */
public class DialogPopwindow extends PopupWindow {

    public DialogPopwindow(Context context, View.OnClickListener listener, String title, String cancel, String sure) {
        super(context);
        // Inflated without a parent, so the window size is set explicitly below and not taken from
        // the layout root.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_dialog_popwindow, null);
        ((TextView) view.findViewById(R.id.title_tv)).setText(title);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        TextView sureTv = view.findViewById(R.id.sure_tv);
        cancelTv.setText(cancel);
        sureTv.setText(sure);
        cancelTv.setOnClickListener(listener);
        sureTv.setOnClickListener(listener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup covers the whole screen with a transparent background, so whatever the layout
        // leaves clear shows the screen beneath it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable lets the popup take key input. Outside touches never dismiss it, and at full
        // screen there is no outside area anyway.
        setFocusable(true);
        setOutsideTouchable(false);
    }
}
