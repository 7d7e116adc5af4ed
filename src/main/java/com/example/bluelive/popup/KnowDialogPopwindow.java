/*
 * Shows a full-screen popup window that displays a caller-supplied message and closes itself when
 * its confirm text is tapped. The constructor does all the setup: it inflates the layout, fills in
 * the message, sizes the window and wires the one click listener. Once constructed the popup is
 * ready, and showing it is left to the caller.
 */
package com.example.bluelive.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.bluelive.R;

public class KnowDialogPopwindow extends PopupWindow{

    Context context;
    private View mMenuView;
    private RecyclerView recyclerView;
    TextView contentTv;

    private TextView sureTv;

    private View rootRv,leftView;

    public KnowDialogPopwindow(Context context,  String content) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_know_dialog, null);

        rootRv=mMenuView.findViewById(R.id.root_lv);
        sureTv=mMenuView.findViewById(R.id.sure_tv);
        contentTv=mMenuView.findViewById(R.id.content_tv);
        // The message string is shown as given, with no formatting.
        contentTv.setText(content);

        //设置弹窗的宽度和高度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty background drawable is set alongside the focus and outside-touch flags. With
        // both flags off, touching outside the content does not close the popup, so the confirm
        // tap below is the way out.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(false);
        this.setOutsideTouchable(false);

        this.setContentView(mMenuView);

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
