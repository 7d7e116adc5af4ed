/*
 * Shows a grid of chips, four per row, built in code over a private copy of the caller's
 * AttributeBean list. A tap flips the checked flag on a bean in that copy, clearing the others
 * first in single mode, and then redraws. Confirm walks the copy in list order and joins the
 * checked values. setData must run before the grid shows any chips. Picks never flow back into the
 * caller's list; only the confirm string does.
 */
package com.example.bluelive.popup;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.bluelive.R;
import com.example.bluelive.ui.mine.bean.AttributeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom chip picker over AttributeBean values (shown and returned by `value`). Several chips may
 * be picked, or one with setData(list, true). 确定 returns the picked values joined with "," and
 * closes; nothing picked shows a toast.
 */
public class RegisterLikeDialog extends Dialog {

    private onClickback callback;
    /**
     * Owned by this dialog and bound to the adapter. Taps change these beans only.
     */
    private final List<AttributeBean> items = new ArrayList<>();
    /**
     * Set by setData. Until setData runs it is false, which allows several picks.
     */
    private boolean single;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public interface onClickback {
        void onConfirm(String con);
    }

    public RegisterLikeDialog(@NonNull Context context, int layoutResID, int styleResID, int width, int height) {
        super(context, styleResID);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView chip = new TextView(parent.getContext());
                // 8dp in pixels, for example 24 at density 3. Each margin is half of that, so
                // neighbouring chips end up a full pad apart.
                int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
                chip.setLayoutParams(lp);
                chip.setPadding(pad, pad, pad, pad);
                chip.setGravity(Gravity.CENTER);
                chip.setSingleLine(true);
                // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(chip) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                AttributeBean bean = items.get(position);
                TextView chip = (TextView) holder.itemView;
                chip.setText(bean.getValue());
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(40);
                // Checked chips are blue with white text; unchecked chips are light grey with grey
                // text.
                bg.setColor(bean.getChecked() ? 0xFF2697D5 : 0xFFF5F5F5);
                chip.setBackground(bg);
                chip.setTextColor(bean.getChecked() ? 0xFFFFFFFF : 0xFF666666);
                // The position is read when the chip is tapped, because the bound position can go
                // stale. toggle ignores -1, which means no position.
                chip.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure_tv).setOnClickListener(v -> confirm());
    }

    public RegisterLikeDialog(Context context) {
        this(context, R.layout.dialog_register_like, R.style.dialog, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);
    }

    public void setData(ArrayList<AttributeBean> list, boolean single) {
        this.single = single;
        // Clearing first makes each call replace the chips. A null list leaves an empty grid.
        items.clear();
        // Copies, so the picks of one opening do not stay checked in the caller's list for the next.
        if (list != null) for (AttributeBean b : list) items.add(new AttributeBean(b.getChecked(), b.getAttr_val(), b.getValue()));
        ((TextView) findViewById(R.id.title_tv)).setText(single ? "请选择（单选）" : "请选择（可多选）");
        adapter.notifyDataSetChanged();
    }

    public void setOnClickback(onClickback callback) {
        this.callback = callback;
    }

    private void toggle(int position) {
        if (position < 0) return;
        AttributeBean bean = items.get(position);
        boolean now = !bean.getChecked();
        // Trace in single mode with A checked. Tapping A gives now=false, clears all, and sets A
        // false, so nothing is checked. Tapping B gives now=true, clears A, and checks B. In multi
        // mode only the tapped bean flips.
        if (single) for (AttributeBean b : items) b.setChecked(false);
        bean.setChecked(now);
        // The whole range is refreshed because single mode may have cleared any chip, not just the
        // tapped one.
        adapter.notifyItemRangeChanged(0, items.size());
    }

    private void confirm() {
        StringBuilder con = new StringBuilder();
        for (AttributeBean b : items) {
            if (!b.getChecked()) continue;
            // A comma goes only between entries. Checking C and then A gives "A,C", in list order
            // rather than tap order.
            if (con.length() > 0) con.append(',');
            con.append(b.getValue());
        }
        // With nothing checked, the toast shows and the dialog stays open.
        if (con.length() == 0) {
            ToastUtils.showShort("请选择");
            return;
        }
        // The callback runs before the dialog is dismissed. With no callback set, confirm only
        // closes.
        if (callback != null) callback.onConfirm(con.toString());
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
