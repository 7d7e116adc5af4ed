// Stand-in for Android-PickerView view.TimePickerView: one NumberPicker per field the type shows (年 月 日 时 分 秒),
// never past the builder's end date; 确定 calls OnTimeSelectListener with the chosen date.
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Each wheel change goes through set(), which keeps the day within the new month, pulls the date
 * back to the end date and caps each wheel while every field above it equals the end's.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final TimePickerBuilder builder;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, "", builder.submitColor, 0, builder.cancelListener);
        this.builder = builder;
        // A NumberPicker always shows three rows, so the visible count and line spacing only set
        // the wheel's height here, not the number of rows as in the real picker.
        int height = Math.round(builder.itemVisibleCount * builder.lineSpacingMultiplier * TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18, context.getResources().getDisplayMetrics()));
        for (int i = 0; i < 6; i++) {
            if (i >= builder.type.length || !builder.type[i]) continue;
            final int field = FIELDS[i];
            final int offset = field == Calendar.MONTH ? 1 : 0;
            final String unit = UNITS[i];
            NumberPicker p = addWheel(0, 0);
            p.getLayoutParams().height = height;
            p.setVerticalFadingEdgeEnabled(builder.alphaGradient);
            p.setFormatter(v -> (v + offset) + unit);
            p.setMaxValue(field == Calendar.YEAR ? 2100 : date.getActualMaximum(field));
            p.setMinValue(field == Calendar.YEAR ? 1900 : date.getActualMinimum(field));
            p.setOnValueChangedListener((picker, oldVal, newVal) -> {
                set(field, newVal);
                if (builder.changeListener != null) builder.changeListener.onTimeSelectChanged(date.getTime());
            });
            pickers[i] = p;
        }
        setDate(date);
    }

    /** Turns the wheels to this date (kept within the end date), as the user would. */
    public void setDate(Calendar c) {
        date.setTimeInMillis(c.getTimeInMillis());
        set(Calendar.SECOND, date.get(Calendar.SECOND));
    }

    private void set(int field, int value) {
        int day = date.get(Calendar.DAY_OF_MONTH);
        if (field != Calendar.DAY_OF_MONTH) date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) {
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        Calendar end = builder.endDate;
        if (end != null && date.after(end)) date.setTimeInMillis(end.getTimeInMillis());
        boolean atEnd = end != null;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int max = f == Calendar.YEAR ? 2100 : date.getActualMaximum(f);
            if (atEnd) {
                max = end.get(f);
                atEnd = date.get(f) == max;
            }
            if (pickers[i] != null) {
                pickers[i].setMaxValue(max);
                pickers[i].setValue(date.get(f));
            }
        }
    }

    @Override
    public void submit() {
        builder.listener.onTimeSelect(date.getTime(), submitButton);
        dismiss();
    }
}
